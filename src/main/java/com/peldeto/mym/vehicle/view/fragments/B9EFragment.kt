/*
 * Shows a card that opens a web page in WebViewActivity. The fragment declares its own Koin
 * modules, asks the view model to fetch the page URL, and tints the icon for non-DS vehicles. A
 * tap opens the page only if the URL has been set by then. When the fragment stops, only the
 * view-model module is unloaded.
 */
package com.peldeto.mym.vehicle.view.fragments

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.base.domain.entities.TaggingData
import com.base.view.activities.WebViewActivity
import com.base.view.fragments.BaseFragment
import com.peldeto.mym.vehicle.R
import com.peldeto.mym.R as MyMR
import com.peldeto.mym.vehicle.framework.di.dataB9EModules
import com.peldeto.mym.vehicle.framework.di.domainB9EModules
import com.peldeto.mym.vehicle.framework.di.vmB9EModules
import com.peldeto.mym.vehicle.view.viewmodel.B9EFragmentViewModel
import kotlinx.android.synthetic.main.fragment_b9e.*
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module

class B9EFragment : BaseFragment<B9EFragmentViewModel>(B9EFragmentViewModel::class) {

    companion object {
        @JvmStatic
        fun newInstance() = B9EFragment()
    }

    /**
     * Of these three modules, onStop unloads only vmB9EModules; the domain and data modules stay
     * loaded.
     */
    override fun getModulesList(): List<Module> = listOf(vmB9EModules, domainB9EModules, dataB9EModules)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_b9e_refactoring, container, false)
    }

    override fun initObservers() {
    }

    override fun initViews(view: View) {
        // The URL is read when the card is tapped, not here, so a tap before the fetch has set it
        // does nothing.
        baseFragmentViewModel.fetchWebUrlForB9E()
        if (!baseFragmentViewModel.isDS)
            // SRC_IN replaces the drawable's colour and keeps its alpha; DS vehicles keep the
            // untinted drawable.
            b9e_picto_iv.background.colorFilter =
                    PorterDuffColorFilter(ContextCompat.getColor(requireContext(), MyMR.color.iconSelectedTabNav), PorterDuff.Mode.SRC_IN)

        view.setOnClickListener {
            // TextUtils.isEmpty treats null and "" the same, so neither opens the web view.
            if (!TextUtils.isEmpty(baseFragmentViewModel.url)) {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("key_web_url_to_load", baseFragmentViewModel.url)
                intent.putExtra("key_fragment_type", "key_fragment_kuantic")
                baseFragmentViewModel.pushClickEvent(TaggingData(clickAction = "CLICK_CONFIRM", pageName = "HOME_KUANTIC", clickEvent = "OPEN_KUANTIC"))
                startActivity(intent)
            }
        }
    }


    override fun onStop() {
        // Unloaded before super.onStop, so a later start needs the view-model module loaded again.
        unloadKoinModules(listOf(vmB9EModules))
        super.onStop()
    }
}
