/*
 * Shows the contact-form confirmation with the user's email drawn in a highlight colour, unless
 * the contact source is "non-care", in which case the message is hidden. The OK button only fires
 * the incident-creation success event on the activity-scoped ContactSupportActivityViewModel.
 */
package com.base.view.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.TaggingData
import com.base.view.viewmodel.ContactSupportActivityViewModel
import com.base.view.viewmodel.UploadAttachmentSuccessViewModel
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomTextView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UploadAttachmentSuccessFragment : BaseFragment<UploadAttachmentSuccessViewModel>(UploadAttachmentSuccessViewModel::class) {

    private val sharedViewModel: ContactSupportActivityViewModel by sharedViewModel()

    companion object {
        @JvmStatic
        fun newInstance(): UploadAttachmentSuccessFragment {
            return UploadAttachmentSuccessFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The screen tag is sent each time the view is created, so recreating the view sends it
        // again.
        sharedViewModel.pushOpenScreenEvent(TaggingData("CONTACT_FORM_SUCCESS", "CONTACT_ASSISTANCE"))
        return inflater.inflate(R.layout.fragment_upload_attachment_success_refacto, container, false) as ViewGroup
    }

    override fun initViews(view: View) {
        requireView().findViewById<CustomTextView>(R.id.btn_ok).setEnabled(true)
        val mail = userEmail
        val text = getString(R.string.RLC_ContactForm_ConfirmationPage_Success_Text, mail)
        val start = text.length - mail.length
        val spanText = SpannableString(text)
        spanText.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.spanMail)),
            start,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // When the contact source is "non-care", the built span is never shown.
        if (baseFragmentViewModel.getContactFrom() == "non-care") {
            requireView().findViewById<CustomTextView>(R.id.msg_success).visibility = View.GONE
        } else {
            requireView().findViewById<CustomTextView>(R.id.msg_success).visibility = View.VISIBLE
            requireView().findViewById<CustomTextView>(R.id.msg_success).setText(spanText)
        }
        // OK does nothing on this screen itself; it only fires the shared success event.
        requireView().findViewById<CustomTextView>(R.id.btn_ok).setOnClickListener { sharedViewModel.triggerincidentcreationSuccessEvent() }
    }

    override fun initObservers() {
        // Do not have live data
    }

}
