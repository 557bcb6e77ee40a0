/*
 * Runs a support contact form where the user types a title and comment, may pick one of their
 * cars, attaches files and sends. The send button calls validForm, which asks the fragment view
 * model to create an incident. The observed incidentResult then triggers exportTrips, and the
 * observed exportTripsData feeds handleAttachments. handleAttachments builds log zips, adds them
 * as attachments, copies the incident id to the shared view model and fires one of two send
 * events. Attachments live in the activity-level view model's listAttachment and are redrawn by
 * its observer on every change. Adding a file goes from a permission check (code 69) to a system
 * file picker (code 42) to onActivityResult.
 */
package com.base.view.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.AttachmentMYM
import com.base.domain.entities.EIncidentState
import com.base.domain.entities.IncidentResult
import com.base.domain.entities.TaggingData
import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.toMym
import com.base.framework.di.contactSupportModules
import com.base.framework.di.dataContactConnectionErrorModule
import com.base.framework.di.uploadAttachmentModules
import com.base.utils.LogExporter
import com.base.utils.PathUtils
import com.base.utils.StoragePermissionHelper
import com.base.view.adapter.AttachmentsAdapter
import com.base.view.viewmodel.ContactSupportActivityViewModel
import com.base.view.viewmodel.ContactSupportFragmentViewModel
import com.google.android.material.textfield.TextInputLayout
import com.peldeto.mym.R
import com.peldeto.mym.dialog.SelectItemDialogFragment
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomCheckBox
import com.peldeto.mym.view.CustomEditText
import com.peldeto.mym.view.CustomTextView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

/**
 * Acts as the remove listener for the attachments adapter, so a tap on a row's remove control
 * comes back to onRemoveAttachmentClick.
 */
