/*
 * Runs a contact-support form where the user enters an email, a title and a comment, may pick
 * files to attach, and sends an incident. The three text fields gate the send button. Picked files
 * travel from the system picker through this fragment's view model and into the attachment list
 * held by the activity-scoped shared view model, and each change to that list rebuilds the
 * RecyclerView. Sending shows a loader and asks the view model to create the incident. The
 * observed result hides the loader and, on success, attaches exported log files, stores the
 * incident id and fires one of two send events on the shared view model.
 */
package com.base.view.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.domain.entities.AttachmentMYM
import com.base.domain.entities.EIncidentState
import com.base.domain.entities.IncidentResult
import com.base.domain.entities.TaggingData
import com.base.framework.di.contactConnectionErrorModule
import com.base.framework.di.contactSupportModules
import com.base.framework.di.dataContactConnectionErrorModule
import com.base.framework.di.domainContactConnectionErrorModule
import com.base.framework.di.uploadAttachmentModules
import com.base.utils.LogExporter
import com.base.view.adapter.AttachmentsAdapter
import com.base.view.viewmodel.ContactConnectionErrorFragmentViewModel
import com.base.view.viewmodel.ContactSupportActivityViewModel
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentContactConnectionErrorBinding
import com.peldeto.mym.view.CustomTextView
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

/**
 * Acts as the attachments adapter's remove listener, so a tap on an item's remove control comes
 * back here with the item's position.
 */
