/*
 * Drives a two-level trip list: group 0 is a dashboard header, the following groups are dated trip
 * groups whose children are TripBOMyM trips, and a last group can act as a loading footer. The
 * adapter keeps the list of TripGroup, a set of selected trips and a list of trips tapped in this
 * session. It asks TripsListFragmentViewModel for units, formatting, validity checks and
 * positions. Callers load data with setItems and then expandFirstGroups. Later edits go through
 * updateTrip, removeTrip and the address callbacks, each of which changes items and then reports
 * the change through the expandable item manager so rows rebind.
 */
package com.peldeto.mym.smartapps.view.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripGroup
import com.base.framework.datasources.impl.pims.models.TripType
import com.base.utils.addRippleToBackground
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.peldeto.mym.R
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.smartapps.view.activities.TripsActivity
import com.peldeto.mym.smartapps.view.activities.TripsTutoActivity
import com.peldeto.mym.smartapps.view.viewmodel.TripsListFragmentViewModel
import com.peldeto.mym.view.CustomTextView

import java.text.DecimalFormat
import java.util.Date

import org.koin.core.component.KoinComponent

/**
 * Group view types come from position and child view types from the trip's state. Every bind reads
 * from items, so any change to items has to be followed by the matching notify call on the
 * manager, or the RecyclerView and the list disagree on counts.
 */
