/*
 * Builds and draws a vertical maintenance timeline in a RecyclerView, latest date at the top,
 * holding maintenance steps, technical checks, a today row with the car mileage, year section
 * rows, a header and a footer. setItems must run first: it wraps the inputs as ItemWrapper rows,
 * sorts them by descending date, adds year sections, finds todayPosition and sets hasMenu,
 * hasNextMaintenanceSoon and isTodayHighlighted. getItemViewType classifies each row against those
 * values, onCreateViewHolder and the ViewHolder pick the layout and views for that type, and
 * onBindViewHolder sends the holder to its bind method.
 */
package com.peldeto.mym.maintenance.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.utils.UIUtils
import com.base.utils.addRippleToBackground
import com.base.utils.getDifferenceDays
import com.base.utils.getYear
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import com.peldeto.mym.R
import com.peldeto.mym.maintenance.view.fragments.MaintenanceCalendarTimeLineFragment
import com.peldeto.mym.maintenance.view.items.ItemWrapper
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceViewModel
import java.util.Date
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Keeps the passed ArrayList as its backing list without copying, so removeAll and setItems clear
 * and refill that same object the caller gave, and getItems hands it back. Clicks go to the
 * receiver given to setOnClickListener, split into maintenance, technical check, alert and mileage
 * callbacks.
 */
