/*
 * Shows a dealer's appointment agenda as a horizontally scrolling grid of time slots under a
 * matching day header, lets the user narrow it by start hour and pick one slot, and passes the
 * pick to a shared view model. Arguments or saved state seed the view model's dealer, selected
 * slot and agenda. loadAgenda then either rebuilds from the held agenda or requests a date range,
 * and the mergeAgendaBO observer folds each received page into the agenda and calls populate,
 * which recreates both adapters. Slot picks return through onSlotSelected, and the endless scroll
 * listener asks for more days through onLoadMore. A single main-thread handler runs the delayed
 * re-population, filtering and reselection, and onDestroyView clears it.
 */
package com.peldeto.mym.dealer.view.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.Gallery
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.domain.entities.Step2SelectedData
import com.base.domain.entities.TaggingData
import com.base.utils.PhoneUtils
import com.base.utils.colorSpanTextView
import com.base.utils.disableButtonValidate
import com.base.utils.enableButtonValidate
import com.base.view.activities.BaseActivity
import com.base.view.fragments.BaseFragment
import com.base.view.viewmodel.DealerAppointmentSharedViewModel
import com.peldeto.bouser.mym.bo.DealerAgendaBO
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mmx.user.iuser.event.NoConnectivityException
import com.peldeto.mym.dealer.R
import com.peldeto.mym.dealer.domain.entities.DayItem
import com.peldeto.mym.dealer.domain.entities.DealerAgendaBOError
import com.peldeto.mym.dealer.domain.entities.LoadMoreListener
import com.peldeto.mym.dealer.domain.entities.SlotItem
import com.peldeto.mym.dealer.domain.entities.SlotsAdapterListener
import com.peldeto.mym.dealer.view.adapter.DaysAdapter
import com.peldeto.mym.dealer.view.adapter.GridEndlessRecyclerViewScrollListener
import com.peldeto.mym.dealer.view.adapter.HoursFilterAdapter
import com.peldeto.mym.dealer.view.adapter.SlotsAdapter
import com.peldeto.mym.dealer.view.viewmodel.DealerAppointmentStep2FragmentViewModel
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.intentTo
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.ScrollDisabledRecyclerView
import com.peldeto.mym.R as mymR

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as the slot adapter's selection callback and as the endless scroll listener's load-more
 * callback, so both adapters and the scroll listener report back into this fragment.
 */
class DealerAppointmentStep2Fragment : BaseFragment<DealerAppointmentStep2FragmentViewModel>(DealerAppointmentStep2FragmentViewModel::class), SlotsAdapterListener, LoadMoreListener {

    /**
     * Activity-scoped through Koin's sharedViewModel, so the validated slot and agenda reach
     * whatever else observes it in the same activity.
     */
    private val dealerAppointmentSharedViewModel: DealerAppointmentSharedViewModel by sharedViewModel()
    private val phoneUtils: PhoneUtils by inject()

