/*
 * Shows one technical check, received as a parcelable, and picks between two layouts: a details
 * layout with a contact sliding panel, or a "not activated" layout. newInstance puts the check and
 * a declarable flag into the arguments, and onCreateView reads them back from the arguments or
 * from saved state, inflates the layout and sets showContact. onActivityCreated then fills
 * whichever views the inflated layout has, and onResume refreshes the child contact sheet. From
 * this screen the user can open MaintenanceDeclarationActivity with the check, or open web views
 * for the terms and the Prefer Total info.
 */
package com.peldeto.mym.maintenance.view.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.base.domain.entities.TaggingData
import com.base.utils.spanRelativeSizeTextView
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.ContactSheetFragment
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.mym.R
import com.peldeto.mym.activity.WebviewSimpleActivity
import com.peldeto.mym.maintenance.framework.di.getDataVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.getDomainVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.getVmMaintenanceViewModules
import com.peldeto.mym.maintenance.view.activities.MaintenanceDeclarationActivity
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceViewModel
import com.peldeto.mym.view.PrefereTotalView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED
import org.koin.core.module.Module

class TechnicalControlDetailsFragment :
    BaseFragment<MaintenanceViewModel>(
        vmClazz = MaintenanceViewModel::class
    ) {

    /**
     * Set only in onCreateView. If it stays null, no layout is inflated and root stays null, so
     * onCreateView returns null and every later lookup through root finds nothing.
     */
    private var technicalCheckBO: TechnicalCheckBO? = null
    private var root: ViewGroup? = null
    /**
     * Decided in onCreateView together with the layout choice. It gates both initSlidingPanel and
     * the contact-sheet calls in refreshSlidingPanel.
     */
    private var showContact = false
    private var slidingPaneLayout: SlidingUpPanelLayout? = null
    /**
     * These keys are shared by the arguments, onSaveInstanceState and the intent to
     * MaintenanceDeclarationActivity, so renaming one changes all three.
     */
    private val EXTRA_STEP_DECLARABLE: String = "STEP"
    private val EXTRA: String = "EXTRA"
    private val TYPE: String = "TYPE"
    private val TECHNICAL: String = "TECHNICAL"

    private var isStepDeclarable: Boolean? = false

    /**
     * This is an instance member, so it is called on an existing fragment. It builds a fresh
     * fragment and reads the key values from that new instance; the values match the caller's
     * because they are fixed constants.
     */
    fun newInstance(
        maintenanceStepBO: TechnicalCheckBO?,
        stepDeclarable: Boolean
    ): TechnicalControlDetailsFragment {
        val maintenanceDescriptionFragment = TechnicalControlDetailsFragment()
        val extras = Bundle()
        extras.putParcelable(maintenanceDescriptionFragment.EXTRA, maintenanceStepBO)
        extras.putBoolean(maintenanceDescriptionFragment.EXTRA_STEP_DECLARABLE, stepDeclarable)
        maintenanceDescriptionFragment.arguments = extras
        return maintenanceDescriptionFragment
    }


    /**
     * Supplies the data, domain and view-model Koin modules to BaseFragment.
     */
    override fun getModulesList(): List<Module> {
        return listOf(
            getDataVehicleMaintenanceModules(),
            getDomainVehicleMaintenanceModules(),
            getVmMaintenanceViewModules(),
        )
    }

    override fun initViews(view: View) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The arguments take priority. Saved state is read only when there are no arguments, and
        // only if it holds a check under EXTRA; otherwise both fields keep their defaults.
        arguments?.let { bundle ->
            technicalCheckBO = bundle.getParcelable(EXTRA)
            isStepDeclarable = bundle.getBoolean(EXTRA_STEP_DECLARABLE)
        } ?: savedInstanceState?.getParcelable<TechnicalCheckBO?>(EXTRA)?.let { bundle ->
            technicalCheckBO = bundle
            isStepDeclarable = savedInstanceState.getBoolean(EXTRA_STEP_DECLARABLE)
        }
        // A LiveData value that has not yet been set counts as pre-check disabled.
        val isPreTechActivated = baseFragmentViewModel.isPreTechnicalCheckEnabled.value ?: false
        technicalCheckBO?.let {
            // A missing theoretical date becomes 0, which is always in the past, so the check is
            // treated as not activated. Likewise, a date earlier than now, a performed check, or
            // an enabled pre-check all lead to the not-activated layout.
            val theoreticDate = it.theoricDate?.time ?: 0L
            // The contact panel is only offered for a pending, upcoming technical check
            val isTechnicalCheckActivated =
                !it.isPerformed() && !isPreTechActivated && theoreticDate >= System.currentTimeMillis()

            root = if (!isTechnicalCheckActivated) {
                showContact = false
                inflater.inflate(R.layout.fragment_technical_control_not_activated, container, false) as ViewGroup
            } else {
                showContact = true
                inflater.inflate(R.layout.fragment_technical_control_details, container, false) as ViewGroup
            }

            // The open-screen tagging event is sent only when a check exists, because it sits
            // inside the same let block as the inflation.
            baseFragmentViewModel.pushOpenScreenEvent(
                TaggingData(
                    screenName = "SHOW_MAINTENANCE_MANUALLY"

                )
            )
        }

        if (baseFragmentViewModel.isDS()) {
            root?.setBackgroundColor(Color.WHITE)
        }

        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(false)

        // Every lookup uses as? and ?., so a view id that the inflated layout lacks simply skips
        // its setup step.
        val btnCall = root?.findViewById<View>(R.id.btnCall) as? TextView
        val imgVehiclePicture = root?.findViewById<View>(R.id.imgVehiclePicture) as? ImageView

        // Tints the vehicle icon white and its background with the header color; both tints use
        // SRC_IN.
        imgVehiclePicture?.drawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        imgVehiclePicture?.background?.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.maintenanceDetailsHeaderBackground
            ), PorterDuff.Mode.SRC_IN
        )

        // trimIndent strips the shared indentation, leaving the "to be done" label on one line and
        // the theoretical date, formatted with day and year, on the next.
        val period = """
            ${getString(R.string.VehicleInspection_Detail_ToBeDone)}
            ${technicalCheckBO?.theoricDate?.let {
            DateUtils.formatDateTime(
                context, it.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
            )
        }}
        """.trimIndent()

        if (btnCall != null) {
            // The same label string is passed separately so the helper can work on that part of
            // the full text; 0.9f is the relative size it is given.
            spanRelativeSizeTextView(
                btnCall,
                period,
                getString(R.string.VehicleInspection_Detail_ToBeDone),
                0.9f
            )
        }

        val tvPreTitle = root?.findViewById<View>(R.id.tvPreTitle) as? TextView
        val tvPreText = root?.findViewById<View>(R.id.tvPreText) as? TextView
        // This is a three-way check on the LiveData value. With null, neither branch runs and the
        // title and text keep what the layout defines.
        val preteched = baseFragmentViewModel.isPreTechnicalCheckEnabled.value
        if (preteched == true) {
            tvPreTitle?.text =
                getString(R.string.PreVehicleInspection_Detail_title, getString(R.string.VehicleSpecs_BrandLabel))
            tvPreText?.text =
                getString(R.string.PreVehicleInspection_Detail_Text, getString(R.string.VehicleSpecs_BrandLabel))
        } else if (preteched == false) {
            tvPreTitle?.text =
                getString(R.string.VehicleInspection_Detail_title, getString(R.string.VehicleSpecs_BrandLabel))
            tvPreText?.text = getString(R.string.VehicleInspection_Detail_Text, getString(R.string.VehicleSpecs_BrandLabel))
        }

        // Only the details layout uses the sliding panel, so its setup is skipped when the
        // not-activated layout was inflated.
        if (showContact) {
            initSlidingPanel()
        }

        val tvFreeFee = root?.findViewById<View>(R.id.tvFreeFee) as? TextView
        val tvAddress = root?.findViewById<Group>(R.id.garageAddress)
        val tvConditions = root?.findViewById<View>(R.id.tvFreeFeeCondition) as? TextView
        val tvDealerCondition = root?.findViewById<View>(R.id.tvDealerCondition) as? TextView

        // This block runs only if the layout has tvFreeFee. It marks the price as free with an
        // asterisk, hides the garage address group and the generic conditions, and shows the
        // inspection-specific dealer condition instead.
        tvFreeFee?.let {
            it.text = requireActivity().getString(R.string.Appointment_Price_Free) + "*"
            it.textSize = 15f
            tvAddress?.visibility = View.GONE
            tvConditions?.visibility = View.GONE
            tvDealerCondition?.setText(R.string.Appointment_Price_Text_VehicleInspection)
        }

        val confirmAppointmentBtn = root?.findViewById<View>(R.id.confirmAppointmentBtn) as? TextView
        // The declaration screen receives the current check under EXTRA and the type marker
        // TECHNICAL under TYPE.
        confirmAppointmentBtn?.setOnClickListener {
            val intent = Intent(requireContext(), MaintenanceDeclarationActivity::class.java)
            intent.putExtra(EXTRA, technicalCheckBO)
            intent.putExtra(TYPE, TECHNICAL)
            startActivity(intent)
        }

        val tvCgutitle = root?.findViewById<View>(R.id.tvCgutitle) as? TextView
        tvCgutitle?.setPaintFlags(tvCgutitle.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        val urlCgu = baseFragmentViewModel.urlCguControl()
        // A null or empty terms URL hides the link. Otherwise the link gets a leading asterisk,
        // which pairs it with the asterisk added to the free-price text.
        if (TextUtils.isEmpty(urlCgu)) {
            tvCgutitle?.visibility = View.GONE
        } else {
            tvCgutitle?.text = "*" + tvCgutitle.text
            tvCgutitle?.setOnClickListener {
                // The click is tagged before the web view opens with the terms title and URL.
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        page = "TECHNICALCHECK_DETAIL",
                        category = "CLICK_TECHNICALCONTROL_UGC",
                        action = "OPEN_WEB_CGU_CONTROL"
                    )
                )
                val intent = Intent(context, WebviewSimpleActivity::class.java)
                intent.putExtra("arg_title", getString(R.string.Common_TermsOfUse))
                intent.putExtra("arg_url", urlCgu)
                requireContext().startActivity(intent)
            }
        }

        initPreferTotal()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the contact sheet is refreshed again each time the user
        // comes back to the screen.
        this.refreshSlidingPanel()
    }

    /**
     * Saves the same keys that onCreateView falls back to when there are no arguments. The
     * declarable flag is written only when it is non-null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(EXTRA, technicalCheckBO)
        isStepDeclarable?.let {
            outState.putBoolean(EXTRA_STEP_DECLARABLE, it)
        }
        super.onSaveInstanceState(outState)
    }


    override fun initObservers() {
        // Each emission of the pre-check flag triggers isPreTechnicalCheckEnabled_2 on the view
        // model.
        baseFragmentViewModel.isPreTechnicalCheckEnabled.observe(viewLifecycleOwner) {
            baseFragmentViewModel.isPreTechnicalCheckEnabled_2()
        }
    }

    private fun initSlidingPanel() {
        slidingPaneLayout = root?.findViewById<View>(R.id.slidingPaneLayout) as? SlidingUpPanelLayout
        val headerPanel = root?.findViewById<View>(R.id.header) as? TextView
        headerPanel?.setOnClickListener {
            // A tap on the header expands the panel only from COLLAPSED; from any other state,
            // such as EXPANDED or anchored, it collapses it.
            if (SlidingUpPanelLayout.PanelState.COLLAPSED == slidingPaneLayout?.panelState) {
                slidingPaneLayout?.panelState = EXPANDED
            } else {
                slidingPaneLayout?.panelState = COLLAPSED
            }
        }

        val contentPanel = root?.findViewById<View>(R.id.maintenance_detail_content_panel)
        // A touch on the content collapses an open panel and consumes the event. When the panel is
        // already collapsed, it returns false so the content handles the touch normally.
        contentPanel?.setOnTouchListener { _, _ ->
            if (slidingPaneLayout?.panelState != COLLAPSED) {
                slidingPaneLayout?.panelState = COLLAPSED
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
    }

    private fun refreshSlidingPanel() {
        if (showContact) {
            // The dealer refresh and the hiding of the quotation button apply only to the contact
            // layout.
            val fragment = childFragmentManager.findFragmentById(R.id.detaiscontractsheet) as ContactSheetFragment?
            fragment?.onDealerChanged()

            val fragmentQuot = childFragmentManager.findFragmentById(R.id.detaiscontractsheet) as ContactSheetFragment?
            fragmentQuot?.hideQuotationButton()
        }

        // setDataForTechnicalCheck runs whenever a check exists, even in the not-activated layout;
        // if no child fragment sits at that id there, the null cast makes the call a no-op.
        technicalCheckBO?.let { _ ->
            val fragment = childFragmentManager.findFragmentById(R.id.detaiscontractsheet) as ContactSheetFragment?
            fragment?.setDataForTechnicalCheck()
        }
    }


    /**
     * With Prefer Total active, the logo is loaded and the info click opens a web view whose URL
     * is the middleware base joined directly to the Prefer Total path. Otherwise the whole view is
     * hidden.
     */
    private fun initPreferTotal() {
        val prefereTotalViewLayout = root?.findViewById<PrefereTotalView>(R.id.prefere_total)
        if (baseFragmentViewModel.isPrefereTotal()) {
            prefereTotalViewLayout?.loadLogo(baseFragmentViewModel.urlPreferTotalLogo())
            prefereTotalViewLayout?.setOnClickInfoListener {
                val intent = Intent(context, WebviewSimpleActivity::class.java)
                intent.putExtra(
                    "arg_title", resources.getString(
                        R.string.Prefer_Total_Title, resources.getString(R.string.brand_name)
                    )
                )
                intent.putExtra("arg_url", this.baseFragmentViewModel.urlMiddleware() + this.baseFragmentViewModel.urlPrefereTotal())
                startActivity(intent)
            }
        } else {
            prefereTotalViewLayout?.visibility = View.GONE
        }
    }
}
