/*
 * Shows the vehicle reset step inside a bottom sheet parent, listing cancelable and non-cancelable
 * service contracts before the user confirms deletion. initViews asks the view model for the
 * contracts, and the observers fill two lists, showing the separator once both lists are visible.
 * When cancelable contracts are shown, Confirm first resets the contract, and only a successful
 * reset goes on to delete the vehicle. Otherwise, Confirm deletes the vehicle directly. Some reset
 * failures open a PIN prompt whose success retries the reset, and deletion results are passed to
 * the shared tab view model before the parent switches to its confirmation view.
 */
package com.base.view.fragments

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TaggingData
import com.base.domain.entities.UserCarMYM
import com.base.utils.Result
import com.base.utils.biometric.SecurityPrompt
import com.base.view.adapter.ResetButtonServiceAdapter
import com.base.view.model.ResetButtonContractModelUi
import com.base.view.viewmodel.MainTabSharedViewModel
import com.base.view.viewmodel.ResetButtonFragmentViewModel
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentResetButtonBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ResetButtonFragment : BaseFragment<ResetButtonFragmentViewModel>(ResetButtonFragmentViewModel::class) {
    /**
     * Both section methods reassign this field, so it holds whichever list arrived last, while
     * each RecyclerView keeps its own adapter.
     */
    private lateinit var mAdapter: ResetButtonServiceAdapter
    /**
     * Cleared in onDestroyView; every access uses safe calls, so UI updates that arrive after the
     * view is gone do nothing.
     */
    private var binding: FragmentResetButtonBinding? = null
    /**
     * Set to true once a non-empty list arrives and never reset in this class. It decides whether
     * the separator appears and whether Confirm resets before deleting.
     */
    private var serviceCancelableIsVisible = false
    private var serviceNonCancelableIsVisible = false

    private val mainTabSharedViewModel: MainTabSharedViewModel by sharedViewModel()

    val securityPrompt: SecurityPrompt by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentResetButtonBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initViews(view: View) {
        // The fragment instance can outlive its view, so flags from an earlier view may already be
        // true, which lets the separator appear before the new lists load.
        baseFragmentViewModel.getContractsList()
        manageSeparatorVisibility()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun initObservers() {
        baseFragmentViewModel.selectedCar.observe(viewLifecycleOwner) { car ->
            initView(car)
        }

        // A null or empty list is ignored, so that section stays hidden and its flag keeps its
        // previous value.
        baseFragmentViewModel.cancelableContractsList.observe(viewLifecycleOwner) { contractList ->
            if (!contractList.isNullOrEmpty()) {
                manageCancelableSectionVisibility(contractList)
                manageSeparatorVisibility()
            }
        }

        baseFragmentViewModel.nonCancelableContractsList.observe(viewLifecycleOwner) { contractList ->
            if (!contractList.isNullOrEmpty()) {
                manageNonCancelableSectionVisibility(contractList)
                manageSeparatorVisibility()
            }
        }

        // Hides the loader when the shared view model reports that deletion has finished, even if
        // this fragment did not start it.
        mainTabSharedViewModel.isVehicleDeletionComplete.observe(viewLifecycleOwner) {
            if (it) {
                hideLoader()
            }
        }

        baseFragmentViewModel.vehicleDeleted.observe(viewLifecycleOwner) { vehicleDeletedResultEvent ->
            hideLoader()
            when (vehicleDeletedResultEvent) {
                is ResultEvent.Success -> {
                    // A Success with a null value forwards nothing and shows no confirmation,
                    // leaving the user on this screen with the loader hidden.
                    vehicleDeletedResultEvent.value?.let {
                        mainTabSharedViewModel.vehicleDeleted(it)
                        showConfirmationView()
                    }
                }
                is ResultEvent.Failure -> {
                    // Error code -1 means a network error. Any other code is mapped to a message,
                    // and a null code shows nothing.
                    vehicleDeletedResultEvent.errorCode?.let { errorCode ->
                        if (errorCode == -1) showNetworkError()
                        else showError(
                            getString(R.string.Common_Error),
                            getErrorMessageByCode(errorCode)
                        )
                    }
                }
            }
        }

        baseFragmentViewModel.orderVehicleDeleted.observe(viewLifecycleOwner) { orderVehicleDeletedResultEvent ->
            hideLoader()
            when (orderVehicleDeletedResultEvent) {
                is ResultEvent.Success -> {
                    // Unlike a vehicle deletion, no payload is forwarded here, only a true flag.
                    mainTabSharedViewModel.isOrderVehicleDeleted(true)
                    showConfirmationView()
                }
                is ResultEvent.Failure -> {
                    orderVehicleDeletedResultEvent.errorCode?.let { errorCode ->
                        if (errorCode == -1) showNetworkError()
                        else showError(
                            getString(R.string.Common_Error),
                            getErrorMessageByCode(errorCode)
                        )
                    }
                }
            }
        }

        baseFragmentViewModel.isVehicleReset.observe(viewLifecycleOwner) { isVehicleReset ->
            when (isVehicleReset) {
                is ResultEvent.Success -> {
                    // The loader shown by onDeleteButton stays visible through the follow-up
                    // deletion and is hidden by the deletion observers.
                    deleteVehicle()
                }
                is ResultEvent.Failure -> {
                    hideLoader()
                    // The branches are checked in order. For example, 2204 with subErrorCode 403
                    // opens the PIN prompt, while 2204 with 500 falls through to the generic
                    // error.
                    when {
                        // These errors ask the user to confirm with the PIN code
                        isVehicleReset.errorCode == 2302 ||
                        (isVehicleReset.errorCode == 2204 && isVehicleReset.subError?.subErrorCode == 403) -> {
                            showSecurityPrompt()
                        }
                        isVehicleReset.errorCode == -1 -> showNetworkError()
                        else -> isVehicleReset.errorCode?.let { errorCode ->
                            showError(
                                getString(R.string.Common_Error),
                                getErrorMessageByCode(errorCode)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on each selectedCar emission, so layout managers are recreated and the click listeners
     * are replaced each time.
     */
    private fun initView(car: UserCarMYM?) {

        binding?.resetButtonCancelableServicesList?.layoutManager = LinearLayoutManager(requireContext())
        binding?.resetButtonCancelableServicesList?.isNestedScrollingEnabled = false

        binding?.resetButtonNonCancelableServicesList?.layoutManager = LinearLayoutManager(requireContext())
        binding?.resetButtonNonCancelableServicesList?.isNestedScrollingEnabled = false

        car?.let {
            // A null car leaves the description text as it is in the layout.
            binding?.resetButtonDescription?.text = getString(R.string.Reset_Vehicle_text, it.shortModel, it.vin, getString(R.string.brand_name))
        }

        binding?.resetButtonCancel?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // The cast requires this fragment to be hosted as a child of
        // ResetButtonContainerBottomSheetFragment.
        binding?.resetButtonCancel?.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    attributeVerticalclient = "RESET_BUTTON",
                    attributeEngagement = "RESET_BUTTON_CANCEL",
                    eventName = "CLICK_RESET_BUTTON_DELETION",
                    label = "LABEL_RESET_BUTTON_CANCEL"
                )
            )
            (parentFragment as ResetButtonContainerBottomSheetFragment).dismissDialog()
        }

        binding?.resetButtonConfirm?.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    attributeVerticalclient = "RESET_BUTTON",
                    attributeEngagement = "RESET_BUTTON_CONFIRM",
                    eventName = "CLICK_RESET_BUTTON_DELETION",
                    label = "LABEL_RESET_BUTTON_CONFIRM"
                )
            )
            onDeleteButton()
        }
    }

    private fun manageCancelableSectionVisibility(contractList: List<ResetButtonContractModelUi>) {
        // This check repeats the observer's non-empty check, so the section is only ever shown
        // here, never hidden.
        if (contractList.isNotEmpty()) {
            binding?.resetButtonCancelableServices?.visibility = View.VISIBLE
            serviceCancelableIsVisible = true
            mAdapter = ResetButtonServiceAdapter(requireContext(), contractList)
            binding?.resetButtonCancelableServicesList?.adapter = mAdapter
        }
    }

    private fun manageNonCancelableSectionVisibility(contractList: List<ResetButtonContractModelUi>) {
        if (contractList.isNotEmpty()) {
            binding?.resetButtonNonCancelableServices?.visibility = View.VISIBLE
            serviceNonCancelableIsVisible = true
            mAdapter = ResetButtonServiceAdapter(requireContext(), contractList)
            binding?.resetButtonNonCancelableServicesList?.adapter = mAdapter
        }
    }

    /**
     * This method only ever shows the separator; nothing in this class hides it again.
     */
    private fun manageSeparatorVisibility() {
        if (serviceCancelableIsVisible && serviceNonCancelableIsVisible) {
            binding?.resetButtonSeparator?.visibility = View.VISIBLE
        }
    }

    /**
     * If cancelable contracts are shown, the reset runs first and its Success observer then
     * deletes the vehicle. If only non-cancelable contracts are shown, deletion starts at once.
     */
    private fun onDeleteButton() {
        showLoader()
        if (serviceCancelableIsVisible) {
            resetVehicle()
        } else {
            deleteVehicle()
        }
    }

    private fun resetVehicle() {
        baseFragmentViewModel.resetContractForVehicle()
    }

    private fun deleteVehicle() {
        baseFragmentViewModel.deleteVehicle()
    }

    private fun showSecurityPrompt() {
        // The callback receives the entered PIN. launchWhenStarted suspends the work until the
        // fragment is at least started.
        securityPrompt.authenticate(requireActivity(), null) { pinCode ->
            lifecycleScope.launchWhenStarted {
                val result = baseFragmentViewModel.processPinCode(pinCode)
                // The result goes back to the prompt whatever the outcome; on failure nothing else
                // happens, since the loader was already hidden by the reset failure branch.
                securityPrompt.onFinish(result)

                if (result is Result.Success) {
                    // The loader is shown again because the reset failure branch hid it before
                    // opening the prompt.
                    showLoader()
                    resetVehicle()
                }
            }
        }
    }

    private fun showConfirmationView() {
        hideLoader()
        (parentFragment as ResetButtonContainerBottomSheetFragment).initConfirmationView()
    }

    /**
     * Sends the open-screen tagging event on every resume, including returns from the background,
     * not only on first display.
     */
    override fun onResume() {
        super.onResume()

        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(
                attributeVerticalclient = "RESET_BUTTON",
                attributeEngagement = "RESET_BUTTON_CONFIRM",
                eventName = "RESET_BUTTON"
            )
        )
    }
}