    companion object {
        // Builds the "yyyy-MM-dd" day strings passed to addDays, with a fixed English locale so
        // the text does not depend on the device language.
        val DAY_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        // Labels for the hour filter gallery; the gallery position sent to onFilterSelected
        // indexes this array, e.g. position 2 is "10:00".
        val HOUR_FILTERS =
            arrayOf("08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00")
        // The first request spans today to today plus 8 days, and each load-more request covers
        // the 8 days after the current end day.
        val NB_DAYS_INIT = 8
        val NB_DAYS = 8

        // The same three keys are reused for saved instance state, so either bundle can restore
        // the view model.
        fun newInstance(dealerBO: DealerBO?, selectedDate: DealerAgendaBO.TimeSlotBO?, loadedAgendaBO: DealerAgendaBO?) =
            DealerAppointmentStep2Fragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_PDV", dealerBO)
                    putParcelable("EXTRA_DATE", selectedDate)
                    putParcelable("EXTRA_AGENDA", loadedAgendaBO)
                }
            }
    }

    /**
     * Both adapters are replaced on every populate call rather than updated in place.
     */
    private var adapter: SlotsAdapter? = null
    private var daysAdapter: DaysAdapter? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var gridLayoutManagerHeader: GridLayoutManager? = null
    private var endLessScrollListener: GridEndlessRecyclerViewScrollListener? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Last vertical offset of the scroll view. It outlives the view, so initRecyclerViews can
     * restore the sticky header's translation, and invalidateAgenda resets it to 0.
     */
    private var scrollViewScrollY: Int = 0
    /**
     * Top margin given to the sticky group once the intro is measured; it is also the scroll
     * offset of the first slot row.
     */
    private var scrollViewFirstRowY: Int = 0
    private lateinit var groupIntro: ViewGroup
    private lateinit var groupSticky: ViewGroup
    private lateinit var scrollView: NestedScrollView
    private lateinit var tooltip: CustomTextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(-2063466488, container, false).apply {
            groupIntro = findViewById(R.id.group_intro)
            groupSticky = findViewById(R.id.group_sticky)
            scrollView = findViewById(R.id.scrollView)
            this@DealerAppointmentStep2Fragment.tooltip = findViewById(R.id.tooltip)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On a first creation the dealer always comes from the arguments, but a selected slot or
        // agenda already held by the view model is kept. On restore, all three values come from
        // the bundle.
        if (savedInstanceState == null) {
            arguments?.let {
                baseFragmentViewModel.dealerBO = it.getParcelable("EXTRA_PDV")
                if (baseFragmentViewModel.selectedDate == null) {
                    baseFragmentViewModel.selectedDate = it.getParcelable("EXTRA_DATE")
                }
                if (baseFragmentViewModel.agendaBO == null) {
                    baseFragmentViewModel.agendaBO = it.getParcelable("EXTRA_AGENDA")
                }
            }
        } else {
            baseFragmentViewModel.dealerBO = savedInstanceState.getParcelable("EXTRA_PDV")
            baseFragmentViewModel.selectedDate = savedInstanceState.getParcelable("EXTRA_DATE")
            baseFragmentViewModel.agendaBO = savedInstanceState.getParcelable("EXTRA_AGENDA")
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("EXTRA_PDV", baseFragmentViewModel.dealerBO)
        outState.putParcelable("EXTRA_DATE", baseFragmentViewModel.selectedDate)
        outState.putParcelable("EXTRA_AGENDA", baseFragmentViewModel.agendaBO)
    }

    override fun onDestroyView() {
        // Drops the pending populate, filter and reselect runnables, which call requireView() and
        // would throw once the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(
                "PRDV_AGENDA",
                "APPOINTMENT_SCREEN_CLASS"
            )
        )

        // Runs on every resume, so returning to the screen rebuilds from the held agenda or
        // fetches it again.
        loadAgenda()
    }

    /**
     * Clearing the selection and agenda forces loadAgenda into its fetch branch, so a fresh range
     * starting today is requested.
     */
    fun invalidateAgenda() {
        scrollViewScrollY = 0
        baseFragmentViewModel.selectedDate = null
        baseFragmentViewModel.agendaBO = null
        adapter?.clear()
        daysAdapter?.clear()
        loadAgenda()
    }

    override fun initViews(view: View) {
        // Hidden but still taking space until populate decides, from the agenda's discount
        // settings, whether to show it.
        requireView().findViewById<FrameLayout>(R.id.group_happy_hours).visibility = View.INVISIBLE

        // The color-parameter string is both formatted into the description and passed separately
        // with the happy-hour slot color.
        val description = getString(mymR.string.Appointment_Agenda_HappyHour_Description, getString(mymR.string.Appointment_Agenda_HappyHour_Color_Parameters))
        colorSpanTextView(requireView().findViewById<CustomTextView>(R.id.text),
            description,
            getString(mymR.string.Appointment_Agenda_HappyHour_Color_Parameters),
            ContextCompat.getColor(requireContext(), mymR.color.colorDealerAgendaSlotHappyHours)
        )
        requireView().findViewById<ImageView>(R.id.icon_info).setOnClickListener {
            showInfoDialog(
                true,
                getString(mymR.string.Appointment_Agenda_HappyHour_Title),
                getString(mymR.string.Appointment_Agenda_HappyHour_Disclaimer),
                cancelable = false,
                positifMessage = getString(android.R.string.ok)
            )
        }
        // mutate() gives this icon its own drawable state, so the tint does not spread to other
        // views sharing the same drawable.
        requireView().findViewById<ImageView>(R.id.icon_info).drawable.mutate().setColorFilter(
            uiUtils.getTextColorFromStyle(mymR.style.DealerAppointment_Group_TextOperation),
            PorterDuff.Mode.SRC_IN
        )

        requireView().findViewById<CustomButton>(R.id.btn_reload).setOnClickListener({
            loadAgenda()
        })

        initGalleryHourFilter()
        initRecyclerViews()
    }

    /**
     * enableValidate runs first so the validate button matches the current selection before
     * anything else happens. With no agenda, populate returns at once.
     */
    private fun loadAgenda() {
        enableValidate()
        populate(false, true)

        if (baseFragmentViewModel.selectedDate != null && baseFragmentViewModel.agendaBO != null) {
            // A grid of fewer than 2 items is treated as not yet built and is populated again
            // after 500 ms. Otherwise the selected slot is clicked again after 300 ms.
            if ((adapter?.itemCount ?: 0) < 2) {
                handler.postDelayed({
                    populate(false, true)
                }, 500)
            } else {
                reselectDay(300)
            }
        } else {
            // With no selection or no agenda, the grid is hidden while a fresh range is fetched.
            // The reload button stays hidden unless the request throws.
            toggleAgendaRecyclerView(false)
            requireView().findViewById<CustomButton>(R.id.btn_reload).visibility = View.INVISIBLE

            try {
                val today = DAY_FORMAT.format(Date())
                val startDate = baseFragmentViewModel.addDays(today, 0)
                val endDate = baseFragmentViewModel.addDays(startDate, NB_DAYS_INIT)
                // An empty id is sent when no dealer is held.
                baseFragmentViewModel.getDealerAgenda(baseFragmentViewModel.dealerBO?.getId() ?: "", startDate, endDate)
            } catch (e: NoConnectivityException) {
                showNetworkError()
                requireView().findViewById<CustomButton>(R.id.btn_reload).visibility = View.VISIBLE
            }
        }
    }

    private fun initGalleryHourFilter() {
        // Under a 12-hour clock, the current-hour indicator gets a minimum width of 100 pixels.
        if (!DateFormat.is24HourFormat(context)) requireView().findViewById<View>(R.id.view_current_hour_filter).minimumWidth = 100
        val textViewResourceId: Int = -2063466478
        val data: Array<String> = HOUR_FILTERS

        val hoursFilterAdapter = HoursFilterAdapter(requireContext(), textViewResourceId, data)
        requireView().findViewById<Gallery>(R.id.gallery_filter_hours).adapter = hoursFilterAdapter
        // With fling callbacks off, the gallery reports a selection only once it settles, and
        // onFilterSelected then waits another 600 ms before filtering.
        requireView().findViewById<Gallery>(R.id.gallery_filter_hours).setCallbackDuringFling(false)
        requireView().findViewById<Gallery>(R.id.gallery_filter_hours).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onFilterSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    private fun initRecyclerViews() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        // With HORIZONTAL orientation the span count is the number of rows, i.e. slots stacked per
        // day column. populate later sets it to the day with the most slots.
        gridLayoutManager = GridLayoutManager(context, baseFragmentViewModel.rowCount).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = gridLayoutManager
        gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A footer takes every span, so it fills a whole column, while every slot takes
                // one row.
                return if (adapter?.isFooter(position) == true) gridLayoutManager?.spanCount ?: 0 else 1
            }
        }

        endLessScrollListener = GridEndlessRecyclerViewScrollListener(gridLayoutManager, this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(endLessScrollListener as GridEndlessRecyclerViewScrollListener)

        // The day header is a single horizontal row that is not scrolled directly; it follows the
        // slot grid through the scroll listener below.
        requireView().findViewById<ScrollDisabledRecyclerView>(R.id.recyclerView_header_days).setHasFixedSize(true)
        gridLayoutManagerHeader = GridLayoutManager(context, 1).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        requireView().findViewById<ScrollDisabledRecyclerView>(R.id.recyclerView_header_days).layoutManager = gridLayoutManagerHeader
        requireView().findViewById<ScrollDisabledRecyclerView>(R.id.recyclerView_header_days).isNestedScrollingEnabled = false
        requireView().findViewById<ScrollDisabledRecyclerView>(R.id.recyclerView_header_days).setOnTouchListener(null)

        // keep the day header and the discount tooltip aligned with the horizontally scrolled slots
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling the header by the same dx keeps each day label above its column of
                // slots.
                requireView().findViewById<ScrollDisabledRecyclerView>(R.id.recyclerView_header_days).scrollBy(dx, 0)
                // The discount tooltip is shifted by the same horizontal delta so it stays over
                // the selected slot.
                moveTooltipDiscount(dx, 0)
            }
        })

        // Posting waits until the intro group has been laid out, so its height is no longer 0.
        groupIntro.post {
            val introHeight = groupIntro.height

            val paramssticky = groupSticky.layoutParams as RelativeLayout.LayoutParams
            // For example, a 300 px intro and dpToPx(20) = 60 on a 3x screen give a margin of 360.
            val topMarginDP = introHeight + uiUtils.dpToPx(20)
            paramssticky.topMargin = topMarginDP
            scrollViewFirstRowY = topMarginDP
            groupSticky.layoutParams = paramssticky

            scrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                ViewCompat.setTranslationY(groupSticky, Math.max(-topMarginDP, -scrollY).toFloat())
                moveTooltipDiscount(0, scrollY - oldScrollY)
                scrollViewScrollY = scrollY
            }

            // Restores the pinned position after the view is recreated while scrolled, since no
            // scroll event fires on its own.
            if (scrollViewScrollY > 0) {
                ViewCompat.setTranslationY(groupSticky, Math.max(-scrollViewFirstRowY, -scrollViewScrollY).toFloat())
            }
        }
    }

    //LoadMoreListener
    override fun onLoadMore(): Boolean {
        // Requests from the day after the agenda's current end day to 8 days past it. An empty day
        // string is passed when no agenda is held.
        try {
            baseFragmentViewModel.getDealerAgenda(
                baseFragmentViewModel.dealerBO?.getId() ?: "",
                baseFragmentViewModel.addDays(baseFragmentViewModel.agendaBO?.getEndDay() ?: "", 1),
                baseFragmentViewModel.addDays(baseFragmentViewModel.agendaBO?.getEndDay() ?: "", NB_DAYS)
            )
            // Returns true once the request was issued, and false when the connectivity exception
            // stopped it.
            return true
        } catch (e: NoConnectivityException) {
            showNetworkError()
        }
        return false
    }

    /**
     * Margins move opposite to the scroll delta. For example, dx = 30 takes a left margin of 200
     * to 170, so a tooltip that is not visible keeps its position.
     */
    private fun moveTooltipDiscount(leftMargin: Int, topMargin: Int) {
        if (tooltip.visibility == View.VISIBLE) {
            val layoutParams = tooltip.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = layoutParams.topMargin - topMargin
            layoutParams.leftMargin = layoutParams.leftMargin - leftMargin
            tooltip.layoutParams = layoutParams
        }
    }

    private fun onFilterSelected(position: Int) {
        // Filter changes are ignored until an agenda exists, and reselecting the current position
        // is ignored too.
        if (baseFragmentViewModel.agendaBO == null) return
        if (baseFragmentViewModel.filterSelectedPosition != position) {
            baseFragmentViewModel.updateFilterSelectedPosition(position)
            // Each change posts its own delayed run, and each run reads the filter state current
            // at that moment.
            handler.postDelayed({ doFilterAgenda() }, 600)
        }
    }

    private fun doFilterAgenda() {
        // Drops the selection only when the selected slot falls outside the new filter, which also
        // disables the validate button.
        if (baseFragmentViewModel.selectedDate != null && !baseFragmentViewModel.isInFilter()) {
            baseFragmentViewModel.selectedDate = null
            adapter?.setSelectedItem(null)
            daysAdapter?.setSelectedDay(null)
            enableValidate()
        }
        // The grid is rebuilt below, so the tooltip's old position no longer matches any slot.
        tooltip.visibility = View.INVISIBLE

        adapter?.clear()
        daysAdapter?.clear()
        // Filtering rather than reloading, so populate does not scroll to the selection.
        populate(true, false)
        // If the user had scrolled past the first row, scrollVerticallyToPosition(0) returns to
        // scrollViewFirstRowY.
        if (scrollViewScrollY > scrollViewFirstRowY) scrollVerticallyToPosition(0)
    }

    private fun enableValidate() {
        requireView().findViewById<CustomButton>(R.id.btn_validate)?.let {
            // The button is enabled exactly when a slot is selected.
            val isEnabled = baseFragmentViewModel.selectedDate != null
            requireView().findViewById<CustomButton>(R.id.btn_validate).isEnabled = isEnabled
            if (isEnabled) {
                requireView().findViewById<CustomButton>(R.id.btn_validate).enableButtonValidate()
                requireView().findViewById<CustomButton>(R.id.btn_validate).setOnClickListener {
                    // The listener reads the view model's selection and agenda when clicked, not
                    // when it was attached.
                    dealerAppointmentSharedViewModel.onDateSelected(
                        Step2SelectedData(
                            baseFragmentViewModel.selectedDate,
                            baseFragmentViewModel.agendaBO
                        )
                    )
                }
            } else {
                requireView().findViewById<CustomButton>(R.id.btn_validate).disableButtonValidate()
                requireView().findViewById<CustomButton>(R.id.btn_validate).setOnClickListener(null)
            }
        }
    }

    /**
     * Derives the displayed agenda by filtering it, filling in missing days and sizing the grid to
     * the busiest day. It then rebuilds both adapters and restores any selection.
     */
    private fun populate(isFiltering: Boolean, isReloading: Boolean) {
        if (baseFragmentViewModel.agendaBO == null) {
            return
        }
        val mergedAgendaFiltered = baseFragmentViewModel.getFilteredAgendaBO()
        val mergedAgendaFilledAsketagendaBO: DealerAgendaBO? = baseFragmentViewModel.fillMissingDays(mergedAgendaFiltered)
        baseFragmentViewModel.setMaxSlotsInADay(mergedAgendaFilledAsketagendaBO)
        // Matching span count and rowCount to the largest day makes each day exactly one column.
        gridLayoutManager?.spanCount = baseFragmentViewModel.maxSlotsInADay
        baseFragmentViewModel.rowCount = baseFragmentViewModel.maxSlotsInADay
        val tmpDays: MutableList<DayItem> = baseFragmentViewModel.getTmpDays(mergedAgendaFilledAsketagendaBO)
        val tmpData: MutableList<SlotItem> =
            baseFragmentViewModel.getTmpData(mergedAgendaFilledAsketagendaBO, isFiltering, isReloading)

        val alreadySelectedPosition =
            baseFragmentViewModel.getAlreadySelectedPosition(
                mergedAgendaFilledAsketagendaBO, isFiltering, isReloading
            )

        daysAdapter = DaysAdapter(requireContext(), tmpDays)
        requireView().findViewById<ScrollDisabledRecyclerView>(R.id.recyclerView_header_days).adapter = daysAdapter
        adapter = SlotsAdapter(requireContext(), tmpData, this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // A non-negative position together with a held selection means the selected slot is still
        // in the new data.
        if (alreadySelectedPosition in 0..Int.MAX_VALUE && baseFragmentViewModel.selectedDate != null) {
            adapter?.setSelection(alreadySelectedPosition)
            val selectedDay = daysAdapter?.setSelectedDay(baseFragmentViewModel.selectedDate?.day)
            if (isReloading) {
                Handler().postDelayed({
                    // The 100 ms delay lets the new adapters lay out first; both lists put the
                    // selection 200 dp from their start edge.
                    gridLayoutManager?.scrollToPositionWithOffset(alreadySelectedPosition, uiUtils.dpToPx(200))
                    gridLayoutManagerHeader?.scrollToPositionWithOffset(selectedDay ?: 0, uiUtils.dpToPx(200))
                }, 100)
                scrollVerticallyToPosition(alreadySelectedPosition)
            }
            reselectDay(600)
        }

        // Disabled discounts remove the happy-hours group. Otherwise it is shown only when
        // isShowDiscount is true, and keeps its previous visibility when that is false or null.
        if (baseFragmentViewModel.agendaBO != null && !baseFragmentViewModel.agendaBO!!.isDiscountEnabled) {
            requireView().findViewById<FrameLayout>(R.id.group_happy_hours).visibility = View.GONE
        } else if (baseFragmentViewModel.isShowDiscount() == true) requireView().findViewById<FrameLayout>(R.id.group_happy_hours).visibility = View.VISIBLE
    }

    /**
     * Scrolls to the slot's row within its day column after 100 ms. For example, rowCount 6 and
     * position 14 give row 2, so the target is scrollViewFirstRowY plus two slot heights.
     */
    private fun scrollVerticallyToPosition(position: Int) {
        scrollView.postDelayed({
            scrollView.scrollTo(0, scrollViewFirstRowY + (position.rem(baseFragmentViewModel.rowCount) * resources.getDimensionPixelSize(mymR.dimen.appointment_agenda_slot_height)))
        }, 100)
    }

    /**
     * The reload button is visible exactly when the grid and sticky group are hidden.
     */
    private fun toggleAgendaRecyclerView(showAgenda: Boolean) {
        if (showAgenda) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            groupSticky.visibility = View.VISIBLE
            requireView().findViewById<CustomButton>(R.id.btn_reload).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
            groupSticky.visibility = View.INVISIBLE
            requireView().findViewById<CustomButton>(R.id.btn_reload).visibility = View.VISIBLE
        }
    }

    /**
     * Clicks the adapter's selected item view only if it is laid out; findViewByPosition returns
     * null for off-screen items, and then only the item is redrawn.
     */
    private fun reselectDay(tempoMS: Int) {
        handler.postDelayed({
            val itemView = adapter?.let { gridLayoutManager?.findViewByPosition(it.selectedPosition) }
            if (itemView != null) itemView.performClick()
            if (adapter != null) adapter?.selectedPosition?.let { adapter?.notifyItemChanged(it) }
        }, tempoMS.toLong())
    }

    //SlotsAdapterListener
    override fun onSlotSelected(selectedSlotBO: SlotItem?, x: Int, y: Int) {
        // A null item, or one not flagged as selected, clears the selection and the day highlight.
        if (selectedSlotBO != null && selectedSlotBO.isSelected) {
            baseFragmentViewModel.selectedDate = selectedSlotBO.slotBO
            // A positive discount shows, for example, "-15%" for a discount of 15, placed at the x
            // and y reported by the adapter as margins.
            if ((selectedSlotBO.slotBO?.discount ?: 0) > 0) {
                tooltip.visibility = View.VISIBLE
                val s = "-" + selectedSlotBO.slotBO?.discount + "%"
                tooltip.text = s
                val layoutParams = tooltip.layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = y
                layoutParams.leftMargin = x
                tooltip.layoutParams = layoutParams
            } else {
                tooltip.visibility = View.INVISIBLE
            }
            daysAdapter?.setSelectedDay(baseFragmentViewModel.selectedDate?.day)
        } else {
            baseFragmentViewModel.selectedDate = null
            daysAdapter?.setSelectedDay(null)
        }
        enableValidate()
    }

    override fun initObservers() {
        // The endless listener is reset before merging. The first page becomes the agenda, and
        // later pages extend its end day and add their availability entries, with same-key entries
        // replaced.
        baseFragmentViewModel.mergeAgendaBO.observe(viewLifecycleOwner) {
            endLessScrollListener?.reset()
            if (baseFragmentViewModel.agendaBO == null) baseFragmentViewModel.agendaBO = it
            else {
                baseFragmentViewModel.agendaBO?.setEndDay(it.getEndDay())
                baseFragmentViewModel.agendaBO?.getMapAvailability()?.putAll(it.getMapAvailability())
            }
            populate(false, true)
            // Fewer than 2 items is treated as an empty agenda, which hides the grid and offers
            // the reload button.
            if ((adapter?.itemCount ?: 0) < 2) {
                toggleAgendaRecyclerView(false)
            } else {
                toggleAgendaRecyclerView(true)
            }
        }
        // Error code 123 is tagged and gets a dialog whose actions call the dealer's phone number
        // or open the dealer locator; any other code shows a generic error.
        baseFragmentViewModel.dealerAgendaError.observe(viewLifecycleOwner) { error: DealerAgendaBOError ->
            if (error.errorCode == 123) {
                baseFragmentViewModel.pushOpenScreenEvent(
                    TaggingData(
                        roles = "APPOINTMENT_ERROR_POPUP",
                        category = "APPOINTMENT_ERROR_POP_IN",
                        label = "CLICK_APPOINTMENT_ERROR_POP_IN"
                    )
                )
                (activity as BaseActivity<*>).showActionDialog(
                    getString(mymR.string.Common_Error),
                    getString(mymR.string.Appointment_Agenda_Error_123),
                    getString(mymR.string.Common_Cancel),
                    getString(mymR.string.DealerLocator_CallButton),
                    { _, _ ->
                        baseFragmentViewModel.dealerBO?.let { phoneUtils.callNumber(it.getPhoneNumber()) }
                    },
                    { _, _ ->
                        requireActivity().startActivity(
                            requireActivity().intentTo(
                                nextActivity = Activities.DealerLocatorActivity
                            )
                        )
                    }
                )
            } else {
                (activity as BaseActivity<*>).showError(
                    title = getString(mymR.string.Common_Error),
                    msg = getString(mymR.string.Common_Error_0)
                )
            }
        }
    }
}
