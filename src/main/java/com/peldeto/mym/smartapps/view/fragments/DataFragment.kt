/*
 * Shows one dashboard tile for a single statistic type (distance, duration, average consumption or
 * fuel cost) that it reads from its arguments, with values taken from a view model shared with the
 * host activity. newInstance stores the type in the arguments, onCreate copies it into the
 * fragment's own view model, and onCreateView uses it with fuel-price availability to pick one of
 * three layouts. initViews wires the tap handler, looks up the views and renders any data the
 * shared model already holds, while initObservers re-renders on later updates. A tap opens the
 * stats screen, or for fuel cost with no price set, asks for a price and shows a progress dialog
 * until the shared model reports the cost refreshed.
 */
package com.peldeto.mym.smartapps.view.fragments

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.domain.entities.StatTypeData
import com.base.domain.entities.TaggingData
import com.base.utils.openKeyboard
import com.base.view.dialogs.TripFuelPriceDialogFragment
import com.base.view.fragments.BaseFragment
import com.peldeto.mym.smartapps.R
import com.peldeto.mym.smartapps.domain.entities.ViewData
import com.peldeto.mym.smartapps.framework.di.dataStatsActivityModules
import com.peldeto.mym.smartapps.framework.di.domainDashboardDataModules
import com.peldeto.mym.smartapps.framework.di.domainStatsActivityModules
import com.peldeto.mym.smartapps.framework.di.vmDashboardDataViewModules
import com.peldeto.mym.smartapps.view.activities.StatsActivity
import com.peldeto.mym.smartapps.view.customview.StatBottomViewItemDuration
import com.peldeto.mym.smartapps.view.viewmodel.DashboardDataViewModel
import com.peldeto.mym.smartapps.view.viewmodel.DataViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

class DataFragment : BaseFragment<DataViewModel>(DataViewModel::class) {

    /**
     * View references filled by setFindViewById; each stays null when the inflated layout has no
     * matching id, which is why every use is null-safe.
     */
    private var data_name: TextView? = null
    private var icon: ImageView? = null
    private var last_title: TextView? = null
    private var layout_last_total: LinearLayout? = null
    private var layout_total: LinearLayout? = null
    private var last_total: TextView? = null
    /**
     * Built by initDuration around layout_last_total rather than looked up by id.
     */
    private var last_total_groupe: StatBottomViewItemDuration? = null
    private var last_unit: TextView? = null
    private var total: TextView? = null
    private var total_groupe: StatBottomViewItemDuration? = null
    private var total_unit: TextView? = null
    /**
     * Created in onValidate and dismissed once refreshCost emits true.
     */
    private var progressDialog: ProgressDialog? = null

    companion object {
        /**
         * Bundle key written by newInstance and read back in onCreate.
         */
        var DATA_TYPE = "DATA_TYPE"
        fun newInstance(type: StatTypeData): DataFragment{
            val f = DataFragment()
            val inputData = Bundle()
            inputData.putSerializable(DATA_TYPE, type)
            f.arguments = inputData
            return f
        }
    }

    /**
     * Taken from the activity scope, so every tile in the same activity reads and writes one
     * instance.
     */
    private val dashboardDataViewModel by sharedViewModel<DashboardDataViewModel>()

    /**
     * Modules the base fragment loads so the view models and their dependencies can be resolved.
     */
    override fun getModulesList(): List<Module> = listOf(
        vmDashboardDataViewModules,
        domainDashboardDataModules,
        domainStatsActivityModules,
        dataStatsActivityModules
    )

