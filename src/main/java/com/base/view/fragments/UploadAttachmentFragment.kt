/*
 * Uploads the contact-form attachments for an incident as soon as the view is set up, and switches
 * to a partial-success state with Retry and Ignore buttons when the upload fails. The incident id
 * and attachment list come from the activity-scoped ContactSupportActivityViewModel and are
 * handed, together with an incident URL, to this fragment's own view model. Its events are
 * observed. Attachment updates are written back to the shared view model, whose listAttachment
 * LiveData then refreshes the RecyclerView. A successful upload, or a tap on Ignore, fires the
 * shared send-form success event. Retry puts the screen back to its initial look and uploads
 * again.
 */
package com.base.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.AttachmentMYM
import com.base.domain.entities.TaggingData
import com.base.framework.network.AbstractErrorEvent
import com.base.view.adapter.AttachmentsAdapter
import com.base.view.viewmodel.ContactSupportActivityViewModel
import com.base.view.viewmodel.UploadAttachmentFragmentViewModel
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomTextView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.net.HttpURLConnection

class UploadAttachmentFragment : BaseFragment<UploadAttachmentFragmentViewModel>(UploadAttachmentFragmentViewModel::class), AttachmentsAdapter.OnRemoveAttachmentItemClickListener {

    /**
     * Koin's sharedViewModel is scoped to the host activity, so the incident id, attachments and
     * success events outlive this fragment.
     */
    private val sharedViewModel: ContactSupportActivityViewModel by sharedViewModel()

    /**
     * Created on the first non-null list and then reused through updateData, so the RecyclerView
     * keeps a single adapter.
     */
    private var mAdapter: AttachmentsAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(): UploadAttachmentFragment {
            return UploadAttachmentFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pushed each time the view is created, so a recreated view sends the screen event again.
        sharedViewModel.pushOpenScreenEvent(
            TaggingData(
                tagPageName = "CONTACT_FORM_SUBMISSION"
            )
        )
        return inflater.inflate(
            R.layout.fragment_upload_attachment,
            container,
            false
        ) as ViewGroup
    }

