/*
 * Lets the user declare a maintenance step or technical check as performed by entering a date,
 * mileage, optional cost and optional comment, then sends that declaration to
 * MaintenanceViewModel. onCreateView reads the item from the arguments and wires the mileage
 * watcher, and onActivityCreated pre-fills the form and builds the header. The date picker and the
 * mileage watcher both update shared state in calendar and valueMileage, and each change re-runs
 * enableValidate. validate writes cost and comment onto declarationObjectBO and calls the view
 * model. The observers wait until a returned item reports isPerformed, then open
 * MaintenancePerformedActivity with the declared date and mileage.
 */
package com.peldeto.mym.maintenance.view.fragments

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat

import com.base.domain.entities.TaggingData
import com.base.utils.closeKeyboard
import com.base.utils.openKeyboard
import com.base.utils.setButtonValidate
import com.base.view.fragments.BaseFragment
import com.google.android.material.textfield.TextInputLayout
import com.peldeto.bouser.mym.bo.AbstractMaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.user.iuser.event.NoConnectivityException
import com.peldeto.mym.R as mymR
import com.peldeto.mym.maintenance.R
import com.peldeto.mym.maintenance.framework.di.getDataVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.getDomainVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.getVmMaintenanceViewModules
import com.peldeto.mym.maintenance.view.activities.MaintenancePerformedActivity
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceViewModel
import com.peldeto.mym.utilities.AnimationUtils
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomEditText
import com.peldeto.mym.view.CustomNumberEditText
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.FontManager

import org.koin.core.module.Module

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Also acts as the listener for the date picker, so onDateSet receives the chosen date.
 */
class MaintenanceDeclarationFragment : BaseFragment<MaintenanceViewModel>(MaintenanceViewModel::class), DatePickerDialog.OnDateSetListener {

    /**
     * Bundle and Intent key under which the maintenance item travels, both into this fragment and
     * out to MaintenancePerformedActivity.
     */
    private val EXTRA = "EXTRA"
    /**
     * Boolean argument that selects which concrete type is used to read EXTRA; Bundle.getBoolean
     * returns false when the key is absent.
     */
    private val OBJECT_FLAG = "OBJECT_FLAG"

    private var root: ViewGroup? = null

    private var editMileage: EditText? = null
    /**
     * Stays null until a date is picked or pre-filled from a performed item; enableValidate treats
     * null as "no date yet".
     */
    private var calendar: Calendar? = null
    /**
     * Holds the mileage as returned by getUnconvertedDistanceRounded, or -1 when the field is
     * empty or holds only "-". Any value of 0 or less keeps validation disabled.
     */
    private var valueMileage: Long = 0

    /**
     * Filled only from the view model's result once it is performed, and then handed to the detail
     * screen.
     */
    private var technicalCheckBO: TechnicalCheckBO? = null
    private var maintenanceStepBO: MaintenanceStepBO? = null

    /**
     * The item being declared, either a MaintenanceStepBO or a TechnicalCheckBO; every form branch
     * below chooses its labels and fields by testing its type.
     */
    private var declarationObjectBO: AbstractMaintenanceBO? = null

