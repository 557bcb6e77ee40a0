/*
 * Shows a retry screen after a failed VIN scan. The retry button calls the listener's
 * onLaunchCamera; if no listener has been set, a tap does nothing. The listener is cleared in
 * onDetach, so the fragment keeps no reference after it is detached.
 */
package com.peldeto.mym.vehicle.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.vehicle.R
import kotlinx.android.synthetic.main.fragment_add_car_and_scan_error.*

class ErrorScanFragment : BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    private var onScanListener: ScanVinFragment.OnScanListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_error_scan, container, false)
    }

    override fun initObservers() {
    }

    override fun initViews(view: View) {
        btn_retry.setOnClickListener {
            onScanListener?.onLaunchCamera()
        }
    }

    override fun onDetach() {
        super.onDetach()
        onScanListener = null
    }

    // Must be called before the user taps retry, and again after each detach, because onDetach
    // clears the listener.
    fun setOnScanListener(onScanListener: ScanVinFragment.OnScanListener) {
        this.onScanListener = onScanListener
    }
}
