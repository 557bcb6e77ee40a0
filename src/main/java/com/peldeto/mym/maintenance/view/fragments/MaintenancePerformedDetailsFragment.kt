/*
 * Shows the details of one performed maintenance record, either a periodic maintenance step or a
 * technical check, and lets the user edit or delete it. newInstance packs the record into the
 * fragment arguments with a boolean flag. onCreateView reads it back into one of two nullable
 * fields, picks the layout from that and wires the edit and delete icons. onActivityCreated then
 * fills date, mileage, cost and comment, builds the operations list and expand toggle, and sets
 * the header. At most one of maintenanceStepBO and technicalCheckBO is set, and nearly every
 * method branches on which one it is. A confirmed delete goes through the view model, and the
 * observers from initObservers either finish the screen after notifying the host activity's
 * listener or show an error.
 */
package com.peldeto.mym.maintenance.view.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.base.domain.entities.TaggingData
import com.base.view.activities.BaseActivity
import com.base.view.fragments.BaseFragment
import com.peldeto.bouser.mym.bo.AbstractMaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.bouser.mym.event.BORemoveMaintenancePerformedErrorEvent
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.user.iuser.event.NoConnectivityException
import com.peldeto.mym.animation.ExpandAnimation
import com.peldeto.mym.maintenance.R
import com.peldeto.mym.R as mymR
import com.peldeto.mym.maintenance.framework.di.getDataVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.getDomainVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.getVmMaintenanceViewModules
import com.peldeto.mym.maintenance.utils.MaintenanceConstants
import com.base.utils.formatDate
import com.peldeto.mym.maintenance.view.activities.MaintenanceDeclarationActivity
import com.peldeto.mym.maintenance.view.adapter.MaintenancePerformedDetailsFragmentListener
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceViewModel
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.FontManager
import org.koin.core.module.Module

/**
 * The host activity must implement MaintenancePerformedDetailsFragmentListener, because onAttach
 * throws otherwise; MaintenanceViewModel is handed to BaseFragment as a class reference and is
 * reached here through baseFragmentViewModel.
 */
