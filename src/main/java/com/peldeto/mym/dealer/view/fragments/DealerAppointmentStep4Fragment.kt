/*
 * Shows the confirmation or reminder screen for a dealer appointment or a quotation, and links the
 * appointment to the device calendar. A factory method stores the appointment id, the selections
 * and the flags in the arguments. On view creation these are copied into the view model, a fetch
 * is started and observers are registered. The updateUI observer then builds the layout through
 * setInitialLayout, which branches into the quotation layout or the appointment layout. The
 * calendar button is driven by view model LiveData together with the shared isEventClicked flag,
 * which marks a user tap still waiting for a result. Calendar access goes through READ_CALENDAR
 * requests with codes 204 and 164, which come back through the two callbacks.
 */
package com.peldeto.mym.dealer.view.fragments

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.base.domain.entities.TaggingData
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.dealer.R
import com.peldeto.mym.R as mymR
import com.peldeto.mym.dealer.view.viewmodel.DealerAppointmentStep4FragmentViewModel
import com.peldeto.mym.utilities.permission.PermissionHelper
import com.peldeto.mym.utilities.permission.RequestPermissionCallback
import com.peldeto.mym.view.CustomTextView
import java.util.Date

class DealerAppointmentStep4Fragment : OLBStep34BaseFragment() {

    /**
     * Callback for request code 164, the check by stored event id. When granted, it shows the
     * loader and asks the view model whether the event id still exists. When denied, the view
     * model is told the event is absent, so the button falls back to its add state.
     */
    private val eventInCalendarPermCallback = object : RequestPermissionCallback {
        override fun onPermissionGranted(requestCode: Int, permissions: List<String>) {
            baseFragmentViewModel.showLoader()
            baseFragmentViewModel.isEventIdPresentInCalendar()
        }

        override fun onPermissionDenied(requestCode: Int, permissions: List<String>) {
            baseFragmentViewModel.eventNotPresentInCalendar()
        }
    }

