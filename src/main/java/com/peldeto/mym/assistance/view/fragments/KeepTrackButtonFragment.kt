/*
 * Wires the keep-track button to its view model. The Koin modules listed here supply
 * KeepTrackButtonFragmentViewModel, and its keepTrackDisplayLiveData switches the button between
 * VISIBLE and GONE. A click starts the activity with a plain intent.
 */
package com.peldeto.mym.assistance.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.base.view.fragments.BaseFragment
import com.peldeto.mym.assistance.R
import com.peldeto.mym.assistance.framework.di.dataAssistanceModules
import com.peldeto.mym.assistance.framework.di.domainAssistanceModules
import com.peldeto.mym.assistance.framework.di.vmAssistanceModules
import com.peldeto.mym.assistance.view.activities.KeepTrackActivity
import com.peldeto.mym.assistance.view.viewmodel.KeepTrackButtonFragmentViewModel
import com.peldeto.mym.view.CustomButton
import org.koin.core.module.Module

/**
 * This fragment displays the keep track button when the view model asks for it
 * & redirects to the [KeepTrackActivity] on click.
 *
 */
class KeepTrackButtonFragment : BaseFragment<KeepTrackButtonFragmentViewModel>(KeepTrackButtonFragmentViewModel::class) {

    /**
     * Gives the base class the assistance view-model, domain and data modules it needs for this
     * fragment's view model.
     */
    override fun getModulesList(): List<Module> = listOf(vmAssistanceModules, domainAssistanceModules, dataAssistanceModules)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_keep_track_button, container, false)
    }

    override fun initObservers() {
        // Only true shows the button. Any other value, including null if the LiveData allows it,
        // maps to GONE, which also frees the button's layout space.
        baseFragmentViewModel.keepTrackDisplayLiveData.observe(viewLifecycleOwner, Observer { keepTrackDisplay ->
            view!!.findViewById<CustomButton>(R.ViewIds.btn_keep_track).visibility = when (keepTrackDisplay) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        })
    }

    override fun initViews(view: View) {
        requireView().findViewById<CustomButton>(R.ViewIds.btn_keep_track).setOnClickListener {
            // The intent carries no extras, so KeepTrackActivity gets no case data from this
            // fragment.
            startActivity(Intent(context, KeepTrackActivity::class.java))
        }
    }
}