    /**
     * typeData is already set by onCreate at this point. For example, FUEL_COST without a price
     * per litre gets the no-price layout, DURATION gets the time layout, and every other case gets
     * the generic layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(baseFragmentViewModel.typeData == StatTypeData.FUEL_COST && !dashboardDataViewModel.isPricePerLitreAvailable){
            return inflater.inflate(R.layout.fragment_dashboard_data_no_fuel_price_refacto, container, false)
        }
       if(baseFragmentViewModel.typeData == StatTypeData.DURATION  ){
            return inflater.inflate(R.layout.fragment_dashboard_data_time_refacto, container, false)
        }else{
            if(baseFragmentViewModel.typeData == StatTypeData.FUEL_COST && dashboardDataViewModel.isPricePerLitreAvailable) {
                // A fuel-cost tile that is showing real data marks the pending fuel-tab refresh as
                // handled.
                dashboardDataViewModel.refreshFuelDataTab = false
            }
            return inflater.inflate(R.layout.fragment_dashboard_data_others_refacto, container, false)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key leaves typeData unchanged; a value of another type would fail the
            // cast.
            val serializable = it.getSerializable(DATA_TYPE)
            if (serializable != null) {
                baseFragmentViewModel.typeData = serializable as StatTypeData
            }
        }
    }

    override fun initViews(view: View) {
        // Both helpers read the fragment's own view property, not the parameter, so they depend on
        // the root view already being attached to the fragment.
        setOnclickListener()
        setFindViewById()
        val typeData = baseFragmentViewModel.typeData
        if (typeData != null) {
            // Renders only if the shared model holds data with an entry for this tile's type; any
            // null along the chain skips rendering until the observer fires.
            dashboardDataViewModel.viewData.value?.let {
                it.data?.let {
                    it[typeData]?.let {
                        refreshView(it)
                    }
                }
            }
        }
    }

    private fun setOnclickListener() {
        // The condition matches the one in onCreateView, so the no-price layout opens the price
        // dialog and the other layouts open the stats screen.
        if(baseFragmentViewModel.typeData == StatTypeData.FUEL_COST && !dashboardDataViewModel.isPricePerLitreAvailable){
            view?.setOnClickListener {
                onClickEditFuelPrice()
            }
        }else{
            view?.setOnClickListener { openStatActivity() }
        }
    }

    private fun setFindViewById() {
        // Only ids present in the chosen layout resolve; the others remain null.
        icon = view?.findViewById(R.ViewId.icon)
        data_name = view?.findViewById(R.ViewId.dataName)
        last_title = view?.findViewById(R.ViewId.lastTitle)
        total = view?.findViewById(R.ViewId.total)
        last_total = view?.findViewById(R.ViewId.lastTotal)
        total_unit = view?.findViewById(R.ViewId.totalUnit)
        last_unit = view?.findViewById(R.ViewId.lastUnit)
        layout_total = view?.findViewById(R.ViewId.layout_total)
        layout_last_total = view?.findViewById(R.ViewId.layout_lastTotal)
    }

    override fun initObservers() {
        // Bound to the view lifecycle so updates stop once the view is destroyed.
        dashboardDataViewModel.viewData.observe(viewLifecycleOwner) { data->
            val typeData = baseFragmentViewModel.typeData
            if (typeData != null) {
                data.data[typeData]?.let {
                    refreshView(it)
                }
            }
        }

        dashboardDataViewModel.refreshCost.observe(viewLifecycleOwner){
            // Comparing with true also ignores a null value.
            if (it == true){
                progressDialog?.dismiss()
                dashboardDataViewModel.refreshCostFragment(true)
            }

        }
    }

    /**
     * Values are set first because initTitlesAndIcon, for duration, hides last_total_groupe, which
     * initDuration creates.
     */
    private fun refreshView(viewData: ViewData) {
        if (baseFragmentViewModel.typeData == StatTypeData.DURATION){

            initDuration(viewData)
        }else{
            initOtherTypeData(viewData)
        }
        initTitlesAndIcon(viewData)
    }

    private fun initTitlesAndIcon(vd: ViewData) {
        // With isCitroen the label keeps the string's case; otherwise it is upper-cased through
        // uiUtils.
        when (baseFragmentViewModel.typeData) {
            StatTypeData.DISTANCE -> {
                icon?.setImageResource(com.peldeto.mym.R.drawable.ic_dashboard_autonomie)
                if (vd.isCitroen) data_name?.text =
                    getString(com.peldeto.mym.R.string.Dashboard_TotalDistance) else data_name?.text =
                    uiUtils.toUpperCase(getString(com.peldeto.mym.R.string.Dashboard_TotalDistance))
            }
            StatTypeData.DURATION -> {
                icon?.setImageResource(com.peldeto.mym.R.drawable.ic_dashboard_chrono)
                if (vd.isCitroen) data_name?.text =
                    getString(com.peldeto.mym.R.string.Dashboard_TotalTime) else data_name?.text =
                    uiUtils.toUpperCase(getString(com.peldeto.mym.R.string.Dashboard_TotalTime))

                last_title?.text = getLastTitle(vd)

                // With no previous period, or a previous total of exactly 0, the duration
                // comparison group is hidden.
                if (vd.result?.previousPeriod == null || vd.result?.totalPreviousPeriod == 0f  )
                last_total_groupe?.hide()

            }
            StatTypeData.AVERAGE_CONSUMPTION -> {
                if(dashboardDataViewModel.isBEV()){
                    icon?.visibility = View.GONE
                    data_name?.visibility = View.GONE
                }else{
                    icon?.setImageResource(com.peldeto.mym.R.drawable.ic_dashboard_conso)
                    if (vd.isCitroen) data_name?.text =
                        getString(com.peldeto.mym.R.string.Dashboard_Consumption)
                    else data_name?.text =
                        uiUtils.toUpperCase(getString(com.peldeto.mym.R.string.Dashboard_Consumption))
                }
            }
            StatTypeData.FUEL_COST -> {
                // A PHEV that is not a BEV falls through with no changes, keeping whatever icon
                // and label the layout defines.
                if(dashboardDataViewModel.isBEV() || dashboardDataViewModel.isPHEV()){
                    if(dashboardDataViewModel.isBEV()){
                        icon?.visibility = View.GONE
                        data_name?.visibility = View.GONE
                    }
                }else{
                    icon?.setImageResource(com.peldeto.mym.R.drawable.ic_dashboard_cout)
                    if (vd.isCitroen) data_name?.text =
                        getString(com.peldeto.mym.R.string.Dashboard_TotalCost) else data_name?.text =
                        uiUtils.toUpperCase(getString(com.peldeto.mym.R.string.Dashboard_TotalCost))
                }
            }
            else -> {}
        }
        // Runs for every type, so duration sets last_title twice with the same value.
        last_title?.text = getLastTitle(vd)

        // Same condition as the duration branch. Here the previous total and unit texts are
        // blanked, which affects only layouts that contain those views.
        if (vd.result?.previousPeriod == null || vd.result?.totalPreviousPeriod == 0f  ) {
            last_total?.text = ""
            last_unit?.text = ""
        }
    }

