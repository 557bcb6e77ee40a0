/*
 * Shows a computed electric-vehicle route: trip totals at the top, and a battery card listing
 * charge levels, charging times and distances per leg, with extra charging-stop rows that can be
 * expanded and folded. A route arriving in the shared view model's calculatedEVRoute is passed to
 * this fragment's own view model, whose basicDetailsData and legDetailsData are then rendered. Leg
 * data is copied into the shared view model. addChargingStn reads it there, together with
 * evRoutingIsAddFlag and evRoutingInsertAtPosition, so the expand state outlives this view. Views
 * are reached through binding, which is valid only from onCreateView until onDestroyView.
 */
package com.peldeto.mym.evrouting.view.fragment

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.domain.entities.CalculateEVRouteResponse
import com.base.domain.entities.TaggingData
import com.base.view.activities.BaseActivity
import com.base.view.fragments.BaseFragment
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.evrouting.R
import com.peldeto.mym.evrouting.databinding.EvRoutingCalculateRouteFragmentBinding
import com.peldeto.mym.evrouting.domain.entities.BasicCalculatedDisplayData
import com.peldeto.mym.evrouting.domain.entities.BasicCalculatedDisplayLegsData
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingCalculateRouteViewModel
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale
import com.peldeto.mym.R as mymR

