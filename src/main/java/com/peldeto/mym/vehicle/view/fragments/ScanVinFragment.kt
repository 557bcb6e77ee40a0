/*
 * Shows the VIN scan step. The next button forwards to an OnScanListener that the host sets
 * through setOnScanListener, and the help link opens AddCarHelpVINActivity.
 */
package com.peldeto.mym.vehicle.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.vehicle.R
import com.peldeto.mym.vehicle.view.activities.AddCarHelpVINActivity
import kotlinx.android.synthetic.main.fragment_vin_scan_help.view.*

class ScanVinFragment : BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_scan_vin, container, false)

    interface OnScanListener {
        fun onLaunchCamera()
        fun onRetryScan()
    }

    // Because this is nullable, a click before a listener is set, or after detach, does nothing.
    private var onScanListener: OnScanListener? = null

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener on detach drops the reference to the host so it is not held once
        // the fragment is detached.
        onScanListener = null
    }

    fun setOnScanListener(onScanListener: OnScanListener) {
        this.onScanListener = onScanListener
    }

    override fun initViews(view: View) {
        requireView().btn_next.setOnClickListener {
            onScanListener?.onLaunchCamera()
        }
        requireView().vin_hlep.setOnClickListener {
            startActivity(Intent(activity, AddCarHelpVINActivity::class.java))
        }
    }

    override fun initObservers() {

    }

}
