package com.peldeto.mym.activity.scanmycar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fr.cynenex.scanmycar.plugin.ScanMyCarView

/**
 * The ScanMyCar consultation of the selected vehicle (its web pages in a ScanMyCarView). The view
 * loads hidden and is shown once the plugin reports the consultation ready (showConsultation).
 */
class ConsultationFragment : Fragment() {

    private var consultationView: ScanMyCarView? = null
    private var ready = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ScanMyCarView(requireContext())
        view.visibility = if (ready) View.VISIBLE else View.INVISIBLE
        consultationView = view
        return view
    }

    fun showConsultation() {
        ready = true
        consultationView?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        consultationView = null
    }

    companion object {
        fun instance(): ConsultationFragment = ConsultationFragment()
    }
}
