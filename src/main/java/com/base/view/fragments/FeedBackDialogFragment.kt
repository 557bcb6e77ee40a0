/*
 * Shows a feedback dialog that cannot be cancelled and offers three buttons: later, suggest and
 * contact support. initViews builds one shared click listener that picks the action by view id,
 * then setListeners attaches that listener to all three buttons. The later and contact actions
 * each push a tagging event and call saveCounts(true) before dismissing, and contact also opens
 * ContactSupportActivity. Suggest only dismisses, so it records no event and no count.
 */
package com.base.view.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.base.domain.entities.TaggingData
import com.base.framework.di.vmLikeAppModules
import com.base.view.activities.ContactSupportActivity
import com.base.view.viewmodel.FeedBackFragmentViewModel
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomTextView
import org.koin.core.module.Module

class FeedBackDialogFragment :
    BaseDialogFragment<FeedBackFragmentViewModel>(FeedBackFragmentViewModel::class) {

    private var onClickListener: View.OnClickListener? = null

    /**
     * The result of super is discarded. The returned dialog shows rootView in the custom style,
     * and back press or an outside touch cannot close it, so only a button action that calls
     * dismiss() closes it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        return AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
            .setView(rootView).create().apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_feedback

    override fun getModulesList(): List<Module> = listOf(vmLikeAppModules)

    override fun initViews(view: View) {
        // One listener serves every button and chooses the branch by the clicked view's id; an id
        // that matches no branch does nothing.
        onClickListener = View.OnClickListener { v ->
            when(v.id){
                com.peldeto.mym.myopel.R.id.btn_later -> {
                    askLater()
                }

                com.peldeto.mym.myopel.R.id.btn_suggest -> {
                    dismiss()
                }

                com.peldeto.mym.myopel.R.id.btn_contact -> {
                    goToSupport()
                }
            }
        }
        // This must come after the listener is assigned, because setListeners passes the field's
        // current value and would otherwise attach null.
        setListeners()

        requireView().findViewById<CustomTextView>(R.id.title).text =
            getString(R.string.RLC_ContactForm_Popin2_Text, getString(R.string.app_name))
    }

    override fun initObservers() {
    }

    private fun setListeners() {
        requireView().findViewById<CustomTextView>(R.id.btn_suggest).setOnClickListener(onClickListener)
        requireView().findViewById<CustomTextView>(R.id.btn_contact).setOnClickListener(onClickListener)
        requireView().findViewById<CustomTextView>(R.id.btn_later).setOnClickListener(onClickListener)
    }


    /**
     * The order is tracking event, then saveCounts(true), then dismiss; the view model is still
     * used while the dialog is open.
     */
    private fun askLater() {
        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                eventCategory = "CONTACTFORM_POPIN_2",
                eventAction = "CLICK_POPIN_2_LATER",
                eventLabel = "CLOSE_CONTACTFORM_POPIN",
            )
        )
        baseFragmentViewModel.saveCounts(true)
        dismiss()
    }

    private fun goToSupport() {
        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                eventCategory = "CONTACTFORM_POPIN_2",
                eventAction = "CLICK_POPIN_2_CONTACT_SUPPORT",
                eventLabel = "OPEN_CONTACTFORM_PAGE",
            )
        )
        // The activity is started from the host activity before dismiss, so the launch does not
        // depend on this dialog staying attached.
        requireActivity().startActivity(
            Intent(
                requireContext(),
                ContactSupportActivity::class.java
            ),
        )
        baseFragmentViewModel.saveCounts(true)
        dismiss()
    }

    override fun onStop() {
        super.onStop()
        // Only the field is cleared; the buttons keep the listener object they were given in
        // setListeners.
        onClickListener = null
    }
}