class EVRoutingCalculateRouteFragment :
    BaseFragment<EVRoutingCalculateRouteViewModel>(EVRoutingCalculateRouteViewModel::class) {
    companion object {
        @JvmStatic
        fun newInstance() = EVRoutingCalculateRouteFragment()
    }

    private var _binding: EvRoutingCalculateRouteFragmentBinding? = null
    /**
     * Throws IllegalArgumentException if used before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = requireNotNull(_binding)
    /**
     * Koin's sharedViewModel scopes this view model to the host activity. The route, leg data and
     * expand flags kept there are shared with other screens of that activity and survive this
     * fragment's view.
     */
    private val evRoutingSharedViewModel by sharedViewModel<EVRoutingSharedViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = EvRoutingCalculateRouteFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here. Later use of binding
        // then fails instead of touching a detached view.
        _binding = null
    }

    override fun initViews(view: View) {
        // Both links are underlined, each keeping its own other paint flags
        binding.evRoutingBatteryDetailItem.evRoutingSeeMore.paintFlags =
            binding.evRoutingBatteryDetailItem.evRoutingSeeMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.evRoutingBatteryDetailItem.evRoutingDetails.paintFlags =
            binding.evRoutingBatteryDetailItem.evRoutingDetails.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The click and a virtual screen open are tagged before the shared view model is asked to
        // send the destination.
        binding.evRoutingSendDestinationLayout.evRoutingSendDestinationView.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(TaggingData(
                CTToBeRenamed = "EVROUTING_ESTIMATED_ROUTE",
                CustomProp30 = "EVROUTING_ESTIMATED_ROUTE_CLICK_SEND_DESTINATION",
                CustomProp07 = "EVROUTING_ESTIMATED_ROUTE_SEND_DESTINATION_TO_VEHICLE",
            ))
            baseFragmentViewModel.pushOpenScreenEvent(
                taggingData = TaggingData(
                    "EVROUTING_ROUTE_PLANNER",
                    "EVROUTING_ROUTE_PLANNER",
                    "EVROUTING_ESTIMATED_ROUTE_INFO_VIRTUAL_SCREEN_NAME",
                    true
                )
            )
            evRoutingSharedViewModel.sendDestination()
        }
        binding.evRoutingBatteryDetailItem.evRoutingSeeMore.setOnClickListener {
            // The same link both expands and folds; addChargingStn picks its branch from
            // evRoutingIsAddFlag.
            addChargingStn(binding.evRoutingBatteryDetailItem.evRoutingContainerChargingStation)
        }
        binding.evRoutingBatteryDetailItem.evRoutingDetails.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(TaggingData(
                "EVROUTING_ESTIMATED_ROUTE",
                "EVROUTING_ESTIMATED_ROUTE_CLICK_DETAILS",
                "EVROUTING_ESTIMATED_ROUTE_OPEN_CHARGING_STATION_DETAILS",
                "EVROUTING_ESTIMATED_ROUTE_OPEN_CHARGING_STATION_DETAILS",
                "EVROUTING_ROUTE_PLANNER",
            ))

            // Shown as a dialog in this fragment's child fragment manager, so it belongs to this
            // fragment rather than the activity.
            EVRoutingChargingStopDetailsFragment.getInstance().show(
                childFragmentManager,
                EVRoutingChargingStopDetailsFragment::class.toString()
            )
        }

        // Opens the preferences dialog after tagging, following the same pattern as the details
        // link.
        binding.evRoutingSetPreferencesCardView.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(TaggingData(
                "EVROUTING_ESTIMATED_ROUTE",
                "EVROUTING_ESTIMATED_ROUTE_CLICK_SETUP_PREFERENCES",
                "EVROUTING_ESTIMATED_ROUTE_OPEN_USER_PARAMETERS",
                "EVROUTING_ESTIMATED_ROUTE_OPEN_USER_PARAMETERS",
                "EVROUTING_ROUTE_PLANNER",
            ))
            EVRoutingSetupPreferenceFragment.getInstance().show(
                childFragmentManager,
                EVRoutingSetupPreferenceFragment::class.toString()
            )
        }
    }

    override fun initObservers() {
        // Null responses are skipped. LiveData hands its latest value to each new observer, so the
        // refresh flag is cleared before the popup. Without that, recreating the view would show
        // the popup again for the same route.
        evRoutingSharedViewModel.calculatedEVRoute.observe(viewLifecycleOwner) { calculateEvRouteResponse: CalculateEVRouteResponse? ->
            calculateEvRouteResponse?.let {
                baseFragmentViewModel.fetchBasicDetailsData(it)
                baseFragmentViewModel.fetchLegsDetailsData(it)
                if (evRoutingSharedViewModel.evRoutingRefreshedSuccessfulFlag) {
                    evRoutingSharedViewModel.setEvRoutingRefreshedSuccessful(false)
                    showRefreshItinerarySuccessfulPopup()
                }
            }
        }
        (baseFragmentViewModel as EVRoutingCalculateRouteViewModel).basicDetailsData.observe(
            viewLifecycleOwner
        ) { basicCalculatedDisplayData: BasicCalculatedDisplayData ->
            displayDetailsOfRouteView(
                basicCalculatedDisplayData
            )
        }
        (baseFragmentViewModel as EVRoutingCalculateRouteViewModel).legDetailsData.observe(
            viewLifecycleOwner
        ) { legsDetails ->
            evRoutingSharedViewModel.displayLegsData = legsDetails
            // displayLegsData is set on the line above first because displayLegsDetailsOfRouteView
            // and addChargingStn read the shared copy, not this list.
            displayLegsDetailsOfRouteView(legsDetails)
        }
    }


    /**
     * The host activity must be a BaseActivity for the cast. The dialog shows a success title, the
     * refresh message and a single OK button.
     */
    private fun showRefreshItinerarySuccessfulPopup() {
        (requireActivity() as BaseActivity<*>)
            .showCloseDialog(
                getString(mymR.string.common_success),
                getString(mymR.string.EVRP_refreshsucess),
                true,
                getString(mymR.string.Common_Ok),
                null
            )


    }

    private fun displayDetailsOfRouteView(result: BasicCalculatedDisplayData) {
        // Runs on every basicDetailsData emission, so each new route, and each view recreation
        // that replays the last value, logs the screen again.
        baseFragmentViewModel.pushOpenScreenEvent(
            taggingData = TaggingData(
                CustomProp14 = "EVROUTING_ESTIMATED_ROUTE",
                CustomProp18 = "EVROUTING_ROUTE_PLANNER",
                CustomProp15 = "EVROUTING_ESTIMATED_ROUTE_VIRTUAL_SCREEN_NAME",
            )
        )
        // Each resource string is a format template, filled in order with the values that follow
        // it.
        binding.evRoutingChargeDisplayTextViewDigit.text =
            getString(mymR.string.EVRP_CalcRoute_ChargeDisplayText).format(
                result.chargeTimeInHrs,
                getString(mymR.string.Common_Time_Hour_Long_Plural)
            )
        binding.evRoutingDriveDisplayTextView.text =
            getString(mymR.string.EVRP_CalcRoute_DriveDisplayText).format(
                getString(mymR.string.DrivingTab_Title),
                result.driveTimeInHrs,
                getString(mymR.string.Common_Time_Hour_Long_Plural)
            )
        binding.evRoutingStepsDisplayTextView.text =
            getString(mymR.string.EVRP_CalcRoute_StepsDisplayText).format(
                result.stops.toString(),
                getString(mymR.string.EVRP_Steps)
            )
        binding.evRoutingStartDisplayTextView.text = getString(mymR.string.EVRP_Start_Today).format(
            result.departureText
        )
        // A positive compareDate picks the "tomorrow" arrival template (e.g. 1). A value of 0 or
        // -1 picks the plain one.
        if (result.compareDate > 0) {
            binding.evRoutingArrivalDisplayTextView.text =
                getString(mymR.string.EVRP_Start_Arrival_Tomorrow).format(result.arrivalText)
        } else {
            binding.evRoutingArrivalDisplayTextView.text =
                getString(mymR.string.EVRP_Start_Arrival).format(result.arrivalText)
        }
        // Locale.CANADA fixes '.' as the decimal separator whatever the device locale. %.1f keeps
        // one decimal, so 12.36 and "km" give "12.4 km". totalDistance must be a floating value
        // for %f.
        binding.evRoutingDistanceDisplayTextView.text =
            String.format(Locale.CANADA, "%.1f %s", result.totalDistance, result.distanceUnit)
    }

    private fun displayLegsDetailsOfRouteView(result: List<BasicCalculatedDisplayLegsData>) {
        // Extra rows exist only from three legs, because addChargingStn adds one row for each leg
        // index from 1 to size minus 2. Missing leg data counts as zero legs.
        if ((evRoutingSharedViewModel.displayLegsData?.size ?: 0) <= 2) {
            binding.evRoutingBatteryDetailItem.evRoutingSeeMoreGroup.visibility = View.GONE
        } else {
            binding.evRoutingBatteryDetailItem.evRoutingSeeMoreGroup.visibility = View.VISIBLE
        }
        // The fixed stop block needs at least two legs. With four legs it covers the stop after
        // leg 0, and see-more adds rows for the stops after legs 1 and 2.
        if ((evRoutingSharedViewModel.displayLegsData?.size ?: 0) <= 1) {
            binding.evRoutingBatteryDetailItem.evRoutingChargingStnGroup.visibility = View.GONE
        } else {
            binding.evRoutingBatteryDetailItem.evRoutingChargingStnGroup.visibility = View.VISIBLE
        }
        // Current charge is printed as an integer percent, so 80 gives " : 80%".
        binding.evRoutingBatteryDetailItem.evRoutingBatteryDigit.text = SpannableStringBuilder()
            .append(" : ")
            .append(
                String.format(
                    "%d%s",
                    evRoutingSharedViewModel.evRoutingCurrentCharge,
                    "%"
                )
            )
        // A new route starts folded on "see more", so the rows of the route before are removed.
        if (!evRoutingSharedViewModel.evRoutingIsAddFlag) {
            // Here the flag is false, so the call runs the folding branch, which also steps
            // evRoutingInsertAtPosition back and restores the see-more label.
            addChargingStn(binding.evRoutingBatteryDetailItem.evRoutingContainerChargingStation)
        }
        // With no current location value, the address keeps its earlier text.
        evRoutingSharedViewModel.currentLocation.value?.let {
            binding.evRoutingBatteryDetailItem.evRoutingAddress.text = it.address
        }
        // Arrival charge at the first stop comes from leg 0, and at the destination from the last
        // leg. Both reads sit outside the try below, so the list needs at least one leg. With one
        // leg, both show the same value.
        binding.evRoutingBatteryDetailItem.evRoutingBatteryArrivalDigit.text =
            SpannableStringBuilder()
                .append(" : ")
                .append(String.format("%d%s", result[0].remainingChargeAtArrivalInkWh, "%"))

        // Leg 0's charging time is appended as given; no unit is added here.
        binding.evRoutingBatteryDetailItem.evRoutingBatteryChargeDigit.text =
            SpannableStringBuilder()
                .append(" : ")
                .append(result[0].chargingTimeInSeconds)

        binding.evRoutingBatteryDetailItem.evRoutingBatteryArrivalDestDigit.text =
            SpannableStringBuilder()
                .append(" : ")
                .append(String.format("%d%s", result[result.size - 1].remainingChargeAtArrivalInkWh, "%"))
        // The second distance needs result[1], which a single-leg route lacks. It is read after the
        // first distance is shown, so the exception logged here leaves only the stop's (hidden)
        // label with its previous text. "%d" also requires an integer totalDistance.
        try {
            val firstLegDistance: String =
                String.format(
                    "%d %s",
                    result[0].totalDistance,
                    result[0].distanceUnit
                )
            // With leg 0 at 120 km, this joins "-", the driving title, " 120 km" and "-".
            binding.evRoutingBatteryDetailItem.evRoutingKmSrc.text = (SpannableStringBuilder()
                .append("-")
                .append(getString(mymR.string.DrivingTab_Title))
                .append(" ")
                .append(firstLegDistance)
                .append("-"))
            val secondLegDistance: String =
                String.format(
                    "%d %s",
                    result[1].totalDistance,
                    result[1].distanceUnit
                )
            binding.evRoutingBatteryDetailItem.evRoutingKmChargeStn.text =
                (SpannableStringBuilder()
                    .append("-")
                    .append(getString(mymR.string.DrivingTab_Title))
                    .append(" ")
                    .append(secondLegDistance)
                    .append("-"))

        } catch (e: Exception) {
            // The exception is logged and swallowed, so the rest of the card keeps what was set
            // above.
            MyMLogger.e(e, "Could not add charging stations ")
        }
    }

    /**
     * Toggles the extra charging-stop rows. Expanding adds rows showing each middle leg's arrival
     * charge and charging time, plus the next leg's distance; folding clears the container. Each
     * call flips evRoutingIsAddFlag. evRoutingInsertAtPosition rises by one per expand and falls
     * by one per fold, so an expand-fold pair leaves it unchanged.
     */
    private fun addChargingStn(container: ViewGroup) {
        if (evRoutingSharedViewModel.evRoutingIsAddFlag) {
            evRoutingSharedViewModel.evRoutingIsAddFlag = false
            baseFragmentViewModel.pushClickEvent(TaggingData(
                "EVROUTING_ESTIMATED_ROUTE",
                "EVROUTING_ESTIMATED_ROUTE_CLICK_MORE",
                "EVROUTING_ESTIMATED_ROUTE_OPEN_CHARGING_STATION_LIST",
                "EVROUTING_ESTIMATED_ROUTE_OPEN_CHARGING_STATION_LIST",
                "EVROUTING_ROUTE_PLANNER",
            ))
            // Null leg data gives 0, and one or two legs give 0 or 1, so the loop below runs
            // nothing. Four legs give 3, so i takes 1 and 2.
            val maxTimes = evRoutingSharedViewModel.displayLegsData?.let { it.size - 1 } ?: 0
            for (i in 1 until maxTimes) {
                // With a null root, the row's own root layout attributes are not applied; addView
                // gives it the container's default layout params.
                val viewGroup = LayoutInflater.from(context).inflate(
                    R.layout.layout_ev_routing_battery_charging_stn_item, null, false
                ) as ViewGroup

                val arrival = viewGroup.findViewById<View>(R.id.evRoutingBatteryArrivalItemDigit) as TextView
                val stop = viewGroup.findViewById<View>(R.id.evRoutingBatteryChargeItemDigit) as TextView
                val evRoutingChargeStn =
                    viewGroup.findViewById<View>(R.id.evRoutingKmChargeStn) as TextView
                // remainingChargeAtArrivalInkWh must be an integer type for %d.
                val evRoutingArrivalText =
                    String.format(
                        "%d%s",
                        evRoutingSharedViewModel.displayLegsData?.get(i)?.remainingChargeAtArrivalInkWh,
                        "%"
                    )
                arrival.text = SpannableStringBuilder()
                    .append(" : ")
                    .append(evRoutingArrivalText)

                stop.text = SpannableStringBuilder()
                    .append(" : ")
                    .append(evRoutingSharedViewModel.displayLegsData?.get(i)?.chargingTimeInSeconds.toString())
                // The distance comes from leg i + 1, the drive leaving stop i. It stays in range
                // because i stops at size minus 2. For the last row it is the drive to the
                // destination.
                val s = String.format(
                    "%d %s",
                    evRoutingSharedViewModel.displayLegsData?.get(i+1)?.totalDistance,
                    evRoutingSharedViewModel.displayLegsData?.get(i + 1)?.distanceUnit
                )
                evRoutingChargeStn.text = SpannableStringBuilder()
                    .append("-")
                    .append(getString(mymR.string.DrivingTab_Title))
                    .append(" ")
                    .append(s)
                    .append("-")
                // Each row goes after the rows added before it in that pass, so the stops read in
                // the route's order.
                container.addView(
                    viewGroup,
                    evRoutingSharedViewModel.evRoutingInsertAtPosition + i - 1
                )
            }
            // Raised once per expand, however many rows were added, and lowered once on folding.
            evRoutingSharedViewModel.evRoutingInsertAtPosition += 1
            binding.evRoutingBatteryDetailItem.evRoutingSeeMore.text =
                getString(mymR.string.EVRP_SeeLess)

        } else {

            // Folding sets the flag back, so the next click expands again.
            evRoutingSharedViewModel.evRoutingIsAddFlag = true
            // removeAllViews clears every child of the container, not only the rows added by the
            // expand branch.
            container.removeAllViews()
            evRoutingSharedViewModel.evRoutingInsertAtPosition -= 1
            binding.evRoutingBatteryDetailItem.evRoutingSeeMore.text =
                getString(mymR.string.EVRP_SeeMore)
        }
    }
}
