/*
 * Shows the confirmation step of a dealer appointment or quotation flow: it lists the chosen
 * operations, date, dealer, contact details, comment and loyalty or valet service, then sends the
 * user's choices to the activity-scoped shared view model. Arguments written by newInstance are
 * read in onActivityCreated into the step view model, which then drives every init method. The
 * isDevis flag switches the screen between appointment mode, where validate confirms the
 * appointment, and quotation mode, where sections are hidden and the buttons save or convert the
 * quotation. Observers set up in initObservers react to phone, validation, error and
 * quotation-saved events.
 */
package com.peldeto.mym.dealer.view.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.base.domain.entities.ConfirmedData
import com.base.domain.entities.EditDateAppoinmentSelection
import com.base.domain.entities.EditDateForCreationData
import com.base.domain.entities.EditOperationSelection
import com.base.domain.entities.TaggingData
import com.base.utils.LOYALTY_SERVICE
import com.base.utils.VALET
import com.base.utils.closeKeyboard
import com.base.utils.enableButtonValidate
import com.base.utils.openKeyboard
import com.base.view.activities.BaseActivity
import com.base.view.viewmodel.DealerAppointmentSharedViewModel
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.mym.R as mymR
import com.peldeto.mym.dealer.R
import com.peldeto.mym.dealer.view.dialog.EditValueDialogFragment
import com.peldeto.mym.dealer.view.viewmodel.DealerAppointmentStep4FragmentViewModel
import com.peldeto.mym.utilities.AnimationUtils
import kotlinx.android.synthetic.main.dealer_appointment_step3_fragment.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DealerAppointmentStep3Fragment : OLBStep34BaseFragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so events sent here (edit dealer,
     * confirm, comment changes) reach other steps of the same activity.
     */
    private val dealerAppointmentSharedViewModel: DealerAppointmentSharedViewModel by sharedViewModel()
    /**
     * Passed as both extra sizes to uiUtils.increaseTouchArea, widening the small dealer edit
     * icon's tap area within its root view.
     */
    private val INCREASE_TOUCH_ZONE_BY = 15

    /**
     * Return the view for the step3
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dealer_appointment_step_3_refacto, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCGU(olb_step3_txt_legal)

        // Peugeot uses the header text style's colour; other brands use DCP_Text. The colour
        // becomes the unchecked tint of the mobility checkbox below.
        val textColor = if (!baseFragmentViewModel.isPeugeot()) {
            uiUtils.getTextColorFromStyle(mymR.style.DCP_Text)
        } else {
            uiUtils.getTextColorFromStyle(mymR.style.DealerAppointment_TextHeader)
        }

        val iconEdit = ContextCompat.getDrawable(requireContext(), mymR.drawable.ic_maintenance_edit)
        olb_step3_icon_edit.setImageDrawable(iconEdit)

        olb_step3_icon_edit_dealer.visibility = VISIBLE
        // The ConfirmedData is built when the icon is tapped, so it carries the phone, checkbox
        // state and comment text as they are at that moment; a null phone LiveData value is sent
        // as an empty string.
        olb_step3_icon_edit_dealer.setOnClickListener { dealerAppointmentSharedViewModel.onClickEditDealer(
            ConfirmedData(
                phone = (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).phoneNumber.value ?: "",
                withMobilitySolution = olb_step3_checkbox_mobility!!.isChecked,
                comment = "${layout_olb_edit_comment!!.text}",
                valetService = "${baseFragmentViewModel.valetServiceSelected}",
                loyaltyService ="${baseFragmentViewModel.selectedLoyaltyService}"
            )
        ) }
        olb_step3_icon_edit_dealer.setImageDrawable(iconEdit)

        // This is to increase the touch zone of the button to the parent view
        uiUtils.increaseTouchArea(olb_step3_icon_edit_dealer.rootView, olb_step3_icon_edit_dealer, INCREASE_TOUCH_ZONE_BY, INCREASE_TOUCH_ZONE_BY)

        // ColorStateList uses the first state set that matches, so checked must come first; the
        // empty set matches every state and acts as the fallback, so moving it first would make
        // the checkbox always use textColor.
        val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
        )
        val colors = intArrayOf(
                ContextCompat.getColor(requireContext(), mymR.color.colorDealerAgendaDaySelected),
                textColor
        )

        // Apply the state list to the CheckBox
        CompoundButtonCompat.setButtonTintList(olb_step3_checkbox_mobility as CompoundButton, ColorStateList(states, colors))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Nothing below the arguments block is skipped when there are no arguments; the screen is
        // then built from whatever the view model already holds.
        val args = arguments
        if (args != null) {
            (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedForfaits.clear()
            (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedForfaits.addAll(args.getParcelableArrayList<OperationBO>("EXTRA_SELECTION") ?: emptyList())
            (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedInterventions.clear()
            (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedInterventions.addAll(args.getParcelableArrayList<OperationBO>("EXTRA_SELECTION_INTERVENTION") ?: emptyList())

            // A missing or null EXTRA_BO keeps the appointment the view model already holds.
            args.getParcelable<DealerAppointmentBO>("EXTRA_BO")?.let {
                baseFragmentViewModel.dealerAppointment = it
            }
            baseFragmentViewModel.isDevis = args.getBoolean("EXTRA_ISDEVIS", false)
            baseFragmentViewModel.isInEdition = args.getBoolean("EXTRA_IS_IN_EDITION", false)
            baseFragmentViewModel.valetServiceSelected = args.getString(VALET,"")
            baseFragmentViewModel.selectedLoyaltyService = args.getString(LOYALTY_SERVICE)


            if(baseFragmentViewModel.isDevis){
                baseFragmentViewModel.pushOpenScreenEvent(TaggingData(deeplevel2 = "QUOTATION_SAVE"))
            }else{
                baseFragmentViewModel.pushOpenScreenEvent(TaggingData(deeplevel2 = "PRDV_CONTACT"))
            }

            // Copies the saved appointment's date, phone, comment, mobility flag and dealer into
            // the view model so the init methods below show them; a null phone or comment becomes
            // an empty string.
            baseFragmentViewModel.dealerAppointment?.let { dealerAppointment ->
                baseFragmentViewModel.selectedDate = dealerAppointment.timeSlotBO
                baseFragmentViewModel.fetchUserNumber(dealerAppointment.contactPhone ?: "")
                baseFragmentViewModel.comment = dealerAppointment.comment ?: ""
                baseFragmentViewModel.withMobility = dealerAppointment.isWithMobilitySolution
                baseFragmentViewModel.dealerBO = dealerAppointment.dealerBO
            }
        }

        // With no selected date the discount is -1, which is passed to both lists below.
        val discount = baseFragmentViewModel.selectedDate?.run {
            discount
        } ?: -1
        initSelectedPackages(olb_commonstep34_group_forfaits, (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedForfaits, discount)
        initSelectedInterventions(olb_commonstep34_group_interventions, (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).selectedInterventions, discount)
        initDate(olb_commonstep34_rdv_txt_date, baseFragmentViewModel.selectedDate)
        // An empty phone triggers a fetch; the phoneNumber observer set in initObservers then
        // writes the fetched number into the phone text field.
        val phone = (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).phoneNumber.value ?: ""
            if (phone.isEmpty()) {
                (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).fetchUserNumber()
            } else {
                initUserNumberContact(phone)
            }
           initContact()
           initCommentField()
           enableValidate()
           initDealerInfo(olb_step3_txt_address,baseFragmentViewModel.dealerAppointment?.dealerBO)
       // Runs after enableValidate, so in quotation mode activateButtonForDevis replaces the
       // validate button's listener and label set there.
       if(baseFragmentViewModel.isDevis){
                initViewForDevis()
       }else{
            olb_step3_btn_save_quotation.visibility = GONE
       }
        // Only show this card if we have the feature enabled.
        if(baseFragmentViewModel.isOnlyYouFeatureAvailable() == true || baseFragmentViewModel.isVehicleCourtesyEnabled() == true){
            initLoyaltyServiceCard()
        }

       icon_edit_operation_selection.setOnClickListener { dealerAppointmentSharedViewModel.onClickEditOperation(
           EditOperationSelection(true)
       ) }
       olb_date_icon_edit.setOnClickListener { dealerAppointmentSharedViewModel.onClickDateEditOperation(
           EditDateAppoinmentSelection(true)
       ) }

        // When courtesy vehicles are enabled, the mobility-solution title and card are hidden in
        // both modes.
        if(baseFragmentViewModel.isVehicleCourtesyEnabled() == true){
            olb_step3_mobilitySolutionTitle.visibility = GONE
            olb_step3_mobilitySolutionCard.visibility = GONE
        }

   }

    /**
     * The card stays hidden when neither a loyalty service nor a valet service is selected (null
     * and empty count the same); otherwise it is shown with labels chosen from both codes.
     */
    private fun initLoyaltyServiceCard(){
        if(baseFragmentViewModel.selectedLoyaltyService.isNullOrEmpty()
            && baseFragmentViewModel.valetServiceSelected.isNullOrEmpty()) {
            loyaltyServiceCard.visibility = GONE
            return;
        }
        loyaltyServiceCard.visibility = VISIBLE
        loyaltyServiceTitle.visibility = VISIBLE
        // The badge is shown only when the user's isOnlyYouMember value is exactly 1; it is never
        // hidden here.
        if(getUser()?.isOnlyYouMember == 1)
            iconOnlyYou.visibility = VISIBLE

        icLoyaltyDelete.visibility = VISIBLE
        // Deleting hides the card and clears only the loyalty service; valetServiceSelected keeps
        // its value.
        icLoyaltyDelete.setOnClickListener{
            loyaltyServiceCard.visibility = GONE
            loyaltyService.visibility = GONE
            baseFragmentViewModel.selectedLoyaltyService = ""
        }

        // Only "pad", "p" and "d" set labels; any other valet value leaves the intervention texts
        // as they were.
        when(baseFragmentViewModel.valetServiceSelected){
            "pad" -> {
                loyaltyServiceIntervention.setText(getString(mymR.string.OLYDSValet_PickUp_Delivery_label))
                loyaltyServiceInterventionDesc.setText(getString(mymR.string.OLYDSValet_PickUp_Delivery_Sublabel))
            }
            "p" -> {
                loyaltyServiceIntervention.setText(getString(mymR.string.OLYDSValet_PickUp_label))
                loyaltyServiceInterventionDesc.setText(getString(mymR.string.OLYDSValet_PickUp_Sublabel))
            }
            "d" -> {
                loyaltyServiceIntervention.setText(getString(mymR.string.OLYDSValet_Delivery_label))
                loyaltyServiceInterventionDesc.setText(getString(mymR.string.OLYDSValet_Delivery_Sublabel))
            }
        }

        // This check runs after the valet one, so "PLP" or "OM" overwrites the valet labels. For
        // example, valet "p" with loyalty "OM" ends showing the mobility service title.
        if(baseFragmentViewModel.selectedLoyaltyService == "PLP"){
            loyaltyServiceIntervention.setText(getString(mymR.string.BrandLoyaltyProgram_CourtesyService_SubTitle))
            loyaltyServiceInterventionDesc.setText(getString(mymR.string.BrandLoyaltyProgram_CourtesyService_SubDesc))
        }else if(baseFragmentViewModel.selectedLoyaltyService == "OM"){
            loyaltyServiceIntervention.setText(getString(mymR.string.BrandLoyaltyProgram_MobilityService_title))
            loyaltyServiceInterventionDesc.setText(getString(mymR.string.Appointment_Confirmation_Mobility_Requested))
        }
    }

    /**
     * The comment section is used only in appointment mode; in quotation mode both the input and
     * its "add" link are hidden.
     */
    private fun initCommentField(){
        layout_olb_comment.visibility=GONE
        if(!baseFragmentViewModel.isDevis){

            // An empty stored comment shows only the "add" link, while a saved comment opens the
            // input directly with that text.
            if(baseFragmentViewModel.comment.isEmpty()){
                olb_commonstep34_textinputlayout_comment.visibility=GONE
                olb_commonstep34_txt_comment_add.visibility=VISIBLE
            }else{
                olb_commonstep34_textinputlayout_comment.visibility=VISIBLE
                olb_commonstep34_txt_comment_add.visibility=GONE
                olb_commonstep34_textinputlayout_comment.isEnabled=true
                layout_olb_edit_comment.setText(baseFragmentViewModel.comment)
            }
            // The link is hidden and the input fades in and takes focus, which fires the focus
            // listener below.
            olb_commonstep34_txt_comment_add.setOnClickListener {
                olb_commonstep34_txt_comment_add.visibility= GONE
                AnimationUtils.showFadeIn(olb_commonstep34_textinputlayout_comment)
                layout_olb_edit_comment.requestFocus()

            }


            layout_olb_edit_comment.setOnFocusChangeListener { v, hasFocus ->
                if(hasFocus){
                    // The keyboard opens and the view scrolls 210 dp after 1500 ms. The view
                    // check skips this when the fragment view is destroyed by then.
                    Handler().postDelayed({
                        view?.let {
                            olb_step3_btn_validate.openKeyboard()
                            olb_step3_scrollView.smoothScrollBy(0,uiUtils.dpToPx(210))
                        }
                    },1500)}
            }
            layout_olb_edit_comment.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {

                    // Scrolls 25 dp only when the line count grows past the largest count recorded
                    // so far, then records it. For example, with a stored count of 1, wrapping
                    // into a second line scrolls once and stores 2; deleting lines does not lower
                    // the stored count.
                    if (layout_olb_edit_comment.lineCount > baseFragmentViewModel.editCommentLineCount)
                    {
                        olb_step3_scrollView.smoothScrollBy(0,uiUtils.dpToPx(25))
                        baseFragmentViewModel.editCommentLineCount = layout_olb_edit_comment.lineCount
                    }


                    // Every edit pushes the whole comment text to the shared view model.
                    dealerAppointmentSharedViewModel.onCommentChanged("${layout_olb_edit_comment.text}")
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }else{
            olb_commonstep34_textinputlayout_comment.visibility=GONE
            olb_commonstep34_txt_comment_add.visibility=GONE
        }
    }

    /**
     * Sets up the same legal text, edit icons, dealer-edit click, touch area and checkbox tint as
     * onViewCreated.
     */
    override fun initViews(view: View) {
        initCGU(olb_step3_txt_legal)

        val textColor = if (!baseFragmentViewModel.isPeugeot()) {
            uiUtils.getTextColorFromStyle(mymR.style.DCP_Text)
        } else {
            uiUtils.getTextColorFromStyle(mymR.style.DealerAppointment_TextHeader)
        }

        val iconEdit = ContextCompat.getDrawable(requireContext(), mymR.drawable.ic_maintenance_edit)
        olb_step3_icon_edit.setImageDrawable(iconEdit)

        olb_step3_icon_edit_dealer.visibility = VISIBLE
        olb_step3_icon_edit_dealer.setOnClickListener { dealerAppointmentSharedViewModel.onClickEditDealer(
            ConfirmedData(
                phone = (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).phoneNumber.value ?: "",
                withMobilitySolution = olb_step3_checkbox_mobility!!.isChecked,
                comment = "${layout_olb_edit_comment!!.text}",
                valetService = "${baseFragmentViewModel.valetServiceSelected}",
                loyaltyService ="${baseFragmentViewModel.selectedLoyaltyService}"
            )
        ) }
        olb_step3_icon_edit_dealer.setImageDrawable(iconEdit)

        // This is to increase the touch zone of the button to the parent view
        uiUtils.increaseTouchArea(olb_step3_icon_edit_dealer.rootView, olb_step3_icon_edit_dealer, INCREASE_TOUCH_ZONE_BY, INCREASE_TOUCH_ZONE_BY)

        val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
        )
        val colors = intArrayOf(
                ContextCompat.getColor(requireContext(), mymR.color.colorDealerAgendaDaySelected),
                textColor
        )

        // Apply the state list to the CheckBox
        CompoundButtonCompat.setButtonTintList(olb_step3_checkbox_mobility as CompoundButton, ColorStateList(states, colors))
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the fragment view is destroyed and
     * are not doubled when it is recreated.
     */
    override fun initObservers() {

        // True opens the dialog offering to edit the date; false shows the generic error message
        // with 0 as its second argument.
        dealerAppointmentSharedViewModel.boRequestError.observe(viewLifecycleOwner, Observer<Boolean> { data ->
            if(data ){
                boRequestError()
            } else {
                showError(getString(mymR.string.Common_Error), 0)
            }
        })

        // The validated phone number is stored through fetchUserNumber and the validate button is
        // set up again.
        dealerAppointmentSharedViewModel.onValidate.observe(viewLifecycleOwner, Observer<String> { data ->
            onValidate(data)
        })

        (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).phoneNumber.observe(viewLifecycleOwner, Observer<String> { phone ->
            initUserNumberContact(phone)
        })

        (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).isDevisSaved.observe(viewLifecycleOwner) {
            // Once the quotation is saved the whole activity closes, ending the flow.
            requireActivity().finish()
        }
    }

    private fun onValidate(phoneNumber: String) {
        baseFragmentViewModel.fetchUserNumber(phoneNumber)
        enableValidate()
    }

    /**
     * The positive action sends the current phone (empty if null), true, the checkbox state and
     * the comment text to the shared view model; the negative action only closes the dialog.
     */
    private fun boRequestError() {
        (activity as BaseActivity<*>).showActionDialog(
                null,
                getString(mymR.string.Common_Error_120),
                null,
                getString(mymR.string.Maintenance_Edit),
                { dialog, which -> dealerAppointmentSharedViewModel.onClickEditDateForCreation(EditDateForCreationData((baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).phoneNumber.value ?: "", true, olb_step3_checkbox_mobility!!.isChecked, "${layout_olb_edit_comment!!.text}")) },
                { dialog, which -> }
        )
    }

    private fun initUserNumberContact(phoneNumber: String) {
        olb_step3_txt_phone.text = phoneNumber
    }

    private fun initContact() {
        // The email is read from the view model each time this runs.
        olb_step3_txt_email!!.text = baseFragmentViewModel.getUserEmail()
        olb_step3_icon_edit.setOnClickListener { openEditPhonePopup() }
        olb_step3_checkbox_mobility!!.setChecked(baseFragmentViewModel.withMobility)
    }

    /**
     * The listener set here is replaced by activateButtonForDevis when it runs afterwards in
     * quotation mode.
     */
    private fun enableValidate(){
        olb_step3_btn_validate.isEnabled=true

        olb_step3_btn_validate.enableButtonValidate()

        olb_step3_btn_validate.setOnClickListener {
            validate()
        }
    }

    /**
     * Quotation mode hides the mobility, contact, appointment date and interventions sections,
     * shows the quotation date text and keeps the dealer edit icon.
     */
    private fun initViewForDevis(){
        olb_step3_mobilitySolutionTitle.visibility= GONE
        olb_step3_mobilitySolutionCard.visibility= GONE
        olb_step3_icon_edit_dealer.visibility= VISIBLE
        olb_step3_contactTitle.visibility= GONE
        olb_step3_contactCard.visibility= GONE
        olb_commonstep34_rdvtitle.visibility= GONE
        olb_commonstep34_rdvcard.visibility= GONE
        olb_step3_txt_date_devis.visibility= VISIBLE
        olb_commonstep34_group_interventions.visibility= GONE
        layout_olb_comment.visibility= GONE
        olb_commonstep34_rdvtitle.visibility= GONE
        activateButtonForDevis()




    }

    /**
     * In quotation mode two buttons act: the save button stores the quotation, and the validate
     * button is relabelled and turns the quotation into an appointment through the shared view
     * model, with a click tag.
     */
    private fun activateButtonForDevis(){
        olb_step3_btn_save_quotation.visibility= VISIBLE
        olb_step3_btn_save_quotation.isEnabled=true
        olb_step3_btn_save_quotation.enableButtonValidate()
        olb_step3_btn_save_quotation.setOnClickListener {
            saveDevis()
        }
        olb_step3_btn_validate.isEnabled=true
        olb_step3_btn_validate.enableButtonValidate()
        olb_step3_btn_validate.text=getString(mymR.string.DealerCard_Appointment)
        olb_step3_btn_validate.setOnClickListener {
            dealerAppointmentSharedViewModel.onClickQuotationToAppointment(true)
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                "CONFIRM_APPOINTMENT",
                "CLICK_CONFIRM_APPOINTMENT",
                "LABEL_APPOINTMENT_CONFIRM",
                "LABEL_APPOINTMENT_CONFIRM",
                "CONFIRM_APPOINTMENT_PAGE"
            )
            )

        }

        // The divider between the two buttons is shown for every brand except Citroen.
        if(!baseFragmentViewModel.isCitroen()){
            olb_step3_divider_buttons.visibility= VISIBLE
        }

    }

    /**
     * The appointment is set before the quotation is inserted, and the activity closes once it is
     * stored (isDevisSaved).
     */
    private fun saveDevis(){
        baseFragmentViewModel.setAppointment()
        baseFragmentViewModel.insertQuotation()
    }

    /**
     * The dialog opens prefilled with the current phone number, or empty when none is known.
     */
    private fun openEditPhonePopup(){
        val fragment = EditValueDialogFragment.newInstance(
                title = getString(mymR.string.Appointment_ContactMeans_Phone_Popin_Title),
                initialValue = (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).phoneNumber.value ?: "",
                msgDescription = getString(mymR.string.Appointment_ContactMeans_Phone_Popin_Text),
                unit = "",
                hint = getString(mymR.string.Common_Phone)
        )

        (activity as BaseActivity<*>).showDialog(fragment)
    }

    /**
     * The keyboard is closed first, then the confirmation snapshot is sent and the confirm click
     * is tagged.
     */
    private fun validate(){
        closeKeyboard(layout_olb_edit_comment)
        dealerAppointmentSharedViewModel.onConfirmed(
            ConfirmedData(
                phone = (baseFragmentViewModel as DealerAppointmentStep4FragmentViewModel).phoneNumber.value ?: "",
                withMobilitySolution = olb_step3_checkbox_mobility!!.isChecked,
                comment = "${layout_olb_edit_comment!!.text}",
                valetService = "${baseFragmentViewModel.valetServiceSelected}",
                loyaltyService ="${baseFragmentViewModel.selectedLoyaltyService}"
            )
        )

        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                "CONFIRM_APPOINTMENT",
                "CLICK_CONFIRM_APPOINTMENT",
                "LABEL_APPOINTMENT_CONFIRM",
                "LABEL_APPOINTMENT_CONFIRM",
                "CONFIRM_APPOINTMENT_PAGE"
            )
        )

    }

    /**
     * The title depends on isDevis and the screen tag is pushed on every resume, not only when the
     * screen is first created.
     */
    override fun onResume() {
        super.onResume()
        if(baseFragmentViewModel.isDevis){
            activity?.setTitle(getString(mymR.string.Maintenance_Packages))
        }else{
            activity?.setTitle(getString(mymR.string.Appointment_Title))
        }
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(
            "APPOINTMENT_PAGE",
            "APPOINTMENT_SCREEN"
        ))
    }

    override fun onStop() {
        super.onStop()
        // Closes the keyboard when the fragment stops, so it does not stay open over the next
        // screen.
        closeKeyboard(olb_step3_btn_validate)
    }


    companion object {

        /**
         * The bundle keys written here must match those read in onActivityCreated; valet and
         * loyaltyService are stored under the VALET and LOYALTY_SERVICE constants and may be null.
         */
        fun newInstance(selectedForfaits: ArrayList<OperationBO>, selectedInterventions: ArrayList<OperationBO>, appointmentBO: DealerAppointmentBO?, isDevis: Boolean, canEditSelection: Boolean, isInEdition : Boolean ,idRdvLeads: String, valet:String? , loyaltyService :String?): Fragment {
            val fragment = DealerAppointmentStep3Fragment()
            val args = Bundle()
            args.putParcelableArrayList("EXTRA_SELECTION", selectedForfaits)
            args.putParcelableArrayList("EXTRA_SELECTION_INTERVENTION", selectedInterventions)
            args.putParcelable("EXTRA_BO", appointmentBO)
            args.putBoolean("EXTRA_ISDEVIS", isDevis)
            args.putBoolean("EXTRA_CAN_EDIT", canEditSelection)
            args.putBoolean("EXTRA_IS_IN_EDITION", isInEdition)
            args.putString("EXTRA_ID_RDV_LEADS", idRdvLeads)
            args.putString(VALET,valet)
            args.putString(LOYALTY_SERVICE, loyaltyService)
            fragment.arguments = args
            return fragment
        }

    }
}