    override fun initViews(view: View) {
        setListener()
        // The upload starts as soon as the views are set up; its outcome arrives only through the
        // observers registered in initObservers.
        uploadAttachments()
        val mDividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        requireView().findViewById<RecyclerView>(R.id.rv_attachments).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_attachments).addItemDecoration(
            mDividerItemDecoration
        )
    }

    override fun initObservers() {
        // Updated attachments are stored in the shared view model, whose listAttachment emission
        // then reaches updateListAttachments; the list display always goes through the shared
        // state.
        baseFragmentViewModel.updateListAttachmentsEvent.observe(viewLifecycleOwner) { attachments ->
            sharedViewModel.setListAttachments(attachments)
        }
        baseFragmentViewModel.sendUploadResultEvent.observe(viewLifecycleOwner) { result ->
            manageUploadResult(result)
        }
        baseFragmentViewModel.sendUploadErrorEvent.observe(viewLifecycleOwner) { result ->
            manageUploadErrorResult(result)
        }
        // The payload is ignored: every network result event is shown as a no-network error.
        baseFragmentViewModel.networkResultEvent.observe(viewLifecycleOwner) { _ ->
            manageUploadErrorResult(AbstractErrorEvent.ERROR_NO_NETWORK)
        }
        sharedViewModel.listAttachment.observe(viewLifecycleOwner) { attachments ->
            updateListAttachments(attachments)
        }
    }

    /**
     * Update list of attachments
     * @param listAttachments List of AttachMentMYM
     */
    private fun updateListAttachments(listAttachments: List<AttachmentMYM>?) {
        val context = context
        // Skips the update when the list is null or the fragment has no context, for example after
        // it has detached.
        if (listAttachments != null && context != null) {
            if (mAdapter != null) {
                mAdapter!!.updateData(listAttachments)
            } else {
                mAdapter =
                    AttachmentsAdapter(context, listAttachments, this, false)
                requireView().findViewById<RecyclerView>(R.id.rv_attachments).adapter = mAdapter
            }
        }
    }

    /**
     * Handle upload attachment error
     * @param error error code
     */
    private fun manageUploadErrorResult(error: Int) {
        // Shows the same partial-success state as a failed manageUploadResult and then picks the
        // detail text by error code.
        requireView().findViewById<CustomTextView>(R.id.tv_title_upload)
            .setText(R.string.RLC_ContactForm_ConfirmationPage_PartialSuccess)
        requireView().findViewById<CustomTextView>(R.id.tv_text_upload).visibility =
            View.VISIBLE
        requireView().findViewById<CustomTextView>(R.id.btn_ignore).visibility = View.VISIBLE
        requireView().findViewById<CustomTextView>(R.id.btn_retry).visibility = View.VISIBLE
        requireView().findViewById<CustomTextView>(R.id.tv_text_size_big).visibility =
            View.VISIBLE
        // 413: payload too large
        if (error == HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
            requireView().findViewById<CustomTextView>(R.id.tv_text_size_big)
                .setText(getString(R.string.RLC_ContactForm_ConfirmationPage_SizeError))
        } else if (error == AbstractErrorEvent.ERROR_NO_NETWORK) {
            requireView().findViewById<CustomTextView>(R.id.tv_text_size_big)
                .setText(getString(R.string.Common_Error_NoNetwork))
        }
    }

    /**
     * Calls API for Upload attachments
     */
    private fun uploadAttachments() {
        // The attachment status is reset before every attempt, including each one started from
        // Retry.
        sharedViewModel.resetAttachmentStatus()
        val incidentId = sharedViewModel.incidentId
        val listAttachments = sharedViewModel.getListAttachments()
        // Without an incident id nothing is uploaded and the screen goes straight to the failure
        // state.
        if (incidentId != null) {
            val incidentUrl = getIncidentUrl()
            baseFragmentViewModel.uploadAttachments(incidentId, listAttachments, incidentUrl)
        } else {
            manageUploadResult(success = false)
        }
    }

    private fun getIncidentUrl(): String? {
        // After a connection-error contact the host comes from a string resource; otherwise the
        // URL is read from shared preferences and may be null.
        return if (sharedViewModel.isConnectionErrorContactSupport) {
            getString(R.string.HOST_LOG_INCIDENT)
        } else {
            baseFragmentViewModel.getIncidentUrlFromSharedPreference()
        }
    }

    /**
     * Manage upload result
     * @param success true or false
     */
    private fun manageUploadResult(success: Boolean) {
        // Success leaves navigation to the shared view model; failure only changes this screen's
        // views.
        if (success) {
            sharedViewModel.triggerSendFormSuccessEvent()
        } else {
            requireView().findViewById<CustomTextView>(R.id.tv_title_upload)
                .setText(R.string.RLC_ContactForm_ConfirmationPage_PartialSuccess)
            requireView().findViewById<CustomTextView>(R.id.tv_text_upload).visibility =
                View.VISIBLE
            requireView().findViewById<CustomTextView>(R.id.btn_ignore).visibility = View.VISIBLE
            requireView().findViewById<CustomTextView>(R.id.btn_retry).visibility = View.VISIBLE
            requireView().findViewById<CustomTextView>(R.id.tv_text_size_big).visibility =
                View.VISIBLE
        }
    }

    private fun setListener() {
        requireView().findViewById<CustomTextView>(R.id.btn_retry).isEnabled = true
        requireView().findViewById<CustomTextView>(R.id.btn_retry).setOnClickListener {
            sharedViewModel.pushClickEvent(
                TaggingData(
                    tagCategory = "CONTACTFORM_UPLOAD",
                    tagActionName = "CLICK_RETRY",
                    tagAction = "OPEN_CONTACTFORM_SUBMISSION_PAGE"
                )
            )
            retryUpload()
        }
        requireView().findViewById<CustomTextView>(R.id.btn_ignore).setOnClickListener {
            sharedViewModel.pushClickEvent(
                TaggingData(
                    tagCategory = "CONTACTFORM_UPLOAD",
                    tagActionName = "CLICK_IGNORE",
                    tagAction = "OPEN_CONTACTFORM_CONFIRMATION_PAGE"
                )
            )
            // Ignore completes the form flow even though the attachments were not all uploaded.
            sharedViewModel.triggerSendFormSuccessEvent()
        }
    }

    /**
     * Retry to upload attachments
     */
    private fun retryUpload() {
        requireView().findViewById<CustomTextView>(R.id.tv_title_upload)
            .setText(R.string.RLC_ContactForm_ConfirmationPage)
        requireView().findViewById<CustomTextView>(R.id.tv_text_upload).visibility = View.GONE
        // The buttons become INVISIBLE, keeping their layout space, while the texts become GONE;
        // together this undoes the failure state before the new attempt.
        requireView().findViewById<CustomTextView>(R.id.btn_ignore).visibility =
            View.INVISIBLE
        requireView().findViewById<CustomTextView>(R.id.btn_retry).visibility = View.INVISIBLE
        requireView().findViewById<CustomTextView>(R.id.tv_text_size_big).visibility =
            View.GONE
        uploadAttachments()
    }

    /**
     * Required by the adapter's listener interface; tapping remove has no effect on this screen.
     */
    override fun onRemoveAttachmentClick(position: Int) {
        // Nothing used on this screen
    }
}