class TripsExpandableAdapter(
    context: Context,
    recyclerViewExpandableItemManager: RecyclerViewExpandableItemManager,
    items: ArrayList<TripGroup>,
    listFragmentViewModel: TripsListFragmentViewModel
) : AbstractExpandableItemAdapter<AbstractExpandableItemViewHolder, TripsExpandableAdapter.TripViewHolder>(),
    KoinComponent {

    /**
     * Group view types: getGroupItemViewType picks one by position, and onCreateGroupViewHolder
     * inflates a layout for each.
     */
    private var GROUP_TYPE_HEADER: Int = 0
    private val GROUP_TYPE_PARENT: Int = 1
    private val GROUP_TYPE_FOOTER: Int = 2

    // Specific trip category to manage icon Alert
    private val CHILD_WITH_GPS = 47
    /**
     * These child view type values only need to differ from each other. getChildItemViewType
     * returns them, and onCreateChildViewHolder maps with-GPS and without-GPS to the same layout.
     */
    private val CHILD_WITHOUT_GPS = 49
    private val CHILD_INVALID = 50
    private val CHILD_MISSING_TRIP = 51
    /**
     * Used as the fragment tag when the missing-trip details sheet is shown.
     */
    private val TAG: String = "TripsExpandableAdapter"

    /**
     * Must be an Activity, and the missing-trip link casts it to TripsActivity, so the adapter has
     * to be built with that activity.
     */
    private val context: Context

    private val recyclerViewExpandableItemManager: RecyclerViewExpandableItemManager
    /**
     * After setItems or getItems, index 0 holds the header placeholder and trip groups start at
     * index 1; clear empties it completely.
     */
    private var items: ArrayList<TripGroup>

    private val listFragmentViewModel: TripsListFragmentViewModel

    /**
     * Set by showLoaderFooter and read when the footer binds.
     */
    private var isLoadingMore: Boolean = false
    /**
     * The JVM name keeps the generated property getter from clashing with the explicit
     * getSelectedTrips() function, which would have the same JVM signature.
     */
    @get:JvmName("selectedTripsSet")
    val selectedTrips: MutableSet<TripBOMyM> = mutableSetOf()
    /**
     * Resource id used as the normal row background. While it is 0, setBackgroundResource removes
     * the background, which undoes the invalid or selected colors on a recycled row.
     */
    private var selectableItemBackground: Int = 0
    /**
     * Trips the user tapped during this adapter's life; they stop showing the unseen indicator
     * even when newer than the stored last-seen timestamp.
     */
    private val showedTrips: MutableList<TripBOMyM> = ArrayList()

    /**
     * Same object as context; containerHeight casts it to Activity.
     */
    private var contexts: Context

    /**
     * Same instance as listFragmentViewModel; the methods here use this one.
     */
    private val tripsListFragmentViewModel : TripsListFragmentViewModel

    /**
     * Same manager as recyclerViewExpandableItemManager. All notifications and expandGroup calls
     * go through this nullable copy, so they do nothing only if it is null.
     */
    private var expandableItemManager : RecyclerViewExpandableItemManager ?= null

    /**
     * Both copies of the context, view model and manager receive the same constructor arguments.
     */
    init {
        this.context = context
        this.recyclerViewExpandableItemManager = recyclerViewExpandableItemManager
        this.items = items
        this.listFragmentViewModel = listFragmentViewModel
        this.contexts = context
        this.tripsListFragmentViewModel = listFragmentViewModel
        this.expandableItemManager = recyclerViewExpandableItemManager
        // the expandable item manager wraps only adapters with stable ids (getGroupId/getChildId)
        setHasStableIds(true)
    }

    /**
     * Group ids are plain positions, so a group's id changes when groups before it are inserted or
     * removed. setItems reports such shifts as remove and insert ranges.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return items.size
    }

    /**
     * Only trip groups have children; header and footer report 0, so the manager never asks them
     * for child rows.
     */
    override fun getChildCount(groupPosition: Int): Int {
        return if (getGroupItemViewType(groupPosition) == GROUP_TYPE_PARENT) {
            val trip = items[groupPosition]
            trip.childrenCount
        } else {
            0
        }
    }

    /**
     * Child ids come from the trip id, so a trip keeps its id when it moves between positions. The
     * cast fails if a child is not a TripBOMyM.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        val trip = items[groupPosition].children[childPosition] as TripBOMyM
        return trip.idTrip.toLong()
    }

    /**
     * Position 0 is always the header. The last position is a footer only when its slot in items
     * holds null; otherwise it binds as an ordinary trip group. For example, with 4 groups and a
     * non-null items[3], position 3 is GROUP_TYPE_PARENT.
     */
    override fun getGroupItemViewType(groupPosition: Int): Int {
        return when {
            groupPosition == 0 -> GROUP_TYPE_HEADER
            groupPosition == groupCount - 1 && items[groupPosition] == null -> GROUP_TYPE_FOOTER
            else -> GROUP_TYPE_PARENT
        }
    }

    /**
     * Checks run in priority order: a missing trip wins over an invalid one. A trip counts as
     * without GPS only when both start and end coordinates fail validation, so one valid end is
     * enough for CHILD_WITH_GPS.
     */
    override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int {
        val tripWrapper = items[groupPosition].children[childPosition] as TripBOMyM
        return when {
            tripWrapper.tripType == TripType.MISSING -> CHILD_MISSING_TRIP
            tripsListFragmentViewModel.isTripInvalid(tripWrapper) -> CHILD_INVALID
            !tripsListFragmentViewModel.isCoordStartValid(tripWrapper) && !tripsListFragmentViewModel.isCoordEndValid(tripWrapper)-> CHILD_WITHOUT_GPS
            else -> CHILD_WITH_GPS
        }
    }

    /**
     * Inflates one of three group layouts; a view type other than the three group constants
     * throws.
     */
    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): AbstractExpandableItemViewHolder {
        return when {
            viewType == GROUP_TYPE_HEADER -> { // Trip group parent header
                val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.trip_group_item_dashboard, parent, false)
                TripDashboardViewHolder(view)
            }
            viewType == GROUP_TYPE_PARENT -> { // Trip group parent
                val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.trip_group_item, parent, false)
                TripParentViewHolder(view)
            }
            viewType == GROUP_TYPE_FOOTER -> { // Trip footer
                val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.trip_group_item_footer, parent, false)
                FooterViewHolder(view)
            }
            else -> throw IllegalStateException("Unexpected viewType (= $viewType)")
        }
    }

    /**
     * With-GPS and without-GPS trips share one layout, so the layout does not show the difference
     * between them; missing and invalid trips each get their own layout.
     */
    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): TripViewHolder {
        return when (viewType) {
            CHILD_MISSING_TRIP -> {
                val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.trip_child_item_missing_trip, parent, false)
                TripViewHolder(view)
            }
            CHILD_INVALID -> {
                val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.trip_child_item_expandable_invalid, parent, false)
                TripViewHolder(view)
            }
            CHILD_WITH_GPS, CHILD_WITHOUT_GPS -> {
                val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.trip_child_item_expandable, parent, false)
                TripViewHolder(view)
            }
            else -> throw IllegalStateException("Unexpected viewType (= $viewType)")
        }
    }

    /**
     * Binds by the view type the manager passes in rather than recomputing it.
     */
    override fun onBindGroupViewHolder(groupHolder: AbstractExpandableItemViewHolder, groupPosition: Int, viewType: Int) {
        if (viewType == GROUP_TYPE_PARENT) {
            val holder = groupHolder as TripParentViewHolder
            // The offset is non-zero only when groupPosition exceeds items.size. For a normal
            // position such as 3 with 6 items it is 0, and items[3] is shown.
            val indexAfterHeaderAndGroup = if (groupPosition > items.size) groupPosition - items.size else 0
            val group = items[groupPosition - indexAfterHeaderAndGroup]

            holder.txtDate.text = group.name
            // A zero or negative total shows only the unit text instead of a number.
            if (group.sumDistance > 0f){
                holder.txtDistance.text = tripsListFragmentViewModel.getRoundedDistanceWithUnit(group.sumDistance)
            }else{
                holder.txtDistance.text = tripsListFragmentViewModel.getDistanceUnit()
            }

        }else if (viewType == GROUP_TYPE_HEADER){
            updateDashboard(groupHolder as TripDashboardViewHolder)
        }else if (viewType == GROUP_TYPE_FOOTER){
            val holder = groupHolder as FooterViewHolder
            // The spinner shows only while loading more and when more than two groups exist.
            // Otherwise the whole footer row is GONE, so it takes no space.
            if (isLoadingMore && groupCount > 2) {
                holder.itemView.visibility = View.VISIBLE
                holder.progressBar.visibility = View.VISIBLE
            } else {
                holder.itemView.visibility = View.GONE
                holder.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * commonItemChild fills the shared fields first, and the per-type block below then overwrites
     * some of them, so the order of the two steps matters for missing-trip rows.
     */
    override fun onBindChildViewHolder(holder: TripViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        val tripWrapper = items[groupPosition].children[childPosition] as TripBOMyM
        commonItemChild(tripWrapper, holder.txtDuration, holder.txtDistance, holder.txtCost,
            holder.txtConsumption, holder.mergedIcon, holder.tripsChildNumber,holder.txtConsumptionMissingTrip)

        // Category badge and selection handling need both views. A layout lacking either skips
        // them, and no click listeners are attached for that row.
        if (holder.txtCategory != null && holder.indicatorUnseen != null) {
            initChildTripCategory(
                groupPosition, childPosition, tripWrapper, holder.txtCategory!!, holder.itemView,
                holder.selectionClickZone, holder.indicatorUnseen!!
            )
        }

        when (viewType) {
            CHILD_MISSING_TRIP -> {
                // For missing trips spans text clicks on txtDestinationsMissingTrip
                holder.txtCostMissingTrip?.text = tripsListFragmentViewModel.getPriceUnit()
                holder.txtDistanceMissingTrip?.text = tripsListFragmentViewModel.getDistanceUnit()
                holder.txtConsumptionMissingTrip?.text = tripsListFragmentViewModel.getAverageConsumptionUnit()

                // Tapping the span opens the missing-trip details bottom sheet. This expects the
                // module fragment to be a BottomSheetDialogFragment and the context to be a
                // TripsActivity.
                val clickWhatsNew = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val moduleFragment: Fragment? = getModuleFragment(Fragments.MissingTripDetailsFragment, null)
                        if (moduleFragment != null) {
                            val tripsActivity = this@TripsExpandableAdapter.context as TripsActivity
                            (moduleFragment as BottomSheetDialogFragment).show(tripsActivity.supportFragmentManager, TAG)
                        }
                    }
                }
                val moreText = context.getString(R.string.Common_More)
                val spannableBuilder = SpannableStringBuilder(moreText)
                // A string's indexOf itself is 0, so the span covers the whole text.
                spannableBuilder.setSpan(
                    clickWhatsNew,
                    moreText.indexOf(moreText),
                    moreText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.txtDestinationMissingTrip?.text = spannableBuilder
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                holder.txtDestinationMissingTrip?.movementMethod = LinkMovementMethod.getInstance()
            }
            CHILD_WITH_GPS, CHILD_WITHOUT_GPS -> {
                // Empty or missing addresses fall back to the view model's unknown-address text.
                if (tripWrapper.carInfoStart?.address.isNullOrEmpty()) {
                    holder.txtSource?.text = tripsListFragmentViewModel.getUnknowAdress()
                } else {
                    holder.txtSource?.text = tripWrapper.carInfoStart?.address
                }
                if (tripWrapper.carInfoEnd?.address.isNullOrEmpty()) {
                    holder.txtDestination?.text = tripsListFragmentViewModel.getUnknowAdress()
                } else {
                    holder.txtDestination?.text = tripWrapper.carInfoEnd?.address
                }
                initDateOneLine(holder, tripWrapper)
            }
            CHILD_INVALID -> {
                initDateOneLine(holder, tripWrapper)
            }
        }

        // Toggle visibility of the unseen indicator
        val lastTripSeen = tripWrapper.carInfoStart?.dateInfo ?: Date()
        // A trip with no start date is treated as starting now. It therefore counts as unseen
        // whenever the stored timestamp is in the past, until a tap adds it to showedTrips.
        if (lastTripSeen.time > tripsListFragmentViewModel.getLastTripSeenTimeStamp() && !showedTrips.contains(tripWrapper)) {
            holder.indicatorUnseen?.visibility = View.VISIBLE
        } else {
            holder.indicatorUnseen?.visibility = View.INVISIBLE
        }

        // For typeVehicle 4, cost and consumption are hidden along with their icons. INVISIBLE
        // rather than GONE keeps the row layout in place.
        if(tripsListFragmentViewModel.getUserCar() != null && tripsListFragmentViewModel.getUserCar()?.typeVehicle == 4) {
            holder.txtCost?.visibility = View.INVISIBLE
            holder.txtConsumption?.visibility = View.INVISIBLE
            holder.imgCost?.visibility = View.INVISIBLE
            holder.imgConsumption?.visibility = View.INVISIBLE
        }

        // For typeVehicle 3, only the cost and its icon are hidden.
        if(tripsListFragmentViewModel.getUserCar() != null && tripsListFragmentViewModel.getUserCar()?.typeVehicle == 3) {
            holder.txtCost?.visibility = View.INVISIBLE
            holder.imgCost?.visibility = View.INVISIBLE
        }
    }

    /**
     * The date line is optional in child layouts. The hour range goes to txtHour when present,
     * built by the String overload of the same name.
     */
    private fun initDateOneLine(holder: TripViewHolder, trip: TripBOMyM) {
        if (holder.txtDate != null){
            holder.txtDate?.text = DateUtils.formatDateTime(
                context,
                (trip.carInfoStart?.dateInfo ?: Date()).time,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
            )
        }

        holder.txtHour?.text = initDateOneLine(trip)
    }

    /**
     * Styles the category badge and row background, then attaches click handlers. The priority is
     * invalid, then selected, then the normal category color; a missing trip overrides all of them
     * afterwards.
     */
    private fun initChildTripCategory(
        groupPosition: Int,
        childPosition: Int,
        tripWrapper: TripBOMyM,
        txtCategory: TextView,
        rowView: View,
        selectClickView: View,
        unseenView: View
    ) {
        // Captured once per bind. The listeners below pass this value to onItemSelected, which
        // rebinds the row, so the next bind captures the new state.
        val isSelected = selectedTrips.contains(tripWrapper)
        val isTripInvalid = tripsListFragmentViewModel.isTripInvalid(tripWrapper)
        if (isTripInvalid) {
            rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTripsChildInvalid))
            txtCategory.text = "!"
            txtCategory.setBackgroundResource(R.drawable.bg_tripscategories_circles)
            (txtCategory.background.current as GradientDrawable).apply {
                setColor(ContextCompat.getColor(context, R.color.colorAlertDateIcon))
            }
        } else if (isSelected) {
            rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTripsChildSelected))
            rowView.addRippleToBackground()
            txtCategory.text = ""
            txtCategory.setBackgroundResource(R.drawable.bg_trip_category_selected)
        } else {
            // Resets the row to the plain background so colors from an earlier invalid or selected
            // bind do not stay.
            rowView.setBackgroundResource(selectableItemBackground)

            val categoryColors = intArrayOf(
                R.color.dashBoardGraphCategory1,
                R.color.dashBoardGraphCategory2,
                R.color.dashBoardGraphCategory3,
                R.color.dashBoardGraphCategory4,
                R.color.dashBoardGraphCategory5
            )

            val category = tripWrapper.category
            if (category != null) {

                // Trips whose category short label equals the none label get the plain circle
                // instead of the category circle.
                if(category.shortLabel == context.getString(R.string.TripsFilter_DefaultCategoryNoneShortLabel)){
                    txtCategory.setBackgroundResource(R.drawable.bg_circle)
                } else {
                    txtCategory.setBackgroundResource(R.drawable.bg_tripscategories_circles)
                }

                val gradientDrawable: GradientDrawable =
                    (txtCategory.background.current as GradientDrawable)
                // Ids below 1 use the first color, ids 1 to 4 index the array directly, and ids of
                // 5 or more use the last. For example, id 2 gives dashBoardGraphCategory3 and id 9
                // gives dashBoardGraphCategory5.
                if (category.id < 1) {
                    gradientDrawable.setColor(ContextCompat.getColor(context, categoryColors[0]))
                } else if (category.id < 5) {
                    gradientDrawable.setColor(ContextCompat.getColor(context, categoryColors[category.id]))
                } else {
                    gradientDrawable.setColor(ContextCompat.getColor(context, categoryColors[4]))
                }
                txtCategory.text = category.shortLabel
            } else {
                // A trip with no category falls back to the none label on the first category
                // color.
                txtCategory.setBackgroundResource(R.drawable.bg_circle)
                txtCategory.setText(R.string.TripsFilter_DefaultCategoryNoneShortLabel)
                (txtCategory.background.current as GradientDrawable).setColor(context.resources.getColor(categoryColors[0]))
            }
        }

        // Manage style Missing trip
        if (tripWrapper.tripType == TripType.MISSING) {
            // Applied after the branches above, so a missing trip looks like an invalid one even
            // when it is selected.
            rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTripsChildInvalid))
            txtCategory.text = "!"

            txtCategory.setBackgroundResource(R.drawable.bg_circle)
            (txtCategory.background.current as GradientDrawable).apply {
                setColor(ContextCompat.getColor(context, R.color.colorAlertDateIcon))
            }
        }

        // Manage click on invalid trip
        if (!isTripInvalid && tripWrapper.tripType != TripType.MISSING) {
            // Selection by the click zone or by long press is offered only for valid, non-missing
            // trips. The long-press handler returns true to consume the event.
            selectClickView.setOnClickListener {
                onItemSelected(tripWrapper, isSelected, groupPosition, childPosition)
            }

            rowView.setOnLongClickListener {
                onItemSelected(tripWrapper, isSelected, groupPosition, childPosition)
                true
            }
        }

        if (!isTripInvalid) {
            // Tapping a valid row hides its unseen indicator at once, without a rebind, and
            // forwards the trip to the view model.
            rowView.setOnClickListener {
                showedTrips.add(tripWrapper)
                unseenView.visibility = View.INVISIBLE
                tripsListFragmentViewModel.onTripClicked(tripWrapper)
            }
        }
    }

    /**
     * Toggles using the state captured at bind time, then rebinds that one child and reports the
     * new count. For example, selecting a third trip calls onTripSelected(3).
     */
    private fun onItemSelected(tripWrapper: TripBOMyM, isSelected: Boolean, groupPosition: Int, childPosition: Int) {
        if (isSelected) {
            selectedTrips.remove(tripWrapper)
        } else {
            selectedTrips.add(tripWrapper)
        }
        expandableItemManager?.notifyChildItemChanged(groupPosition, childPosition)
        tripsListFragmentViewModel.onTripSelected(selectedTrips.size)
    }

    /**
     * Fills the values shared by every child layout; each view is nullable because not every
     * layout contains it.
     */
    private fun commonItemChild(
        tripWrapper: TripBOMyM,
        txtDuration: TextView?,
        txtDistance: TextView?,
        txtCost: TextView?,
        txtConsumption: TextView?,
        imgMergedTips: ImageView?,
        tripsChildNumber: TextView?,
        txtConsumptionMissingTrip: TextView?
    ) {
        // length is read as seconds; see formatElaspedTime for the split into hours and minutes.
        txtDuration?.text = formatElaspedTime(tripWrapper.length)

        val stringCost = "-"
        var stringDistance = "-"
        // A non-positive distance shows a dash rather than 0.
        if (tripWrapper.distance > 0f) {
            stringDistance = tripsListFragmentViewModel.getDistanceMI(tripWrapper.distance).toString()
        }
        val unitDistance = tripsListFragmentViewModel.getDistanceUnit()
        val wordToSpanDistance: Spannable = SpannableString(stringDistance)
        // The number is drawn at 15dp and the unit at 10dp; the true flag makes AbsoluteSizeSpan
        // read the size in density-independent pixels.
        wordToSpanDistance.setSpan(
            AbsoluteSizeSpan(15,true),
            0,
            stringDistance.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // set different size of text on textview
        val wordToSpanDistanceUnit: Spannable = SpannableString(unitDistance)
        wordToSpanDistanceUnit.setSpan(
            AbsoluteSizeSpan(10,true),
            0,
            unitDistance.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        txtDistance?.text = TextUtils.concat(wordToSpanDistance," ",wordToSpanDistanceUnit)


        initCostView(txtCost,tripWrapper)

        // Consommation
        val conso = tripsListFragmentViewModel.getAverageConso(tripWrapper.distance, tripWrapper.consumption)
        val averageConsumptionString: String
        // Non-negative consumption is shown with at most one decimal, e.g. 6.47 gives 6.5 and 5.0
        // gives 5. A negative value shows the dash held in stringCost.
        var stringAverageConsumption = when {
            conso >= 0 -> {
                val decimalFormat = DecimalFormat("#.#")
                decimalFormat.format(conso)
            }
            else -> stringCost
        }

        averageConsumptionString = String.format("%s", stringAverageConsumption)
        val wordToSpanAverageConso: Spannable = SpannableString(averageConsumptionString)
        wordToSpanAverageConso.setSpan(
            AbsoluteSizeSpan(15,true),
            0,
            averageConsumptionString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        val unitAverageConsumption = tripsListFragmentViewModel.getAverageConsumptionUnit()
        // set different size of text on textview
        val wordToSpanAverageConsoUnit: Spannable = SpannableString(unitAverageConsumption)
        wordToSpanAverageConsoUnit.setSpan(
            AbsoluteSizeSpan(10,true),
            0,
            unitAverageConsumption.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        txtConsumption?.text = TextUtils.concat(wordToSpanAverageConso," ",wordToSpanAverageConsoUnit)
        // The missing-trip layout gets only the unit here. onBindChildViewHolder later replaces it
        // with plain unit text for that view type.
        txtConsumptionMissingTrip?.text = wordToSpanAverageConsoUnit

        // Merged icon
        if ("MERGED" != tripWrapper.source)
        {
            // Any source other than MERGED hides the merged icon and count. Merged trips show how
            // many entries mergedTrips holds.
            imgMergedTips?.visibility = View.GONE
            tripsChildNumber?.visibility = View.GONE
        }else {
            imgMergedTips?.visibility = View.VISIBLE
            tripsChildNumber?.visibility = View.VISIBLE
            tripsChildNumber?.text = tripWrapper.mergedTrips.size.toString()
        }
    }

    /**
     * Cost is drawn only when consumption times price per liter is positive; otherwise the none
     * short label is shown. For example, 0 liters at any price gives 0 and shows the label.
     */
    private fun initCostView(txtCost : TextView?, tripWrapper: TripBOMyM) {
        val tripLiterCost = tripWrapper.consumption * tripWrapper.pricePerLiter
        if (tripLiterCost <= 0){
            txtCost?.text = context.getString(R.string.TripsFilter_DefaultCategoryNoneShortLabel)
        } else {
            // The displayed amount comes from the view model, not from the product computed above,
            // which serves only as the positive check.
            val cost = tripsListFragmentViewModel.getTripFuelCost(tripWrapper.pricePerLiter, tripWrapper.consumption)
            val stringCost = tripsListFragmentViewModel.getFormattedPrice(cost)

            val unitCost = tripsListFragmentViewModel.getPriceUnit()
            // set different size of text on textview
            val wordToSpanStartDistance: Spannable = SpannableString(stringCost)
            wordToSpanStartDistance.setSpan(
                AbsoluteSizeSpan(15,true),
                0, stringCost.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            val wordToSpanStartDistanceUnit: Spannable = SpannableString(unitCost)
            wordToSpanStartDistanceUnit.setSpan(
                AbsoluteSizeSpan(10,true),
                0, unitCost.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            txtCost?.text = TextUtils.concat(wordToSpanStartDistance," ",wordToSpanStartDistanceUnit)
        }
    }

    /**
     * The first load appends the groups and puts a fresh header at index 0, so [a, b] becomes
     * [header, a, b] and 3 insertions are reported. Later loads keep the existing header object,
     * refresh it, drop every group after it and insert the new ones, reporting removal and
     * insertion as separate ranges.
     */
    fun setItems(newItems: List<TripGroup>) {
        if (items.isEmpty()) {
            items.addAll(newItems)
            items.add(0, TripGroup(Date())) // Add trip header
            expandableItemManager?.notifyGroupItemRangeInserted(0, groupCount, true)
        } else {
            // Update header
            expandableItemManager?.notifyGroupItemChanged(0)
            // The count is taken before clearing so the removal range covers every old group after
            // the header.
            val size = groupCount
            items.subList(1, items.size).clear()
            // Update groups
            expandableItemManager?.notifyGroupItemRangeRemoved(1, size - 1)
            items.addAll(1, newItems)
            expandableItemManager?.notifyGroupItemRangeInserted(1, items.size - 1, true)
        }
    }

    /**
     * Header and negative positions are ignored. When removeChildTrip returns true, the whole
     * group is dropped, with the child removal reported first; otherwise only the group row and
     * the child are refreshed. Returns true when only the header is left.
     */
    private fun removeAt(groupPosition: Int, childPosition: Int): Boolean {
        if (groupPosition > 0 && childPosition >= 0) {
            val group = items[groupPosition]
            if (group.removeChildTrip(childPosition)) {
                expandableItemManager?.notifyChildItemRemoved(groupPosition, childPosition)
                items.removeAt(groupPosition)
                expandableItemManager?.notifyGroupItemRemoved(groupPosition)
            } else {
                expandableItemManager?.notifyGroupItemChanged(groupPosition)
                expandableItemManager?.notifyChildItemRemoved(groupPosition, childPosition)
            }
            updateHeader()
        }
        return items.size == 1
    }

    /**
     * Fills the header with the tutorial card and the empty-list message, sized to match.
     */
    private fun updateDashboard(
        holder: TripDashboardViewHolder
    ){
        // Hidden first so a recycled header does not keep an old message.
        holder.txtNone.visibility = View.GONE

        // Init first step card
        val container = holder.cardFirstStep.getChildAt(0) as ViewGroup

        // If trip tuto option not set || short trips option set, display tuto
        if (!"false".equals(tripsListFragmentViewModel.showTrips, true)
            && (!tripsListFragmentViewModel.isHasShortTrips() || !tripsListFragmentViewModel.getTrips().isEmpty())) {
            // The card shows unless the preference reads false in any letter case. Even then it
            // hides when short trips exist and the trip list is empty.
            holder.cardFirstStep.visibility = View.VISIBLE

            // Close button tuto tips
            holder.btnClose.setOnClickListener {
                // Persisting false keeps the card hidden on later binds.
                tripsListFragmentViewModel.updateUserPreference("SHOW_TRIPS_TUTO", "false")
                holder.cardFirstStep.visibility = View.GONE
            }

            // On card click = open tuto
            container.setOnClickListener {
                context.startActivity(
                    Intent(
                        context,
                        TripsTutoActivity::class.java
                    )
                )
            }
        } else {
            holder.cardFirstStep.visibility = View.GONE
        }

        // Init message no results
        if (tripsListFragmentViewModel.getTrips().isEmpty()){
            holder.dividerNone.visibility = View.VISIBLE
            holder.txtNone.visibility = View.VISIBLE

            // With short trips present, the message says there are no trips; otherwise it reports
            // an empty filter result.
            val text : Int = when(tripsListFragmentViewModel.isHasShortTrips()){
                true -> R.string.Trips_NoTrip
                else -> R.string.Trips_EmptyFilter
            }

            holder.txtNone.setText(text)

            // In the empty state the header stretches to 75 percent of the screen height; with
            // trips it wraps its content. The parent of txtNone must be a ConstraintLayout.
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                containerHeight()
            )

            val parent = (holder.txtNone.parent as ConstraintLayout)
            parent.layoutParams = params
        } else {
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )

            val parent = (holder.txtNone.parent as ConstraintLayout)
            parent.layoutParams = params
        }
    }

    /**
     * A 2000 px tall display gives 1500. This requires contexts to be an Activity.
     */
    private fun containerHeight(): Int {
        val displayMetrics = DisplayMetrics()
        (contexts as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        return (displayMetrics.heightPixels * 0.75).toInt()
    }

    /**
     * Finds where the trip sits through the view model and passes both positions on.
     */
    fun updateTrip(tripWrapper: TripBOMyM) {
        val groupPosition =
            tripsListFragmentViewModel.findParentGroupPosition(tripWrapper, items, this.getItems())
        val childPosition = tripsListFragmentViewModel.findTripPositionInGroup(groupPosition, tripWrapper, items)

        updateTrip(groupPosition, childPosition, tripWrapper)
    }

    /**
     * Skips null, header and negative positions. After the child is replaced, a trip whose
     * category fails an active, non-empty category filter is removed from the list and deleted in
     * the view model; otherwise the child rebinds. A trip with no category is replaced without any
     * notify call.
     */
    private fun updateTrip(groupPosition: Int?, childPosition: Int, tripWrapper: TripBOMyM){
        if (groupPosition != null && groupPosition > 0 && childPosition >= 0) {
            items[groupPosition].children[childPosition] = tripWrapper

            val category = tripWrapper.category
            if (category != null) {
                if (null != tripsListFragmentViewModel.getFilterCategories() && !tripsListFragmentViewModel.getFilterCategories().isNullOrEmpty() && !tripsListFragmentViewModel.hasCategoryFilter(category)) {
                    // Remove trip
                    removeAt(groupPosition, childPosition)
                    tripsListFragmentViewModel.deleteTrip(tripWrapper)
                } else if (null == tripsListFragmentViewModel.getFilterCategories() || tripsListFragmentViewModel.getFilterCategories().isNullOrEmpty() || tripsListFragmentViewModel.hasCategoryFilter(
                        category
                    )
                ) {
                    expandableItemManager?.notifyChildItemChanged(groupPosition, childPosition)
                }
                updateHeader()
            }
        }
    }

    /**
     * Rebinding group 0 refreshes the dashboard, whose card and empty message depend on the trip
     * list.
     */
    private fun updateHeader() {
        expandableItemManager?.notifyGroupItemChanged(0)
    }

    /**
     * Rebuilds a header-only list when items is empty and reports the insertion, so after this
     * call index 0 holds a header.
     */
    private fun getItems(): ArrayList<TripGroup> {
        if (items.isEmpty()) {
            items = ArrayList<TripGroup>()
            items.add(0, TripGroup(Date())) // Add trip header
            expandableItemManager?.notifyGroupItemInserted(0)
        }

        return items
    }

    /**
     * Expands every group after the header and does nothing when only the header exists. Taps
     * cannot expand groups because onCheckCanExpandOrCollapseGroup returns false.
     */
    fun expandFirstGroups() {
        val groupsCount = groupCount
        if (groupsCount > 1) {
            for (i in 1 until items.size) {
                expandableItemManager?.expandGroup(i)
            }
        }
    }

    /**
     * Rebinds the last group, which is where the footer holder is bound.
     */
    fun showLoaderFooter(isLoadingMore: Boolean) {
        this.isLoadingMore = isLoadingMore
        expandableItemManager?.notifyGroupItemChanged(items.size - 1)
    }

    /**
     * The set is copied before clearing so each formerly selected row can still be found and
     * rebound in its unselected style.
     */
    fun clearSelection() {
        val trips: Set<TripBOMyM> =
            HashSet<TripBOMyM>(selectedTrips)
        selectedTrips.clear()

        for (tripWrapper in trips) {
            val groupPosition =
                tripsListFragmentViewModel.findParentGroupPosition(tripWrapper, items, this.getItems())
            val childPosition =
                tripsListFragmentViewModel.findTripPositionInGroup(groupPosition, tripWrapper, items)
            if (groupPosition > 0 && childPosition >= 0) {
                expandableItemManager?.notifyChildItemChanged(groupPosition, childPosition)
            }
        }
    }

    fun getSelectedTrips(): Set<TripBOMyM> {
        return selectedTrips
    }

    /**
     * The count comes entirely from the view model, given the current selection.
     */
    fun checkSelectedTrips(tripWrappers: List<TripBOMyM>): Int {
        return tripsListFragmentViewModel.checkSelectedTrips(tripWrappers, selectedTrips)
    }

    /**
     * Returning false blocks expand and collapse by touch, leaving expansion to expandFirstGroups.
     */
    override fun onCheckCanExpandOrCollapseGroup(
        tripParentViewHolder: AbstractExpandableItemViewHolder,
        groupPosition: Int,
        x: Int,
        y: Int,
        expand: Boolean
    ): Boolean {
        return false
    }

    /**
     * The count is read before clearing so the reported removal covers every group, header
     * included; the view model is cleared as well.
     */
    fun clear() {
        val s = groupCount
        items.clear()
        expandableItemManager?.notifyGroupItemRangeRemoved(0, s)
        tripsListFragmentViewModel.clear()
    }

    /**
     * getItems may first recreate the header, so the view model sees a list that starts with it.
     */
    fun getMinSelectedIndex(): Int {
        return tripsListFragmentViewModel.getMinSelectedIndex(selectedTrips, items, this.getItems())
    }

    private fun calculatePosition(tripWrapper: TripBOMyM): Int {
        return tripsListFragmentViewModel.calculatePosition(tripWrapper, items, this.getItems())
    }

    fun getSelectedTripsList(): List<TripBOMyM> {
        return tripsListFragmentViewModel.getSelectedTripsList(selectedTrips)
    }

    /**
     * Null input is ignored. When the removal leaves only the header, the view model's trip list
     * is cleared if it is a mutable list.
     */
    fun removeTrip(tripWrapper: TripBOMyM?) {
        if (tripWrapper != null) {
            val groupPosition =
                tripsListFragmentViewModel.findParentGroupPosition(tripWrapper, items, this.getItems())
            if (removeAt(
                    groupPosition,
                    tripsListFragmentViewModel.findTripPositionInGroup(groupPosition, tripWrapper, items)
                )
            ) {
                (listFragmentViewModel.getTrips() as? MutableList<*>)?.clear()
            }
        }
    }

    /**
     * Updates the view model first, then copies the new start address into the trip already held
     * in items and rebinds it. A null new address is stored as an empty string, which binding
     * turns into the unknown-address text. Any exception is logged and swallowed.
     */
    fun startAddressUpdatedWrapperReceived(tripWrapper: TripBOMyM) {
        try {
            tripsListFragmentViewModel.updateTrip(tripWrapper)
            val groupPosition =
                tripsListFragmentViewModel.findParentGroupPosition(tripWrapper, items, this.getItems())
            val childPosition =
                tripsListFragmentViewModel.findTripPositionInGroup(groupPosition, tripWrapper, items)
            if (groupPosition >= 0 && childPosition >= 0) {
                val carInfo = (items[groupPosition].children[childPosition] as TripBOMyM).carInfoStart
                if (carInfo != null) {
                    carInfo.address = tripWrapper.carInfoStart?.address ?: ""
                }
                expandableItemManager?.notifyChildItemChanged(groupPosition, childPosition)
            }
        } catch (e: Exception) {
            Log.e("updateTripAddress", "Unknown car protocol" + e)
        }
    }

    /**
     * Same steps as the start-address handler but for carInfoEnd. A null carInfoEnd on the stored
     * trip skips the assignment, and the row still rebinds.
     */
    fun endAddressUpdatedWrapperReceived(tripWrapper: TripBOMyM) {
        try {
            tripsListFragmentViewModel.updateTrip(tripWrapper)
            val groupPosition =
                tripsListFragmentViewModel.findParentGroupPosition(tripWrapper, items, this.getItems())
            val childPosition =
                tripsListFragmentViewModel.findTripPositionInGroup(groupPosition, tripWrapper, items)
            if (groupPosition >= 0 && childPosition >= 0) {
                val carInfo = (items[groupPosition].children[childPosition] as TripBOMyM).carInfoEnd
                carInfo?.address = tripWrapper.carInfoEnd?.address ?: ""
                expandableItemManager?.notifyChildItemChanged(groupPosition, childPosition)
            }
        } catch (e: Exception) {
            Log.e("updateTripAddress", "Unknown car protocol" + e)
        }
    }

    /**
     * Builds start time, a dash and end time, e.g. 08:15 - 08:42 in a 24-hour locale; a missing
     * date uses the current time.
     */
    fun initDateOneLine(trip: TripBOMyM): String {
        return String.format(
            "%s %s %s", getTime((trip.carInfoStart?.dateInfo ?: Date()).time), "-", getTime((trip.carInfoEnd?.dateInfo ?: Date()).time))
    }

    /**
     * Short date with an abbreviated month, formatted for the device locale.
     */
    fun getDate(time: Long): String {
        return DateUtils.formatDateTime(
            context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
        )
    }

    /**
     * Time of day only, following the device's 12 or 24 hour setting.
     */
    fun getTime(time: Long): String {
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME)
    }

    fun getCommonToString(): String {
        return context.getString(R.string.Common_To)
    }

    /**
     * Splits seconds into hours and whole minutes and drops the remaining seconds. For 3725 s this
     * gives hours 1 with 125 s left, then minutes 2. For 45 s both are 0.
     */
    fun formatElaspedTime(elapsedSeconds: Long): String {
        var seconds = elapsedSeconds
        var hours: Long = 0
        if (seconds >= 3600L) {

            hours = (seconds / 3600L)
            seconds -= (hours * 3600L)
        }
        var minutes: Long = 0
        if (seconds >= 60L) {
            minutes = (seconds / 60L)
        }

        return formatElaspedTime(hours, minutes)
    }

    /**
     * Shows minutes alone when hours is 0; for example, 2 minutes gives 02 followed by the minute
     * label. Otherwise hours and minutes are zero-padded around the hour label, e.g. 01, the
     * label, then 02.
     */
    fun formatElaspedTime(hours: Long, minutes: Long): String {
        return if (hours == 0L) {
            String.format("%02d %s", minutes, context.getString(R.string.Common_Time_Minute_Short))
        } else {
            String.format("%02d%s%02d", hours, context.getString(R.string.Common_Time_Hour_Short), minutes)
        }
    }

    /**
     * Both views must exist in trip_group_item.
     */
    class TripParentViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView){
        // UI binding
        var txtDate: TextView = itemView.findViewById(R.id.txt_date)
        var txtDistance: TextView = itemView.findViewById(R.id.txt_distance)
    }
    
    /**
     * The header layout's title container is hidden on creation, and the close button is looked up
     * only inside the first-step card.
     */
    class TripDashboardViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView) {
        // UI binding
        val txtNone: TextView = itemView.findViewById(R.id.txt_none)
        val dividerNone: View = itemView.findViewById(R.id.divider_none_view)
        val cardFirstStep: ViewGroup = itemView.findViewById(R.id.card_first_step_container)
        val btnClose: TextView = cardFirstStep.findViewById<CustomTextView>(R.id.button_close)

        init {
            // Hide title header
            itemView.findViewById<ConstraintLayout>(R.id.trips_title_container).visibility = View.GONE
        }
    }

    /**
     * Expects the footer root to be a ViewGroup whose first child is the ProgressBar; otherwise
     * construction throws.
     */
    class FooterViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView){
        // UI binding
        var progressBar: ProgressBar = (itemView as ViewGroup).getChildAt(0) as ProgressBar
    }

    /**
     * One holder class serves all three child layouts, so most views are nullable.
     * selectionClickZone is non-null and must exist in every child layout, or creation throws.
     */
    inner class TripViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView){
        // UI binding
        var txtDate: TextView? = itemView.findViewById(R.id.child_item_txtDate)
        var txtHour: TextView? = itemView.findViewById(R.id.child_item_txtHour)
        var txtDuration: TextView? = itemView.findViewById(R.id.child_item_txtDuration)
        var txtCategory: TextView? = itemView.findViewById(R.id.txtCategory)
        var txtSource: TextView? = itemView.findViewById(R.id.txtSource)
        var txtDestination: TextView? = itemView.findViewById(R.id.txtDestination)
        var txtDestinationMissingTrip: TextView? = itemView.findViewById(R.id.txtDestinationMissingTrip)
        var txtConsumption: TextView? = itemView.findViewById(R.id.txtConsumption)
        var txtConsumptionMissingTrip: TextView? = itemView.findViewById(R.id.txtConsumptionMissingTrip)
        var txtDistance: TextView? = itemView.findViewById(R.id.txtDistance)
        var txtDistanceMissingTrip: TextView? = itemView.findViewById(R.id.txtDistanceMissingTrip)
        var txtCost: TextView? = itemView.findViewById(R.id.txtCost)
        var txtCostMissingTrip: TextView? = itemView.findViewById(R.id.txtCostMissingTrip)
        var tripsChildNumber: TextView? = itemView.findViewById(R.id.child_trip_number)
        var selectionClickZone: View = itemView.findViewById(R.id.view_click_zone)
        var indicatorUnseen: ImageView? = itemView.findViewById(R.id.indicatorUnseen)
        var mergedIcon: ImageView? = itemView.findViewById(R.id.trip_merged_icon)
        var imgCost: ImageView? = itemView.findViewById(R.id.imgCost)
        var imgConsumption: ImageView? = itemView.findViewById(R.id.imgConsumption)
    }
}
