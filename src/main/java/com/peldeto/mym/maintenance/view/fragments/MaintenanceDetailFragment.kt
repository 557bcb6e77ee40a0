/*
 * Shows the detail screen of one maintenance step, read from the fragment arguments, with a
 * header, operations, car info, contact and logo sections. onActivityCreated reads the step and
 * its declarable flag from the arguments, wires the declare and help buttons, and then fills the
 * header, operation list, price banner and logo view in that order. onResume later sets up the
 * contact link from the same stored step, so the arguments must be read before the first resume.
 * Car info in the header uses the view model's maintenanceBO and compatibility LiveData values as
 * they stand at that moment.
 */
package com.peldeto.mym.maintenance.view.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.base.utils.spanRelativeSizeTextView
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.ContactSheetFragment
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.mym.R as mymR
import com.peldeto.mym.activity.WebviewSimpleActivity
import com.peldeto.mym.maintenance.R
import com.peldeto.mym.maintenance.framework.di.dataVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.domainVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.vmMaintenanceViewModules
import com.peldeto.mym.maintenance.view.activities.MaintenanceDeclarationActivity
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceViewModel
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.PrefereTotalView

import org.koin.core.module.Module

class MaintenanceDetailFragment :
    BaseFragment<MaintenanceViewModel>(MaintenanceViewModel::class) {
    /**
     * Argument key for the parcelable MaintenanceStepBO; the declare button's intent writes the
     * same literal "EXTRA".
     */
    private val EXTRA = "EXTRA"
    /**
     * Argument key for the boolean that decides whether the declare button stays visible.
     */
    private val STEP = "STEP"
    /**
     * TYPE and DETAIL form the extra pair that tells MaintenanceDeclarationActivity it was opened
     * from this detail screen.
     */
    private val TYPE = "TYPE"
    private val DETAIL = "DETAIL"
    /**
     * Null when the arguments carry no step; most later methods then skip their step-based parts.
     */
    private var maintenanceStepBO: MaintenanceStepBO? = null
    private var isStepDeclarable: Boolean = false
    /**
     * Kept so onActivityCreated and onResume can look up child views through the same inflated
     * root.
     */
    private var root: ViewGroup? = null
    private var priceView: View? = null

    override fun initViews(view: View) {

    }


    /**
     * Koin modules for the data, domain and view-model layers, returned to the base fragment.
     */
    override fun getModulesList(): List<Module> {
        return listOf(
            dataVehicleMaintenanceModules,
            domainVehicleMaintenanceModules,
            vmMaintenanceViewModules
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = (inflater.inflate(
            R.layout.v2_fragment_maintenance_details,
            container,
            false
        ) as ViewGroup?)
        return root
    }

    override fun onResume() {
        super.onResume()
        initSlidingPanel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(false)

        maintenanceStepBO = arguments?.getParcelable(EXTRA)

        // Defaults to false when there are no arguments, which hides the declare button.
        isStepDeclarable = arguments?.getBoolean(STEP) ?: false

        val buttonDeclareMaintenance: TextView? =
            root?.findViewById<View>(R.id.declareButton) as? TextView
        this.priceView = root?.findViewById(R.id.price)

        var textView: TextView? = root?.findViewById<View>(R.id.txt_currency) as? TextView

        // Leaves the layout's currency text in place when the view model has no default unit.
        if (baseFragmentViewModel.defaultPriceUnit() != null && textView != null) {
            textView.text = baseFragmentViewModel.defaultPriceUnit()
        }



        // The title gets age and distance only when mileageTheo is above 0, e.g. "<title> (<age> /
        // <distance>)"; at 0 the activity keeps its current title.
        maintenanceStepBO?.let { maintenanceStep ->
            if (maintenanceStep.mileageTheo > 0) requireActivity().title =
                "${getString(mymR.string.MaintenanceDetails_Title)} (${maintenanceStep?.age?.let {
                    baseFragmentViewModel.getFormattedYearsAndMonths(
                        it
                    )
                }} / ${maintenanceStep?.mileageTheo?.let {
                    baseFragmentViewModel.getRoundedDistanceWithUnit(
                        it
                    )
                }})"
        }

        buttonDeclareMaintenance?.apply {
            setOnClickListener {
                val intent = Intent(requireContext(), MaintenanceDeclarationActivity::class.java)
                intent.putExtra("EXTRA", maintenanceStepBO)
                intent.putExtra(TYPE, DETAIL)
                startActivity(intent)
            }

            // Only hidden, never re-shown, so the layout's default visibility applies to
            // declarable steps.
            if (!isStepDeclarable) {
                visibility = View.GONE
            }
        }

        // Both help icons open the same dialog; initHeader and hideCarInfo decide which one is
        // visible.
        view?.findViewById<ImageView>(R.id.helpImage)?.apply {
            setOnClickListener { onHelpButtonClicked() }
        }
        view?.findViewById<ImageView>(R.id.titleHelpImage)?.apply {
            setOnClickListener { onHelpButtonClicked() }
        }

        // Order matters: initHeader toggles the help icons wired above, and populateListOperations
        // appends to the list already in the layout.
        initHeader()
        populateListOperations()
        hidePriceBanner()
        initPreferTotal()
    }

    override fun initObservers() {
        (baseFragmentViewModel as MaintenanceViewModel).isNoneCompatible.observe(
            viewLifecycleOwner
        ) {
            baseFragmentViewModel.isNoneCompatible
        }

        (baseFragmentViewModel as MaintenanceViewModel).isCEAEligible.observe(
            viewLifecycleOwner
        ) {
            baseFragmentViewModel.isCEAEligible
        }

        (baseFragmentViewModel as MaintenanceViewModel).isSmartAppsV1Compatible.observe(
            viewLifecycleOwner
        ) {
            baseFragmentViewModel.isSmartAppsV1Compatible
        }
    }

    private fun hidePriceBanner() {
        priceView?.visibility = View.GONE
    }

    private fun onHelpButtonClicked() {
        AlertDialog.Builder(requireActivity())
            .setTitle(resources.getString(mymR.string.MaintenanceDetails_HelpTitle))
            .setMessage(getString(mymR.string.MaintenanceDetails_Help))
            .setNegativeButton(getString(mymR.string.user_response_ok)) { _, _ ->
            }
            .show()
    }


    /**
     * Tints the header picture, writes the estimated date and mileage line, then fills or hides
     * the car info block from the view model's maintenanceBO.
     */
    private fun initHeader() {
        val pictureHeader = view?.findViewById<ImageView>(R.id.imgPicto)

        // In the first branch only the picture background is tinted; otherwise the drawable is
        // made white and a non-null background gets the header colour.
        if (baseFragmentViewModel.isCitroen()) {
            pictureHeader?.background?.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    mymR.color.img_background_picto_normal
                ), PorterDuff.Mode.SRC_IN
            )
        } else {

            view?.findViewById<ImageView>(R.id.imgPicto)?.drawable?.setColorFilter(
                Color.WHITE, PorterDuff.Mode.SRC_IN
            )
            if (view?.findViewById<ImageView>(R.id.imgPicto)?.background != null)
                view?.findViewById<ImageView>(R.id.imgPicto)?.background?.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        mymR.color.maintenanceDetailsHeaderBackground
                    ), PorterDuff.Mode.SRC_IN
                )
        }

        // Either value may be null when the step lacks it; the null is still passed into the
        // Common_Date_At_Mileage format string.
        val formattedMileage = maintenanceStepBO?.mileageComputed?.let {
            baseFragmentViewModel.getDistanceWithUnit(
                it.toFloat(),
            )
        }
        val formattedDate = maintenanceStepBO?.dateComputed?.let {
            DateUtils.formatDateTime(context, it.time, DateUtils.FORMAT_SHOW_DATE
                    or DateUtils.FORMAT_SHOW_YEAR)
        }


        val finalText = "${getString(mymR.string.MaintenanceDetails_Estimated)} ${
            getString(
                mymR.string.Common_Date_At_Mileage,
                formattedDate,
                formattedMileage
            )
        }"

        // Passes the full line together with the Estimated prefix and 0.9f to
        // spanRelativeSizeTextView; the !! throws if txt_title is missing.
        spanRelativeSizeTextView(
            view?.findViewById<CustomTextView>(R.id.txt_title)!!,
            finalText,
            getString(mymR.string.MaintenanceDetails_Estimated),
            0.9f
        )

        // init smartapps info
        val maintenanceBO = (baseFragmentViewModel as MaintenanceViewModel).maintenanceBO.value
        val isSmartApps =
            (baseFragmentViewModel as MaintenanceViewModel).isCEAEligible.value?.or(
                (baseFragmentViewModel as MaintenanceViewModel).isSmartAppsV1Compatible.value ?: false
            )
        // Called before isNoneCompatible is checked, but maintenanceBO was already read above, so
        // this block uses the earlier value.
        baseFragmentViewModel.updateMaintenanceWithLastCarInfo()
        // When isNoneCompatible has no value yet, the car info and help icons keep whatever
        // visibility the layout gives them.
        if ((baseFragmentViewModel as MaintenanceViewModel).isNoneCompatible.value != null) {

            if (maintenanceBO != null) {
                view?.findViewById<CustomTextView>(R.id.txt_info_smartapps)!!.visibility = View.VISIBLE
                view?.findViewById<ImageView>(R.id.helpImage)!!.visibility = View.VISIBLE
                view?.findViewById<ImageView>(R.id.titleHelpImage)!!.visibility = View.GONE

                // The next mileage is the car's remaining distance added to its current mileage,
                // e.g. 5000 + 42000 gives 47000 with unit; it is null when the remaining distance
                // is 0 or below, or maintenance has passed.
                val maintenanceCarInfoNextMillage =
                    if (maintenanceBO.carNextMaintenanceDistance > 0 && !maintenanceBO.isCarMaintenancePassed)
                        baseFragmentViewModel.getDistanceWithUnit(maintenanceBO.carNextMaintenanceDistance + maintenanceBO.mileage.toFloat())
                    else null
                // Null when there is no date or maintenance has passed; otherwise formatted with
                // an abbreviated month and the year.
                val maintenanceCarInfoNextDate =
                    if (maintenanceBO.carNextMaintenanceAsDate != null && !maintenanceBO.isCarMaintenancePassed)

                        maintenanceBO.carNextMaintenanceAsDate?.let {
                            DateUtils.formatDateTime(
                                context, it.time,
                                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
                            )
                        }
                    else null
                // Chosen in order: date and mileage together, date alone, mileage alone, a "to be
                // done" text when maintenance has passed, else the block is hidden.
                when {
                    maintenanceCarInfoNextMillage != null && maintenanceCarInfoNextDate != null -> {
                        view?.findViewById<CustomTextView>(R.id.txt_info_smartapps)!!.text =
                            "${getString(mymR.string.MaintenanceDetails_VehicleInfo)} :\n                ${
                                getString(
                                    mymR.string.Common_Date_At_Mileage,
                                    maintenanceCarInfoNextDate,
                                    maintenanceCarInfoNextMillage
                                )
                            }"
                    }
                    maintenanceCarInfoNextDate != null -> {
                        view?.findViewById<CustomTextView>(R.id.txt_info_smartapps)!!.text =
                            "${getString(mymR.string.MaintenanceDetails_VehicleInfo)} :\n            $maintenanceCarInfoNextDate"
                    }
                    maintenanceCarInfoNextMillage != null -> {
                        view?.findViewById<CustomTextView>(R.id.txt_info_smartapps)!!.text =
                            "${getString(mymR.string.MaintenanceDetails_VehicleInfo)} :\n            $maintenanceCarInfoNextMillage"
                    }
                    maintenanceBO.isCarMaintenancePassed -> {
                        view?.findViewById<CustomTextView>(R.id.txt_info_smartapps)!!.text =
                            "${getString(mymR.string.MaintenanceDetails_VehicleInfo)} :\n            ${
                                getString(mymR.string.Maintenance_ToBeDone)
                            }"
                    }
                    else -> {
                        hideCarInfo()
                    }
                }

            } else {
                hideCarInfo()
            }
        }
    }

    /**
     * Swaps the help icons: with car info hidden, the help icon moves from the info line to the
     * title.
     */
    private fun hideCarInfo() {
        view?.findViewById<ImageView>(R.id.helpImage)?.visibility = View.GONE
        view?.findViewById<CustomTextView>(R.id.txt_info_smartapps)!!.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.titleHelpImage)?.visibility = View.VISIBLE
    }


    /**
     * Runs on every resume, so the contact link follows the stored step each time the screen
     * returns.
     */
    private fun initSlidingPanel() {
        // Throws at once when the layout has no tv_contact view.
        val textViewContact = root?.findViewById<TextView>(R.id.tv_contact)
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.TextView")


        // A performed step hides the link and gets no click listener; with a null step the
        // visibility is left as in the layout, but the listener is still set.
        if (maintenanceStepBO?.isPerformed == true) {
            textViewContact.visibility = View.GONE
            return
        } else if (maintenanceStepBO != null) {
            textViewContact.visibility = View.VISIBLE
        }


        textViewContact.setOnClickListener {
            showContactView()
        }
    }


    /**
     * Adds one row to the list for each operation with a non-empty title; untitled operations are
     * skipped entirely.
     */
    private fun populateListOperations() {

        if (maintenanceStepBO == null || maintenanceStepBO?.operations == null) return

        maintenanceStepBO?.operations?.let { stepOperations ->
            for (operation in stepOperations) {
                // The list is given as parent only for layout parameters; the row is attached
                // later by addView.
                val inflate = LayoutInflater.from(activity)
                    .inflate(R.layout.v2_item_maintenace_operation, view?.findViewById(R.id.list), false) as? ViewGroup
                        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup")
                // Relies on the row layout holding the title TextView at child 0 and the details
                // TextView at child 1; any other structure throws.
                val textViewTitle = inflate.getChildAt(0) as? TextView
                        ?: throw NullPointerException("null cannot be cast to non-null type android.widget.TextView")
                val textViewDetails = inflate.getChildAt(1) as? TextView
                        ?: throw NullPointerException("null cannot be cast to non-null type android.widget.TextView")
                if (!TextUtils.isEmpty(operation.title)) {
                    val s = SpannableString(operation.title)
                    // BulletSpan(15) puts a bullet with a 15-pixel gap before the whole title.
                    s.setSpan(
                        BulletSpan(15),
                        0,
                        operation.title.length,
                        0
                    )
                    textViewTitle.text = s
                    // Details are joined as lines, e.g. ["Oil", "Filter"] becomes " - Oil\n -
                    // Filter"; null or empty details hide the details view.
                    if (operation.details?.isNotEmpty() == true) {
                        textViewDetails.text =
                            " - ${TextUtils.join("\n - ", operation.details)}"
                    } else {
                        textViewDetails.visibility = View.GONE
                    }
                    view?.findViewById<LinearLayout>(R.id.list)!!
                        .addView(inflate)
                }
            }

        }
    }

    /**
     * The logo view is shown with a loaded logo and an info link only when isPrefereTotal() is
     * true; otherwise it is hidden.
     */
    private fun initPreferTotal() {
        val viewTotal = root?.findViewById<PrefereTotalView>(R.id.prefere_total)
        if (baseFragmentViewModel.isPrefereTotal()) {
            viewTotal?.loadLogo(baseFragmentViewModel.urlPreferTotalLogo())
            viewTotal?.setOnClickInfoListener {
                val i = Intent(context, WebviewSimpleActivity::class.java)
                val title = resources.getString(
                    mymR.string.Prefer_Total_Title,
                    resources.getString(mymR.string.brand_name)
                )
                // "arg_title" and "arg_url" are the extra keys WebviewSimpleActivity is opened
                // with.
                i.putExtra("arg_title", title)
                i.putExtra(
                    "arg_url",
                    baseFragmentViewModel.urlPrefereTotal()
                )
                startActivity(i)
            }
        } else {
            viewTotal?.visibility = View.GONE
        }
    }

    /**
     * The sheet gets -1f, the step's operationBO in a list (empty when either is null) and the
     * step itself; it is tagged with the sheet's class name in the child fragment manager.
     */
    private fun showContactView() {
        ContactSheetFragment.newInstance(
            -1f,
            listOf(maintenanceStepBO?.operationBO).filterNotNull(),
            maintenanceStepBO
        )
            .show(
                childFragmentManager,
                ContactSheetFragment::class.java.simpleName
            )
    }
}