class MaintenancePerformedDetailsFragment : BaseFragment<MaintenanceViewModel>(
    MaintenanceViewModel::class
) {

    /**
     * Root of the inflated layout, assigned in onCreateView and returned from it; it stays null
     * until then.
     */
    private var root: ViewGroup? = null

    /**
     * Flipped by each tap on txt_expand and reset to false by initExpandAnimation; the animation
     * end handler reads it to point the arrow.
     */
    var isExpanded: Boolean = false

    private val EXTRA_BO: String = "EXTRA_BO"
    /**
     * Alpha values: the "undefined" placeholder for cost or comment is dimmed to 0.5, and real
     * values are shown at 1.0.
     */
    private val OPACITY_UNDEFINED = 0.5f
    private val OPACITY_DEFINED = 1.0f

    /**
     * Host activity cast in onAttach; after a successful delete it is told which record was
     * cancelled.
     */
    private var mListener: MaintenancePerformedDetailsFragmentListener? = null

    /**
     * TECHNICAL_FLAG and EXTRA are keys in the fragment arguments; EXTRA, TYPE and the TYPE values
     * DETAIL and TECHNICAL are also the keys and values put in the edit Intent.
     */
    private val TECHNICAL_FLAG = "TECHNICAL_FLAG"
    private val EXTRA = "EXTRA"
    private val TECHNICAL = "TECHNICAL"
    private val DETAIL = "DETAIL"
    private val TYPE = "TYPE"

    /**
     * The record being shown; the field that is non-null selects the layout and every display
     * branch below.
     */
    private var maintenanceStepBO: MaintenanceStepBO? = null
    private var technicalCheckBO: TechnicalCheckBO? = null

    /**
     * Returns the Koin modules for the data, domain and view-model layers of vehicle maintenance
     * to BaseFragment.
     */
    override fun getModulesList(): List<Module> {
        return listOf(
            getDataVehicleMaintenanceModules(),
            getDomainVehicleMaintenanceModules(),
            getVmMaintenanceViewModules()
        )
    }

    /**
     * Declared as an instance method, so the caller needs a fragment instance to get a fresh one.
     * Example: a TechnicalCheckBO gives TECHNICAL_FLAG true and the check stored under EXTRA.
     */
    fun newInstance(abstractMaintenanceBO: AbstractMaintenanceBO): MaintenancePerformedDetailsFragment {
        val fragment = MaintenancePerformedDetailsFragment()
        val args = Bundle()
        // The flag is true for anything that is not a MaintenanceStepBO, and onCreateView uses it
        // to choose which field to read back.
        args.putBoolean(TECHNICAL_FLAG, abstractMaintenanceBO !is MaintenanceStepBO)
        args.putParcelable(
            EXTRA,
            if (abstractMaintenanceBO is MaintenanceStepBO) abstractMaintenanceBO else {
                // Any other subtype of AbstractMaintenanceBO fails this cast with a
                // ClassCastException.
                abstractMaintenanceBO as TechnicalCheckBO
            }
        )
        // The record lives in the arguments rather than in fields, so it is read back from there
        // when the view is created.
        fragment.setArguments(args)
        return fragment
    }

    /**
     * Reads the record from the arguments, inflates the matching layout and attaches the edit and
     * delete click handlers; the text fields are filled later in onActivityCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With TECHNICAL_FLAG true the parcel goes to technicalCheckBO, otherwise to
        // maintenanceStepBO. With no arguments both stay null.
        if (arguments != null) {
            if (arguments?.getBoolean(TECHNICAL_FLAG) == true) {
                technicalCheckBO = arguments?.getParcelable(EXTRA)
            } else {
                maintenanceStepBO = arguments?.getParcelable(EXTRA)
            }
        }

        // A maintenance step gets the performed-maintenance layout. Anything else, including the
        // case where both fields are null, gets the technical control layout.
        root = if (maintenanceStepBO != null) {
            inflater.inflate(
                R.layout.v2_fragment_maintenance_details_performed,
                container,
                false
            ) as ViewGroup
        } else {
            inflater.inflate(
                R.layout.v2_fragment_technical_control_details,
                container,
                false
            ) as ViewGroup
        }


        if (arguments != null) {
            if (arguments?.getBoolean(TECHNICAL_FLAG) == true) {
                technicalCheckBO = arguments?.getParcelable(EXTRA)
            } else {
                maintenanceStepBO = arguments?.getParcelable(EXTRA)
            }
        }
        root?.let {
            // The safe call means a layout without icon_edit simply gets no handler. The Intent
            // carries TYPE DETAIL with the step, or TYPE TECHNICAL with the check.
            it.findViewById<View>(R.id.icon_edit)?.setOnClickListener {
                val intent = Intent(requireContext(), MaintenanceDeclarationActivity::class.java)
                if (maintenanceStepBO != null) {
                    intent.putExtra(TYPE, DETAIL)
                    intent.putExtra(EXTRA, maintenanceStepBO)
                } else {
                    intent.putExtra(TYPE, TECHNICAL)
                    intent.putExtra(EXTRA, technicalCheckBO)
                }
                // The current activity is finished before the declaration screen starts, so the
                // edit screen replaces this one instead of stacking on top of it.
                activity?.finish()
                startActivity(intent)

                MyMLogger.i(
                    LogComponentName.MAINTENANCE,
                    LogCategory.UX,
                    "User Action: Clicked on Edit Maintenance Performed"
                )
            }
        }

        root?.let {
            // Deleting goes through a confirmation dialog first; see onCancelDeclaration.
            it.findViewById<View>(R.id.icon_delete)?.setOnClickListener {
                onCancelDeclaration()
            }
        }

        return root
    }

    /**
     * The host activity is cast to the listener here. A host that does not implement it gets a
     * ClassCastException rethrown with a message naming the required interface, so attaching fails
     * at once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mListener = activity as MaintenancePerformedDetailsFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement MaintenancePerformedDetailsFragmentListener")
        }

    }

    /**
     * Fills the view once it exists, which is why requireView is safe here. Only one branch runs
     * because at most one record field is set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (maintenanceStepBO != null) {
            // A null dateComputed leaves the date text null. Otherwise DateUtils shows the date
            // with year and abbreviated month in the device locale.
            requireView().findViewById<CustomTextView>(R.id.txt_date)?.text =
                maintenanceStepBO?.dateComputed?.let {
                    DateUtils.formatDateTime(
                        context, it.time,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
                    )
                }

            // mileageComputed must be non-null, or the !! throws a NullPointerException.
            requireView().findViewById<CustomTextView>(R.id.txt_mileage)?.text =
                baseFragmentViewModel.getRoundedDistanceWithUnit(maintenanceStepBO?.mileageComputed!!)

            // A positive cost is formatted with its unit at full opacity. Zero or a negative cost
            // shows the dimmed "undefined" string. A null performedCost throws at the !!.
            if (maintenanceStepBO?.performedCost!! > 0) {
                requireView().findViewById<CustomTextView>(R.id.txt_cost)?.text =
                    baseFragmentViewModel.getFormattedPriceWithUnit(maintenanceStepBO?.performedCost!!)
                requireView().findViewById<CustomTextView>(R.id.txt_cost)?.alpha = OPACITY_DEFINED
            } else {
                requireView().findViewById<CustomTextView>(R.id.txt_cost)?.setText(mymR.string.TripsCategory_Undefined)
                requireView().findViewById<CustomTextView>(R.id.txt_cost)?.alpha =
                    OPACITY_UNDEFINED
            }

            // TextUtils.isEmpty is true for both null and "", and either one shows the dimmed
            // placeholder. Alpha is set in both branches, so the view never keeps the other
            // state's opacity.
            if (TextUtils.isEmpty(maintenanceStepBO?.performedComment)) {
                requireView().findViewById<CustomTextView>(R.id.txt_comment)?.setText(mymR.string.TripsCategory_Undefined)
                requireView().findViewById<CustomTextView>(R.id.txt_comment)?.alpha =
                    OPACITY_UNDEFINED
            } else {
                requireView().findViewById<CustomTextView>(R.id.txt_comment)?.alpha =
                    OPACITY_DEFINED
                requireView().findViewById<CustomTextView>(R.id.txt_comment)?.text =
                    maintenanceStepBO?.performedComment
            }
            // The rows are added to the list before initExpandAnimation hides it, so the list
            // starts collapsed but is already filled.
            populateListOperations()
            initExpandAnimation()

            initHeader()
        }

        if (technicalCheckBO != null) {
            // The call is not null-safe, so the technical layout must contain txt_subtitle.
            requireView().findViewById<CustomTextView>(R.id.txt_subtitle).setText(mymR.string.VehicleInspection_Declaration_Title)

            // A technical check is dated by theoricDate, not by a computed date.
            requireView().findViewById<CustomTextView>(R.id.txt_date)?.text =
                technicalCheckBO?.theoricDate?.let {
                    DateUtils.formatDateTime(
                        context, it.time,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
                    )
                }

            // performedMileage must be non-null; it is converted to Long for the distance
            // formatter.
            requireView().findViewById<CustomTextView>(R.id.txt_mileage)?.text =
                baseFragmentViewModel.getRoundedDistanceWithUnit(technicalCheckBO?.performedMileage!!.toLong())

            // Uses the same cost rule as the maintenance step: only a positive cost counts as
            // defined.
            if (technicalCheckBO?.performedCost!! > 0) {
                requireView().findViewById<CustomTextView>(R.id.txt_cost)?.text =
                    baseFragmentViewModel.getFormattedPriceWithUnit(technicalCheckBO?.performedCost!!)
                requireView().findViewById<CustomTextView>(R.id.txt_cost)?.alpha = OPACITY_DEFINED
            } else {
                requireView().findViewById<CustomTextView>(R.id.txt_cost)?.setText(mymR.string.TripsCategory_Undefined)
                requireView().findViewById<CustomTextView>(R.id.txt_cost)?.alpha =
                    OPACITY_UNDEFINED
            }

            if (TextUtils.isEmpty(technicalCheckBO?.performedComment)) {
                requireView().findViewById<CustomTextView>(R.id.txt_comment)?.setText(mymR.string.TripsCategory_Undefined)
                requireView().findViewById<CustomTextView>(R.id.txt_comment)?.alpha =
                    OPACITY_UNDEFINED
            } else {
                requireView().findViewById<CustomTextView>(R.id.txt_comment)?.alpha =
                    OPACITY_DEFINED
                requireView().findViewById<CustomTextView>(R.id.txt_comment)?.text =
                    technicalCheckBO?.performedComment

            }

            // Technical checks have no operations list, so this call only hides the expand
            // controls.
            initExpandAnimation()

            initHeader()
        }
    }

    /**
     * The confirm message embeds the date text currently shown. On confirmation it pushes a
     * tagging event, shows the loader and asks the view model to remove the record for the user's
     * email and the selected car's VIN. The outcome arrives through the observers registered in
     * initObservers.
     */
    private fun onCancelDeclaration() {
        (activity as BaseActivity<*>?)?.showConfirmDialog(
            getString(
                mymR.string.Maintenance_Declaration_Cancel_Confirm,
                requireView().findViewById<CustomTextView>(R.id.txt_date)?.text.toString()
            )
        ) { dialog, which ->
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    eventInfo = "EVENT_MAINTENANCE_PERFORM_MANUALLY",
                    clickActionInfo = "CLICK_MAINTENANCE_DELETE",
                    clickActionNameContentInfo = "LABEL_MAINTENANCE_MY_DECLARATION_DELETE"
                )
            )
            showLoader()
            try {
                if (maintenanceStepBO != null) {
                    // In this branch a UX log entry is also written after the request; the
                    // technical-check branch does not log.
                    baseFragmentViewModel.removeMaintenancePerformed(
                        userEmail,
                        selectedCar?.vin,
                        maintenanceStepBO
                    )
                    MyMLogger.i(
                        LogComponentName.MAINTENANCE, LogCategory.UX,
                        " Maintenance deleted "
                    )
                } else {
                    baseFragmentViewModel.removeMaintenancePerformed(
                        userEmail,
                        selectedCar?.vin,
                        technicalCheckBO
                    )
                }
            } catch (e: NoConnectivityException) {
                // A NoConnectivityException thrown synchronously by the remove call is turned into
                // the network error display.
                showNetworkError()
            }
        }
    }

    /**
     * Only when the view model reports the Citroen brand are the four field labels switched to the
     * brand's bold font; each lookup is non-null-safe, so both layouts must contain these labels.
     */
    override fun initViews(view: View) {
        if (baseFragmentViewModel.isCitroen()) {
            val font = FontManager.getInstance()
                .getTypeface(context, getString(mymR.string.brand_font_bold))
            requireView().findViewById<CustomTextView>(R.id.txt_label_cost).typeface = font
            requireView().findViewById<CustomTextView>(R.id.txt_label_mileage).typeface = font
            requireView().findViewById<CustomTextView>(R.id.txt_label_date).typeface = font
            requireView().findViewById<CustomTextView>(R.id.txt_label_comment).typeface = font
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop with the view. The error
     * handler passes the LiveData's current value to removeMaintenancePerformedError.
     */
    override fun initObservers() {
        baseFragmentViewModel.removeMaintenancePerformedSuccess
            ?.observe(viewLifecycleOwner, Observer {
                removeMaintenancePerformedSuccess()
            })
        baseFragmentViewModel.removeMaintenancePerformedError
            ?.observe(viewLifecycleOwner, Observer {
                removeMaintenancePerformedError(baseFragmentViewModel.removeMaintenancePerformedError?.value)
            })
    }

    /**
     * Sets the title, header label, pictogram and operation or description text for three cases: a
     * step whose source is "DIMBO", any other step, and a technical check. Each case also pushes a
     * screen-view tagging event.
     */
    private fun initHeader() {

        if (maintenanceStepBO != null) {
            requireView().findViewById<CustomTextView>(R.id.txt_title)
                ?.text = (getString(mymR.string.MaintenanceTimeline_PeridodicEventLabel))

            val sb: String?

            if (maintenanceStepBO?.source.equals("DIMBO")) {
                // Maintenance reported by a dealer: show the dealer's name and address
                sb = StringBuilder().append(maintenanceStepBO!!.name)
                    .append(' ').append(maintenanceStepBO!!.address)
                    .append(' ').append(maintenanceStepBO!!.city)
                    .append(' ').append(maintenanceStepBO!!.zip_code)
                    .toString()
                requireView().findViewById<CustomTextView>(R.id.txt_subtitle)?.text = sb
                requireView().findViewById<CustomTextView>(R.id.txt_subtitle)
                    ?.setTextAppearance(mymR.style.MaintenanceDeclaration_TextEditableHint)

                // Dealer-reported records hide both icons, so they cannot be edited or deleted
                // from this screen.
                requireView().findViewById<ImageView>(R.id.icon_edit).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.icon_delete).visibility = View.GONE

                if (maintenanceStepBO != null) {
                    // isAuthorized_dealer must be non-null. Authorized dealers get the PSA icon,
                    // label and style and the SHOW_MAINTENANCE_PSA event; the rest are labelled
                    // independent.
                    if (maintenanceStepBO?.isAuthorized_dealer!!) {
                        requireView().findViewById<ImageView>(R.id.imgPicto)
                            .setImageResource(mymR.drawable.icon_dealer_psa)
                        requireView().findViewById<CustomTextView>(R.id.txt_title_header)
                            ?.setText(mymR.string.Maintenance_PSADealer)
                        requireView().findViewById<CustomTextView>(R.id.txt_title_header)
                            .setTextAppearance(mymR.style.maintenance_performed_txtTime_style_psa_dealer)
                        baseFragmentViewModel.pushOpenScreenEvent(
                            TaggingData(
                                pageInfo = "SHOW_MAINTENANCE_PSA"
                            )
                        )
                    } else {
                        requireView().findViewById<ImageView>(R.id.imgPicto)
                            .setImageResource(mymR.drawable.icon_dealer_independent)
                        requireView().findViewById<CustomTextView>(R.id.txt_title_header)
                            ?.setText(mymR.string.Maintenance_IndependantDealer)

                        // For category 5 the title comes from the first operation. A null or
                        // empty list leaves the title null.
                        if (maintenanceStepBO?.category == 5) {
                            requireView().findViewById<CustomTextView>(R.id.txt_title).text =
                                maintenanceStepBO?.operations?.getOrNull(0)?.title
                            requireView().findViewById<CustomTextView>(R.id.txt_operation)
                                ?.setText(mymR.string.Maintenance_PeriodicEvent_Additional_Operations)

                        }
                        baseFragmentViewModel.pushOpenScreenEvent(
                            TaggingData(
                                pageInfo = "SHOW_MAINTENANCE_INPDENDENT"
                            )
                        )
                    }

                    // Builds the date and mileage summary from formatDate and the rounded
                    // distance. Writing it into txt_operation replaces the category-5 text set
                    // just above.
                    val manymk: String? = context?.getString(
                        mymR.string.MaintenancePerformed_DetailPage,
                        maintenanceStepBO!!.dateComputed?.time?.let {
                            formatDate(
                                it
                            )
                        },
                        "" + baseFragmentViewModel.getRoundedDistanceWithUnit(
                            maintenanceStepBO!!.mileageComputed
                        )
                    )

                    requireView().findViewById<CustomTextView>(R.id.txt_operation)
                        ?.setText(manymk)
                }

            } else {
                // Manually declared step. Category 5 titles the header with its first operation;
                // other categories hide txt_operation and use the periodic label.
                if (maintenanceStepBO?.category == 5) {
                    requireView().findViewById<CustomTextView>(R.id.txt_title)?.text =
                        maintenanceStepBO?.operations?.getOrNull(0)?.title
                    requireView().findViewById<CustomTextView>(R.id.txt_title)
                        .setTextAppearance(mymR.style.MaintenanceDeclaration_TextHeaderSubtitle)
                    requireView().findViewById<CustomTextView>(R.id.txt_title_header)
                        ?.setText(mymR.string.DimboManuallyDeclared)
                    requireView().findViewById<CustomTextView>(R.id.txt_operation)
                        ?.setText(mymR.string.Maintenance_PeriodicEvent_Additional_Operations)
                    baseFragmentViewModel.pushOpenScreenEvent(
                        TaggingData(
                            pageInfo = "SHOW_MAINTENANCE_MANUALLY"
                        )
                    )

                } else {
                    requireView().findViewById<CustomTextView>(R.id.txt_operation).visibility =
                        View.GONE
                    requireView().findViewById<CustomTextView>(R.id.txt_title_header)
                        ?.setText(mymR.string.DimboManuallyDeclared)
                    requireView().findViewById<CustomTextView>(R.id.txt_title)
                        ?.setText(mymR.string.MaintenanceTimeline_PeridodicEventLabel)
                    requireView().findViewById<CustomTextView>(R.id.txt_title)
                        .setTextAppearance(mymR.style.MaintenanceDeclaration_TextHeaderSubtitle)
                    baseFragmentViewModel.pushOpenScreenEvent(
                        TaggingData(
                            pageInfo = "SHOW_MAINTENANCE_MANUALLY"
                        )
                    )
                }
                // Every manually declared step uses the manual maintenance pictogram, whatever its
                // category.
                requireView().findViewById<ImageView>(R.id.imgPicto)
                    .setImageResource(mymR.drawable.icon_maintenance_manual)

                // A positive mileageTheo puts the date and mileage summary in txt_description.
                // Otherwise the title is reset to the periodic label. Example: category 5 with
                // mileageTheo 0 ends with the periodic label, not the first operation's title.
                if (maintenanceStepBO!!.mileageTheo > 0) {
                    val manyu: String? = context?.getString(
                        mymR.string.MaintenancePerformed_DetailPage,
                        maintenanceStepBO!!.dateComputed?.time?.let {
                            formatDate(
                                it
                            )
                        },
                        "" + baseFragmentViewModel.getRoundedDistanceWithUnit(
                            maintenanceStepBO!!.mileageComputed
                        )
                    )
                    requireView().findViewById<CustomTextView>(R.id.txt_description)
                        ?.setText(manyu)
                } else {
                    requireView().findViewById<CustomTextView>(R.id.txt_title)
                        .setText(getString(mymR.string.MaintenanceTimeline_PeridodicEventLabel))
                }
            }
        } else {
            // Technical-check header: the title shows the manually-declared label and the
            // description shows the vehicle inspection label.
            requireView().findViewById<CustomTextView>(R.id.txt_title)
                ?.text = getString(mymR.string.DimboManuallyDeclared)
            requireView().findViewById<CustomTextView>(R.id.txt_title)
                .setTextAppearance(mymR.style.maintenance_performed_txtTime_style)

            requireView().findViewById<CustomTextView>(R.id.txt_description)
                ?.text = getString(mymR.string.MaintenanceTimeline_VehicleInspection_Label)
            requireView().findViewById<CustomTextView>(R.id.txt_description)
                .setTextAppearance(mymR.style.MaintenanceDeclaration_TextHeaderSubtitle)
            requireView().findViewById<ImageView>(R.id.imgPicto)
                .setImageResource(mymR.drawable.icon_maintenance_manual)
        }
    }

    /**
     * For each operation, inflates one row into R.id.list. The row's child 0 must be the title
     * TextView and child 1 the description, or the casts fail. The list is passed as parent only
     * for layout params, and the row is added explicitly afterwards.
     */
    private fun populateListOperations() {

        if (maintenanceStepBO != null) {
            maintenanceStepBO?.operations?.let {
                for (operation in it) {
                    val group = LayoutInflater.from(activity).inflate(
                        R.layout.v2_item_maintenace_operation,
                        requireView().findViewById<LinearLayout>(R.id.list) as ViewGroup,
                        false
                    ) as ViewGroup

                    val txt_title = group.getChildAt(0) as TextView
                    val txt_description = group.getChildAt(1) as TextView

                    if (!TextUtils.isEmpty(operation.title)) {
                        // The bullet span covers the whole title with a 15-pixel gap. An empty
                        // title leaves the row's title view as inflated.
                        val sp = SpannableString(operation.title)
                        sp.setSpan(BulletSpan(15), 0, operation.title.length, 0)
                        txt_title.setText(sp)
                    }

                    val details = operation.details
                    if (details != null && !details.isEmpty()) {
                        // Example: details ["Oil", "Filter"] become " - Oil\n - Filter". Null or
                        // empty details hide the description view instead.
                        txt_description.setText(" - " + TextUtils.join("\n - ", details))
                    } else {
                        txt_description.visibility = View.GONE
                    }

                    requireView().findViewById<LinearLayout>(R.id.list)?.let { it1 ->
                        it1.addView(
                            group
                        )
                    }
                }
            }
        }
    }

    /**
     * For a technical check, hides the expand label, divider and arrow. For a step, starts the
     * list collapsed with the arrow at 180 degrees. Each tap then flips isExpanded and runs
     * ExpandAnimation on the list with the new state.
     */
    private fun initExpandAnimation() {
        val mContent = requireView().findViewById<LinearLayout>(R.id.list)

        if (technicalCheckBO != null) {
            requireView().findViewById<CustomTextView>(R.id.txt_expand).visibility = View.GONE
            requireView().findViewById<View>(R.id.divider2).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.icon_expand).visibility = View.GONE
        } else {
            isExpanded = false
            mContent.visibility = View.GONE
            // 180 degrees is the collapsed position; onAnimationEnd turns the arrow to 0 once the
            // list is expanded.
            requireView().findViewById<ImageView>(R.id.icon_expand).setRotation(180.0f)
            requireView().findViewById<CustomTextView>(R.id.txt_expand).setOnClickListener {
                isExpanded = !isExpanded
                val mAnimation = ExpandAnimation(mContent, isExpanded)
                mAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // Point the arrow according to the new expanded state
                        requireView().findViewById<ImageView>(R.id.icon_expand)
                            .setRotation(if (isExpanded) 0.0f else 180.0f)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                // The arrow only turns when this animation finishes.
                mContent.startAnimation(mAnimation)
            }
        }
    }


    /**
     * Runs when the view model reports a successful delete. It sets the shared
     * MaintenanceConstants force-reload flag and marks the record as not performed. It then hands
     * the record to the listener and finishes the activity, in that order.
     */
    private fun removeMaintenancePerformedSuccess() {
        hideLoader()
        MaintenanceConstants.MAINTENANCE_FORCE_RELOAD = true
        if (maintenanceStepBO != null) {
            maintenanceStepBO?.setPerformed(false)
            mListener?.onCanceledMaintenanceStep(maintenanceStepBO)
        } else {
            technicalCheckBO?.setPerformed(false)
            mListener?.onCanceledMaintenanceTechnical(technicalCheckBO)
        }
        activity?.finish()
    }

    /**
     * Shows the common error title. The message comes from the event's error code, or is null when
     * no event value is present.
     */
    private fun removeMaintenancePerformedError(event: BORemoveMaintenancePerformedErrorEvent?) {
        hideLoader()
        showError(
            getString(mymR.string.Common_Error),
            if (event != null) getErrorMessageByCode(event.errorCode) else null
        )
    }
}