class ContactSupportFragment : BaseFragment<ContactSupportFragmentViewModel>(ContactSupportFragmentViewModel::class),
    AttachmentsAdapter.OnRemoveAttachmentItemClickListener {
    /**
     * Koin's sharedViewModel gives the host activity's view model, so the attachment list,
     * incident id and send events are shared with the activity rather than owned by this fragment.
     */
    private val sharedViewModel: ContactSupportActivityViewModel by sharedViewModel()
    private val pathUtils by inject<PathUtils>()
    private val logExporter: LogExporter by inject()

    companion object {
        @JvmStatic
        fun newInstance() =
            ContactSupportFragment()
    }

    override fun getModulesList(): List<Module> {
        return listOf(contactSupportModules, uploadAttachmentModules, dataContactConnectionErrorModule)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_contact_support, container, false) as ViewGroup
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning from the file picker or the permission dialog tags
        // the screen again.
        sharedViewModel.pushOpenScreenEvent(TaggingData("CONTACT_FORM", "CONTACT_ASSISTANCE"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        // 42 is the request code used by performFileSearch
        if(requestCode == 42 && resultCode == Activity.RESULT_OK) {
            resultData?.let {
                context?.let {
                    // A URI whose path can't be resolved shows a generic error and adds nothing; a
                    // resolved path is stored along with the original URI.
                    pathUtils.getPath(resultData.data)?.let { path ->
                        sharedViewModel.addAttachment(AttachmentMYM(path, resultData.data))
                    } ?: showError(getString(R.string.Common_Error), getString(R.string.Common_Error_0))
                }
            }
        } else {
            // Any other request code, or a cancelled pick with code 42, is passed on unchanged.
            super.onActivityResult(requestCode, resultCode, resultData)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 69 is the request code used by addAttachment for the storage permission
        if (requestCode == 69 &&
            grantResults.isNotEmpty() &&
            StoragePermissionHelper.hasReadStoragePermission(context)
        ) {
            performFileSearch()
        }
    }

    override fun initViews(view: View) {
        view.findViewById<TextInputLayout>(R.id.til_title).hint = "${getString(R.string.RLC_ContactForm_Page_TitleField)}*"
        view.findViewById<TextInputLayout>(R.id.til_comment).hint = "${getString(R.string.RLC_ContactForm_Page_Comment)}*"
        view.findViewById<CustomTextView>(R.id.fieldsRequired).text = "* ${getString(R.string.Common_Error_MandatoryField)}"
        // Sets the starting state with the same rule the text watcher applies later: enabled only
        // when both title and comment are non-empty. A blank comment, for example, leaves the
        // button disabled.
        view.findViewById<CustomButton>(R.id.btn_contact).isEnabled =
            view.findViewById<CustomEditText>(R.id.edit_title).text.toString().isNotEmpty() &&
                    view.findViewById<CustomEditText>(R.id.edit_comment).text.toString().isNotEmpty()
        initTitle()
        setListeners()
    }

    override fun initObservers() {
        baseFragmentViewModel.listCars.removeObservers(this)
        // Each observer is bound to viewLifecycleOwner, so it stops delivering once the view is
        // destroyed and view lookups inside it run only while a view exists.
        baseFragmentViewModel.listCars.observe(viewLifecycleOwner, Observer { list ->
            refreshCarsListVisibility(list)
        })

        baseFragmentViewModel.selectedCar.removeObservers(this)
        baseFragmentViewModel.selectedCar.observe(viewLifecycleOwner, Observer { car ->
            view?.findViewById<CustomTextView>(R.id.tv_car)?.text = car?.shortModel
        })

        baseFragmentViewModel.incidentResult.removeObservers(this)
        baseFragmentViewModel.incidentResult.observe(viewLifecycleOwner, Observer { incidentResult ->
            manageLogIncidentResult(incidentResult)
        })

        sharedViewModel.listAttachment.removeObservers(this)
        sharedViewModel.listAttachment.observe(viewLifecycleOwner, Observer { list ->
            updateListAttachments(list)
        })

        // A null export result is reported as an error and nothing is sent; any non-null string
        // goes to handleAttachments.
        baseFragmentViewModel.exportTripsData.observe(viewLifecycleOwner, { data ->
            if (data != null) {
                handleAttachments(data)
            } else {
                showError(getString(R.string.Common_Error), getString(R.string.Common_Error_0))
            }
        })
    }

    private fun initTitle() {
        view?.findViewById<CustomTextView>(R.id.contactFormIitle)?.setText(R.string.RLC_ContactForm_Page_Intro_2)

    }

    /**
     * The car icon, label, value and divider are shown or hidden together, so a user with no cars
     * sees no car row at all.
     */
    private fun refreshCarsListVisibility(list: List<UserCarMYM>?) {
        if (list.isNullOrEmpty()) {
            view?.findViewById<ImageView>(R.id.ic_vehicule)?.visibility = View.GONE
            view?.findViewById<CustomTextView>(R.id.tv_title_car)?.visibility = View.GONE
            view?.findViewById<CustomTextView>(R.id.tv_car)?.visibility = View.GONE
            view?.findViewById<View>(R.id.view_divider)?.visibility = View.GONE
        } else {
            view?.findViewById<ImageView>(R.id.ic_vehicule)?.visibility = View.VISIBLE
            view?.findViewById<CustomTextView>(R.id.tv_title_car)?.visibility = View.VISIBLE
            view?.findViewById<CustomTextView>(R.id.tv_car)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.view_divider)?.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the picker from the current LiveData values at the moment of the tap; a later change
     * to listCars is not reflected in an open dialog.
     */
    private fun displayListCar() {
        val list = baseFragmentViewModel.listCars.value?.map {
            it.toMMX()
        }
        val selected = baseFragmentViewModel.selectedCar.value?.toMMX()
        val selectItemDialogFragment =
            SelectItemDialogFragment.newInstance(
                list,
                selected
            )
        selectItemDialogFragment.show(childFragmentManager, "selectItemDialogFragment")
        // The chosen item is converted back and stored in the view model; the selectedCar observer
        // then updates the car label.
        selectItemDialogFragment.setOnSelectItemDialogListener { car ->
            baseFragmentViewModel.setSelectedCar(car.toMym())
        }
    }

    /**
     * One watcher is shared by both fields and recomputes the button state on every keystroke in
     * either of them.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            view?.findViewById<CustomButton>(R.id.btn_contact)?.isEnabled =
                view?.findViewById<CustomEditText>(R.id.edit_title)?.text.toString().isNotEmpty() &&
                        view?.findViewById<CustomEditText>(R.id.edit_comment)?.text.toString().isNotEmpty()
        }

    }

    private fun setListeners() {
        view?.findViewById<CustomEditText>(R.id.edit_title)?.addTextChangedListener(textWatcher)
        view?.findViewById<CustomEditText>(R.id.edit_comment)?.addTextChangedListener(textWatcher)
        view?.findViewById<CustomButton>(R.id.btn_contact)?.setOnClickListener {
            // With no attachments queued, the attachment status is reset before the form is
            // checked.
            if (sharedViewModel.getListAttachments().isEmpty()) {
                sharedViewModel.resetAttachmentStatus()
            }
            validForm()
        }
        view?.findViewById<CustomTextView>(R.id.btn_add_attachment)?.setOnClickListener {
            sharedViewModel.pushClickEvent(
                TaggingData(
                    clickPageName = "CONTACTFORM_FORM",
                    clickName = "CLICK_ADD_FILE",
                    libClickAction = "OPEN_FILESELECTION_MENU")
            )
            addAttachment()
        }
        view?.findViewById<CustomTextView>(R.id.tv_car)?.setOnClickListener {
            displayListCar()
        }
        // The trips opt-in checkbox appears only when logging is active; only a change to checked
        // is tagged, and unchecking sends no event.
        if (baseFragmentViewModel.isLogActivate()) {
            view?.findViewById<CustomCheckBox>(R.id.cb_optin2)?.visibility = View.VISIBLE
            view?.findViewById<CustomCheckBox>(R.id.cb_optin2)?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    sharedViewModel.pushClickEvent(TaggingData(clickPageName = "CONTACTFORM_FORM",
                        clickName = "CLICK_CB_TRIPS",
                        libClickAction = "ACTIVATE_TRIPS_CHECKBOX")
                    )
                }
            }
        } else {
            view?.findViewById<CustomCheckBox>(R.id.cb_optin2)?.visibility = View.GONE
        }
    }

    private fun validForm() {
        // Only an empty VIN blocks the form; a missing VIN is let through
        if (baseFragmentViewModel.selectedCar.value != null && baseFragmentViewModel.selectedCar.value?.vin?.isEmpty() != true) {
            sharedViewModel.pushClickEvent(TaggingData(clickPageName = "CONTACTFORM_FORM",
                            clickName = "CLICK_SEND",
                            libClickAction = "OPEN_CONTACTFORM_CONFIRMATION_PAGE")
            )
            // Example: a contact origin of "c1st" with the box checked gives true, while any other
            // origin gives false even when checked. The last argument carries the checkbox state
            // on its own.
            val isKPI = sharedViewModel.getContactFrom() == "c1st" &&
                    view?.findViewById<CustomCheckBox>(R.id.cb_optin2)?.isChecked == true
            baseFragmentViewModel.createLogIncident(
                view?.findViewById<CustomEditText>(R.id.edit_title)?.text.toString(),
                view?.findViewById<CustomEditText>(R.id.edit_comment)?.text.toString(),
                isKPI,
                view?.findViewById<CustomCheckBox>(R.id.cb_optin2)?.isChecked == true
            )

        } else {
            showError(getString(R.string.Common_Error), getString(R.string.FormulaireCare_No_VIN))
        }
    }

    private fun manageLogIncidentResult(incidentResult: IncidentResult?) {
        // Any of a null result, a FAILURE state or a missing incident id stops the flow here and
        // hides the loader the send showed; trips are exported only once an incident id exists,
        // because it is later handed to the shared view model.
        if (incidentResult == null || incidentResult.state == EIncidentState.FAILURE || incidentResult.incident?.incidentId == null) {
            baseFragmentViewModel.hideLoader()
            showError(getString(R.string.Common_Error), getString(R.string.Common_Error_0))
        } else {
            // The export result arrives asynchronously through the exportTripsData observer, not
            // as a return value.
            baseFragmentViewModel.exportTrips()
        }
    }

    private fun handleAttachments(data: String) {
        // A VIN that validForm let through as null ends here in the error branch, so no
        // attachments are built and no send event fires.
        baseFragmentViewModel.selectedCar.value?.vin?.let { vin ->
            val bln = view?.findViewById<CustomCheckBox>(R.id.cb_optin2)?.isChecked ?: false
            val lstLogs = logExporter.getLogsZip(vin,
                true,
                bln,
                requireActivity(),
                null,
                data,
                userEmail,
                false,
                baseFragmentViewModel.listCars.value ?: emptyList()
            )
            // Each returned zip path becomes an attachment with no URI. An empty result shows an
            // error, but the flow still goes on to store the incident id and fire an event.
            if (lstLogs.isNotEmpty()) {
                lstLogs.forEach {
                    sharedViewModel.addAttachment(AttachmentMYM(it, null))
                }
            } else {
                showError(getString(R.string.Common_Error), getString(R.string.Common_Error_0))
            }
            sharedViewModel.incidentId = baseFragmentViewModel.incidentResult.value?.incident?.incidentId

            // Example: no user files and no zips give an empty list, so the plain success event
            // fires; one or more entries fire the with-attachments event instead.
            if (sharedViewModel.getListAttachments().isEmpty()) {
                sharedViewModel.triggerSendFormSuccessEvent()
            } else {
                sharedViewModel.triggerSendFormWithAttachmentsEvent()
            }
        } ?: kotlin.run {
            showError(getString(R.string.Common_Error), getString(R.string.Common_Error_0))
        }
    }

    /**
     * A null list or a detached fragment leaves the list untouched. Otherwise a new layout manager
     * and adapter are set on every emission.
     */
    private fun updateListAttachments(listAttachments: List<AttachmentMYM>?) {
        context?.let { ctx ->
            listAttachments?.let {
                val mDividerItemDecoration =
                    DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
                view?.findViewById<RecyclerView>(R.id.rv_attachment)?.layoutManager =
                    LinearLayoutManager(ctx)
                // The count check keeps repeated emissions from stacking one divider decoration on
                // top of another.
                view?.findViewById<RecyclerView>(R.id.rv_attachment)?.takeIf { it.itemDecorationCount == 0 }?.addItemDecoration(
                    mDividerItemDecoration
                )
                view?.findViewById<RecyclerView>(R.id.rv_attachment)?.adapter =
                    AttachmentsAdapter(
                        ctx,
                        listAttachments,
                        this,
                        true
                    )
            }
        }
    }

    /**
     * Nothing happens when the fragment has no context or activity. A missing permission is
     * requested with code 69, and the picker then opens from onRequestPermissionsResult.
     */
    private fun addAttachment() {
        context?.let { ctx ->
            activity?.let { act ->
                if (StoragePermissionHelper.hasReadStoragePermission(ctx)) {
                    performFileSearch()
                } else {
                    StoragePermissionHelper.requestReadStoragePermissions(act, 69)
                }
            }
        }
    }

    private fun performFileSearch() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)

        intent.addCategory(Intent.CATEGORY_OPENABLE)

        intent.type = "*/*"

        startActivityForResult(intent, 42)
    }

    override fun onRemoveAttachmentClick(position: Int) {
        // The position comes from the adapter row. Removing it from the shared list triggers the
        // listAttachment observer, which rebuilds the adapter.
        sharedViewModel.removeAttachment(position)
    }
}