    override fun getModulesList(): List<Module> = listOf(getDataVehicleMaintenanceModules(), getDomainVehicleMaintenanceModules(), getVmMaintenanceViewModules())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.v2_fragment_maintenance_declaration, container, false) as ViewGroup
        if (arguments != null) {
            // A true flag reads EXTRA as a MaintenanceStepBO; false or missing reads it as a
            // TechnicalCheckBO.
            declarationObjectBO = if (arguments!!.getBoolean(OBJECT_FLAG)) {
                arguments?.getParcelable<MaintenanceStepBO>(EXTRA)
            } else {
                arguments?.getParcelable<TechnicalCheckBO>(EXTRA)
            }
        }

        root?.findViewById<CustomTextView>(R.id.txt_currency)?.text = baseFragmentViewModel.getPriceUnit()
        root?.findViewById<CustomTextView>(R.id.txt_label_date)?.text = getString(mymR.string.Maintenance_Declaration_Date) + "*"

        root?.findViewById<CustomTextView>(R.id.edit_date)?.setOnClickListener {
            showDatePicker()
        }
        // The mileage hint is upper-cased only when both isCitroen and the allowAllCaps resource
        // are true; the trailing "*" marks the field as mandatory.
        if (baseFragmentViewModel.isCitroen() && resources.getBoolean(mymR.bool.allowAllCaps)) {
            root?.findViewById<TextInputLayout>(R.id.textInputLayout_mileage)?.hint = getString(mymR.string.VehicleSpecs_Mileage).uppercase(Locale.ROOT) + "*"
        } else {
            root?.findViewById<TextInputLayout>(R.id.textInputLayout_mileage)?.hint = getString(mymR.string.VehicleSpecs_Mileage) + "*"
        }
        // Kept in a field because the TextWatcher, the pre-fill code, the focus handling and
        // validate all use it.
        editMileage = root?.findViewById<View>(R.id.edit_mileage) as? EditText
        editMileage?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // A lone "-" is excluded because toFloat would throw on it. Empty or "-" reports
                // -1, which disables validation. For example, typing "12000" parses to 12000.0,
                // which is passed through getUnconvertedDistanceRounded and then stored.
                if (s.toString().isNotEmpty() && s.toString() != "-") {
                    onValidateMileage(baseFragmentViewModel.getUnconvertedDistanceRounded(editMileage?.text.toString().toFloat()))
                } else {
                    onValidateMileage(-1L)
                }
            }
        })
        root?.findViewById<CustomTextView>(R.id.txt_mandatory)?.text = "*" + getString(mymR.string.Common_Error_MandatoryField)
        // Cost and comment are optional, so their error slots are turned off; only mileage shows
        // an error, set by the isMileageExceeded observer.
        root?.findViewById<TextInputLayout>(R.id.textInputLayout_comment)?.setErrorEnabled(false)
        root?.findViewById<TextInputLayout>(R.id.textInputLayout_cost)?.setErrorEnabled(false)

        if (baseFragmentViewModel.isCitroen() && resources.getBoolean(mymR.bool.allowAllCaps)) {
            val fontBold = FontManager.getInstance().getTypeface(context, getString(mymR.string.brand_font_bold))
            root?.findViewById<TextInputLayout>(R.id.textInputLayout_cost)?.hint = getString(mymR.string.Maintenance_Declaration_Amount).uppercase(Locale.ROOT)
            root?.findViewById<TextInputLayout>(R.id.textInputLayout_comment)?.hint = getString(mymR.string.Maintenance_Comment).uppercase(Locale.ROOT)
            root?.findViewById<TextInputLayout>(R.id.textInputLayout_comment)?.typeface = fontBold
            root?.findViewById<TextInputLayout>(R.id.textInputLayout_cost)?.typeface = fontBold
            root?.findViewById<TextInputLayout>(R.id.textInputLayout_mileage)?.typeface = fontBold
            root?.findViewById<CustomTextView>(R.id.txt_label_date)?.typeface = fontBold
            root?.findViewById<CustomTextView>(R.id.edit_date)?.typeface = fontBold
            root?.findViewById<CustomTextView>(R.id.txt_comment_add)?.typeface = fontBold
        }

        // Index 0 of compoundDrawables is the left drawable. mutate stops the tint from reaching
        // other views that share the same drawable state, and the tinted drawable is then set
        // again as the start drawable.
        root?.findViewById<CustomTextView>(R.id.edit_date)?.compoundDrawables?.get(0)?.let {
            it.mutate()
            DrawableCompat.setTint(DrawableCompat.wrap(it), ContextCompat.getColor(requireContext(), mymR.color.findMyCarMarker))
            TextViewCompat.setCompoundDrawablesRelative(root!!.findViewById(R.id.edit_date), it, null, null, null)
        }
        return root
    }

    /**
     * Runs against the created view and sets the currency text and date click again; a second
     * setOnClickListener replaces the listener set in onCreateView.
     */
    override fun initViews(view: View) {
        requireView().findViewById<CustomTextView>(R.id.txt_currency).text = baseFragmentViewModel.getPriceUnit()
        requireView().findViewById<CustomTextView>(R.id.edit_date).setOnClickListener {
            showDatePicker()
        }
    }

    /**
     * The picker opens on today's date, and calendar is reset to now before the user confirms.
     */
    private fun showDatePicker() {
        calendar = Calendar.getInstance()
        val datePicker: DatePickerFragment = DatePickerFragment().newInstance(calendar!![Calendar.YEAR], calendar!![Calendar.MONTH], calendar!![Calendar.DAY_OF_MONTH])
        datePicker.show(childFragmentManager, "datePicker")
        // The listener is attached after show; the picker reports the confirmed date through
        // onDateSet.
        datePicker.setListener(this)
    }

    override fun initObservers() {

        // Emissions whose isPerformed is not true are ignored. On success the returned step is
        // stored so callPerformedDetail can put the user's date and mileage on it before
        // navigating.
        baseFragmentViewModel.maintenanceStepBO.observe(viewLifecycleOwner) {
            if (baseFragmentViewModel.maintenanceStepBO.value?.isPerformed == true) {
                hideLoader()
                maintenanceStepBO = baseFragmentViewModel.maintenanceStepBO.value
                callPerformedDetail(false)
                activity?.finish()
            }
        }

        // Mirrors the step observer for technical checks, passing true so the technical branch of
        // callPerformedDetail runs.
        baseFragmentViewModel.maintenanceTechBO.observe(viewLifecycleOwner) {
            if (baseFragmentViewModel.maintenanceTechBO.value?.isPerformed == true) {
                hideLoader()
                technicalCheckBO = baseFragmentViewModel.maintenanceTechBO.value
                callPerformedDetail(true)
                activity?.finish()
            }
        }

        baseFragmentViewModel.showAPIErrorMaintenancePerformed.observe(viewLifecycleOwner) {
            baseFragmentViewModel.showAPIErrorMaintenancePerformed.value?.let {
                hideLoader()
                showError(getString(mymR.string.Common_Error), getErrorMessageByCode(it.errorCode))
            }
        }
        // Any emission, whatever its value, shows the message for error code 202 on the mileage
        // field.
        baseFragmentViewModel.isMileageExceeded.observe(viewLifecycleOwner) {
            hideLoader()
            requireView().findViewById<TextInputLayout>(R.id.textInputLayout_mileage).error = getErrorMessageByCode(202)
        }
    }

    /**
     * Stamps the picked date and entered mileage onto the result object, raises the car's stored
     * mileage when the new value is not lower, and opens the detail screen with a TECHNICAL_FLAG
     * that tells it which type EXTRA holds.
     */
    private fun callPerformedDetail(technicalCheckBOFlag: Boolean) {
        val intent = Intent(requireContext(), MaintenancePerformedActivity::class.java)
        if (technicalCheckBOFlag) {
            technicalCheckBO?.theoricDate = calendar?.time
            // performedMileage is an Int here, so toInt keeps only the low 32 bits of a Long
            // mileage outside the Int range.
            technicalCheckBO?.performedMileage = valueMileage.toInt()
            // The elvis binds tighter than >=, so with no selected car the comparison is against
            // 0. Example: entered 15000 against a stored 12000 triggers updateMileage with
            // convertMileage(15000).
            if (valueMileage.toInt() >= selectedCar?.mileage ?: 0L) {
                baseFragmentViewModel.updateMileage(baseFragmentViewModel.convertMileage(valueMileage).toLong())
            }
            intent.putExtra(EXTRA, technicalCheckBO)
            intent.putExtra("TECHNICAL_FLAG", true)
        } else {
            maintenanceStepBO?.dateComputed = calendar?.time
            maintenanceStepBO?.mileageComputed = valueMileage
            // Same rule as the technical branch but compared on the Long value directly, with no
            // toInt narrowing.
            if (valueMileage >= selectedCar?.mileage ?: 0L) {
                baseFragmentViewModel.updateMileage(baseFragmentViewModel.convertMileage(valueMileage).toLong())
            }
            intent.putExtra(EXTRA, maintenanceStepBO)
            intent.putExtra("TECHNICAL_FLAG", false)
        }
        // The host activity is finished before the detail screen starts, so Back from the detail
        // screen does not return to this form.
        activity?.finish()
        startActivity(intent)
    }

    /**
     * Called on an existing instance but builds and returns a new fragment, with only the EXTRA
     * argument set.
     */
    fun newInstance(declarationObjectBO: AbstractMaintenanceBO): MaintenanceDeclarationFragment {
        val fragment = MaintenanceDeclarationFragment()
        val args = Bundle()
        // Any AbstractMaintenanceBO that is neither a MaintenanceStepBO nor a TechnicalCheckBO
        // fails the cast with a ClassCastException.
        args.putParcelable(EXTRA, if (declarationObjectBO is MaintenanceStepBO) declarationObjectBO else declarationObjectBO as TechnicalCheckBO)
        fragment.arguments = args

        return fragment
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without an item, only the validate button, the focus handling and the header are set up
        // below.
        if (declarationObjectBO != null) {
            if (declarationObjectBO is MaintenanceStepBO) {
                requireView().findViewById<CustomTextView>(R.id.txt_title).text = getString(mymR.string.MaintenanceTimeline_PeridodicEventLabel)
                requireView().findViewById<ImageView>(R.id.imgPicto).setImageResource(mymR.drawable.ic_maintenance_picto_car)
            } else {
                requireView().findViewById<CustomTextView>(R.id.txt_title).text = getString(mymR.string.MaintenanceTimeline_VehicleInspection_Label)
                requireView().findViewById<ImageView>(R.id.imgPicto).setImageResource(mymR.drawable.ic_technical_check_picto)
            }
            // An item that is already performed is shown in edit mode: its stored date, mileage,
            // cost and comment pre-fill the form, and the explanatory description is hidden.
            if (declarationObjectBO?.isPerformed == true) {
                calendar = Calendar.getInstance()
                requireView().findViewById<CustomTextView>(R.id.txt_description).visibility = GONE
                if (declarationObjectBO is MaintenanceStepBO) {
                    calendar?.time = (declarationObjectBO as MaintenanceStepBO).dateComputed
                } else {
                    calendar?.time = declarationObjectBO?.theoricDate
                }
                requireView().findViewById<CustomTextView>(R.id.edit_date).text = SimpleDateFormat(getString(mymR.string.Common_LocalDateFormat), Locale.ENGLISH).format(calendar!!.time)
                requireView().findViewById<CustomTextView>(R.id.edit_date).setTextColor(uiUtils.getTextColor(mymR.style.MaintenanceDeclaration_TextEditable))
                requireView().findViewById<CustomTextView>(R.id.txt_label_date).visibility = VISIBLE

                if (declarationObjectBO is MaintenanceStepBO) {
                    // This seeds valueMileage from the stored raw mileage. The setText just below
                    // fires the TextWatcher, which replaces it with the value read back from the
                    // field.
                    onValidateMileage((declarationObjectBO as MaintenanceStepBO).mileageComputed)
                } else {
                    onValidateMileage((declarationObjectBO as TechnicalCheckBO).performedMileage.toLong())
                }
                if (declarationObjectBO is MaintenanceStepBO) {
                    // The stored mileage goes through convertMileage for display, and the watcher
                    // converts it back through getUnconvertedDistanceRounded.
                    editMileage?.setText(baseFragmentViewModel.convertMileage((declarationObjectBO as MaintenanceStepBO).mileageComputed).toString())
                } else {
                    editMileage?.setText(baseFragmentViewModel.convertMileage((declarationObjectBO as TechnicalCheckBO).performedMileage.toLong()).toString())
                }
                // A cost of 0 or less leaves the cost field empty, which matches validate storing
                // 0 when the field is left blank.
                if (declarationObjectBO != null && declarationObjectBO!!.performedCost > 0) requireView().findViewById<CustomNumberEditText>(R.id.edit_cost).setText(declarationObjectBO!!.performedCost.toString())
                requireView().findViewById<CustomEditText>(R.id.edit_comment).setText(declarationObjectBO?.performedComment)
            } else {
                requireView().findViewById<CustomTextView>(R.id.txt_description).visibility = VISIBLE
                if (declarationObjectBO is MaintenanceStepBO) {
                    requireView().findViewById<CustomTextView>(R.id.txt_description).text = getString(mymR.string.Maintenance_Declaration_Text, getString(mymR.string.brand_name))
                } else {
                    requireView().findViewById<CustomTextView>(R.id.txt_description).text = getString(mymR.string.VehicleInspection_DeclarationPage_Text)
                }
                // Until a date is picked, the date field shows the label text itself, and the
                // separate label is INVISIBLE so the layout keeps its space.
                requireView().findViewById<CustomTextView>(R.id.edit_date).text = getString(mymR.string.Maintenance_Declaration_Date) + "*"
                requireView().findViewById<CustomTextView>(R.id.txt_label_date).visibility = INVISIBLE
            }

            //Handle comment
            if (TextUtils.isEmpty(declarationObjectBO?.performedComment)) {
                requireView().findViewById<CustomTextView>(R.id.txt_comment_add).visibility = VISIBLE
                requireView().findViewById<CustomTextView>(R.id.txt_comment_add).setOnClickListener {
                    requireView().findViewById<CustomTextView>(R.id.txt_comment_add).visibility = GONE
                    AnimationUtils.showFadeIn(requireView().findViewById<TextInputLayout>(R.id.textInputLayout_comment))
                    requireView().findViewById<CustomEditText>(R.id.edit_comment).requestFocus()
                    requireView().findViewById<CustomEditText>(R.id.edit_comment).openKeyboard()
                }
                requireView().findViewById<TextInputLayout>(R.id.textInputLayout_comment).visibility = INVISIBLE
            } else {
                requireView().findViewById<CustomTextView>(R.id.txt_comment_add).visibility = INVISIBLE
            }
        }

        // The null check lets layouts without the button skip enableValidate, which itself assumes
        // the button exists.
        if (requireView().findViewById<CustomButton>(R.id.btn_validate) != null) enableValidate()

        //Handle focused view on keyboard open for costView and mileage
        requireView().findViewById<CustomNumberEditText>(R.id.edit_cost)?.let { costEditText ->
            setFocusChangeListener(costEditText)
        }
        editMileage?.let { mileageEditText ->
            setFocusChangeListener(mileageEditText)
        }
        // The comment field gets its own focus handler with a larger scroll offset than the cost
        // and mileage fields.
        requireView().findViewById<CustomEditText>(R.id.edit_comment)?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<ScrollView>(R.id.scrollView)?.apply {
                    // The 600 ms delay lets the keyboard open before scrolling. The lookup goes
                    // through view?, so nothing happens if the view has been destroyed by then;
                    // Handler() with no argument posts to the current thread's looper.
                    Handler().postDelayed({ view?.findViewById<CustomEditText>(R.id.edit_comment)?.let { scrollTo(0, it.bottom + 1000) } }, 600)
                }
            }
        }

        initHeader()
    }

    /**
     * Tints the header picto. The isCitroen branch tints only its background; the other branch
     * paints the icon white and tints the background when one exists.
     */
    private fun initHeader() {
        if (baseFragmentViewModel.isCitroen()) {
            requireView().findViewById<ImageView>(R.id.imgPicto)?.background?.setColorFilter(
                ContextCompat.getColor(requireContext(), mymR.color.img_background_picto_normal),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            requireView().findViewById<ImageView>(R.id.imgPicto)?.drawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            requireView().findViewById<ImageView>(R.id.imgPicto)?.background?.let {
                requireView().findViewById<ImageView>(R.id.imgPicto).background.setColorFilter(
                    ContextCompat.getColor(requireContext(), mymR.color.maintenanceDetailsHeaderBackground),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }

        if (declarationObjectBO is MaintenanceStepBO) {
            requireView().findViewById<CustomTextView>(R.id.txt_subtitle)?.visibility = VISIBLE
            (declarationObjectBO as MaintenanceStepBO).let { objectBO ->
                if (objectBO.mileageTheo > 0) {
                    val date = baseFragmentViewModel.getFormattedYearsAndMonths(objectBO.age).toString()
                    val mileage = baseFragmentViewModel.getRoundedDistanceWithUnit(objectBO.mileageTheo)
                    requireView().findViewById<CustomTextView>(R.id.txt_subtitle)?.text = date + " " + getString(mymR.string.Common_Or) + " " + mileage
                } else {
                    requireView().findViewById<CustomTextView>(R.id.txt_title).text = getString(mymR.string.MaintenanceTimeline_PeridodicEventLabel)
                }
            }
        } else {
            // The technical-check subtitle is hidden here with a non-safe call, unlike the safe
            // call in the step branch.
            requireView().findViewById<CustomTextView>(R.id.txt_subtitle).visibility = GONE
        }
    }

    /**
     * On focus, scrolls 100 px past the field's bottom after 600 ms, so the field stays above the
     * keyboard.
     */
    private fun setFocusChangeListener(editText: EditText) {
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<ScrollView>(R.id.scrollView)?.let {
                    Handler().postDelayed({ it.scrollTo(0, editText.bottom + 100) }, 600)
                }
            }
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // A fresh calendar is used, so the time of day stays at the moment of picking; only year,
        // zero-based month and day come from the picker.
        calendar = Calendar.getInstance()
        calendar?.set(Calendar.YEAR, year)
        calendar?.set(Calendar.MONTH, month)
        calendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // Formatted with the localized pattern string but Locale.ENGLISH, so month names, if the
        // pattern has them, stay in English.
        requireView().findViewById<CustomTextView>(R.id.edit_date).text = SimpleDateFormat(getString(mymR.string.Common_LocalDateFormat), Locale.ENGLISH).format(calendar!!.time)
        requireView().findViewById<CustomTextView>(R.id.edit_date).setTextColor(uiUtils.getTextColor(mymR.style.MaintenanceDeclaration_TextEditable))
        requireView().findViewById<CustomTextView>(R.id.txt_label_date).visibility = VISIBLE
        enableValidate()
    }

    /**
     * Public entry point for the watcher and the pre-fill code; every mileage change re-evaluates
     * the validate button.
     */
    fun onValidateMileage(newMileage: Long) {
        valueMileage = newMileage
        enableValidate()
    }

    private fun enableValidate() {
        // Both a positive mileage and a date are required. For example, mileage 8000 with no date
        // picked leaves the button disabled, and -1 from an empty field disables it even after a
        // date is picked.
        val enable = valueMileage > 0 && calendar != null
        requireView().findViewById<CustomButton>(R.id.btn_validate).setButtonValidate(enable)
        if (enable) {
            // The click listener is attached only when enabled, and a later disable does not
            // remove it.
            requireView().findViewById<CustomButton>(R.id.btn_validate).setOnClickListener {
                validate()
            }
        }
    }

    private fun validate() {
        editMileage?.let {
            closeKeyboard(it)
        }
        // Category code used by every analytics event sent below, chosen by the item's type.
        val maintenanceTagCode = if (declarationObjectBO is MaintenanceStepBO) "MAINTENANCE_PERFORM" else "TECHNICALCHECK_PERFORM"

        // The comment is always overwritten, so an empty field clears any earlier comment.
        declarationObjectBO?.performedComment = requireView().findViewById<CustomEditText>(R.id.edit_comment).text.toString()
        // A non-empty cost is parsed with toFloat, sends the with-cost event and writes a UX log
        // entry holding the date, mileage and cost.
        if (!TextUtils.isEmpty(requireView().findViewById<CustomNumberEditText>(R.id.edit_cost).text)) {
            declarationObjectBO?.performedCost = requireView().findViewById<CustomNumberEditText>(R.id.edit_cost).text.toString().toFloat()
            baseFragmentViewModel.pushClickEvent(
                TaggingData(onClickCategoryCode = maintenanceTagCode, onClickAction = "CLICK_CONFIRM", onClickLabel = "FORM_CONFIRM_WITH_COST")
            )
            MyMLogger.i(
                LogComponentName.MAINTENANCE, LogCategory.UX,
                "User" +
                    " Action: Clicked Submit on Maintenance " +
                    "performed with values Date:${requireView().findViewById<CustomTextView>(R.id.edit_date).text}" +
                    " ,Mileage: $valueMileage ,Cost:${requireView().findViewById<CustomNumberEditText>(R.id.edit_cost).text}"
            )
        } else {
            declarationObjectBO?.performedCost = 0F
        }
        // The comment event is independent of the cost event, so filling both fields sends two
        // events.
        if (!TextUtils.isEmpty(requireView().findViewById<CustomEditText>(R.id.edit_comment).text)) {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(onClickCategoryCode = maintenanceTagCode, onClickAction = "CLICK_CONFIRM", onClickLabel = "FORM_CONFIRM_WITH_COMMENT")
            )
        }
        // The plain FORM_CONFIRM event is sent only when both the cost and the comment are empty.
        if (TextUtils.isEmpty(requireView().findViewById<CustomNumberEditText>(R.id.edit_cost).text) && TextUtils.isEmpty(requireView().findViewById<CustomEditText>(R.id.edit_comment).text)) {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(onClickCategoryCode = maintenanceTagCode, onClickAction = "CLICK_CONFIRM", onClickLabel = "FORM_CONFIRM")
            )
        }

        try {
            showLoader()
            val userEmailId: String = baseFragmentViewModel.getUserEmailId()
            val selectedCarVin: String? = baseFragmentViewModel.getSelectedCar()?.vin
            // The result arrives asynchronously through the maintenanceStepBO, maintenanceTechBO,
            // error and mileage observers, which hide the loader shown here.
            baseFragmentViewModel.updateMaintenancePerformed(
                email = userEmailId,
                vin = selectedCarVin,
                stepBO = declarationObjectBO,
                carMileage = valueMileage,
                performedDate = calendar?.time
            )
        } catch (noConnection: NoConnectivityException) {
            // Only a NoConnectivityException is caught here; it removes the loader and shows the
            // network error instead of waiting for an observer.
            hideLoader()
            showNetworkError()
        }
    }
}