    private fun initTitleAndIconeForDurationView(vd: ViewData) {
        icon?.setImageResource(com.peldeto.mym.R.drawable.ic_dashboard_chrono)
        if (vd.isCitroen) data_name?.text = getString(com.peldeto.mym.R.string.Dashboard_TotalTime) else data_name?.text =
            uiUtils.toUpperCase(getString(com.peldeto.mym.R.string.Dashboard_TotalTime))

        last_title?.text = getLastTitle(vd)

        if (vd.result?.previousPeriod == null || vd.result?.totalPreviousPeriod == 0f  )
            last_total_groupe?.hide()
    }

    /**
     * Case rule applied to the period title, matching the label rule above.
     */
    private fun getLastTitle(vd: ViewData) = if (vd.isCitroen) vd.lastTitle else uiUtils.toUpperCase(vd.lastTitle)

    private fun initTitleAndIconeForFuelCostView() {
    }

    private fun initDuration(viewData: ViewData) {
        // Both layout containers must exist in the inflated layout, since they are cast to
        // non-null View. The non-Citroen previous group uses the component's default colour, and
        // the Citroen one is given a grey colour.
        total_groupe = requireContext().let {  StatBottomViewItemDuration(it, layout_total as View, viewData.totalDurationData, uiUtils) }
        last_total_groupe = if(!viewData.isCitroen)  requireContext().let {  StatBottomViewItemDuration(it, layout_last_total as View, viewData.previousDurationData , uiUtils) }
        else  requireContext().let {  StatBottomViewItemDuration(it, layout_last_total as View, viewData.previousDurationData, uiUtils,  ContextCompat.getColor(requireContext(), com.peldeto.mym.R.color.grayHeaderTitleGraph)) }

    }

    private fun initOtherTypeData(viewData: ViewData) {
        // A distance total is parsed to a float and passed through getConvertedMI. For example,
        // "12.5" parses, but a comma-decimal string such as "12,5" does not, so toFloatOrNull
        // returns null and the text is set to null.
        if (viewData.result?.type == StatTypeData.DISTANCE) {
            total?.let { total?.text = viewData.result?.formattedTotal?.toFloatOrNull()?.let { dashboardDataViewModel.getConvertedMI(it).toString() } }
            last_total?.let { last_total?.text = viewData.result?.formattedTotalPreviousPeriod?.toFloatOrNull()?.let { dashboardDataViewModel.getConvertedMI(it).toString() } }
        }else{
            total?.let { total?.text = viewData.result?.formattedTotal }
            last_total?.let { last_total?.text = viewData.result?.formattedTotalPreviousPeriod }
        }
        // Current and previous totals share one unit string.
        total_unit?.let { total_unit?.text = viewData.result?.unit }
        last_unit?.let { last_unit?.text = viewData.result?.unit }
    }


    private fun openStatActivity() {
       // The stat type goes in under "STAT_TYPE_KEYs"; 145 is the request code for the result.
       val intent = Intent(activity, StatsActivity::class.java).putExtra("STAT_TYPE_KEYs",  baseFragmentViewModel.typeData)
        startActivityForResult(intent, 145)

    }

    private fun onClickEditFuelPrice() {

        // A positive stored price selects the update wording, and zero or a negative price selects
        // the first-entry wording.
        val message = if (dashboardDataViewModel.getPricePerLitreOfCurrentCar() > 0)
            getString(com.peldeto.mym.R.string.Vehicle_FuelPricePopup_Message_Future)
        else
            getString(com.peldeto.mym.R.string.Vehicle_FuelPricePopup_Message_First)

        val dialog = TripFuelPriceDialogFragment.newInstance(message)

        // Each confirmed entry logs a tagging event before the price is submitted.
        dialog.listener = { inputData ->


            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    category = "DRIVING",
                    action = "INPUT_FUEL_COST",
                    label = "SET_FUEL_COST_TRIPS",
                    nonInteraction = false
                )
            )
            onValidate(inputData)
        }

        dialog.show(childFragmentManager, "dialog-fuelprice")
        // Opens the keyboard so the price can be typed right away.
        view?.openKeyboard()
    }

    private fun onValidate(inputData: String) {
        // A new dialog replaces the reference on each submission; the refreshCost observer
        // dismisses whichever one is current.
        progressDialog = ProgressDialog(activity)

        progressDialog?.setTitle("")
        progressDialog?.setMessage(getString(com.peldeto.mym.R.string.Common_WorkInProgress))
        progressDialog?.show()

        // The shared model handles saving; completion is signalled back through refreshCost.
        dashboardDataViewModel.setFuelPrice(inputData)
    }




}
