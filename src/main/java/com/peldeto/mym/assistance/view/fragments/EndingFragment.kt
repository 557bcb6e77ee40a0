/*
 * Shows the result of an assistance submission, choosing success or failure content from the
 * isSubmitSuccess flag of the activity-scoped SubmissionSharedViewModel. The content is built when
 * the view is created and rebuilt whenever submitRequestComplete emits, so a resend that finishes
 * while this screen is visible updates it in place. On success the first button calls assistance
 * and closes the flow. On failure the first button resends the incident, and the second button
 * skips straight to calling and closes. Each click pushes a tagging event first, and the dialer
 * opens only for a non-empty observed number.
 */
package com.peldeto.mym.assistance.view.fragments

import android.view.View
import com.base.domain.entities.TaggingData
import com.base.utils.PhoneUtils
import com.base.view.fragments.BaseRouteFragment
import com.peldeto.mym.R as mymR
import com.peldeto.mym.assistance.view.viewmodel.EndingFragmentViewModel
import com.peldeto.mym.assistance.view.viewmodel.SubmissionSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EndingFragment : BaseRouteFragment<EndingFragmentViewModel>(
    EndingFragmentViewModel::class
) {
    /**
     * Shared with BeginFragment through the host activity, which is how the submission result
     * reaches this screen.
     */
    private val submissionSharedViewModel: SubmissionSharedViewModel by sharedViewModel()
    private val phoneUtils: PhoneUtils by inject()

    companion object {
        @JvmStatic
        fun newInstance(): EndingFragment = EndingFragment()
    }

    override fun initViews(view: View) {
        super.initViews(view)
        updateView()
    }

    /**
     * Pushed on every resume, so coming back to this screen from the phone app logs another
     * open-screen event.
     */
    override fun onResume() {
        super.onResume()
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData("CONTACT_ASSISTANCE_CONFIRMATION", "CONTACT_ASSISTANCE")
        )
    }

    /**
     * Reads isSubmitSuccess at call time instead of observing it, so it must run again whenever
     * the result changes; the submitRequestComplete observer does this.
     */
    private fun updateView() {
        if (submissionSharedViewModel.isSubmitSuccess) {
            val title = getString(mymR.string.AssistanceCard_Form_ConfirmationPage_Title)
            val message = getString(mymR.string.AssistanceCard_Form_ConfirmationPage_Text)
            val callAssistance = getString(mymR.string.DealerCard_ContactCall)
            // Success offers only the call label and passes an empty string as the second action
            // label.
            baseRouteViewModel.initView(mymR.drawable.ic_success, title, message, callAssistance, "")
        } else {
            val title = getString(mymR.string.AssistanceCard_Form_ConfirmationPage_Fail_Title)
            val message = getString(mymR.string.AssistanceCard_Form_ConfirmationPage_Fail_Text)
            val retry = getString(mymR.string.Common_Send_Back)
            val action2 = getString(
                mymR.string.AssistanceCard_Form_ConfirmationPage_Fail_Skip
            )
            // Failure puts retry on the first button and skip-and-call on the second.
            baseRouteViewModel.initView(mymR.drawable.ic_ac_error, title, message, retry, action2)
        }
    }

    override fun initObservers() {
        super.initObservers()
        // The emitted value is ignored, and each emission only re-reads isSubmitSuccess through
        // updateView.
        submissionSharedViewModel.submitRequestComplete.observe(viewLifecycleOwner) {
            updateView()
        }
        baseFragmentViewModel.assistanceNumber.observe(viewLifecycleOwner) { number ->
            if (number.isNotEmpty()) {
                phoneUtils.callNumber(number)
            }
        }
    }

    override fun onClickFirstActionButton() {
        // Branches on the same flag as updateView, so the first button does what its current label
        // says.
        if (submissionSharedViewModel.isSubmitSuccess) {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    chapter2 = "CONTACT_ASSISTANCE_CONFIRMATION_PAGE",
                    category = "CLICK_CALL_BUTTON",
                    action = "CALL_ASSISTANCE"
                )
            )
            baseFragmentViewModel.pushCustomEvent(
                TaggingData(
                    navigationEvent = "OPEN_PHONE",
                    componentEvent = "CLICK_CALL_US"
                )
            )
            baseFragmentViewModel.callAssistance()
            submissionSharedViewModel.closeAssistance()
        } else {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    chapter2 = "CONTACT_ASSISTANCE_ERROR_PAGE",
                    category = "CLICK_RESEND_BUTTON",
                    action = "OPEN_CONFIRMATION_PAGE"
                )
            )
            // The resend finishes through submitRequestComplete, which re-renders this screen with
            // the new result.
            submissionSharedViewModel.sendIncident()
        }
    }

    /**
     * Always tagged as the error page, because only the failure content sets a second action
     * label.
     */
    override fun onClickSecondActionButton() {
        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                chapter2 = "CONTACT_ASSISTANCE_ERROR_PAGE",
                category = "CLICK_SKIPANDCALL_BUTTON",
                action = "CALL_ASSISTANCE"
            )
        )
        baseFragmentViewModel.callAssistance()
        submissionSharedViewModel.closeAssistance()
    }
}