    /**
     * Callback for request code 204, the add path. When granted, it opens the calendar insert
     * screen directly. When denied, it reports the event as absent, the same as the 164 callback.
     */
    private val eventAddedInCalendarPermCallback = object : RequestPermissionCallback {
        override fun onPermissionGranted(requestCode: Int, permissions: List<String>) {

            addActionToCalendar()
        }

        override fun onPermissionDenied(requestCode: Int, permissions: List<String>) {
            baseFragmentViewModel.eventNotPresentInCalendar()
        }
    }


    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * constructed, as the AndroidX result API requires. Only RESULT_CANCELED is handled, and it
     * re-checks whether the event is still present. Any other result code is ignored.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_CANCELED -> {
                baseFragmentViewModel.showLoader()
                baseFragmentViewModel.isEventPresent()
            }
        }
    }

    companion object {

        /**
         * Builds the reminder variant. Neither selection list is put in the arguments, so the
         * fragment later reads them as null and turns them into empty lists. EXTRA_IS_IN_EDITION
         * and EXTRA_IS_FROM_OLB_FLOW are absent as well, so getBoolean reads both as false.
         */
        fun newInstanceAsReminder(appointmentId: String, isDevis: Boolean = false, pageId: String): Fragment {
            val step4Fragment = DealerAppointmentStep4Fragment()
            val bundle = Bundle()
            bundle.putString("EXTRA_BO", appointmentId)
            bundle.putString("REDIRECTION_OLB", pageId)
            bundle.putBoolean("EXTRA_ISDEVIS", isDevis)
            step4Fragment.arguments = bundle
            return step4Fragment
        }

        /**
         * Builds the booking-step variant. Both lists are cast to ArrayList, so callers must pass
         * ArrayList instances or the cast throws. EXTRA_ISDEVIS is not written here, so this
         * variant is always read as an appointment and never as a quotation.
         */
        fun newInstanceAsStep4(
            appointmentId: String,
            selectedOperationsForfaits: List<OperationBO>,
            selectedInterventions: List<OperationBO>,
            isInEdition: Boolean,
            isFromOLBFlow: Boolean,
            pageId: String
        ): Fragment {
            val step4Fragment = DealerAppointmentStep4Fragment()
            val bundle = Bundle()
            bundle.putString("EXTRA_BO", appointmentId)
            bundle.putParcelableArrayList(
                "EXTRA_SELECTION",
                selectedOperationsForfaits as ArrayList<OperationBO>
            )
            bundle.putParcelableArrayList(
                "EXTRA_SELECTION_INTERVENTION",
                selectedInterventions as ArrayList<OperationBO>
            )
            bundle.putBoolean("EXTRA_IS_IN_EDITION", isInEdition)
            bundle.putBoolean("EXTRA_IS_FROM_OLB_FLOW", isFromOLBFlow)
            bundle.putString("REDIRECTION_OLB", pageId)

            step4Fragment.arguments = bundle

            return step4Fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout must contain every id looked up below, because each lookup goes through
        // requireView and is used without a null check.
        return inflater.inflate(R.layout.fragment_dealer_appointment_step_4_refacto, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is loaded or observed when the fragment has no arguments.
        arguments?.let {
            (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).isDevis = it.getBoolean("EXTRA_ISDEVIS")
            val selectedOperationsForfaits = it.getParcelableArrayList<OperationBO>(
                "EXTRA_SELECTION"
            ) ?: listOf()
            // Clearing before addAll makes the view model lists hold exactly this fragment's
            // selections. Without it, a recreated view would add the same operations a second
            // time.
            if ((baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedPackages.isNotEmpty()) {
                (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedPackages.clear()
            }
            ((baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedPackages).addAll(
                selectedOperationsForfaits
            )

            val selectedInterventions = it.getParcelableArrayList<OperationBO>(
                "EXTRA_SELECTION_INTERVENTION"
            ) ?: listOf()
            if ((baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedInterventions.isNotEmpty()) {
                (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedInterventions.clear()
            }
            ((baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedInterventions).addAll(
                selectedInterventions
            )


            baseFragmentViewModel.isInEdition = it.getBoolean("EXTRA_IS_IN_EDITION")
            // A missing id becomes an empty string rather than null.
            baseFragmentViewModel.dealerAppointmentId = it.getString("EXTRA_BO") ?: ""
            baseFragmentViewModel.isFromOLBFlow = it.getBoolean("EXTRA_IS_FROM_OLB_FLOW")
            // The loader stays up until the updateUI observer or the fetch-error observer hides
            // it.
            baseFragmentViewModel.showLoader()
            baseFragmentViewModel.fetchAppointment()
            // Observers are added after the fetch has started. LiveData hands its latest value to
            // a new observer, so a result that was already posted still reaches the screen.
            initObservers()
        }
    }


    /**
     * The card is hidden only when both the valet code and the loyalty code are null or empty.
     * Valet codes "d", "p" and "pad" choose the labels, and any other value leaves the texts as
     * they were. A loyalty code of "PLP" or "OM" is written afterwards and overrides the valet
     * labels. For example, valet "p" with loyalty "OM" ends up showing the mobility texts.
     */
    private fun initLoyaltyServiceCard() {
        if (baseFragmentViewModel.valetServiceSelected.isNullOrEmpty() and baseFragmentViewModel.selectedLoyaltyService.isNullOrEmpty()) {
            requireView().findViewById<CardView>(R.id.loyaltyServiceCard).visibility = GONE
        }else{
            requireView().findViewById<CardView>(R.id.loyaltyServiceCard).visibility = VISIBLE
            requireView().findViewById<CustomTextView>(R.id.loyaltyServiceTitle).visibility = VISIBLE
            // The icon is only ever made visible here. For non-members it keeps whatever
            // visibility the layout gives it.
            if(this.getUser()?.isOnlyYouMember == 1){
                requireView().findViewById<ImageView>(R.id.iconOnlyYou).visibility = VISIBLE
            }
            when (baseFragmentViewModel.valetServiceSelected) {
                "d" ->{
                    requireView().findViewById<CustomTextView>(R.id.loyaltyServiceIntervention).text = getString(mymR.string.OLYDSValet_Delivery_label)
                    requireView().findViewById<CustomTextView>(R.id.loyaltyServiceInterventionDesc).text = getString(mymR.string.OLYDSValet_Delivery_Sublabel)
                }

                "p" ->{
                    requireView().findViewById<CustomTextView>(R.id.loyaltyServiceIntervention).text = getString(mymR.string.OLYDSValet_PickUp_label)
                    requireView().findViewById<CustomTextView>(R.id.loyaltyServiceInterventionDesc).text = getString(mymR.string.OLYDSValet_PickUp_Sublabel)
                }

                "pad" ->{
                    requireView().findViewById<CustomTextView>(R.id.loyaltyServiceIntervention).text = getString(mymR.string.OLYDSValet_PickUp_Delivery_label)
                    requireView().findViewById<CustomTextView>(R.id.loyaltyServiceInterventionDesc).text = getString(mymR.string.OLYDSValet_PickUp_Delivery_Sublabel)
                }
            }
            if (baseFragmentViewModel.selectedLoyaltyService == "PLP") {
                requireView().findViewById<CustomTextView>(R.id.loyaltyServiceIntervention).text = getString(mymR.string.BrandLoyaltyProgram_CourtesyService_SubTitle)
                requireView().findViewById<CustomTextView>(R.id.loyaltyServiceInterventionDesc).text = getString(mymR.string.BrandLoyaltyProgram_CourtesyService_SubDesc)
            }else if(baseFragmentViewModel.selectedLoyaltyService == "OM") {
                requireView().findViewById<CustomTextView>(R.id.loyaltyServiceIntervention).text = getString(mymR.string.BrandLoyaltyProgram_MobilityService_title)
                requireView().findViewById<CustomTextView>(R.id.loyaltyServiceInterventionDesc).text = getString(mymR.string.Appointment_Confirmation_Mobility_Requested)

            }
        }
    }

    /**
     * Repeats the argument loading from onViewCreated but registers no observers. Each run clears
     * and refills the selection lists, shows the loader and starts another fetch.
     */
    override fun initViews(view: View) {
        arguments?.let {
            (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).isDevis = it.getBoolean("EXTRA_ISDEVIS")
            val selectedOperationsForfaits = it.getParcelableArrayList<OperationBO>(
                "EXTRA_SELECTION"
            ) ?: listOf()
            if ((baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedPackages.isNotEmpty()) {
                (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedPackages.clear()
            }
            ((baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedPackages).addAll(
                selectedOperationsForfaits
            )

            val selectedInterventions = it.getParcelableArrayList<OperationBO>(
                "EXTRA_SELECTION_INTERVENTION"
            ) ?: listOf()
            if ((baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedInterventions.isNotEmpty()) {
                (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedInterventions.clear()
            }
            ((baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedInterventions).addAll(
                selectedInterventions
            )


            baseFragmentViewModel.isInEdition = it.getBoolean("EXTRA_IS_IN_EDITION")
            baseFragmentViewModel.dealerAppointmentId = it.getString("EXTRA_BO") ?: ""
            baseFragmentViewModel.isFromOLBFlow = it.getBoolean("EXTRA_IS_FROM_OLB_FLOW")
            baseFragmentViewModel.showLoader()
            baseFragmentViewModel.fetchAppointment()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped for quotations and before the appointment's dealer is set. Otherwise the button
        // state is evaluated again on every resume, for example after coming back from the
        // calendar app.
        if (baseFragmentViewModel.isDevis || baseFragmentViewModel.isDealerInitialized().not())
            return
        refreshCalendarState()
    }


    override fun initObservers() {
        (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).isDevisDeleted.observe(viewLifecycleOwner, { isDeleted ->
            if(isDeleted)
                // Leaves the whole activity once the quotation has been deleted. A false value
                // does nothing.
                requireActivity().finish()
        })
        (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).isButtonEventWorkingStart.observe(viewLifecycleOwner, {
            // Disables the add-to-agenda button while calendar work is running and enables it
            // again when the flag turns false, so repeated taps cannot start parallel calendar
            // actions.
            if(it){
                requireView().findViewById<CustomTextView>(R.id.olb_confirmation_add_agenda_tv).isEnabled = false
                requireView().findViewById<CustomTextView>(R.id.olb_confirmation_add_agenda_tv).isClickable = false
            }else{
                requireView().findViewById<CustomTextView>(R.id.olb_confirmation_add_agenda_tv).isEnabled = true
                requireView().findViewById<CustomTextView>(R.id.olb_confirmation_add_agenda_tv).isClickable = true
            }

        })
        (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).isEventPresentInCalendar
            .observe(viewLifecycleOwner, { isOnCalendar ->
                baseFragmentViewModel.hideLoader()

                // Same lookup as in refreshCalendarState. A missing redirection becomes an empty
                // string, which takes the non-MAINTENANCE branches.
                val redirectionFromOLB = arguments?.getString("REDIRECTION_OLB") ?: ""

                // True means the event is present: the label switches to "added", and a pending
                // tap opens the event instead of adding a new one.
                if (isOnCalendar) {
                    requireView().findViewById<CustomTextView>(R.id.olb_confirmation_add_agenda_tv)
                        .text =
                        getString(mymR.string.Appointment_PhoneAgenda_Rdv_Added_CTA)

                    // A present event opens only when a click is pending, and the flag is cleared
                    // first so a re-emission does not open it twice.
                    if (redirectionFromOLB == "MAINTENANCE") {
                        if (baseFragmentViewModel.isEventClicked) {
                            baseFragmentViewModel.isEventClicked = false
                            showEventCalendar()
                        }
                    } else {
                        // Outside MAINTENANCE this branch also replaces the click listener. In
                        // MAINTENANCE the listener set by refreshCalendarState stays in place.
                        requireView().findViewById<CustomTextView>(R.id.olb_confirmation_add_agenda_tv)
                        .text = getString(mymR.string.Appointment_PhoneAgenda_Rdv_Added_CTA)

                        if (baseFragmentViewModel.isEventClicked) {
                            baseFragmentViewModel.isEventClicked = false
                            showEventCalendar()
                        }

                        // With no stored calendar id, a tap goes straight to the insert screen.
                        // With an id, the tap is marked pending and existence is checked by id.
                        // That answer comes back into this observer, where the pending flag then
                        // opens the event.
                        requireView().findViewById<CustomTextView>(R.id.olb_confirmation_add_agenda_tv)
                            .setOnClickListener {
                                if (baseFragmentViewModel.dealerAppointment.calendarId.isNullOrEmpty()) {
                                    addActionToCalendar()
                                } else {
                                    baseFragmentViewModel.isEventClicked = true
                                    baseFragmentViewModel.showLoader()
                                    baseFragmentViewModel.isEventIdPresentInCalendar()
                                }
                            }

                    }
                } else {
                    // The event is absent, so the button goes back to its add label, and a pending
                    // tap becomes an insert.
                    requireView().findViewById<CustomTextView>(R.id.olb_confirmation_add_agenda_tv)
                        .text = getString(mymR.string.Appointment_Confirmation_PhoneAgenda)

                    if (redirectionFromOLB == "MAINTENANCE") {
                        if (baseFragmentViewModel.isEventClicked) {
                            baseFragmentViewModel.isEventClicked = false
                            addActionToCalendar()
                        }
                    } else {
                    requireView().findViewById<CustomTextView>(R.id.olb_confirmation_add_agenda_tv)
                        .apply {
                            // The flag is cleared right after the insert starts. Both steps are
                            // synchronous, so the result is the same as clearing it first, as in
                            // the MAINTENANCE branch.
                            if (baseFragmentViewModel.isEventClicked) {
                                addActionToCalendar()
                                baseFragmentViewModel.isEventClicked = false
                            }
                        }
                    }

                    // In both redirection cases a tap marks itself pending and asks the view model
                    // to check again. The answer is delivered to the view model's observers, which
                    // then act on the pending flag.
                    requireView().findViewById<CustomTextView>(R.id.olb_confirmation_add_agenda_tv)
                        .setOnClickListener {
                            baseFragmentViewModel.isEventClicked = true
                            baseFragmentViewModel.showLoader()
                            baseFragmentViewModel.checkAppointmentAddedInCalendar()

                        }
                }
            })

        (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).updateUI.observe(
            viewLifecycleOwner, {
                // Each updateUI emission rebuilds the whole layout, which also restarts the
                // calendar check for appointments.
                baseFragmentViewModel.hideLoader()
                setInitialLayout()
            })

        (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).isDealerAppointmentFetchError.observe(
            viewLifecycleOwner, { isError ->
                baseFragmentViewModel.hideLoader()
                // A false emission only hides the loader.
                if (isError)
                    showError(
                        getString(mymR.string.Common_Error),
                        getString(mymR.string.Common_Error_0)
                    )
            })

        (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).isEventPresentInCalenderFromCursor.observe(
            viewLifecycleOwner, { isPresent ->

                baseFragmentViewModel.hideLoader()
                // An absent event leads straight to the insert screen. A present event only hides
                // the loader.
                if(isPresent.not()) {
                    addActionToCalendar()
                }
            })
    }

    private fun setInitialLayout() {
        // Sets up the legal text before anything else is filled in.
        initCGU(requireView().findViewById(R.id.olb_confirmation_txt_legal))

        // In the booking flow the title is shown and the recap screen is tagged. An edit
        // additionally swaps the title text and sends a second screen tag.
        if (baseFragmentViewModel.isFromOLBFlow) {
            baseFragmentViewModel.pushOpenScreenEvent(
                TaggingData(
                    null, null, null, null, null, null, null, null, null, null, null,
                    "PRDV_RECAP"
                )
            )
            requireView().findViewById<CustomTextView>(R.id.olb_confirmation_title_tv).visibility =
                VISIBLE

            if(baseFragmentViewModel.isInEdition){
                requireView().findViewById<CustomTextView>(R.id.olb_confirmation_title_tv).text = getString(mymR.string.Edit_Rdv_Confimation_Title)

                baseFragmentViewModel.pushOpenScreenEvent(
                    TaggingData(
                        null, null, null, null, null, null, null, null, null, null, null,
                        "PRDV_REMINDER_EDIT_SUCCESS"
                    )
                )
            }

        } else {
            // Outside the booking flow the title and subtitle are hidden, and the screen is tagged
            // as a quotation reminder or an appointment reminder.
            requireView().findViewById<CustomTextView>(R.id.olb_confirmation_title_tv).visibility =
                GONE
            requireView().findViewById<CustomTextView>(R.id.olb_confirmation_subtitle_tv).visibility = GONE

            if(baseFragmentViewModel.isDevis){
                baseFragmentViewModel.pushOpenScreenEvent(
                    TaggingData(
                        null, null, null, null, null, null, null, null, null, null, null,
                        "QUOTATION_REMINDER"
                    )
                )
            }else {

                baseFragmentViewModel.pushOpenScreenEvent(
                        TaggingData(
                                null, null, null, null, null, null, null, null, null, null, null,
                                "PRDV_REMINDER"
                        )
                )
            }
            baseFragmentViewModel.setPackages()
        }

        // The discount falls back to -1 when the appointment has no time slot.
        initSelectedPackages(
            requireView().findViewById(R.id.olb_commonstep34_group_forfaits),
            (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedPackages,
            baseFragmentViewModel.dealerAppointment.timeSlotBO?.discount ?: -1
        )
        initDealerInfo(
            requireView().findViewById(R.id.olb_confirmation_txt_address),
            baseFragmentViewModel.dealerAppointment.dealerBO
        )

        // Quotations get the quotation layout with its delete button. Appointments get the
        // contact, date, intervention and calendar sections.
        if (baseFragmentViewModel.isDevis) {
            initForDevis()
        } else {
            disableForPRDV()
        }

        // The stored valet service is copied only when the dealer is set and the value is
        // non-null, so otherwise the earlier selection is kept.
        if( baseFragmentViewModel.isDealerInitialized() && baseFragmentViewModel.dealerAppointment.valetService != null){
            baseFragmentViewModel.valetServiceSelected = baseFragmentViewModel.dealerAppointment.valetService
        }

        // Comparing with true treats a null flag as off. The card is built only when at least one
        // of the two features is available.
        if(baseFragmentViewModel.isOnlyYouFeatureAvailable() == true || baseFragmentViewModel.isVehicleCourtesyEnabled() == true)
             initLoyaltyServiceCard()
    }

    private fun initForDevis() {
        // The creation date is formatted twice, once with the year flag and once with the time
        // flag, to fill the two placeholders of the text. A null creation date falls back to the
        // current time.
        requireView().findViewById<CustomTextView>(R.id.olb_confirmation_date_devis_tv).text =
            getString(
                mymR.string.Appointment_Quotation_Reminder_Rdv_Text,
                DateUtils.formatDateTime(
                    context,
                    baseFragmentViewModel.dealerAppointment.creationDate?.time
                        ?: Date().time,
                    DateUtils.FORMAT_SHOW_YEAR
                ),
                DateUtils.formatDateTime(
                    context,
                    baseFragmentViewModel.dealerAppointment.creationDate?.time
                        ?: Date().time,
                    DateUtils.FORMAT_SHOW_TIME
                )
            )


        // Quotations have no agenda, mobility, contact, slot, intervention, comment or edit
        // sections, and no add-to-agenda button.
        requireView().findViewById<View>(R.id.olb_confirmation_agendaupdivider).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.olb_confirmation_agendadowndivider).visibility =
            View.GONE
        requireView().findViewById<CustomTextView>(R.id.olb_confirmation_txt_mobility).visibility =
            View.GONE
        requireView().findViewById<CardView>(R.id.olb_confirmation_group_mobility).visibility =
            View.GONE

        requireView().findViewById<CustomTextView>(R.id.olb_confirmation_contact_title_tv).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.olb_confirmation_contact_card).visibility =
            View.GONE

        requireView().findViewById<CustomTextView>(R.id.olb_commonstep34_rdvtitle).visibility =
            View.GONE
        requireView().findViewById<CardView>(R.id.olb_commonstep34_rdvcard).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.olb_commonstep34_group_interventions).visibility =
            View.GONE

        requireView().findViewById<View>(R.id.layout_olb_comment).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.icon_edit_operation_selection).visibility = View.GONE
        requireView().findViewById<CustomTextView>(R.id.olb_confirmation_add_agenda_tv).visibility = GONE


        // Deleting is left to the view model. The isDevisDeleted observer closes the activity once
        // the deletion is reported.
        requireView().findViewById<CustomTextView>(R.id.olb_confirmation_btn_delete)
            .setOnClickListener {

                // Tagging quotation delete click
                baseFragmentViewModel.pushClickEvent(TaggingData(null, null, null, null, null, null, null, null, null, null, null, null, null, null, "QUOTATION_REMINDER_DETAIL", "CLICK_DELETE", "DELETE_QUOTATION"))

                baseFragmentViewModel.deleteDevis()
            }
    }

    /**
     * Hides the quotation-only views, fills in the appointment sections and ends by evaluating the
     * calendar state, so each layout build also starts a calendar check.
     */
    private fun disableForPRDV() {
        MyMLogger.i(LogComponentName.PRDV,LogCategory.UX,"disable PRDV")

        requireView().findViewById<CustomTextView>(R.id.olb_confirmation_date_devis_tv).visibility =
            View.GONE
        requireView().findViewById<CustomTextView>(R.id.olb_confirmation_txt_info).visibility = View.GONE
        requireView().findViewById<View>(R.id.olb_confirmation_deleteupdivider).visibility =
            View.GONE
        requireView().findViewById<CustomTextView>(R.id.olb_confirmation_btn_delete).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.olb_confirmation_deletedowndivider).visibility =
            View.GONE

        // A null comment is passed on as an empty string.
        initComment(
            requireView().findViewById(R.id.layout_olb_comment),
            requireView().findViewById(R.id.olb_comment_tv),
            baseFragmentViewModel.dealerAppointment.comment ?: ""
        )

        initContact()
        initDate(
            requireView().findViewById(R.id.olb_commonstep34_rdv_txt_date),
            baseFragmentViewModel.dealerAppointment.timeSlotBO
        )

        initSelectedInterventions(
            requireView().findViewById(R.id.olb_commonstep34_group_interventions),
            (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedInterventions,
            baseFragmentViewModel.dealerAppointment.timeSlotBO?.discount ?: -1
        )

        refreshCalendarState()
    }

    private fun initContact() {
        // The email comes from userEmail and is not part of the appointment.
        requireView().findViewById<CustomTextView>(R.id.olb_contact_txt_email).text =
            userEmail
        // An empty phone number hides the phone row, and its text is left unset.
        if (baseFragmentViewModel.dealerAppointment.contactPhone.isNullOrEmpty()) {
            requireView().findViewById<CustomTextView>(R.id.olb_contact_txt_phone)
                .visibility = View.GONE
        } else {
            requireView().findViewById<CustomTextView>(R.id.olb_contact_txt_phone)
                .text = baseFragmentViewModel.dealerAppointment.contactPhone
        }

        // Tints the first compound drawable of the phone row, the left one, with the header text
        // color. This runs even when the row is hidden.
        DrawableCompat.setTint(
            DrawableCompat.wrap(
                requireView().findViewById<CustomTextView>(R.id.olb_contact_txt_phone)
                    .compoundDrawables[0]
            ), uiUtils.getTextColorFromStyle(mymR.style.DealerAppointment_TextHeader)
        )

        // Both mobility views follow isWithMobilitySolution, visible when true and gone when
        // false.
        if (baseFragmentViewModel.dealerAppointment.isWithMobilitySolution) {
            requireView().findViewById<CustomTextView>(R.id.olb_confirmation_txt_mobility).visibility = VISIBLE
            requireView().findViewById<CardView>(R.id.olb_confirmation_group_mobility).visibility = VISIBLE
        } else {
            requireView().findViewById<CustomTextView>(R.id.olb_confirmation_txt_mobility).visibility = GONE
            requireView().findViewById<CardView>(R.id.olb_confirmation_group_mobility).visibility = GONE
        }
    }

    /**
     * Chooses the calendar button state from the stored calendar id and the redirection. With no
     * id, the label invites adding, the tap listener is installed and a check starts right away.
     * With an id, OLB_CREATION checks by id behind a permission request, while MAINTENANCE shows
     * the added label and re-checks on tap. Any other redirection with an id changes nothing here.
     */
    private fun refreshCalendarState() {
        val redirectionFromOLB = arguments?.getString("REDIRECTION_OLB") ?: ""

        if (baseFragmentViewModel.dealerAppointment.calendarId.isNullOrEmpty()) {
            requireView().findViewById<CustomTextView>(R.id.olb_confirmation_add_agenda_tv)
                .text = getString(mymR.string.Appointment_Confirmation_PhoneAgenda)

            // On click, check the read calendar permission before adding the event to the calendar.
            requireView().findViewById<CustomTextView>(R.id.olb_confirmation_add_agenda_tv)
                .setOnClickListener {
                    baseFragmentViewModel.isEventClicked = true
                    checkIfAppointmentAddedInCalendar()
                }

            // This immediate check runs without a tap, so isEventClicked is false unless an
            // earlier tap left it set.
            baseFragmentViewModel.showLoader()
            baseFragmentViewModel.checkAppointmentAddedInCalendar()
        } else {
            if(redirectionFromOLB == "OLB_CREATION"){
                isEventInCalendar()
            }else if (redirectionFromOLB == "MAINTENANCE"){
                requireView().findViewById<CustomTextView>(R.id.olb_confirmation_add_agenda_tv)
                    .text = getString(mymR.string.Appointment_PhoneAgenda_Rdv_Added_CTA)
                requireView().findViewById<CustomTextView>(R.id.olb_confirmation_add_agenda_tv)
                    .setOnClickListener {
                        baseFragmentViewModel.isEventClicked = true
                        baseFragmentViewModel.showLoader()
                        baseFragmentViewModel.checkAppointmentAddedInCalendar()
                    }
            }

        }

    }

    /**
     * If READ_CALENDAR is already granted, the insert screen opens at once and no presence check
     * is made. Otherwise the permission is requested with code 204, and
     * eventAddedInCalendarPermCallback handles the answer.
     */
    private fun checkIfAppointmentAddedInCalendar() {
        if (PermissionHelper.hasPermission(requireContext(), Manifest.permission.READ_CALENDAR)) {
            addActionToCalendar()
        } else {
            PermissionHelper.requestPermissions(
                this, arrayOf(Manifest.permission.READ_CALENDAR),
                204,"","",eventAddedInCalendarPermCallback
            )
        }
    }

    /**
     * Checks existence by the stored id. When permission is missing, it is requested with code
     * 164, and eventInCalendarPermCallback continues the check once granted.
     */
    private fun isEventInCalendar() {
        if (PermissionHelper.hasPermission(
                requireContext(),
                Manifest.permission.READ_CALENDAR
            )
        ) {
            baseFragmentViewModel.showLoader()
            baseFragmentViewModel.isEventIdPresentInCalendar()
        } else {
            PermissionHelper.requestPermissions(
                this, arrayOf(Manifest.permission.READ_CALENDAR),
                164,"","",eventInCalendarPermCallback)

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The codes must match those passed at 565 and 581. Any other code is handled only by
        // super.
        when (requestCode) {
            204 ->
                PermissionHelper.onRequestPermissionsResult(requestCode,permissions,grantResults,eventAddedInCalendarPermCallback)
            164 ->
                PermissionHelper.onRequestPermissionsResult(requestCode,permissions,grantResults,eventInCalendarPermCallback)
        }
    }

    private fun addActionToCalendar() {
        // The tap is tagged before the intent is built, so the event is recorded even when no
        // calendar app can handle it.
        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                "APPOINTEMENT_REMINDER_DETAIL",
                "CLICK_AGENDA_BUTTON",
                "ADD_AGENDA"
            )
        )

        // Opens the calendar's own insert screen with fields already filled, so nothing is written
        // to the calendar from this code. The description carries the appointment id.
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(
                CalendarContract.Events.TITLE, getString(
                    mymR.string.Appointment_PhoneAgenda_Reminder_Title,
                    getString(mymR.string.brand_name)
                )
            )
            .putExtra(
                CalendarContract.Events.DESCRIPTION,
                baseFragmentViewModel.dealerAppointment.id
            )

        baseFragmentViewModel.dealerAppointment.dealerBO?.let {
            // Name, address line, postal code and city go on separate lines. A null part is
            // appended as the text null, because StringBuilder writes null that way.
            intent.putExtra(
                CalendarContract.Events.EVENT_LOCATION,
                StringBuilder().append(it.name).append('\n').append(it.address?.line)
                    .append('\n').append(it.address?.zipCode).append('\n')
                    .append(it.address?.city).toString()
            )
        }

        // Begin and end times are given in epoch milliseconds and are each added only when the
        // slot and its date exist. Without them, the calendar app uses its own default times.
        baseFragmentViewModel.dealerAppointment.timeSlotBO?.let {
            it.startAsDate?.let {
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.time)
            }
        }
        baseFragmentViewModel.dealerAppointment.timeSlotBO?.let {
            it.endAsDate?.let {
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.time)
            }
        }

        // When no app can handle the insert, an error is shown instead of the calendar opening.
        if (intent.resolveActivity(requireActivity().packageManager) != null)
            // Started with request code 1524 through startActivityForResult, not resultLauncher,
            // so returning from the insert screen does not run the RESULT_CANCELED handler.
            startActivityForResult(intent, 1524)
        else
            showError(
                getString(mymR.string.Common_Error),
                getString(mymR.string.Universe_Not_Exist)
            )
    }

    /**
     * Opens the stored event in the calendar app. It does nothing when the calendar id is null or
     * empty.
     */
    private fun showEventCalendar() {

        if (baseFragmentViewModel.dealerAppointment.calendarId.isNullOrEmpty().not()) {

            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "APPOINTEMENT_REMINDER_DETAIL",
                    "CLICK_AGENDA_BUTTON",
                    "SHOW_AGENDA"
                )
            )

            // The calendar id must be a numeric event id, because toLong throws on any other text.
            // For example, id 42 turns into the Events content URI with 42 appended.
            val id = baseFragmentViewModel.dealerAppointment.calendarId.toLong()
            val uri: Uri = ContentUris.withAppendedId(
                CalendarContract.Events.CONTENT_URI, id
            )
            val intent =
                Intent(Intent.ACTION_VIEW).setData(uri)
            // Launched through resultLauncher, so coming back with RESULT_CANCELED checks again
            // whether the event still exists.
            resultLauncher.launch(intent)
        }
    }
}