class ContactConnectionErrorFragment :
    BaseFragment<ContactConnectionErrorFragmentViewModel>(ContactConnectionErrorFragmentViewModel::class),
    AttachmentsAdapter.OnRemoveAttachmentItemClickListener {

    companion object {
        @JvmStatic
        fun newInstance() = ContactConnectionErrorFragment()
    }

    private var _binding: FragmentContactConnectionErrorBinding? = null
    /**
     * Stays null until onCreateView inflates the layout, so any access before that throws from
     * requireNotNull.
     */
    private val binding get() = requireNotNull(_binding)
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the attachment list and incident
     * id outlive this fragment's view.
     */
    private val sharedViewModel: ContactSupportActivityViewModel by sharedViewModel()
    private val logExporter: LogExporter by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentContactConnectionErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the file picker or the permission dialog
        // pushes the screen event again.
        sharedViewModel.pushOpenScreenEvent(TaggingData("CONTACT_FORM", "CONTACT_ASSISTANCE"))
    }

    override fun getModulesList(): List<Module> = listOf(
            contactConnectionErrorModule,
            uploadAttachmentModules,
            contactSupportModules,
            domainContactConnectionErrorModule,
            dataContactConnectionErrorModule,
        )

    override fun initViews(view: View) {
        // The trailing asterisk marks the field as required, which matches the legend set on
        // txtFieldRequire below.
        binding.textInputLayoutEmail.hint =
            "${getString(R.string.Common_Placeholder_Email)}*"
        binding.textInputLayoutTitle.hint =
            "${getString(R.string.RLC_ContactForm_Page_TitleField)}*"
        binding.textInputLayoutComment.hint =
            "${getString(R.string.RLC_ContactForm_Page_Comment)}*"
        binding.txtFieldRequire.text =
            "* ${getString(R.string.Common_Error_MandatoryField)}"

        // Uses the same rule as the text watcher. For example, email "a@b", an empty title and
        // comment "x" leave the button disabled. Whitespace-only text counts as filled.
        binding.btnSend.isEnabled =
            binding.editErrorConnectionEmail.text.toString().isNotEmpty() &&
                    binding.editConnectionErrorTitle.text.toString().isNotEmpty() &&
                    binding.editErrorConnectionComment.text.toString().isNotEmpty()

        initTitle()
        setListeners()
    }

    override fun initObservers() {
        getBaseFragmentViewModel().incidentResult.removeObservers(this)
        getBaseFragmentViewModel().incidentResult.observe(
            viewLifecycleOwner
        ) { result ->
            hideLoader()
            manageLogIncidentResult(result)
        }

        sharedViewModel.listAttachment.removeObservers(this)
        sharedViewModel.listAttachment.observe(viewLifecycleOwner) { listAttachments ->
            updateListAttachments(listAttachments)
        }

        // Emits after getAttachmentPath has resolved the Uri returned by the file picker.
        getBaseFragmentViewModel().attachment.observe(viewLifecycleOwner) {
            addAttachmentFile(it)
        }
    }

    private fun addAttachmentFile(attachment: AttachmentMYM) {
        // An attachment needs both a Uri and a path. Otherwise nothing is added and the generic
        // error is shown.
        if (attachment.uri != null && attachment.path != null) {
            sharedViewModel.addAttachment(attachment)
        } else {
            showError(
                getString(R.string.Common_Error),
                getString(R.string.Common_Error_0),
            )
        }
    }

    private fun initTitle() {
        binding.txtContactConnectionTitle.setText(R.string.RLC_ContactForm_Page_Intro_2)
    }

    private fun setListeners() {
        binding.editErrorConnectionEmail.addTextChangedListener(textWatcher)
        binding.editConnectionErrorTitle.addTextChangedListener(textWatcher)
        binding.editErrorConnectionComment.addTextChangedListener(textWatcher)
        binding.btnSend.setOnClickListener {
            // With no attachments in the list, the shared attachment status is reset before
            // sending. An existing list leaves that status untouched.
            if (sharedViewModel.getListAttachments().isEmpty()) {
                sharedViewModel.resetAttachmentStatus()
            }
            validForm()
        }
        // The attachment button is looked up through the fragment's root view instead of through
        // the binding.
        this.view!!.findViewById<CustomTextView>(R.id.btn_attachment).setOnClickListener {
            sharedViewModel.pushClickEvent(
                TaggingData(
                    typePage = "CONTACTFORM_FORM",
                    clickName = "CLICK_ADD_FILE",
                    nextPage = "OPEN_FILESELECTION_MENU",
                ),
            )
            addAttachment()
        }
    }

    /**
     * The same watcher is attached to all three fields, so any edit re-checks the send button.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            binding.btnSend.isEnabled =
                binding.editErrorConnectionEmail.text.toString().isNotEmpty() &&
                        binding.editConnectionErrorTitle.text.toString().isNotEmpty() &&
                        binding.editErrorConnectionComment.text.toString().isNotEmpty()
        }

        override fun afterTextChanged(editable: Editable) {
        }
    }

    /**
     * Sends the raw text of the three fields with no format check, because the button state is the
     * only gate.
     */
    private fun validForm() {
        sharedViewModel.pushClickEvent(
            TaggingData(
                typePage = "CONTACTFORM_FORM",
                clickName = "CLICK_SEND",
                nextPage = "OPEN_CONTACTFORM_CONFIRMATION_PAGE",
            ),
        )
        showLoader()
        // The log data and log trip data come from the view model, and the target host comes from
        // a string resource.
        getBaseFragmentViewModel().createLogIncident(
            binding.editErrorConnectionEmail.text.toString(),
            binding.editConnectionErrorTitle.text.toString(),
            binding.editErrorConnectionComment.text.toString(),
            getBaseFragmentViewModel().logInfo,
            getBaseFragmentViewModel().logTripInfo,
            getString(R.string.HOST_LOG_INCIDENT),
        )
    }

    /**
     * Both launchers are registered as property initializers, during fragment construction,
     * because the Activity Result API requires registration before the fragment is started.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result with no Intent data is ignored. Otherwise the content Uri is handed to
                // the view model for path resolution.
                result.data?.let {
                    getBaseFragmentViewModel().getAttachmentPath(it.data)
                }
            }
        }

    private fun performFileSearch() {
        // Lets the user pick a file of any MIME type that can be opened as a stream.
        Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }.let {
            resultLauncher.launch(it)
        }
    }

    private val readStoragePermissionRequest = this.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        if (permissions.getOrDefault(Manifest.permission.READ_EXTERNAL_STORAGE, false)) {
            MyMLogger.d(LogCategory.UX, "Permission Read External Storage Granted")
            performFileSearch()
        } else {
            MyMLogger.e(LogCategory.UX, "Permission Read External Storage Denied")
        }
    }

    // On a created incident, the exported log files are attached before the form is sent
    private fun manageLogIncidentResult(incidentResult: IncidentResult?) {
        // A null result, a FAILURE state or a missing incident id each lead to the generic error,
        // with no log export and no send event.
        if (incidentResult == null || incidentResult.state == EIncidentState.FAILURE || incidentResult.incident?.incidentId == null) {
            showError(
                getString(R.string.Common_Error),
                getString(R.string.Common_Error_0),
            )
        } else {
            // Each returned path is added as an attachment with a null Uri. Because forEach yields
            // Unit, the elvis branch runs only when takeIf yields null, that is when the path list
            // is empty. In that case the error is shown, yet the incident id is still stored and a
            // send event still fires.
            logExporter.getLogsZip(
                null,
                true,
                getBaseFragmentViewModel().logTripInfo,
                requireActivity(),
                null,
                null,
                binding.editErrorConnectionEmail.text.toString(),
                sharedViewModel.isConnectionErrorContactSupport,
                getBaseFragmentViewModel().carList,
            ).let { listPaths ->
                listPaths.takeIf { it.isNotEmpty() }?.forEach { path ->
                    sharedViewModel.addAttachment(AttachmentMYM(path, null))
                } ?: showError(
                    getString(R.string.Common_Error),
                    getString(R.string.Common_Error_0),
                )
            }
            sharedViewModel.incidentId = incidentResult.incident?.incidentId
            // With no exported logs and no picked files the list stays empty, so the plain success
            // event fires. Otherwise the event for sending with attachments fires.
            if (sharedViewModel.getListAttachments().isEmpty()) {
                sharedViewModel.triggerSendFormSuccessEvent()
            } else {
                sharedViewModel.triggerSendFormWithAttachmentsEvent()
            }
        }
    }

    private fun updateListAttachments(listAttachments: List<AttachmentMYM>?) {
        // A null list leaves the current adapter in place. A non-null list replaces the layout
        // manager and adapter on every emission, while the divider is added only once through the
        // itemDecorationCount check.
        if (listAttachments != null) {
            requireContext().let { ctx ->
                val dividerItemDecoration =
                    DividerItemDecoration(ctx, LinearLayoutManager.VERTICAL)
                binding.rvAttachment.layoutManager = LinearLayoutManager(ctx)
                if (binding.rvAttachment.itemDecorationCount == 0) {
                    binding.rvAttachment.addItemDecoration(dividerItemDecoration)
                }
                binding.rvAttachment.adapter =
                    AttachmentsAdapter(ctx, listAttachments, this, true)
            }
        }
    }

    private fun addAttachment() {
        // If read permission is already granted, the picker opens directly. Otherwise the
        // permission callback opens the picker after the grant.
        if (ContextCompat.checkSelfPermission(
                this.requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            readStoragePermissionRequest.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
        } else {
            performFileSearch()
        }
    }

    /**
     * The position is the adapter index, which is used to remove the entry from the shared list
     * and trigger a rebuild through the observer.
     */
    override fun onRemoveAttachmentClick(position: Int) {
        sharedViewModel.removeAttachment(position)
    }
}
