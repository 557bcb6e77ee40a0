/*
 * Shows a car-key Bluetooth tutorial screen with two underlined text links, a pair button, and a
 * Bluetooth permission check. Each link first pushes an open-screen event and a click event
 * through the view model, then shows a bottom sheet obtained from getModuleFragment. The pair
 * button only forwards to a lambda that the host assigns. initViews wires all of this once the
 * view exists and then checks the Bluetooth permission. If the permission is missing, it is
 * requested through BluetoothPermissionHelper, whose callback logs the result and hands a denial
 * back to the helper.
 */
package com.base.view.fragments

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.TaggingData
import com.base.utils.BluetoothPermissionHelper
import com.base.view.viewmodel.CarKeyBluetoothTutoViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.utilities.permission.RequestPermissionCallback
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView

class CarKeyBluetoothTutoFragment : BaseFragment<CarKeyBluetoothTutoViewModel>(CarKeyBluetoothTutoViewModel::class) {
    private val TAG = "CarKeyBluetoothTutoFragment"
    /**
     * The same callback instance is passed to every permission request; it ignores requestCode and
     * the permission list.
     */
    private val permissionBluetoothCallback = object : RequestPermissionCallback {
        override fun onPermissionGranted(requestCode: Int, permissions: List<String>) {
            MyMLogger.i("Bluetooth connection to nearby devices permission granted")
        }

        override fun onPermissionDenied(requestCode: Int, permissions: List<String>) {
            MyMLogger.i("Bluetooth connection to nearby devices permission denied")
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the denial is delivered.
            BluetoothPermissionHelper.askBluetoothPermissionOnDenied(requireActivity())
        }
    }
    /**
     * The host assigns this lambda; while it is null, tapping the pair button does nothing.
     */
    var onPairButtonClicked: (() -> Unit)? = null

    override fun initObservers() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view; the
        // ViewGroup cast throws if the layout root is not a ViewGroup.
        return inflater.inflate(R.layout.fragment_car_key_tuto, container, false) as ViewGroup
    }

    /**
     * Views are looked up through this.view!! rather than the parameter, so this must run after
     * onCreateView has returned a view, or the !! throws.
     */
    override fun initViews(view: View) {
        // ORing in UNDERLINE_TEXT_FLAG keeps whatever paint flags the view already had.
        this.view!!.findViewById<CustomTextView>(R.id.txt_desc3)
            .setPaintFlags(this.view!!.findViewById<CustomTextView>(R.id.txt_desc3).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        this.view!!.findViewById<CustomTextView>(R.id.txt_desc3)
            .setOnClickListener {
                // The open-screen event is pushed before the click event; both use the
                // DRIVING_PRIVACY layer and topic with page DRIVING_CONNECTION_LAYER.
                baseFragmentViewModel.pushOpenScreenEvent(
                    TaggingData(
                        "DRIVING_PRIVACY",
                        "DRIVING_PRIVACY",
                        "DRIVING_CONNECTION_LAYER",
                        true
                    )
                )
                // The safe cast to BottomSheetDialogFragment? means a null result skips show, but
                // a non-null fragment of another type throws ClassCastException.
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        layerName = "DRIVING_PRIVACY",
                        topicId = "DRIVING_PRIVACY",
                        pageName = "DRIVING_CONNECTION_LAYER",
                        specificEventName = "CLICK_DRIVING_CONNECTION_LAYER"
                    )
                )
                (getModuleFragment(
                    Fragments.BluetoothTutorialFragment,
                    null
                ) as BottomSheetDialogFragment?)?.show(childFragmentManager, TAG)
            }
        // This link is underlined the same way; its events use page DRIVING_DATA_PRIVACY_LAYER.
        this.view!!.findViewById<CustomTextView>(R.id.txt_desc5)
            .setPaintFlags(this.view!!.findViewById<CustomTextView>(R.id.txt_desc5).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        this.view!!.findViewById<CustomTextView>(R.id.txt_desc5).setOnClickListener {
            baseFragmentViewModel.pushOpenScreenEvent(
                TaggingData(
                    "DRIVING_PRIVACY",
                    "DRIVING_PRIVACY",
                    "DRIVING_DATA_PRIVACY_LAYER",
                    true
                )
            )
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    layerName = "DRIVING_PRIVACY",
                    topicId = "DRIVING_PRIVACY",
                    pageName = "DRIVING_DATA_PRIVACY_LAYER",
                    specificEventName = "CLICK_DRIVING_DATA_PRIVACY_LAYER"
                )
            )
            // Both tagging events are sent first; then true shows HandlePrivacyIVIFragment and
            // false shows HandlePrivacyNACFragment, each in childFragmentManager under TAG.
            if (baseFragmentViewModel.isBSRFEligible())
                (getModuleFragment(
                    Fragments.HandlePrivacyIVIFragment,
                    null
                ) as BottomSheetDialogFragment?)?.show(childFragmentManager, TAG)
            else
                (getModuleFragment(
                    Fragments.HandlePrivacyNACFragment,
                    null
                ) as BottomSheetDialogFragment?)?.show(childFragmentManager, TAG)
        }
        this.view!!.findViewById<CustomButton>(R.id.btn_pair).setOnClickListener {
            onPairButtonClicked?.invoke()
        }
        // The check runs every time initViews runs; nothing is requested when the permission is
        // already held.
        checkBluetoothPermission()
    }

    private fun checkBluetoothPermission() {
        if (!BluetoothPermissionHelper.hasBluetoothPermission(requireContext())) {
            // When the fragment has no activity, the request is skipped silently instead of
            // throwing.
            activity?.let {
                BluetoothPermissionHelper.requestBluetoothPermissions(
                    it,
                    getString(R.string.ConnectSmartphoneBluetooth_text),
                    callback = permissionBluetoothCallback
                )
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the lambda after detach stops the fragment from holding or calling the host's
        // lambda once it is detached.
        onPairButtonClicked = null
    }

}
