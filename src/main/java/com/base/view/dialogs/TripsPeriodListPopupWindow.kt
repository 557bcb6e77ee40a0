/*
 * Shows a modal list of trip date periods and stores the tapped choice as a filter in the shared
 * TripsProvider. Fixed periods get their dates from the date helpers, are stored with their label
 * resource and reported to the listener as label text at once. Custom opens a range date picker
 * starting from the earliest trip, which is fetched in the background when the popup is built; the
 * chosen range comes back through onPeriodSelected. resetFilterData returns the filter to the All
 * choice.
 */
package com.base.view.dialogs

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.usecases.tripndrive.GetEarliestTripUseCase
import com.base.utils.UIUtils
import com.base.utils.getCurrentMonth
import com.base.utils.getCurrentWeek
import com.base.utils.getCurrentYear
import com.base.utils.getRangeDates
import com.base.utils.getScreenWidth
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.datepicker.RangeDatePickerDialog
import com.peldeto.mym.activity.datepicker.RangeDatePickerListener
import com.peldeto.mym.activity.trips.TripsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date

class TripsPeriodListPopupWindow(
    private val context: Context,
    private val isDs: Boolean,
    private val vin: String?,
    private val listener: (periodListStringResId:String) -> Unit
) : ListPopupWindow(

    context
),
    RangeDatePickerListener, KoinComponent {

    private val pimsTripNDriveRepository: PIMSTripNDriveRepository by inject()
    /**
     * Index of the All option in periodLabelResIds, used by resetFilterData; it must move if that
     * list is reordered.
     */
    private val beginningFilterPosition: Int = 4
    /**
     * Stays null until fetchEarliestTrip succeeds; while null, the Custom option cannot open the
     * picker.
     */
    private var earliestTrip: TripBOMyM? = null
    private val getEarliestTripUseCase: GetEarliestTripUseCase by inject()
    private var scope = CoroutineScope(Dispatchers.Default)
    private val tripsProvider: TripsProvider = TripsProvider.getInstance()
    private val uiUtils: UIUtils by inject()

    /**
     * Order matters: click positions 0 to 5 index this list, and both the when in setListener and
     * the hard-coded 5 for Custom assume this exact order.
     */
    private val periodLabelResIds = listOf(
        R.string.TripsFilter_Periode_Option_Today,
        R.string.Statistiques_pagedrive_thisweek,
        R.string.Statistiques_pagedrive_graphthismonth,
        R.string.Statistiques_pagedrive_thisyear,
        R.string.TripsFilter_Periode_Option_All,
        R.string.TripsFilter_Periode_Option_Custom
    )

    init {
        init()
    }

    private fun init() {
        setAdapter(
            PeriodsAdapter(
                context,
                R.layout.item_trip_choice_period,
                android.R.id.text1,
                periodLabelResIds,
                tripsProvider.getFilterDateLabelResId()
            )
        )
        // Width is the screen width less 60 dp converted to pixels; the cast means context must be
        // an Activity.
        setWidth((getScreenWidth(context as Activity) - uiUtils.dpToPx(60)))
        setModal(true)
        if (isDs) {
            setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.drawable.dialog_holo_light_frame))
        }
        setListener()

        fetchEarliestTrip()
    }

    private fun setListener() {
        setOnItemClickListener { parent, view, position, id ->
            if (position == 5 && earliestTrip == null) {
                dismiss()
                return@setOnItemClickListener
            }
            // Position 4 (All) reaches else, so null dates are stored with the All label.
            val filterDates = when (position) {
                0 -> getRangeDates(0) // Today
                1 -> getCurrentWeek() // This week
                2 -> getCurrentMonth() // This month
                3 -> getCurrentYear() // This year
                // Custom sets no dates here; the picker reports its range later through
                // onPeriodSelected. A tap before earliestTrip is known only closes the list (above).
                5 -> { // Custom period
                    earliestTrip?.let {
                        showCalendar(it)
                    }
                    null
                }
                else -> null
            }

            // Also runs for Custom: while the picker is open, null dates and the Custom label are
            // stored now, and a range is passed on only if the picker later calls
            // onPeriodSelected.
            tripsProvider.setFilterDates(filterDates, periodLabelResIds[position])
            dismiss()

            // Custom is reported later by onPeriodSelected with the picker's own label, so it is
            // skipped here.
            if (position != 5) {
                listener(
                    context.getString(periodLabelResIds[position])
                )
            }
        }

    }


    /**
     * Same outcome as tapping All: null dates with the All label, popup closed, and the All label
     * text sent to the listener.
     */
    fun resetFilterData() {
        tripsProvider.setFilterDates(
            null,
            periodLabelResIds[beginningFilterPosition]
        )
        dismiss()

            listener(
                context.getString(periodLabelResIds[beginningFilterPosition]))
    }

    private fun fetchEarliestTrip() {
        // Runs on Dispatchers.Default; a failure is only logged and leaves earliestTrip null, so
        // Custom keeps just closing the list.
        scope.launch {
            when (val result = getEarliestTripUseCase.invoke()) {
                is ResultEvent.Success -> {
                    earliestTrip = result.value
                }
                is ResultEvent.Failure -> {
                    MyMLogger.e(result.errorLabel)
                }
            }
        }
    }

    private fun showCalendar(earliestTrip: TripBOMyM) {
        val rangeDatePickerDialog = RangeDatePickerDialog()
        val bundle = Bundle()
        // The start date of the earliest trip goes in as FIRST_DATE; null is stored when
        // carInfoStart or its dateInfo is null.
        bundle.putSerializable(RangeDatePickerDialog.FIRST_DATE, earliestTrip.carInfoStart?.dateInfo)
        rangeDatePickerDialog.arguments = bundle
        rangeDatePickerDialog.setPeriodSelectedListner(this)
        // The cast requires context to be a FragmentActivity to reach its fragment manager.
        rangeDatePickerDialog.show((context as FragmentActivity).supportFragmentManager, "Dialog Fragment")
    }

    /**
     * Finishes the Custom flow that setListener leaves unreported, forwarding the picker's label
     * string rather than a resource.
     */
    override fun onPeriodSelected(startDate: Date, endDate: Date, periodLabel: String) {
        tripsProvider.setFilterCustomDates(startDate, endDate)
        TripsProvider.refreshProvider(null)
       listener(periodLabel)
    }

    /**
     * Items are string resource ids; each row shows its string and, when selectedTextResId is
     * positive, is checked if its id equals the current label from TripsProvider.
     */
    class PeriodsAdapter(
        context: Context,
        resource: Int,
        textViewResourceId: Int,
        objects: List<Int>,
        private val selectedTextResId: Int
    ) : ArrayAdapter<Int>(context, resource, textViewResourceId, objects) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows are reused as is; otherwise the item layout is inflated directly, so
            // its root must be a CheckedTextView or the cast fails.
            val view: CheckedTextView = (convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.item_trip_choice_period, parent, false)) as CheckedTextView
            getItem(position)?.let { view.setText(it) }
            if (selectedTextResId > 0) {
                view.isChecked = getItem(position)?.equals(selectedTextResId) ?: false
            }
            return view
        }
    }
}
