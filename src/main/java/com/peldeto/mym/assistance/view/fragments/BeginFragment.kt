/*
 * Shows the opening assistance screen with two actions: the first opens the location map through
 * the activity-scoped SubmissionSharedViewModel, and the second asks the base fragment view model
 * to call assistance. Button state comes from observers on that view model. The raise-request
 * flags decide whether the first button is hidden or disabled, and the assistance-number flags
 * decide whether the second button is visible and when the dialer opens. Each click pushes a
 * tagging event before running its action.
 */
package com.peldeto.mym.assistance.view.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import com.base.domain.entities.TaggingData
import com.base.utils.PhoneUtils
import com.base.utils.disableButtonValidate
import com.base.view.fragments.BaseRouteFragment
import com.peldeto.mym.R as mymR
import com.peldeto.mym.assistance.view.viewmodel.BeginFragmentViewModel
import com.peldeto.mym.assistance.view.viewmodel.SubmissionSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BeginFragment : BaseRouteFragment<BeginFragmentViewModel>(
    BeginFragmentViewModel::class
) {
    /**
     * Injected through Koin and used only to dial once a non-empty assistance number is observed.
     */
    private val phoneUtils: PhoneUtils by inject()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments in that
     * activity, such as EndingFragment, get the same instance.
     */
    private val submissionSharedViewModel: SubmissionSharedViewModel by sharedViewModel()

    companion object {
        @JvmStatic
        fun newInstance(
            @DrawableRes idIcon: Int,
            title: String,
            message: String,
            action1Label: String,
            action2Label: String
        ): BeginFragment {
            // Arguments are stored under fixed string keys, so any reader must use exactly these
            // spellings.
            return BeginFragment().apply {
                arguments = Bundle().apply {
                    putInt("ARG_ID_ICON", idIcon)
                    putString("ARG_TITLE", title)
                    putString("ARG_MESSAGE", message)
                    putString("ARG_ACTION_1", action1Label)
                    putString("ARG_ACTION_2", action2Label)
                }
            }
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // Runs only if the route params already hold a value. messageStr is a format pattern whose
        // placeholder receives the app name: a pattern with one %s becomes the message with the
        // app name in its place.
        baseRouteViewModel.baseRouteViewParam.value?.let {
            val message =
                String.format(it.messageStr, getString(mymR.string.app_name))
            baseRouteViewModel.updateMessage(message)
        }
    }

    override fun initObservers() {
        super.initObservers()
        // A shown button has its enabled state rechecked, which feeds the enabled observer below,
        // while a hidden one is removed through the route view model.
        baseFragmentViewModel.isRaiseRequestButtonShown.observe(viewLifecycleOwner) { isShown ->
            if (isShown) {
                baseFragmentViewModel.checkRaiseRequestButtonEnabled()
            } else {
                baseRouteViewModel.hideFirstActionButton()
            }
        }
        baseFragmentViewModel.isRaiseRequestButtonEnabled.observe(viewLifecycleOwner) { isEnabled ->
            if (isEnabled.not()) {
                firstActionButton?.apply {
                    disableButtonValidate()
                }
            }
        }

        baseFragmentViewModel.isAssistanceNumberEmpty.observe(viewLifecycleOwner) { isEmpty ->
            if (isEmpty) {
                secondActionButton?.visibility = View.GONE
            } else {
                secondActionButton?.visibility = View.VISIBLE
            }
        }
        // Empty numbers are skipped, so an empty value never starts a call.
        baseFragmentViewModel.assistanceNumber.observe(viewLifecycleOwner) { phoneNumber ->
            if (phoneNumber.isNotEmpty()) {
                phoneUtils.callNumber(phoneNumber)
            }
        }
    }

    override fun onClickFirstActionButton() {
        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                chapter2 = "CONTACT_ASSISTANCE",
                category = "CLICK_FORM_BUTTON",
                action = "OPEN_LOCATION_MAP"
            )
        )
        submissionSharedViewModel.gotoMapPage()
    }

    override fun onClickSecondActionButton() {
        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                chapter2 = "CONTACT_ASSISTANCE",
                category = "CLICK_PHONE_BUTTON",
                action = "CALL_ASSISTANCE"
            )
        )
        baseFragmentViewModel.callAssistance()
    }
}
