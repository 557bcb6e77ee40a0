/*
 * Builds a terms-and-conditions consent dialog for the loyalty program. onCreateDialog fills
 * rootView from the base class with a sentence whose link text is tappable, then wires the agree
 * and disagree buttons and wraps it all in a themed AlertDialog. Taps on the link and buttons are
 * tagged through the activity-shared view model. Agree also reports true to that shared model
 * before dismissing, so the hosting screen can react. Disagree only tags and dismisses. initViews
 * and initObservers are empty because all setup happens while the dialog is created.
 */
package com.peldeto.mym.plp.view.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.base.domain.entities.TaggingData
import com.base.utils.SpannableUtils
import com.base.view.fragments.BaseDialogFragment
import com.base.view.viewmodel.PLPSharedViewModel
import com.peldeto.mym.R
import com.peldeto.mym.activity.WebViewCGUActivity
import com.peldeto.mym.plp.framework.di.dataPLPModules
import com.peldeto.mym.plp.framework.di.domainPLPModules
import com.peldeto.mym.plp.framework.di.vmPLPModules
import com.peldeto.mym.plp.view.viewmodels.PLPTermsAndConditionsDialogViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

internal class PLPTermsAndConditionsDialogFragment :
    BaseDialogFragment<PLPTermsAndConditionsDialogViewModel>(PLPTermsAndConditionsDialogViewModel::class) {

    private val spannableUtils by inject<SpannableUtils>()
    /**
     * sharedViewModel gives the instance held by the host activity, so the value sent on agree
     * reaches other screens that use the same model.
     */
    private val plpSharedViewModel: PLPSharedViewModel by sharedViewModel()

    @SuppressLint("ResourceType")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog returned by super is discarded, and the AlertDialog built at the end is the
        // one actually shown.
        super.onCreateDialog(savedInstanceState)

        val termConditionSuffixText = resources.getString(R.string.Register_CGU_Text_Valid)
        val termConditionLinkText =
            getText(R.string.BrandLoyaltyProgram_LionHeartsTermsConditions_link)

        // For a suffix "A" and a link text "B", the sentence becomes "A B", with the link text
        // last.
        val firstPartText = "$termConditionSuffixText $termConditionLinkText"

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                plpSharedViewModel.pushClickEvent(
                    TaggingData(
                        "PLP_SUBSCRIBE_TERM_OF_SERVICE",
                        "CLICK_PLP_SUBSCRIBE_TERM_OF_SERVICE",
                        "LABEL_PLP_SUBSCRIBE_TERM_OF_SERVICE",
                        "LABEL_PLP_SUBSCRIBE_TERM_OF_SERVICE",
                        "PLP_DISCOVER_PAGE"
                    )
                )
                // The URL comes from this dialog's own view model, and the click is tagged on the
                // shared one just before the page opens.
                onClickPLPTermsAndConditions(baseFragmentViewModel.getPLPTermsAndConditionsUrl())
            }
        }
        // The helper gets the whole sentence, the link text as its own string and the span that
        // should handle taps.
        val mentionText = spannableUtils.createCallAppointmentString(
            firstPartText,
            termConditionLinkText.toString(),
            clickableSpan
        )

        rootView.findViewById<TextView>(com.peldeto.mym.plp.R.id_2.plp_terms_condition_text).text = mentionText
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // the link would do nothing.
        rootView.findViewById<TextView>(com.peldeto.mym.plp.R.id_2.plp_terms_condition_text).movementMethod =
            LinkMovementMethod.getInstance()

        rootView.findViewById<TextView>(com.peldeto.mym.plp.R.id_2.plp_tnc_disagree_button).setOnClickListener {
            plpSharedViewModel.pushClickEvent(
                TaggingData(
                    "PLP_SUBSCRIBE_DISAGREE",
                    "CLICK_SUBSCRIBE_TO_PLP_DISAGREE",
                    "LABEL_PLP_SUBSCRIBE_DISAGREE",
                    "LABEL_PLP_SUBSCRIBE_DISAGREE",
                    "PLP_DISCOVER_PAGE"
                )
            )
            // Disagree closes the dialog without telling the shared view model anything, so only
            // agree produces a result.
            dismiss()
        }

        rootView.findViewById<TextView>(com.peldeto.mym.plp.R.id_2.plp_tnc_agree_button).setOnClickListener {
            plpSharedViewModel.pushClickEvent(
                TaggingData(
                    "PLP_SUBSCRIBE_AGREE",
                    "CLICK_SUBSCRIBE_TO_PLP_AGREE",
                    "LABEL_PLP_SUBSCRIBE_AGREE",
                    "LABEL_PLP_SUBSCRIBE_AGREE",
                    "PLP_DISCOVER_PAGE"
                )
            )
            // The agreement is sent before dismiss, so the shared model gets it even though the
            // dialog is about to close.
            plpSharedViewModel.onPlpTermsAndConditionsAgreeClicked(true);
            dismiss()
        }
        val builder =
            AlertDialog.Builder(ContextThemeWrapper(context, R.style.CustomAlertDialog))
        builder.setView(rootView)
        return builder.create()
    }

    override fun initViews(view: View) {}

    override fun initObservers() {}

    override fun onResume() {
        super.onResume()
        // The screen-open event is pushed each time the dialog resumes, with a page name, the
        // current page and an event name.
        baseFragmentViewModel.pushOpenScreenEvent(TaggingData(
            pageName = "DISCOVER_PAGE_NAME",
            currentPage =  "SUBSCRIBE_PLP",
            event =  "CLICK_SUBSCRIBE_PLP"
        ))
    }

    override fun getModulesList(): List<Module> {
        return listOf(
            domainPLPModules,
            vmPLPModules,
            dataPLPModules
        )
    }

    private fun onClickPLPTermsAndConditions(termsAndConditionsUrl: String?) {
        // The title and URL go to WebViewCGUActivity as extras. A null URL is passed on as it is.
        val intent = Intent(activity, WebViewCGUActivity::class.java)
        intent.putExtra(WebViewCGUActivity.ARG_TITLE, this.getString(R.string.Register_CGU_Text_LinkCondition))
        intent.putExtra(WebViewCGUActivity.ARG_URL, termsAndConditionsUrl)
        startActivity(intent)
    }

    override fun getLayoutId(): Int {
        // This layout supplies the rootView that onCreateDialog searches for the terms text and
        // both buttons.
        return com.peldeto.mym.plp.R.layout.dialog_plp_terms_and_conditions
    }
}
