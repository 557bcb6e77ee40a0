package com.peldeto.mym.tmts.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.TaggingData
import com.base.utils.PhoneUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.mym.tmts.R
import com.peldeto.mym.tmts.view.viewmodel.AlertDetailSharedViewModel
import com.peldeto.mym.tmts.view.viewmodel.MoreOptionsDialogViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Options of an alert: call the preferred dealer, ask for a quote, skip the alert, or cancel.
 * Quote and skip are handed to the alert detail screen through the shared view model.
 */
class MoreOptionsDialogFragment : BottomSheetDialogFragment() {

    private val alertDetailSharedViewModel: AlertDetailSharedViewModel by sharedViewModel()
    private val moreOptionsDialogViewModel: MoreOptionsDialogViewModel by viewModel()
    private val phoneUtils: PhoneUtils by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_more_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        moreOptionsDialogViewModel.getPreferedDealer()
        view.findViewById<View>(R.id.option_call_a_dealer).setOnClickListener {
            moreOptionsDialogViewModel.pushClickEvent(
                TaggingData("USER_PROFILE", "CLICK_ALERT_OPTIONS", "LABEL_OPEN_ALERT_CALL_DEALER", "MY_NOTIFICATIONS_ALERT_DETAIL")
            )
            // Without a preferred dealer (or its phone) there is nobody to call.
            moreOptionsDialogViewModel.getDealer()?.phoneNumber?.let { phoneUtils.callNumber(it) }
            dismiss()
        }
        view.findViewById<View>(R.id.option_quote).setOnClickListener {
            alertDetailSharedViewModel.onQuoteOptionClicked()
            dismiss()
        }
        view.findViewById<View>(R.id.option_skip).setOnClickListener {
            alertDetailSharedViewModel.onSkipOptionClicked()
            dismiss()
        }
        view.findViewById<View>(R.id.option_cancel).setOnClickListener { dismiss() }
    }
}