class MaintenanceCalendarTimelineAdapter(
    private val context: Context,
    items: ArrayList<ItemWrapper>,
    private val maintenanceViewModel: MaintenanceViewModel
) :
    RecyclerView.Adapter<MaintenanceCalendarTimelineAdapter.ViewHolder>(), KoinComponent {

    /**
     * Window in days, compared against getDifferenceDays from now to a step date: at or under it a
     * future step is drawn in the alert style, and the nearest future step can mark today as
     * highlighted.
     */
    private val NEXT_MAINTENANCE_ALERT_RANGE: Int = 30
    /**
     * View type ids returned by getItemViewType; they must stay distinct, since onCreateViewHolder
     * and the ViewHolder constructor choose the layout and the views to look up from these values
     * alone.
     */
    private var TYPE_ITEM_TODAY: Int = 0

    private val TYPE_ITEM_WARRANTY: Int = 1 // period grarantee
    private val TYPE_ITEM_MAINTENANCE_FUTURE: Int = 2
    private val TYPE_ITEM_MAINTENANCE_FUTURE_SOON: Int = 3
    private val TYPE_ITEM_MAINTENANCE_PAST_PERFORMED: Int = 4
    private val TYPE_ITEM_MAINTENANCE_PAST_NEED_PERFORM: Int = 5
    private val TYPE_ITEM_TODAY_WITH_ALERTS: Int = 6
    private val TYPE_ITEM_TECHNICAL_CHECK_FUTURE: Int = 7
    private val TYPE_ITEM_TECHNICAL_CHECK_PAST: Int = 8
    /**
     * Unperformed past step that is not the first one below today; it takes 12 because 9 to 11 are
     * used by the structural rows below.
     */
    private val TYPE_ITEM_MAINTENANCE_PAST_NO_NEED_PERFORM: Int = 12

    /**
     * Structural rows: header and footer get no binding in onBindViewHolder, and the section row
     * only shows a year.
     */
    private val TYPE_ITEM_HEADER: Int = 9
    private val TYPE_ITEM_FOOTER: Int = 10
    private val TYPE_ITEM_SECTION: Int = 11

    /**
     * Alerts given to setItems; a non-empty list switches the today row to its alert layout and by
     * itself highlights today.
     */
    private var currentAlerts: List<AlertBO>? = null
    /**
     * Rows top to bottom: header, then all dated rows and year sections by descending date, then
     * footer.
     */
    lateinit var items:ArrayList<ItemWrapper> ;
    /**
     * Mileage shown on the today row and passed back on each mileage click.
     */
    private var carMileage = 0L
    /**
     * Set by setItems when the nearest maintenance step above today is within the alert range;
     * getItemViewType reads it to turn the row just above today into the soon variant.
     */
    private var hasNextMaintenanceSoon: Boolean = false
    private var isMileageEditable: Boolean = false
    /**
     * Index of the today row in items, counted after the header is added; smaller indexes hold
     * later dates and greater indexes earlier ones.
     */
    var todayPosition: Int = 0
        private set
    /**
     * Resolved lazily through Koin; the first read happens in init, so UIUtils must be registered
     * before this adapter is constructed.
     */
    private val uiUtils by inject<UIUtils>()
    /**
     * Marker strings stored as ItemWrapper.item for the rows without data; getItemViewType and
     * setItems compare against them by equality.
     */
    private val HEADER = "HEADER"
    private val FOOTER = "FOOTER"
    private val SECTION = "SECTION"
    private val TODAY = "TODAY"
    private var vin: String? = null
    /**
     * True when there are alerts, a close future step, or an unperformed non-warranty step below
     * today; bindViewTodaySimple then paints the today row in the alert colour.
     */
    private var isTodayHighlighted = false
    private var resSelectableItemBackground: Int
    /**
     * Receives all row clicks; until setOnClickListener is called every click does nothing because
     * of the ?. calls.
     */
    private var onClickListener: OnClickListener? = null

    init {
        this.items = items
        resSelectableItemBackground = uiUtils.getAppCompatSelectableItemBackground()
    }

    /**
     * Formats the step's theoretical age as years and months through the view model, for the first
     * part of the periodic label.
     */
    private fun displayDateTheo(stepBO: MaintenanceStepBO): String? {
        return maintenanceViewModel?.getFormattedYearsAndMonths(stepBO.age)
    }

    /**
     * All step, warranty and technical check types share the normal row layout, the two today
     * variants and the structural rows get their own, and an unknown type falls back to the header
     * layout. The type is stored in the holder so the same bind method runs on every reuse.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View
        v = if (viewType == TYPE_ITEM_MAINTENANCE_FUTURE_SOON || viewType == TYPE_ITEM_MAINTENANCE_FUTURE ||
            viewType == TYPE_ITEM_MAINTENANCE_PAST_PERFORMED || viewType == TYPE_ITEM_MAINTENANCE_PAST_NEED_PERFORM
            || viewType == TYPE_ITEM_MAINTENANCE_PAST_NO_NEED_PERFORM || viewType == TYPE_ITEM_WARRANTY
            || viewType == TYPE_ITEM_TECHNICAL_CHECK_FUTURE || viewType == TYPE_ITEM_TECHNICAL_CHECK_PAST
        ) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_maintenance_normal, parent, false)
        } else if (viewType == TYPE_ITEM_TODAY_WITH_ALERTS) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_maintenance_alert_mileage_today, parent, false)
        } else if (viewType == TYPE_ITEM_TODAY) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_maintenance_today, parent, false)
        } else if (viewType == TYPE_ITEM_HEADER) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_maintenance_header, parent, false)
        } else if (viewType == TYPE_ITEM_FOOTER) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_maintenance_footer, parent, false)
        } else if (viewType == TYPE_ITEM_SECTION) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_maintenance_section, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.item_maintenance_header, parent, false)
        }
        return ViewHolder(v, viewType)
    }

    /**
     * Dispatches on the type stored in the holder. Header and footer have no branch, so those rows
     * keep the inflated layout as it is.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder.type == TYPE_ITEM_MAINTENANCE_FUTURE) {
            bindViewMaintenanceStepFutureNormal(holder, position)
        } else if (holder.type == TYPE_ITEM_MAINTENANCE_FUTURE_SOON) {
            bindViewMaintenanceStepFutureSoon(holder, position)
        } else if (holder.type == TYPE_ITEM_MAINTENANCE_PAST_PERFORMED) {
            bindViewMaintenanceStepPastPerformed(holder, position)
        } else if (holder.type == TYPE_ITEM_MAINTENANCE_PAST_NEED_PERFORM) {
            bindViewMaintenanceStepPastNeedPerform(holder, position)
        } else if (holder.type == TYPE_ITEM_MAINTENANCE_PAST_NO_NEED_PERFORM) {
            bindViewMaintenanceStepPastNoNeedPerform(holder, position)
        } else if (holder.type == TYPE_ITEM_WARRANTY) {
            bindViewWarrantyDate(holder, position)
        } else if (holder.type == TYPE_ITEM_TODAY_WITH_ALERTS) {
            bindViewTodayWithAlerts(holder, position)
        } else if (holder.type == TYPE_ITEM_TODAY) {
            bindViewTodaySimple(holder, position)
        } else if (holder.type == TYPE_ITEM_TECHNICAL_CHECK_FUTURE) {
            bindViewTechnicalCheckFuture(holder, position)
        }else if (holder.type == TYPE_ITEM_TECHNICAL_CHECK_PAST) {
            bindViewTechnicalCheckPast(holder, position)
        } else if (holder.type == TYPE_ITEM_SECTION) {
            bindViewSection(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Classifies a row from its item and its place against todayPosition. Example with today at 5
     * and unperformed steps at 7 and 9: row 7 gives PAST_NEED_PERFORM, row 9 PAST_NO_NEED_PERFORM,
     * an unperformed step at 3 stays FUTURE, and one at 4 becomes FUTURE_SOON when
     * hasNextMaintenanceSoon is set.
     */
    override fun getItemViewType(position: Int): Int {
        val type = items?.get(position)?.item
        var viewType: Int
        viewType = if (type is String) {
            if (HEADER == type)
                TYPE_ITEM_HEADER
            else if (FOOTER == type)
                TYPE_ITEM_FOOTER
            else if (SECTION == type)
                TYPE_ITEM_SECTION
            else if (currentAlerts != null && !currentAlerts!!.isEmpty())
                TYPE_ITEM_TODAY_WITH_ALERTS
            else TYPE_ITEM_TODAY
        } else if (type is MaintenanceStepBO) {
            // Category 1 is drawn as the warranty start whether or not it is performed.
            if (1 == type.category) {
                TYPE_ITEM_WARRANTY
            } else if (type.isPerformed) {
                TYPE_ITEM_MAINTENANCE_PAST_PERFORMED
            } else {
                var stepType = TYPE_ITEM_MAINTENANCE_FUTURE
                // Rows below today hold earlier dates, so these steps are in the past.
                if (position > todayPosition) {
                    // manage if t the step is the first from the past
                    for (index in todayPosition until (items?.size ?: 0) - 1 // avoid to select termination section
                    ) {
                        // Scans from today down to the row before the footer for the first
                        // unperformed step, counting category 1 steps too; only that row is the
                        // step still to do, later ones are passed. The scan stops at this position
                        // at the latest, since the current row is itself an unperformed step.
                        val itemTemp = items?.get(index)?.item
                        if (itemTemp is MaintenanceStepBO && !itemTemp.isPerformed) {
                            stepType = if (position == index) {
                                TYPE_ITEM_MAINTENANCE_PAST_NEED_PERFORM
                            } else {
                                TYPE_ITEM_MAINTENANCE_PAST_NO_NEED_PERFORM
                            }
                            break
                        }
                    }
                }
                stepType
            }
        } else if (type is TechnicalCheckBO) {
            // Technical checks split only by side of today; bindViewTechnicalCheckPast handles
            // performed and alert states itself.
            if (position > todayPosition) {
                TYPE_ITEM_TECHNICAL_CHECK_PAST
            } else {
                TYPE_ITEM_TECHNICAL_CHECK_FUTURE
            }
        } else {
            // Any other item type is classified as a plain future step.
            TYPE_ITEM_MAINTENANCE_FUTURE
        }

        // Only the row directly above today can become the soon variant, and only when setItems
        // found the nearest future maintenance step within the alert range.
        if (TYPE_ITEM_MAINTENANCE_FUTURE == viewType
            && position == todayPosition - 1
            && hasNextMaintenanceSoon
        ) {
            viewType = TYPE_ITEM_MAINTENANCE_FUTURE_SOON
        }
        return viewType
    }

    /**
     * Binds a future step; initCommonMaintenanceStepFuture then sets its label, clicks, icon and
     * colour.
     */
    private fun bindViewMaintenanceStepFutureNormal(holder: ViewHolder, position: Int) {

        val item = items?.get(position)?.item
        item as MaintenanceStepBO
        if (item.isPerformed) {
            holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_rond_timeline_check)
        } else {
            holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_rond_timeline_gris)
        }
        initCommonMaintenanceStepFuture(holder, position, item)
    }

    /**
     * Shared binding for future and soon rows. Category 5 shows the title of its first operation;
     * other categories show theoretical age and mileage. Clicks open the maintenance item even
     * when the row has no menu. Icon and text take the alert style when the computed date is
     * within NEXT_MAINTENANCE_ALERT_RANGE days: a difference of 20 gives red, 45 gives the blue
     * title colour.
     */
    private fun initCommonMaintenanceStepFuture(
        holder: ViewHolder,
        position: Int,
        item: MaintenanceStepBO
    ) {
        if (item.category == 5) {
            // With a null or empty operation list the label is not written here.
            if (!item.operations.isNullOrEmpty()) {
                holder.txtDate?.text = item.operations?.get(0)?.title
            }
        } else {
            holder.txtDate?.text = context?.getString(
                R.string.MaintenanceTimeline_PeridodicEventLabel_YearAndMileage,
                displayDateTheo(item),
                maintenanceViewModel?.getRoundedDistanceWithUnit(item.mileageTheo)
            )
        }
        val hasMenu: Boolean = items?.get(position)?.hasMenu ?: false
        holder.itemView.setOnClickListener {
            onClickListener?.onMaintenanceItemClickListener(position, hasMenu)
        }
        holder.imgArrowDetails?.setOnClickListener {
            onClickListener?.onMaintenanceItemClickListener(position, hasMenu)
        }
        // The comparison is inclusive: a difference of exactly 30 days still takes the alert
        // style.
        if (getDifferenceDays(Date(), item.dateComputed) <= NEXT_MAINTENANCE_ALERT_RANGE) {
            holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_rond_fleche_alert)

            val colorRed = context?.resources?.getColor(R.color.maintenance_alert_color, null);
            if (colorRed != null) {
                holder.txtDate?.setTextColor(colorRed)
            }
        } else {
            holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_rond_fleche)

            val colorBlue = context?.resources?.getColor(R.color.MaintenanceZoomedTimeLineTitleColor, null);
            if (colorBlue != null) {
                holder.txtDate?.setTextColor(colorBlue)
            }
        }
        // Runs last so that, on rows with a menu, its listeners replace the ones set above.
        initItemClickAndItemMenu(holder, position)
    }

    /**
     * Acts only on rows whose hasMenu is true, replacing both click listeners with ones that route
     * by item type: maintenance steps go to the maintenance callback with hasMenu, anything else
     * to the technical check callback. Rows without a menu keep whatever listeners the caller
     * left, and the past binders clear them to null first, so those rows stay not clickable.
     */
    private fun initItemClickAndItemMenu(holder: ViewHolder, position: Int) {
        val hasMenu = items?.get(position)?.hasMenu ?: false
        if (hasMenu) {
            holder.itemView.setOnClickListener {
                onClickListener?.let {
                    // The item type is read again from items at click time, using the position
                    // captured at bind time.
                    val isMaintenance = items?.get(position)?.item is MaintenanceStepBO
                    if (isMaintenance)
                        onClickListener?.onMaintenanceItemClickListener(position, hasMenu)
                    else
                        onClickListener?.onTechnicalCheckItemClickListener(position)
                }
            }
            holder.imgArrowDetails?.setOnClickListener {
                onClickListener?.let {
                    val isMaintenance = items?.get(position)?.item is MaintenanceStepBO
                    if (isMaintenance)
                        onClickListener?.onMaintenanceItemClickListener(position, hasMenu)
                    else
                        onClickListener?.onTechnicalCheckItemClickListener(position)
                }
            }
        }
    }

    /**
     * Binds the row just above today when it is within the alert range, through the shared future
     * routine.
     */
    private fun bindViewMaintenanceStepFutureSoon(holder: ViewHolder, position: Int) {
        val item = items?.get(position)?.item as MaintenanceStepBO
        initCommonMaintenanceStepFuture(holder, position, item)
    }

    /**
     * Binds a performed past step. Icon and text colour follow where the work was recorded: source
     * DIMBO with an authorized dealer gets the dealer icon and primary colour, DIMBO without one
     * gets the independent icon, and a blank, null or other source gets the manual icon; the last
     * two share the purple text.
     */
    private fun bindViewMaintenanceStepPastPerformed(holder: ViewHolder, position: Int) {
        val item = items?.get(position)?.item as MaintenanceStepBO
        if (item.isPerformed) {
            // change image according to performed source
            if (!item.source.isNullOrBlank() && item.source == "DIMBO") {
                if (item.isAuthorized_dealer) {
                    holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_icon_psa_dealer)

                    val colorBlue = context?.resources?.getColor(R.color.primary_color_2, null);
                    if (colorBlue != null) {
                        holder.txtDate?.setTextColor(colorBlue)
                    }
                } else {
                    holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_icon_independent_dealer)

                    val colorLightPurple = context?.resources?.getColor(R.color.maintenance_manual_performed_txt_color, null);
                    if (colorLightPurple != null) {
                        holder.txtDate?.setTextColor(colorLightPurple)
                    }
                }
            } else {
                holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_icon_manual_performed)

                val colorLightPurple = context?.resources?.getColor(R.color.maintenance_manual_performed_txt_color, null);
                if (colorLightPurple != null) {
                    holder.txtDate?.setTextColor(colorLightPurple)
                }
            }
        }
        // Past rows get a touch ripple on their background.
        holder.itemView?.let { it.addRippleToBackground() }

        // stepDate only gates the label. The text is written only when a date exists and
        // mileageComputed is positive, otherwise it is cleared, and it shows the theoretical age
        // and mileage, not this date.
        val stepDate =
                item.dateComputed?.let {
                    DateUtils.formatDateTime(
                            context,
                            it.time,
                            DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                    )
                }
        // getOrNull on the first operation means an empty list leaves a null label.
        if (item.category == 5)
            run {
                holder.txtDate?.text = item.operations?.getOrNull(0)?.title
            }
        else if (stepDate != null && item.mileageComputed > 0) {
            holder.txtDate?.text = context?.getString(
                    R.string.MaintenanceTimeline_PeridodicEventLabel_YearAndMileage,
                    displayDateTheo(item),
                    maintenanceViewModel?.getRoundedDistanceWithUnit(item.mileageTheo)
            )

        } else {
            holder.txtDate?.text = null
        }
        // Listeners are cleared because the holder may be recycled from a clickable row;
        // initItemClickAndItemMenu reattaches them only if this row has a menu.
        holder.itemView.setOnClickListener(null)
        holder.imgArrowDetails?.setOnClickListener(null)
        initItemClickAndItemMenu(holder, position)
    }

    /**
     * Binds the first unperformed step below today, the one still to do: always the alert icon and
     * red text, with the usual label.
     */
    private fun bindViewMaintenanceStepPastNeedPerform(holder: ViewHolder, position: Int) {
        val item = items?.get(position)?.item as MaintenanceStepBO
        holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_rond_fleche_alert)
        if (item.category == 5) {
            holder.txtDate?.text = item.operations?.getOrNull(0)?.title
        } else {
            holder.txtDate?.text = context?.getString(
                R.string.MaintenanceTimeline_PeridodicEventLabel_YearAndMileage,
                displayDateTheo(item),
                maintenanceViewModel?.getRoundedDistanceWithUnit(item.mileageTheo)
            )
        }
        val colorRed = context?.resources?.getColor(R.color.maintenance_alert_color, null);
        if (colorRed != null) {
            holder.txtDate?.setTextColor(colorRed)
        }
        holder.itemView.setOnClickListener(null)
        holder.imgArrowDetails?.setOnClickListener(null)
        initItemClickAndItemMenu(holder, position)
    }

    /**
     * Binds unperformed past steps after the one still to do, with the empty passed icon; the text
     * colour is not set here.
     */
    private fun bindViewMaintenanceStepPastNoNeedPerform(holder: ViewHolder, position: Int) {
        val item = items?.get(position)?.item as MaintenanceStepBO
        holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_icon_passed_empty)
        if (item.category == 5) {
            holder.txtDate?.text = item.operations?.getOrNull(0)?.title
        } else {
            holder.txtDate?.text = context?.getString(
                    R.string.MaintenanceTimeline_PeridodicEventLabel_YearAndMileage,
                    displayDateTheo(item),
                    maintenanceViewModel?.getRoundedDistanceWithUnit(item.mileageTheo)
            )
        }

        holder.itemView.setOnClickListener(null)
        holder.imgArrowDetails?.setOnClickListener(null)
        initItemClickAndItemMenu(holder, position)
    }

    /**
     * Binds the warranty start row: guarantee label, a dash and the row's wrapper date, which for
     * steps is dateComputed or else theoricDate. The line below, the arrow marker and the details
     * arrow are hidden, and no click listener is set here.
     */
    private fun bindViewWarrantyDate(holder: ViewHolder, position: Int) {
        holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_rond_timeline_gris)
        holder.txtDate?.text = StringBuilder().append(
            context?.getString(R.string.MaintenanceTimeline_StartGuarantyLabel)
        ).append(" - ").append(
                items?.get(position)?.date?.let {
                    DateUtils.formatDateTime(
                            context,
                            it.time,
                            DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                    )
                }
        ).toString()
        holder.lineViewDown?.visibility = View.INVISIBLE
        holder.flesh?.visibility = View.INVISIBLE
        holder.imgArrowDetails?.visibility = View.GONE
    }

    /**
     * Binds the today row when alerts exist: bindViewTodaySimple draws date and mileage first,
     * then one alert's title or a count for several. No zero case is needed, as this type is only
     * chosen with at least one alert. Its listeners are set after the simple binding, so a click
     * calls onAlertsClickListener, not onMileageClickListener.
     */
    private fun bindViewTodayWithAlerts(holder: ViewHolder, position: Int) {
        bindViewTodaySimple(holder, todayPosition)
        holder.alertToDayRoundedIcon?.setImageResource(R.drawable.ic_rond_fleche_alert)
        holder.alertTxtDate?.setTextColor(context?.resources?.getColor(R.color.maintenance_alert_color)!!)
        // Example: one alert shows the string resource named by getAlertTitle; three alerts show
        // the multiple-alerts text with 3 formatted without decimals.
        if ((currentAlerts?.size ?: 0) == 1) {
            holder.alertTxtDate?.text = currentAlerts?.get(0)?.let { alert ->
                maintenanceViewModel.getAlertTitle(alert)?.let {
                    uiUtils.getStringResourceByName(
                            it
                    )
                }
            }
        } else if ((currentAlerts?.size ?: 0) > 1) {
            holder.alertTxtDate?.text = context?.getString(
                R.string.Home_Alerts_Multiple,
                maintenanceViewModel.getNumberFormatNoDec()?.format(
                    currentAlerts?.size?.toLong()
                )
            )
        }
        // Sends the label shown now, plus the price and last operations read from the view model
        // at click time.
        holder.itemView.setOnClickListener {
            onClickListener?.onAlertsClickListener(
                currentAlerts,
                holder.alertTxtDate?.text.toString(),
                maintenanceViewModel.finalAlertPrice,
                maintenanceViewModel.lastUserOperationList
            )
        }
        // imgArrowDetails is only looked up for the normal layout, so on today rows this call does
        // nothing.
        holder.imgArrowDetails?.setOnClickListener {
            onClickListener?.onAlertsClickListener(
                currentAlerts,
                holder.alertTxtDate?.text.toString(),
                maintenanceViewModel.finalAlertPrice,
                maintenanceViewModel.lastUserOperationList
            )
        }
    }

    /**
     * Binds date and mileage of the today row: alert colour backgrounds, tints and filters when
     * isTodayHighlighted, otherwise the default today colour with filters cleared. Both branches
     * set the same views because a holder can move between the highlighted and plain states.
     */
    private fun bindViewTodaySimple(holder: ViewHolder, position: Int) {

        if (isTodayHighlighted) {
            holder.txtDate?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.maintenance_alert_color
                )
            )

            holder.toDayRoundedIcon?.setBackgroundResource(R.drawable.ic_rond_fleche_alert)
            holder.toDayRoundedIcon?.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.maintenance_alert_color
                )
            )

            holder.toDayTriangleIcon?.setBackgroundResource(R.drawable.ic_fleche_alert)
            holder.toDayTriangleIcon?.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.maintenance_alert_color
                )
            )

            holder.txtDateLine2?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.maintenance_alert_color
                )
            )

            holder.editableIcon?.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.maintenance_alert_color
                )
            )
            holder.toDayRoundedIcon?.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.maintenance_alert_color
                )
            )

        } else {
            holder.txtDate?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.ToDayBackgroundColor
                )
            )

            holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_rond_fleche)
            holder.toDayRoundedIcon?.background = null
            holder.toDayRoundedIcon?.clearColorFilter()
            holder.editableIcon?.clearColorFilter()
            holder.toDayTriangleIcon?.setBackgroundResource(R.drawable.ic_fleche_a)
            holder.toDayTriangleIcon?.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.ToDayBackgroundColor
                )
            )

            holder.txtDateLine2?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.ToDayBackgroundColor
                )
            )
        }

        // The today row is dated when setItems ran, so if the day changes before binding the row
        // shows the formatted date instead of the Today label.
        val date = items?.get(position)?.date

        // A null date becomes time 0, which is not today, and the formatted branch then leaves the
        // text null.
        if (DateUtils.isToday(date?.time ?: 0L)) holder.txtDate?.text =
            context?.getString(R.string.Common_Today) else holder.txtDate?.text =
                items?.get(position)?.date?.let {
                    DateUtils.formatDateTime(
                            context,
                            it.time,
                            DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                    )
                }


        val distance = maintenanceViewModel?.getRoundedDistanceWithUnit(carMileage)
        holder.txtDateLine2?.text = distance
        // Reports false to the view model's isUnitDistanceChanged on every bind of the today row.
        maintenanceViewModel?.isUnitDistanceChanged(false)
        // The edit icon is made visible on every bind.
        holder.editableIcon?.visibility = View.VISIBLE

        holder.itemView.setOnClickListener {
            onClickListener?.onMileageClickListener(carMileage)
        }
        holder.imgArrowDetails?.setOnClickListener {
            onClickListener?.onMileageClickListener(carMileage)
        }
    }

    /**
     * Binds a technical check on or above today with the inspection label; alert checks get the
     * alert icon and red text, others the plain arrow and title colour. setItems gives every
     * technical check a menu, so initItemClickAndItemMenu replaces these listeners with ones
     * reaching the same callback.
     */
    private fun bindViewTechnicalCheckFuture(holder: ViewHolder, position: Int) {
        val item = items?.get(position)?.item
        item as TechnicalCheckBO

        holder.txtDate?.setText(R.string.MaintenanceTimeline_VehicleInspection_Label)

        holder.itemView.setOnClickListener {
            onClickListener?.onTechnicalCheckItemClickListener(position)
        }

        holder.imgArrowDetails?.setOnClickListener {
            onClickListener?.onTechnicalCheckItemClickListener(position)
        }

        if (item.isAlert) {
            holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_rond_fleche_alert)

            val colorRed = context?.resources?.getColor(R.color.maintenance_alert_color);
            if (colorRed != null) {
                holder.txtDate?.setTextColor(colorRed)
            }
        } else {
            holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_rond_fleche)
            holder.txtDate?.setTextColor(context.resources?.getColor(R.color.MaintenanceZoomedTimeLineTitleColor)!!)
        }

        initItemClickAndItemMenu(holder, position)
    }

    /**
     * Binds a technical check below today. The when order matters: an alert check keeps the alert
     * style even if performed, a performed one gets the manual icon, the rest the empty passed
     * icon.
     */
    private fun bindViewTechnicalCheckPast(holder: ViewHolder, position: Int) {
        val item = items?.get(position)?.item
        item as TechnicalCheckBO

        holder.txtDate?.setText(R.string.MaintenanceTimeline_VehicleInspection_Label)

        holder.itemView?.let { it.addRippleToBackground() }

        holder.itemView.setOnClickListener {
            onClickListener?.onTechnicalCheckItemClickListener(position)
        }
        holder.imgArrowDetails?.setOnClickListener {
            onClickListener?.onTechnicalCheckItemClickListener(position)
        }

        when {
            item.isAlert -> {
                holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_rond_fleche_alert)

                val colorRed = context?.resources?.getColor(R.color.maintenance_alert_color)
                if (colorRed != null) {
                    holder.txtDate?.setTextColor(colorRed)
                }
            }
            item.isPerformed -> {
                holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_icon_manual_performed)
                holder.txtDate?.setTextColor(context.resources?.getColor(R.color.MaintenanceZoomedTimeLineTitleColor)!!)
            }
            else -> {
                holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_icon_passed_empty)
                holder.txtDate?.setTextColor(context.resources?.getColor(R.color.MaintenanceZoomedTimeLineTitleColor)!!)
            }
        }

        initItemClickAndItemMenu(holder, position)
    }

    /**
     * Shows the year of the section's date; the cast holds because setItems creates each section
     * with a Date.
     */
    private fun bindViewSection(holder: ViewHolder, position: Int) {
        var date: Date? = null
        date = items?.get(position)?.date as Date
        holder.year?.text = getYear(date).toString()
    }


    /**
     * Returns the backing list itself, so callers see every later change.
     */
    fun getItems(): List<ItemWrapper> {
        return items
    }


    /**
     * Rebuilds the timeline: clears the list, wraps each input with its date, adds the today row,
     * sorts by descending date, adds year sections, finds today, marks which rows open a menu and
     * sets the soon and highlight flags, then surrounds everything with header and footer. The
     * whole list is reported as inserted.
     */
    fun setItems(vin: String?, stepItems: List<MaintenanceStepBO>, technicalCheckItems: List<TechnicalCheckBO>?, mileage: Long, currentAlerts: List<AlertBO>?, calendarStart: Date?, isMileageEditable: Boolean) {
        this.removeAll()
        this.vin = vin
        carMileage = mileage
        this.currentAlerts = currentAlerts
        this.isMileageEditable = isMileageEditable
        val itemsTemp = ArrayList<ItemWrapper>()

        stepItems.forEach {
            // Steps prefer the computed date and fall back to the theoretical one.
            val date = if (it.dateComputed != null) {
                it.dateComputed
            } else {
                it.theoricDate
            }
            itemsTemp.add(ItemWrapper(it, date, true))
        }

        //today item
        itemsTemp.add(ItemWrapper(TODAY, Date()))

        // Technical checks are dated by theoricDate and always open a menu.
        technicalCheckItems?.forEach {
            itemsTemp.add(ItemWrapper(it, it.theoricDate).apply {
                hasMenu = true
            })
        }

        // most recent first
        itemsTemp.sortWith(Comparator { lhs, rhs -> rhs.date!!.compareTo(lhs.date) })

        //animated view year item
        val tempYearSectionItems = ArrayList<ItemWrapper>()

        // Walks from the second-oldest row up to the newest, so years only grow; the first row met
        // in each new year gets a section dated 5 seconds earlier, which after the next sort sits
        // just below it. Example: rows 2027, June 2026, March 2026, 2025 (newest first) get a 2026
        // section below March 2026 and a 2027 section below 2027; the oldest row gets none.
        var currentYear = 0
        if (itemsTemp.size > 1) {
            for (i in itemsTemp.size - 2 downTo 0) {
                val year = getYear(itemsTemp.get(i).date ?: Date())
                val currentDate = ItemWrapper(SECTION, Date((itemsTemp.get(i).date?.time ?: 0L) - TimeUnit.SECONDS.toMillis(5)))
                if (year > currentYear) {
                    currentYear = year
                    tempYearSectionItems.add(currentDate)
                }
            }
        }

        itemsTemp.addAll(tempYearSectionItems)

        itemsTemp.sortWith(Comparator { lhs, rhs -> rhs.date?.compareTo(lhs.date)!! })

        // No break, so the last match wins, though only one row carries the today marker.
        for (i in 0 until itemsTemp.size) {
            if (itemsTemp.get(i).item is String && itemsTemp.get(i).item == TODAY) {
                todayPosition = i
            }
        }



        // change icon menu for the first item future condition
        hasNextMaintenanceSoon = false
        // Looks upward from today for the nearest maintenance step, skipping checks and sections:
        // if unperformed it gets a menu, and its date alone sets hasNextMaintenanceSoon.
        if (todayPosition > 0) {
            // manage if t the step is the first from the past
            for (index in todayPosition - 1 downTo 0) {
                if (itemsTemp.get(index).item is MaintenanceStepBO) {
                    if (!(itemsTemp.get(index).item as MaintenanceStepBO).isPerformed) {
                        itemsTemp.get(index).hasMenu = true
                    }
                    hasNextMaintenanceSoon = getDifferenceDays(Date(), itemsTemp.get(index).date!!) <= NEXT_MAINTENANCE_ALERT_RANGE
                    break
                }
            }
        }

        // stops on the first past step still to perform, or at the end of the list
        var afterTodayTemp = todayPosition + 1
        var needHighLightToday = false
        // Every maintenance step passed on the way down gets a menu. Example: below today a
        // performed step, a warranty start, then an unperformed step: all three get a menu, the
        // loop stops at the third and needHighLightToday becomes true.
        while (afterTodayTemp < itemsTemp.size) {
            if (itemsTemp.get(afterTodayTemp).item is MaintenanceStepBO) {
                itemsTemp.get(afterTodayTemp).hasMenu = true
                if (!(itemsTemp.get(afterTodayTemp).item as MaintenanceStepBO).isPerformed &&
                        1 != (itemsTemp[afterTodayTemp].item as MaintenanceStepBO).category) {
                    needHighLightToday = true
                    break
                }
            }
            afterTodayTemp++
        }

        // Any one of three conditions highlights today: active alerts, a close future step, or an
        // unperformed non-warranty step in the past.
        isTodayHighlighted = (currentAlerts != null && !currentAlerts.isEmpty()) ||
                hasNextMaintenanceSoon ||
                needHighLightToday

        // One more step below the stopping row also gets a menu; when the loop ran to the end this
        // range is empty.
        for (i in afterTodayTemp + 1 until itemsTemp.size) {
            if (itemsTemp.get(i).item is MaintenanceStepBO) {
                itemsTemp.get(i).hasMenu = true
                break
            }
        }


        // section and perdiodics items does not have same position in list
        if (itemsTemp.size > 0) {
            // todayPosition moves by one because the header goes in at index 0; the list always
            // holds the today row here, so this branch always runs.
            todayPosition++
            itemsTemp.add(0, ItemWrapper(HEADER, calendarStart))
            itemsTemp.add(ItemWrapper(FOOTER, calendarStart))
        }

        // Appends to the list emptied by removeAll and announces the whole range as inserted from
        // index 0.
        this.items.addAll(itemsTemp);
        notifyItemRangeInserted(0, this.items.size)
    }

    /**
     * Empties the shared list and redraws everything; setItems calls it before refilling.
     */
    fun removeAll() {
        this.items.clear()
        notifyDataSetChanged()
    }


    /**
     * Stores the fragment as the click receiver; the cast throws ClassCastException if the
     * fragment does not implement OnClickListener.
     */
    fun setOnClickListener(onClickListener: MaintenanceCalendarTimeLineFragment) {
        this.onClickListener = onClickListener as OnClickListener
    }

    /**
     * Holds the views of one row. Which fields are filled depends on the type given at creation;
     * each bind method touches only fields its layout provides, and null fields turn the ?. writes
     * into no-ops.
     */
    inner class ViewHolder : RecyclerView.ViewHolder {
        var lineViewDown: View? = null
        var flesh: View? = null
        var toDayRoundedIcon: ImageView? = null
        var editableIcon: ImageView? = null
        var toDayTriangleIcon: ImageView? = null
        var alertTxtDate: TextView? = null
        var alertToDayRoundedIcon: ImageView? = null
        var txtDate: TextView? = null
        var txtDateLine2: TextView? = null
        var year: TextView? = null
        var imgArrowDetails: View? = null
        /**
         * Fixed at creation; onBindViewHolder dispatches on this value instead of calling
         * getItemViewType again.
         */
        var type: Int = 0

        /**
         * Looks up views by type: today rows, alert today rows (today views plus the alert views),
         * sections, and every other type, header and footer included, through the normal lookup.
         */
        constructor(itemView: View, type: Int) : super(itemView) {
            this.type = type
            if (type == TYPE_ITEM_TODAY) {
                bindTodayView()
            } else if (type == TYPE_ITEM_TODAY_WITH_ALERTS) {
                bintAlertTOdayView()
            } else if (type == TYPE_ITEM_SECTION) {
                bindSectionItem()
            } else {
                bindNormalItem()
            }
        }

        /**
         * Hard casts, so the today layouts must contain all five ids or construction fails.
         */
        private fun bindTodayView() {
            txtDateLine2 = itemView.findViewById<View>(R.id.txtDateLine2) as TextView
            toDayRoundedIcon = itemView.findViewById<View>(R.id.toDayRoundedIcon) as ImageView
            toDayTriangleIcon = itemView.findViewById<View>(R.id.toDayTriangleIcon) as ImageView
            editableIcon = itemView.findViewById<View>(R.id.editableIcon) as ImageView
            txtDate = itemView.findViewById<View>(R.id.txtDate) as TextView
        }

        private fun bintAlertTOdayView() {
            bindTodayView()
            alertToDayRoundedIcon = itemView.findViewById<View>(R.id.alertToDayRoundedIcon) as ImageView
            alertTxtDate = itemView.findViewById<View>(R.id.alertTxtDate) as TextView
        }

        private fun bindSectionItem() {
            year = itemView.findViewById<View>(R.id.year) as TextView
        }

        private fun bindNormalItem() {
            // Soft casts, so a layout without these ids leaves the fields null.
            txtDate = itemView.findViewById<View>(R.id.txtDate) as? TextView
            toDayRoundedIcon = itemView.findViewById<View>(R.id.toDayRoundedIcon) as? ImageView
            lineViewDown = itemView.findViewById<View>(R.id.lineViewDown)
            flesh = itemView.findViewById<View>(R.id.flesh)
            imgArrowDetails = itemView.findViewById<View>(R.id.img_arrow_details)
        }
    }
}
