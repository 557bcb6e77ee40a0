/*
 * Builds a maintenance timeline for a RecyclerView, turning maintenance steps, technical checks,
 * alerts and a few marker strings into rows. setItems or setPerformedItems first clears the list
 * and stores mileage and alerts. It then wraps each kept entry in an ItemWrapper with a date,
 * sorts the rows newest first and frames them with header, calendar and optional welcome rows. The
 * todayPosition and hasNextMaintenanceSoon values computed there later drive getItemViewType, so a
 * list change must go through those methods before the rows are laid out again. onCreateViewHolder
 * maps each view type to a layout, the ViewHolder looks up only the views that layout needs, and
 * onBindViewHolder sends each row to a bind method that fills texts, icons and colours and routes
 * taps to the OnClickAdapterV2Listener.
 */
package com.peldeto.mym.maintenance.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.TaggingData
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.utils.UIUtils
import com.base.utils.addRippleToBackground
import com.base.utils.getDifferenceDays
import com.base.utils.spanTextApperanceTextView
import com.peldeto.bouser.mym.bo.AbstractMaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.R
import com.base.utils.formatDate
import com.peldeto.mym.maintenance.view.items.ItemWrapper
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceViewModel
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Takes the screen's Context and MaintenanceViewModel. The view model supplies distance and number
 * formatting, brand checks, tagging and the stored alert price and operations, while UIUtils and
 * GetCurrentBrandUseCase come from Koin through KoinComponent.
 */
class MaintenanceTimelineAdapterPCD(private var context: Context, private val maintenanceViewModel: MaintenanceViewModel) :
    RecyclerView.Adapter<MaintenanceTimelineAdapterPCD.ViewHolder>(), KoinComponent {
    /**
     * Value 0 is the type of a plain today row. The other type constants are distinct numbers, so
     * the if-chains in onCreateViewHolder, onBindViewHolder and the ViewHolder init each select
     * one branch.
     */
    private var TYPE_ITEM_TODAY = 0
    /**
     * Odometer value passed to setItems or setPerformedItems. It is shown on both today row
     * variants and handed back to the listener when the mileage is tapped.
     */
    private var carMileage: Long = 0
    /**
     * Set by setItems when the nearest maintenance step above the today row is within
     * NEXT_MAINTENANCE_ALERT_RANGE. getItemViewType reads it to choose between the soon and past
     * types for unperformed steps.
     */
    private var hasNextMaintenanceSoon: Boolean = false
    /**
     * True when setItems finds alerts, a close step, an unperformed step below today or a
     * technical check alert. bindViewTodaySimple then switches to the alert colours.
     */
    private var isTodayHighlighted = false

    /**
     * Backing list read by every adapter method. The shown methods empty and refill it in place
     * rather than assigning a new list.
     */
    var items: ArrayList<ItemWrapper>? = ArrayList()

    /**
     * Returns the same instance as items, not a copy, so a caller that changes it changes the
     * adapter data without any notify call.
     */
    fun getItems1(): ArrayList<ItemWrapper>? {
        return items
    }
    /**
     * Alerts from the last set call. A non-empty list turns the today row into the alert variant
     * and feeds that row's title, date and click callbacks; null is read as no alerts.
     */
    private var currentAlerts: List<AlertBO>? = null
    private var operationBOs: List<OperationBO>? = null
    private var vin: String? = null
    /**
     * Index of the today row in items, counting the header and welcome rows. Rows with a larger
     * index are older than today and smaller ones are later, because rows are sorted newest first.
     */
    var todayPosition: Int = 0
    /**
     * Becomes true once addWelcomeView inserts the welcome row; the shown code never sets it back
     * to false.
     */
    private var showWelcome: Boolean = false
    private var dealerWithPRDV: Boolean = false

    /**
     * Receives every row tap. It is null until setOnClickListener runs, and every call goes
     * through ?. so taps before that do nothing.
     */
    private var onClickListener: OnClickAdapterV2Listener? = null

    /**
     * Window in days, compared with getDifferenceDays results, inside which a maintenance step
     * counts as coming soon and is drawn in alert colours.
     */
    private val NEXT_MAINTENANCE_ALERT_RANGE: Int = 30

    private val TYPE_ITEM_MAINTENANCE_FUTURE = 2
    var TYPE_ITEM_MAINTENANCE_FUTURE_SOON = 3
    val TYPE_ITEM_MAINTENANCE_PAST_NEED_PERFORM = 5

    private val TYPE_ITEM_TODAY_WITH_ALERTS = 6
    private val TYPE_ITEM_TECHNICAL_CHECK_FUTURE = 7
    private val TYPE_ITEM_TECHNICAL_CHECK_PAST = 8
    private val TYPE_ITEM_HEADER = 9
    private val TYPE_ITEM_WELCOME = 11
    private val TYPE_ITEM_REGISTRATION_DATE = 16
    private val TYPE_ITEM_CALENDAR = 18
    private val TYPE_ITEM_MAINTENANCE_PERFORMED = 20
    private val TYPE_ITEM_TECHNICAL_MAINTENANCE_PERFORMED = 21
    /**
     * Compared case-insensitively with MaintenanceStepBO.source to pick the dealer wording, text
     * style, icon and tagging label for performed steps.
     */
    private val DIMBO = "DIMBO"

    private var isMileageEditable: Boolean = false

    /**
     * Resolved lazily from Koin on first access. The resSelectableItemBackground initializer below
     * reads it during construction, so Koin must already be started when the adapter is created.
     */
    private val uiUtils: UIUtils by inject()
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase by inject()

    private var resSelectableItemBackground: Int = uiUtils.getAppCompatSelectableItemBackground()

    /**
     * Both future maintenance types and the past-to-perform type share one layout, and the two
     * performed types share another. The registration row reuses the technical check layout. Any
     * type not listed, including an unknown value, falls back to the header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view: View

        if (viewType == TYPE_ITEM_MAINTENANCE_FUTURE_SOON || viewType == TYPE_ITEM_MAINTENANCE_FUTURE) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.maintenance_timeline_next_performed, parent, false)
        } else if (viewType == TYPE_ITEM_MAINTENANCE_PAST_NEED_PERFORM) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.maintenance_timeline_next_performed, parent, false)
        } else if (viewType == TYPE_ITEM_MAINTENANCE_PERFORMED) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.maintenance_timeline_performed, parent, false)
        } else if (viewType == TYPE_ITEM_TECHNICAL_MAINTENANCE_PERFORMED) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.maintenance_timeline_performed, parent, false)
        } else if (viewType == TYPE_ITEM_TODAY_WITH_ALERTS) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.maintenance_timeline_alert_today, parent, false)
        } else if (viewType == TYPE_ITEM_TODAY) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.maintenance_timeline_today, parent, false)
        } else if (viewType == TYPE_ITEM_TECHNICAL_CHECK_FUTURE) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.maintenance_timeline_technical_check, parent, false)
        } else if (viewType == TYPE_ITEM_TECHNICAL_CHECK_PAST) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.maintenance_timeline_technical_check_past, parent, false)
        } else if (viewType == TYPE_ITEM_HEADER) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.maintenance_timeline_header, parent, false)
        } else if (viewType == TYPE_ITEM_WELCOME) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.maintenance_timeline_welcome, parent, false)
        } else if (viewType == TYPE_ITEM_REGISTRATION_DATE) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.maintenance_timeline_technical_check, parent, false)
        } else if (viewType == TYPE_ITEM_CALENDAR) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.maintenance_timeline_calendar, parent, false)
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.maintenance_timeline_header, parent, false)
        }
        // Header and registration rows are the only ones made non-clickable. Every other row stays
        // clickable even if no listener is attached later.
        view.isClickable = !(viewType == TYPE_ITEM_HEADER || viewType == TYPE_ITEM_REGISTRATION_DATE)

        // The view type is stored in the holder, so binding can dispatch on holder.type without
        // calling getItemViewType again.
        return ViewHolder(view, viewType)
    }

    /**
     * Chooses the bind method from the holder's type. Header and welcome rows have no branch here,
     * so their layouts are shown as inflated, with no data bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolderType = holder.type
        if (viewHolderType == TYPE_ITEM_MAINTENANCE_FUTURE) {
            bindViewMaintenanceStepFutureNormal(holder, position)
        } else if (viewHolderType == TYPE_ITEM_MAINTENANCE_FUTURE_SOON) {
            bindViewMaintenanceStepFutureSoon(holder, position)
        } else if (viewHolderType == TYPE_ITEM_MAINTENANCE_PAST_NEED_PERFORM) {
            bindViewMaintenanceStepPastNeedPerform(holder, position)
        } else if (viewHolderType == TYPE_ITEM_MAINTENANCE_PERFORMED) {
            bindViewMaintenanceStepPerformed(holder, position)
        } else if (viewHolderType == TYPE_ITEM_TECHNICAL_MAINTENANCE_PERFORMED) {
            bindViewTechnicalMaintenanceStepPerformed(holder, position)
        } else if (viewHolderType == TYPE_ITEM_TODAY_WITH_ALERTS) {
            bindViewTodayWithAlerts(holder, position)
        } else if (viewHolderType == TYPE_ITEM_TODAY) {
            bindViewTodaySimple(holder, position)
        } else if (viewHolderType == TYPE_ITEM_TECHNICAL_CHECK_FUTURE) {
            bindViewTechnicalCheckFuture(holder, position)
        } else if (viewHolderType == TYPE_ITEM_TECHNICAL_CHECK_PAST) {
            bindViewTechnicalCheckPast(holder, position)
        } else if (viewHolderType == TYPE_ITEM_REGISTRATION_DATE) {
            bindViewWarrantyDate(holder, position)
        } else if (viewHolderType == TYPE_ITEM_CALENDAR) {
            bindViewMaintenanceCalendar(holder, position)
        }
    }

    /**
     * Derives each row's type from the wrapped item and its place relative to todayPosition. The
     * result is only consistent after setItems or setPerformedItems has set todayPosition,
     * hasNextMaintenanceSoon and currentAlerts.
     */
    override fun getItemViewType(position: Int): Int {
        var type: Int
        val itemWrapper = items?.get(position)
        val item: Any? = itemWrapper?.item
        // Marker strings select fixed row types. Any other string, such as the TODAY marker,
        // becomes a today row whose variant depends on whether currentAlerts holds anything.
        type = if (item is String) {
            if (item.toString() == "HEADER") {
                TYPE_ITEM_HEADER
            } else if (item.toString() == "WELCOME") {
                TYPE_ITEM_WELCOME
            } else if (item.toString() == "REGISTRATION") {
                TYPE_ITEM_REGISTRATION_DATE
            } else if (item.toString() == "CALENDAR") {
                TYPE_ITEM_CALENDAR
            } else {
                if (currentAlerts == null || currentAlerts!!.isEmpty()) {
                    TYPE_ITEM_TODAY
                } else {
                    TYPE_ITEM_TODAY_WITH_ALERTS
                }
            }
        } else if (item is MaintenanceStepBO) {
            // A performed step maps to the performed type. An unperformed step below the today
            // row, which is older than today, becomes past-to-perform unless a soon step was
            // found; otherwise it starts as a plain future step.
            if (item.isPerformed) {
                TYPE_ITEM_MAINTENANCE_PERFORMED
            } else {
                if (position > todayPosition && !hasNextMaintenanceSoon) {
                    TYPE_ITEM_MAINTENANCE_PAST_NEED_PERFORM
                } else {
                    TYPE_ITEM_MAINTENANCE_FUTURE
                }
            }
        } else if (item is TechnicalCheckBO) {
            // Technical checks follow the same split without the soon flag: performed ones get the
            // performed type, unperformed ones below today are past and those above are future.
            if (item.isPerformed) {
                TYPE_ITEM_TECHNICAL_MAINTENANCE_PERFORMED
            } else {
                if (position > todayPosition) {
                    TYPE_ITEM_TECHNICAL_CHECK_PAST
                } else {
                    TYPE_ITEM_TECHNICAL_CHECK_FUTURE
                }
            }
        } else {
            // An item of any other class defaults to the future maintenance type.
            TYPE_ITEM_MAINTENANCE_FUTURE
        }
        // When getCurrentBrandUseCase.isOV() is false, future steps are refined. The row just
        // above today becomes the soon type if hasNextMaintenanceSoon is set, and an unperformed
        // step below today becomes past-to-perform even with the flag set. Example: with
        // todayPosition 3 and the flag set, a future step at 2 becomes soon and one at 4 becomes
        // past-to-perform.
        if (!getCurrentBrandUseCase.isOV()) {
            type = if (TYPE_ITEM_MAINTENANCE_FUTURE == type && position == todayPosition - 1 && hasNextMaintenanceSoon) {
                TYPE_ITEM_MAINTENANCE_FUTURE_SOON
            } else if (TYPE_ITEM_MAINTENANCE_FUTURE == type && position > todayPosition && (item as MaintenanceStepBO?)?.isPerformed == false) {
                TYPE_ITEM_MAINTENANCE_PAST_NEED_PERFORM
            } else {
                type
            }
        }
        return type
    }

    /**
     * Returns 0 when items is null.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Holds the views of one row. Every field starts null, and the init block looks up only the
     * views present in the layout chosen for viewType.
     */
    inner class ViewHolder(itemView: View, viewType: Int) : RecyclerView.ViewHolder(itemView) {
        var txtDate: TextView? = null
        var txtTitle: TextView? = null
        var iconPicto: ImageView? = null
        var borderVertical: View? = null
        var toDayRoundedIcon: ImageView? = null
        var toDayTriangleIcon: ImageView? = null
        var txtDescription: TextView? = null
        var txtContact: TextView? = null
        var txtDateLine2: TextView? = null
        var background: LinearLayout? = null
        var editableIcon: ImageView? = null
        var groupAlerts: ViewGroup? = null
        var alerTxtTime: TextView? = null
        /**
         * Copied from the constructor argument; onBindViewHolder reads it to choose the bind
         * method.
         */
        var type: Int = viewType
        var iconMore: ImageButton? = null
        var imgPictoDetail: ImageView? = null
        var priceView: View? = null
        var fleshImg: ImageView? = null

        /**
         * Lookups use as? casts, so a missing id or a view of another class leaves the field null.
         * Every bind method touches these fields through ?. calls.
         */
        init {
            // Both future step types use bindCommon plus the description, menu icon, contact link
            // and price group.
            if (TYPE_ITEM_MAINTENANCE_FUTURE == viewType || TYPE_ITEM_MAINTENANCE_FUTURE_SOON == viewType) {
                bindCommon()
                txtDescription = itemView.findViewById<View>(R.id.txt_description) as? TextView
                iconMore = itemView.findViewById<View>(R.id.iconMore) as? ImageButton
                txtContact = itemView.findViewById<View>(R.id.txt_contact) as? TextView
                priceView = itemView.findViewById<Group>(R.id.lyt_price)
                // Both future types start with the price group hidden;
                // bindViewMaintenanceStepFutureSoon hides it again on every bind.
                priceView?.visibility = View.GONE
            } else {
                if (TYPE_ITEM_MAINTENANCE_PAST_NEED_PERFORM == viewType) {
                    bindCommon()
                    iconMore = itemView.findViewById<View>(R.id.iconMore) as? ImageButton
                    txtDescription = itemView.findViewById<View>(R.id.txt_description) as? TextView
                    txtContact = itemView.findViewById<View>(R.id.txt_contact) as? TextView
                    priceView = itemView.findViewById<Group>(R.id.lyt_price)
                } else if (viewType == TYPE_ITEM_MAINTENANCE_PERFORMED || viewType == TYPE_ITEM_TECHNICAL_MAINTENANCE_PERFORMED) {
                    txtDate = itemView.findViewById<View>(R.id.txt_time) as? TextView
                    txtTitle = itemView.findViewById<View>(R.id.txt_title) as? TextView
                    txtDescription = itemView.findViewById<View>(R.id.txt_description) as? TextView
                    fleshImg = itemView.findViewById(R.id.img_flesh)
                    imgPictoDetail = itemView.findViewById<View>(R.id.iconDetail) as? ImageView
                } else if (viewType == TYPE_ITEM_TODAY_WITH_ALERTS) {
                    bindCommon()
                    txtDescription = itemView.findViewById<View>(R.id.txt_description) as? TextView

                    txtDateLine2 = itemView.findViewById<View>(R.id.txt_time_line_2) as? TextView
                    groupAlerts = itemView.findViewById<View>(R.id.alerts_group) as? ViewGroup
                    txtContact = itemView.findViewById<View>(R.id.txt_contact) as? TextView
                    background = itemView.findViewById<View>(R.id.layout_home_alert_recap) as? LinearLayout
                    toDayRoundedIcon = itemView.findViewById<View>(R.id.icon_today_rounded) as? ImageView
                    toDayTriangleIcon = itemView.findViewById<View>(R.id.icon_triangle_add_alerts) as? ImageView
                    alerTxtTime = itemView.findViewById<View>(R.id.home_alerts_date_text) as? TextView
                    editableIcon = itemView.findViewById<View>(R.id.img_editable) as? ImageView
                } else if (TYPE_ITEM_TECHNICAL_CHECK_FUTURE == viewType || TYPE_ITEM_TECHNICAL_CHECK_PAST == viewType) {
                    bindCommon()
                    iconMore = itemView.findViewById<View>(R.id.iconMore) as? ImageButton
                    txtContact = itemView.findViewById<View>(R.id.txt_contact) as? TextView
                    // Replaces the img_flesh view found by bindCommon with the btn_flesh view. If
                    // that id is absent or is not an ImageButton, fleshImg ends up null and the
                    // arrow gets no click listener.
                    fleshImg = itemView.findViewById<View>(R.id.btn_flesh) as? ImageButton
                } else if (TYPE_ITEM_CALENDAR == viewType) {
                    bindCommon()
                } else {
                    editableIcon = itemView.findViewById<View>(R.id.img_editable) as? ImageView
                    txtDate = itemView.findViewById<View>(R.id.txt_time) as? TextView
                    txtDateLine2 = itemView.findViewById<View>(R.id.txt_time_line_2) as? TextView
                    background = itemView.findViewById<View>(R.id.layout_home_alert_recap) as? LinearLayout
                    toDayRoundedIcon = itemView.findViewById<View>(R.id.icon_today_rounded) as? ImageView
                    toDayTriangleIcon = itemView.findViewById<View>(R.id.icon_triangle_add_alerts) as? ImageView
                }
            }
        }

        /**
         * Looks up the views shared by the layouts that call it: date, title, both pictos, the
         * vertical border and the arrow image.
         */
        private fun bindCommon() {
            txtDate = itemView.findViewById<View>(R.id.txt_time) as? TextView
            txtTitle = itemView.findViewById<View>(R.id.txt_title) as? TextView
            iconPicto = itemView.findViewById<View>(R.id.iconPicto) as? ImageView
            borderVertical = itemView.findViewById(R.id.view)
            imgPictoDetail = itemView.findViewById<View>(R.id.iconDetail) as? ImageView
            fleshImg = itemView.findViewById<View>(R.id.img_flesh) as? ImageView
        }
    }

    /**
     * Sets the neutral icons first. initCommonMaintenanceStepFuture then swaps in the alert icons
     * when the step falls inside the alert range, so this order matters.
     */
    private fun bindViewMaintenanceStepFutureNormal(holder: ViewHolder, position: Int) {
        val maintenanceStepBO = items?.get(position)?.item as MaintenanceStepBO?

        holder.iconPicto?.setImageResource(R.drawable.ic_maintenance_bg_time)
        holder.imgPictoDetail?.setImageResource(R.drawable.ic_maintenance_picto_car)

        // A null item leaves the row with only the default icons and the contact link untouched.
        if (maintenanceStepBO != null) {
            initCommonMaintenanceStepFuture(holder, position, maintenanceStepBO)
        }

        if (maintenanceStepBO != null) {
            // hasAlert is false here, so the contact link keeps its normal colour.
            initContact(holder, true, false, maintenanceStepBO)
        }
    }

    /**
     * Fills the title, date, colours, description and click handling shared by the normal and soon
     * future rows.
     */
    private fun initCommonMaintenanceStepFuture(holder: ViewHolder,
                                                position: Int,
                                                step: MaintenanceStepBO) {
        //title
        if (step.category == 5) {
            // Category 5 steps take their title from the first operation. An empty or null
            // operations list gives a null title, which shows an empty text view.
            holder.txtTitle?.let {
                it.text = step.operations?.getOrNull(0)?.title
            }
        } else {
            holder.txtTitle?.setText(R.string.MaintenanceTimeline_PeridodicEventLabel)
        }

        //date
        val maintenanceDateCompute = step.dateComputed?.let {
            // Absolute date text, or null when dateComputed is null. It decides which of the three
            // date formats below is used.
            DateUtils.formatDateTime(context, it.time, (
                    DateUtils.FORMAT_SHOW_DATE
                            or DateUtils.FORMAT_SHOW_YEAR
                            or DateUtils.FORMAT_ABBREV_MONTH))
        }

        // A computed date plus a positive mileage shows the relative estimate from
        // getEstimatedString. Mileage alone shows the rounded distance, and a date alone shows the
        // absolute date. With neither, txtDate is not written here.
        if (maintenanceDateCompute != null && step.mileageComputed > 0) {
            holder.txtDate?.let {
                val date = step.dateComputed?.let { dateResult -> getEstimatedString(dateResult, true) }
                it.text = date
            }
        } else if (step.mileageComputed > 0) {
            holder.txtDate?.let {
                it.text = maintenanceViewModel.getRoundedDistanceWithUnit(step.mileageComputed)
            }
        } else if (maintenanceDateCompute != null) {
            holder.txtDate?.text = maintenanceDateCompute
        }

        //color of text if days < next maintenance alert range
        val dateNowString = Date()
        // Days between now and the computed date, as returned by getDifferenceDays. A value at or
        // below the range switches the row to the alert icons and date colour.
        val daysBeforeNextMaintenance = dateNowString.getDifferenceDays(step.dateComputed)
        if (daysBeforeNextMaintenance <= NEXT_MAINTENANCE_ALERT_RANGE) {
            holder.iconPicto?.setImageResource(R.drawable.ic_b_g_entretien_alerte)
            holder.imgPictoDetail?.setImageResource(R.drawable.ic_maintenance_picto_car)
            // When maintenanceViewModel.isCitroen() returns true, the detail picto becomes the
            // alert image tinted white.
            if (maintenanceViewModel.isCitroen()) {
                holder.imgPictoDetail?.setImageResource(R.drawable.ic_maintenance_alert_img)
                holder.imgPictoDetail?.drawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
            holder.txtDate?.setTextColor(context.resources.getColor(R.color.maintenance_alert_color, null))
        } else {
            holder.txtDate?.setTextColor(context.resources.getColor(R.color.MaintenanceTimeLineTitleColor, null))
        }
        //description
        if (step.category == 5) {
            holder.txtDescription?.let {
                it.setText(R.string.Maintenance_PeriodicEvent_Additional_Operations)
            }
        } else {
            // Other categories describe the theoretical age and mileage through displayDateTheo.
            displayDateTheo(holder, step)
        }

        // hasMenu is read once at bind time and captured by both listeners together with the
        // bind-time position. A null hasMenu makes both taps do nothing.
        val isMenuVisible = items?.get(position)?.hasMenu
        holder.itemView.setOnClickListener {
            if (isMenuVisible != null) {
                onClickListener?.onMaintenanceItemClickListener(position, isMenuVisible)
            }
        }
        holder.fleshImg?.setOnClickListener {
            if (isMenuVisible != null) {
                onClickListener?.onMaintenanceItemClickListener(position, isMenuVisible)
            }
        }
    }

    /**
     * Turns a date into wording relative to now. It compares calendar months (year times 12 plus
     * month) rather than elapsed days. Same month: the whole days left, or the to-be-done string
     * when none remain. Up to 12 months ahead: the month difference. Beyond 12: whole years.
     * isMaintenance picks the estimated-in wording over the in-duration wording.
     */
    private fun getEstimatedString(date: Date, isMaintenance: Boolean): String {
        val now = Date()
        val currentDateInMonth = now.year * 12 + now.getMonth()
        val maintResultInMonth: Int = date.year * 12 + date.getMonth() - currentDateInMonth
        var result = ""
        if (maintResultInMonth == 0) {
            // The day count truncates toward zero: a date 36 hours away gives 1, and one 20 hours
            // away gives 0, which shows the to-be-done text.
            val numberOfDay = TimeUnit.DAYS.convert(date.time - now.time, TimeUnit.MILLISECONDS)
            // Only counts above 1 take the plural label; a count of exactly 1 uses the singular.
            val textDayLabel =
                if (numberOfDay > 1) context.getString(R.string.Common_Time_Day_Long_Plural)
                else context.getString(R.string.Common_Time_Day_Long)
            if (numberOfDay <= 0L) {
                result = context.getString(R.string.Maintenance_ToBeDone)
            } else if (isMaintenance) {
                result = context.getString(R.string.Common_Estimated_In, "${maintenanceViewModel.getNumberFormatNoDec()?.format(numberOfDay)} $textDayLabel")
            } else {
                result = context.getString(R.string.Common_In_Duration, "${maintenanceViewModel.getNumberFormatNoDec()?.format(numberOfDay)} $textDayLabel")
            }
        } else if (maintResultInMonth <= 12) {
            if (isMaintenance) {
                result =
                        context.getString(R.string.Common_Estimated_In, "${maintenanceViewModel.getNumberFormatNoDec()?.format(maintResultInMonth.toLong())} ${context.getString(R.string.Common_Time_Month_Long)}")
            } else {
                result =
                        context.getString(R.string.Common_In_Duration, "${maintenanceViewModel.getNumberFormatNoDec()?.format(maintResultInMonth.toLong())} ${context.getString(R.string.Common_Time_Month_Long)}")
            }
        } else if (maintResultInMonth > 12) {
            // Integer division drops leftover months: 25 and 30 months both show as 2 years, while
            // exactly 12 months is still handled by the month branch.
            val numberOfYears = maintResultInMonth / 12
            if (isMaintenance) {
                result =
                    context.getString(R.string.Common_Estimated_In, "${maintenanceViewModel.getNumberFormatNoDec()?.format(numberOfYears.toLong())} ${getYearsPlurals(numberOfYears)}")
            } else {
                // This branch inserts the year count as a plain number, without the view model's
                // number format used by the other branches.
                result = context.getString(R.string.Common_In_Duration, "$numberOfYears ${getYearsPlurals(numberOfYears)}")
            }
        }

        return result
    }

    /**
     * Uses the plural label only above 1, so a single year is singular.
     */
    private fun getYearsPlurals(nbYears: Int): String {
        return if (nbYears > 1) context.getString(R.string.Common_Time_Year_Long_Plural) else context.getString(
            R.string.Common_Time_Year_Long
        )
    }

    /**
     * Writes the theoretical age. When mileageTheo is positive it appends the Or string and the
     * rounded theoretical mileage, giving age text, Or text and distance in that order.
     */
    private fun displayDateTheo(
        holder: ViewHolder,
        stepBO: MaintenanceStepBO)
    {
        val maintenanceAgeString = maintenanceViewModel.getFormattedYearsAndMonths(stepBO.age)
        if (stepBO.mileageTheo > 0) {
            holder.txtDescription?.let {
                val maintenanceMileageString = maintenanceViewModel.getRoundedDistanceWithUnit(stepBO.mileageTheo)
                it.text = "$maintenanceAgeString ${context.getString(R.string.Common_Or)} $maintenanceMileageString"
            }
        } else {
            holder.txtDescription?.setText(maintenanceAgeString)
        }
    }

    /**
     * Shows or hides the contact link. When shown, a tap sends the step's minimal package price
     * and its single operation, or an empty operation list, to the listener; a non-step item sends
     * a zero price and no item. hasAlert only changes the text colour.
     */
    private fun initContact(holder: ViewHolder?,
                            showContact: Boolean,
                            hasAlert: Boolean,
                            abstractMaintenanceBO: AbstractMaintenanceBO
    ) {
        if (showContact) {
            holder?.txtContact?.let {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    if (null != onClickListener) {
                        if (abstractMaintenanceBO is MaintenanceStepBO) {
                            if (abstractMaintenanceBO.operationBO != null) {
                                onClickListener?.onContactClickListener(
                                        abstractMaintenanceBO.packagesMinimalPrice,
                                        arrayListOf(abstractMaintenanceBO.operationBO),
                                        abstractMaintenanceBO,
                                        null)
                            } else {
                                onClickListener?.onContactClickListener(
                                        abstractMaintenanceBO.packagesMinimalPrice,
                                        arrayListOf(),
                                        abstractMaintenanceBO,
                                        null)
                            }

                        } else {
                            onClickListener?.onContactClickListener(0, arrayListOf(), null, null)
                        }
                    }

                    // The log line is written on every tap, including when no listener is set.
                    MyMLogger.i(
                        LogComponentName.MAINTENANCE,
                        LogCategory.UX,
                        "User Action: Clicked on Contact dealer on Maintenance Screen"
                    )
                }
                // The alert colour applies only when hasAlert is true and
                // getCurrentBrandUseCase.isPeugeot() returns true; otherwise the colour comes from
                // the MaintenanceItem_TextAction2 style.
                if (hasAlert && getCurrentBrandUseCase.isPeugeot()) {
                    it.setTextColor(ContextCompat.getColor(context, R.color.maintenance_alert_color))
                } else {
                    it.setTextColor(uiUtils.getTextColor(R.style.MaintenanceItem_TextAction2))
                }
            }
        } else {
            // Technical check rows pass showContact as false, so this is how they hide the link.
            holder?.txtContact?.visibility = View.GONE
        }
    }

    /**
     * Binds the row just above today when the next step is within range. The common fill runs
     * first, its date text is then replaced by the to-be-done string, and the contact link gets
     * the alert colour flag.
     */
    private fun bindViewMaintenanceStepFutureSoon(holder: ViewHolder, position: Int) {
        val maintenanceStepBO = items?.get(position)?.item as MaintenanceStepBO?

        holder.priceView?.let {
            it.visibility = View.GONE
        }

        maintenanceStepBO?.let {
            initCommonMaintenanceStepFuture(holder, position, it)
        }
        // Must come after initCommonMaintenanceStepFuture, which would otherwise write over it.
        holder.txtDate?.setText(R.string.Maintenance_ToBeDone)

        if (maintenanceStepBO != null) {
            initContact(holder, true, true, maintenanceStepBO)
        }
    }

    @Suppress("unused")
    private fun bindViewMaintenanceStepPastPerformed(holder: ViewHolder, position: Int) {
        val maintenanceStepBO = items?.get(position)?.item as MaintenanceStepBO?
        val maintenanceDateCompute = maintenanceStepBO?.dateComputed?.let {
            DateUtils.formatDateTime(context, it.time, (
                    DateUtils.FORMAT_SHOW_DATE
                            or DateUtils.FORMAT_SHOW_YEAR
                            or DateUtils.FORMAT_ABBREV_MONTH))
        }

        if (maintenanceStepBO !=null && maintenanceDateCompute !=null && maintenanceStepBO.mileageComputed > 0) {
            holder.txtDate?.let {
                val mileage = maintenanceViewModel.getRoundedDistanceWithUnit(maintenanceStepBO.mileageComputed)
                it.text = "$maintenanceDateCompute - $mileage"
            }
        }

        holder.txtTitle?.let {
            it.text = context.getString(R.string.MaintenanceTimeline_PeridodicEventLabel)
        }
        maintenanceStepBO?.let {
            displayDateTheo(holder, it)
        }
    }

    /**
     * Binds an unperformed step older than today. It uses the alert icons and the not-realised
     * label in alert colour, with the same title, description, contact and click rules as future
     * rows but no range check.
     */
    private fun bindViewMaintenanceStepPastNeedPerform(holder: ViewHolder, position: Int) {
        val maintenanceStepBO = items?.get(position)?.item as MaintenanceStepBO?

        holder.iconPicto?.setImageResource(R.drawable.ic_b_g_entretien_alerte)
        holder.imgPictoDetail?.setImageResource(R.drawable.ic_maintenance_picto_car)
        if (maintenanceViewModel.isCitroen()) {
            holder.imgPictoDetail?.setImageResource(R.drawable.ic_maintenance_alert_img)
            holder.imgPictoDetail?.drawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        }
        // No date is computed for past rows; the label and alert colour are fixed.
        holder.txtDate?.setText(R.string.Maintenance_Declaration_NotRealised)
        holder.txtDate?.setTextColor(context.resources.getColor(R.color.maintenance_alert_color, null))

        //title
        if (maintenanceStepBO !=null && maintenanceStepBO.category == 5) {
            holder.txtTitle?.let {
                it.text = maintenanceStepBO.operations?.getOrNull(0)?.title
            }
        } else {
            holder.txtTitle?.setText(R.string.MaintenanceTimeline_PeridodicEventLabel)
        }

        //description
        if (maintenanceStepBO !=null && maintenanceStepBO.category == 5) {
            holder.txtDescription?.let {
                it.setText(R.string.Maintenance_PeriodicEvent_Additional_Operations)
            }
        } else {
            maintenanceStepBO?.let {
                displayDateTheo(holder, it)
            }
        }

        if (maintenanceStepBO != null) {
            initContact(holder, true, false, maintenanceStepBO)
        }

        val isMenuVisible = items?.get(position)?.hasMenu
        holder.itemView.setOnClickListener {
            if (isMenuVisible != null) {
                onClickListener?.onMaintenanceItemClickListener(position, isMenuVisible)
            }
        }
        holder.fleshImg?.setOnClickListener {
            if (isMenuVisible != null) {
                onClickListener?.onMaintenanceItemClickListener(position, isMenuVisible)
            }
        }
    }

    /**
     * Binds a performed step. The label, text style and icon depend on whether source equals DIMBO
     * and, if it does, on isAuthorized_dealer.
     */
    private fun bindViewMaintenanceStepPerformed(holder: ViewHolder, position: Int) {
        val maintenanceStepBO: MaintenanceStepBO? = items?.get(position)?.item as MaintenanceStepBO?

        val isDIMBO = (
                maintenanceStepBO != null &&
                        maintenanceStepBO.source != null &&
                        maintenanceStepBO.source.equals(DIMBO, true))


        // Any source other than DIMBO, including null, is treated as a manual declaration.
        if (isDIMBO) {
            if (maintenanceStepBO != null) {
                if (maintenanceStepBO.isAuthorized_dealer) {
                    holder.txtDate?.setText(R.string.Maintenance_PSADealer)
                    holder.txtDate?.setTextAppearance(R.style.maintenance_performed_txtTime_style_psa_dealer)
                    holder.imgPictoDetail?.setImageResource(R.drawable.icon_dealer_psa)
                } else {
                    holder.txtDate?.setText(R.string.Maintenance_IndependantDealer)
                    holder.txtDate?.setTextAppearance(R.style.maintenance_performed_txtTime_style)
                    holder.imgPictoDetail?.setImageResource(R.drawable.icon_dealer_independent)
                }
            }
        } else {
            holder.txtDate?.setText(R.string.DimboManuallyDeclared)
            holder.txtDate?.setTextAppearance(R.style.maintenance_performed_txtTime_style)
            holder.imgPictoDetail?.setImageResource(R.drawable.icon_maintenance_manual)
        }

        //title
        if (maintenanceStepBO != null && maintenanceStepBO.category == 5 && !maintenanceStepBO.operations.isNullOrEmpty()) {
            // The operation title is used only when the list is non-empty; otherwise the periodic
            // label is shown.
            holder.txtTitle?.text = maintenanceStepBO.operations?.get(0)?.title
        } else {
            holder.txtTitle?.setText(R.string.MaintenanceTimeline_PeridodicEventLabel)
        }

        //description
        if (maintenanceStepBO != null && maintenanceStepBO.category == 5) {
            holder.txtDescription?.setText(R.string.Maintenance_PeriodicEvent_Additional_Operations)
        } else if (maintenanceStepBO != null) {
            // The description receives the formatted date and, when performedMileage is positive,
            // the converted mileage followed by the distance unit. A zero or negative mileage
            // passes an empty string instead.
            if (maintenanceStepBO.performedMileage > 0) {
                val resultString = context.getString(
                    R.string.MaintenancePerformed_DetailPage,
                    maintenanceStepBO.dateComputed?.time?.let { formatDate(it) },
                    maintenanceViewModel.convertMileage(maintenanceStepBO.performedMileage.toLong()).toString() + " " + maintenanceViewModel.getDistanceUnit()
                )
                holder.txtDescription?.text = resultString
            } else {
                val resultString = context.getString(
                    R.string.MaintenancePerformed_DetailPage,
                    maintenanceStepBO.dateComputed?.time?.let { formatDate(it) },
                    ""
                )
                holder.txtDescription?.text = resultString

            }
        }

        // Both tap targets push a tagging event whose level3Name follows the same source and
        // dealer rules as the label. They then forward to the listener only when hasMenu is
        // non-null.
        val isMenuVisible = items?.get(position)?.hasMenu
        holder.itemView.setOnClickListener {
            val isDIMBO = (
                    maintenanceStepBO != null &&
                            maintenanceStepBO.source != null &&
                            maintenanceStepBO.source.equals(DIMBO, true))

            if (isDIMBO) {
                if (maintenanceStepBO != null && maintenanceStepBO.isAuthorized_dealer) {
                    maintenanceViewModel.pushClickEvent(TaggingData(savedFrom = "MAINTENANCE_PERFORM", clickAction = "CLICK_MAINTENANCE_DETAIL", level3Name = "LABEL_OPEN_MAINTENANCE_PSA"))
                } else {
                    maintenanceViewModel.pushClickEvent(TaggingData(savedFrom = "MAINTENANCE_PERFORM", clickAction = "CLICK_MAINTENANCE_DETAIL", level3Name = "LABEL_OPEN_MAINTENANCE_INDEPENDENT"))
                }
            } else {
                maintenanceViewModel.pushClickEvent(TaggingData(savedFrom = "MAINTENANCE_PERFORM", clickAction = "CLICK_MAINTENANCE_DETAIL", level3Name = "LABEL_OPEN_MAINTENANCE_MANUALLY"))
            }
            if (isMenuVisible != null) {
                onClickListener?.onMaintenanceItemClickListener(position, isMenuVisible)
            }
        }
        holder.fleshImg?.setOnClickListener {
            val isDIMBO = (
                    maintenanceStepBO != null &&
                            maintenanceStepBO.source != null &&
                            maintenanceStepBO.source.equals(DIMBO, true))

            if (isDIMBO) {
                if (maintenanceStepBO != null && maintenanceStepBO.isAuthorized_dealer) {
                    maintenanceViewModel.pushClickEvent(TaggingData(savedFrom = "MAINTENANCE_PERFORM", clickAction = "CLICK_MAINTENANCE_DETAIL", level3Name = "LABEL_OPEN_MAINTENANCE_PSA"))
                } else {
                    maintenanceViewModel.pushClickEvent(TaggingData(savedFrom = "MAINTENANCE_PERFORM", clickAction = "CLICK_MAINTENANCE_DETAIL", level3Name = "LABEL_OPEN_MAINTENANCE_INDEPENDENT"))
                }
            } else {
                maintenanceViewModel.pushClickEvent(TaggingData(savedFrom = "MAINTENANCE_PERFORM", clickAction = "CLICK_MAINTENANCE_DETAIL", level3Name = "LABEL_OPEN_MAINTENANCE_MANUALLY"))
            }
            if (isMenuVisible != null) {
                onClickListener?.onMaintenanceItemClickListener(position, isMenuVisible)
            }
        }
    }

    /**
     * Binds a performed technical check as a manually declared inspection dated by theoricDate.
     * Taps ignore hasMenu and call onTechnicalCheckItemClickListener whenever a listener is set.
     */
    private fun bindViewTechnicalMaintenanceStepPerformed(holder: ViewHolder, position: Int) {
        val technicalCheckBO = items?.get(position)?.item as TechnicalCheckBO?

        holder.txtTitle?.text =
                context.getString(R.string.MaintenanceTimeline_VehicleInspection_Label)

        holder.txtDate?.setText(R.string.DimboManuallyDeclared)
        holder.txtDate?.setTextAppearance(R.style.maintenance_performed_txtTime_style)
        holder.imgPictoDetail?.setImageResource(R.drawable.icon_maintenance_manual)

        if (technicalCheckBO != null) {
            holder.txtDescription?.text = context.getResources()?.getString(
                    R.string.DimboPerformedDate_TechnicalControl,
                    technicalCheckBO.theoricDate?.time?.let { date -> formatDate(date) }
            )
        }

        val isMenuVisible = items?.get(position)?.hasMenu
        holder.itemView.setOnClickListener {
            onClickListener?.onTechnicalCheckItemClickListener(position)
        }
        holder.fleshImg?.setOnClickListener {
            onClickListener?.onTechnicalCheckItemClickListener(position)
        }
    }

    /**
     * Binds the today row when alerts exist. This type is chosen only for a non-empty
     * currentAlerts, so the first alert read below is in range.
     */
    private fun bindViewTodayWithAlerts(holder: ViewHolder, position: Int) {
        //change colors
        holder.txtDateLine2?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.maintenance_alert_color
            )
        )

        holder.imgPictoDetail?.setBackgroundResource(R.drawable.ic_rond_fleche_alert)
        if (maintenanceViewModel.isCitroen()) {
            holder.imgPictoDetail?.drawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        }

        // The triangle and edit icons and the second date line always take the alert colour here,
        // unlike the plain today row, which checks isTodayHighlighted.
        holder.toDayTriangleIcon?.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.maintenance_alert_color))

        holder.alerTxtTime?.setTextColor( context.resources.getColor(R.color.MaintenanceTimeLineTitleColorAlert, null))
        holder.txtDate?.setText(R.string.Common_Today)
        // The mileage text gets the editable style span, and tapping it hands carMileage back
        // through onMileageClickListener.
        val mileageString = maintenanceViewModel.getRoundedDistanceWithUnit(carMileage)
        holder.txtDateLine2?.text = mileageString
        holder.editableIcon?.visibility = View.VISIBLE
        holder.editableIcon?.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.maintenance_alert_color))
        mileageString?.let {
            holder.txtDateLine2?.let { textView ->
                spanTextApperanceTextView(
                    textView,
                    it,
                    mileageString,
                    R.style.MaintenanceItem_Today_TextMileageEditable
                )
            }
        }
        holder.txtDateLine2?.setOnClickListener {
            onClickListener?.onMileageClickListener(carMileage)
        }

        // Only the first alert's date feeds the alert date text.
        val maxDate = currentAlerts?.get(0)?.dateAlert?.let {
            DateUtils.formatDateTime(
                context, it.time,
                (DateUtils.FORMAT_SHOW_DATE
                        or DateUtils.FORMAT_SHOW_YEAR
                        or DateUtils.FORMAT_ABBREV_MONTH)
            )
        }

        //format Today date
        val instanceToday = Calendar.getInstance()
        val todayDate =
            DateUtils.formatDateTime(
                context, instanceToday.timeInMillis,
                (DateUtils.FORMAT_SHOW_DATE
                        or DateUtils.FORMAT_SHOW_YEAR
                        or DateUtils.FORMAT_ABBREV_MONTH)
            )

        if (currentAlerts != null) {
            // Both dates go through the same DateUtils format, so equal strings mean the first
            // alert is dated today and the plain date is shown; otherwise the since wording wraps
            // it.
            if (maxDate?.equals(todayDate, true) == true) {
                holder.alerTxtTime?.text = maxDate
            } else {
                holder.alerTxtTime?.text = context.getString(R.string.Common_Since, maxDate)
            }
        }

        // Emptied on every bind so that children left from an earlier row do not remain.
        holder.groupAlerts?.removeAllViews()

        if (currentAlerts?.size == 1) {
            val alertBO = currentAlerts?.get(0)
            // The title resource is looked up by name from the alert code padded to three digits,
            // so code 7 gives ShortAlertVehicle_007. Integer.valueOf throws NumberFormatException
            // for a code that is not an integer.
            holder.txtTitle?.text = uiUtils.getStringResourceByName(
                "ShortAlertVehicle_"
                        + String.format(
                    Locale.FRANCE,
                    "%03d",
                    Integer.valueOf(alertBO?.code)
                )
            )
        } else {
            // With several alerts, the title shows their count in the view model's number format.
            holder.txtTitle?.text = holder.txtTitle?.context?.getString(
                R.string.Home_Alerts_Multiple,
                maintenanceViewModel.getNumberFormatNoDec()?.format(currentAlerts?.size?.toLong())
            )
        }

        // The callback receives the title as currently displayed, plus the alert price and
        // operation list stored in the view model rather than values computed here.
        holder.itemView.setOnClickListener {
            onClickListener?.onAlertsClickListener(
                currentAlerts,
                holder.txtTitle?.getText().toString(),
                maintenanceViewModel.finalAlertPrice,
                maintenanceViewModel.lastUserOperationList,
            )
        }
        holder.fleshImg?.setOnClickListener {
            onClickListener?.onAlertsClickListener(
                currentAlerts,
                holder.txtTitle?.getText().toString(),
                maintenanceViewModel.finalAlertPrice,
                maintenanceViewModel.lastUserOperationList,
            )
        }
        // The contact link sends the same view model price and operations, with the alerts and no
        // maintenance item.
        holder.txtContact?.setOnClickListener {
            onClickListener?.onContactClickListener(
                maintenanceViewModel.finalAlertPrice,
                maintenanceViewModel.lastUserOperationList,
                null,
                currentAlerts
            )
        }
    }

    /**
     * Tints the detail picto white, and makes the row and its arrow open the calendar through the
     * listener.
     */
    private fun bindViewMaintenanceCalendar(holder: ViewHolder, position: Int) {
        holder.imgPictoDetail?.setColorFilter(
            ContextCompat.getColor(context, R.color.white),
            PorterDuff.Mode.SRC_IN
        )
        holder.itemView.setOnClickListener {
            onClickListener?.onCalendarClickListener()
        }
        holder.fleshImg?.setOnClickListener {
            onClickListener?.onCalendarClickListener()
        }
    }

    /**
     * Binds the plain today row. isTodayHighlighted picks the alert or normal colours for the
     * markers and both text lines, and each property the alert branch changes is reset in the
     * other branch, so reused holders do not keep the wrong colours.
     */
    private fun bindViewTodaySimple(holder: ViewHolder, position: Int) {
        if (isTodayHighlighted) {
            holder.toDayTriangleIcon?.setBackgroundResource(R.drawable.ic_rond_fleche_alert)
            holder.toDayTriangleIcon?.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.maintenance_alert_color
                    )
                )
            holder.toDayTriangleIcon?.setBackgroundResource(R.drawable.ic_fleche_alert)
            holder.toDayTriangleIcon?.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.maintenance_alert_color
                    )
                )
            holder.txtDate?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.maintenance_alert_color
                )
            )
            holder.txtDate?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.TodayDateColorAlert
                )
            )
            holder.txtDateLine2?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.TodayDateColorAlert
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
            holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_rond_fleche)
            holder.editableIcon?.clearColorFilter()
            holder.toDayRoundedIcon?.clearColorFilter()
            holder.toDayTriangleIcon?.setBackgroundResource(R.drawable.ic_fleche_a)
            holder.toDayTriangleIcon?.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.ToDayBackgroundColor
                    )
                )
            holder.txtDate?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.ToDayBackgroundColor
                )
            )
            holder.txtDate?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.TodayDateColor
                )
            )
            holder.txtDateLine2?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.TodayDateColor
                )
            )
            holder.txtDateLine2?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.ToDayBackgroundColor
                )
            )
        }

        // A null row date falls back to 0, which is not today. The formatted date is then null
        // too, leaving the text empty.
        val maintenanceDateCompute = DateUtils.isToday(getItems1()?.get(position)?.date?.time ?: 0)
        if (maintenanceDateCompute) {
            holder.txtDate?.text = context.getString(R.string.Common_Today)
        } else {
            holder.txtDate?.let {
                val date = getItems1()?.get(position)?.date?.let {
                    DateUtils.formatDateTime(
                        context, it.time,
                        (DateUtils.FORMAT_SHOW_DATE
                                or DateUtils.FORMAT_SHOW_YEAR
                                or DateUtils.FORMAT_ABBREV_MONTH)
                    )
                }
                it.text = date
            }
        }
        // The second line shows carMileage rounded with its unit, whatever the row's own date.
        val mileage = maintenanceViewModel.getRoundedDistanceWithUnit(carMileage)
        holder.txtDateLine2?.text = mileage

        // Mileage editing is wired only when getCurrentBrandUseCase.isOV() is false; otherwise the
        // editable icon visibility and the listeners are left as they were.
        if (!getCurrentBrandUseCase.isOV()) {
            holder.editableIcon?.visibility = View.VISIBLE
            holder.itemView.setOnClickListener {
                onClickListener?.onMileageClickListener(carMileage)

                MyMLogger.i(
                    LogComponentName.MAINTENANCE,
                    LogCategory.UX,
                    "User Action: Clicked Edit Mileage button on Maintenance Screen"
                )
            }
            holder.fleshImg?.setOnClickListener {
                onClickListener?.onMileageClickListener(carMileage)

                MyMLogger.i(
                    LogComponentName.MAINTENANCE,
                    LogCategory.UX,
                    "User Action: Clicked Edit Mileage button on Maintenance Screen"
                )
            }
        }
    }

    /**
     * Binds the next technical check. isAlert picks the alert or neutral icons and date colour,
     * the contact link is hidden, and the date shows the in-duration wording from
     * getEstimatedString.
     */
    private fun bindViewTechnicalCheckFuture(holder: ViewHolder, position: Int) {
        val technicalCheckBO = items?.get(position)?.item as TechnicalCheckBO?

        //Picto
        technicalCheckBO?.let {
            if (it.isAlert) {
                holder.iconPicto?.setImageResource(R.drawable.ic_b_g_entretien_alerte)
                holder.imgPictoDetail?.setImageResource(R.drawable.ic_technical_check_picto)
                if (maintenanceViewModel.isCitroen()) {
                    holder.imgPictoDetail?.setImageResource(R.drawable.ic_maintenance_alert_img)
                    holder.imgPictoDetail?.drawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                }
                holder.txtDate?.setTextColor(context.resources.getColor(R.color.maintenance_alert_color, null))
            } else {
                holder.iconPicto?.setImageResource(R.drawable.ic_maintenance_bg_time)
                holder.imgPictoDetail?.setImageResource(R.drawable.ic_technical_check_picto)
                holder.txtDate?.setTextColor(context.resources.getColor(R.color.MaintenanceTimeLineTitleColor, null))
            }
        }

        if (technicalCheckBO != null) {
            initContact(holder, false, true, technicalCheckBO)
        }
        // A null theoricDate sets the date text to null, so the row shows no date.
        val tchDateTheoString = technicalCheckBO?.theoricDate?.let { getEstimatedString(it, false) }

        holder.txtDate?.text = tchDateTheoString
        holder.itemView.setOnClickListener { onClickListener?.onTechnicalCheckItemClickListener(position) }
        holder.fleshImg?.setOnClickListener { onClickListener?.onTechnicalCheckItemClickListener(position) }
    }

    /**
     * Binds an unperformed technical check older than today, with the same icon rules as future
     * checks. The contact link is hidden in both branches.
     */
    private fun bindViewTechnicalCheckPast(holder: ViewHolder, position: Int) {
        val technicalCheckBO = items?.get(position)?.item as TechnicalCheckBO?

        //Picto
        technicalCheckBO?.let {
            if (it.isAlert) {
                holder.iconPicto?.setImageResource(R.drawable.ic_b_g_entretien_alerte)
                holder.imgPictoDetail?.setImageResource(R.drawable.ic_technical_check_picto)
                if (maintenanceViewModel.isCitroen()) {
                    holder.imgPictoDetail?.setImageResource(R.drawable.ic_maintenance_alert_img)
                    holder.imgPictoDetail?.drawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                }
                holder.txtDate?.setTextColor(context.resources.getColor(R.color.maintenance_alert_color, null))
                initContact(holder, false, true, technicalCheckBO)
            } else {
                holder.iconPicto?.setImageResource(R.drawable.ic_maintenance_bg_time)
                holder.imgPictoDetail?.setImageResource(R.drawable.ic_technical_check_picto)
                holder.txtDate?.setTextColor(context.resources.getColor(R.color.MaintenanceTimeLineTitleColor, null))
                initContact(holder, false, true, technicalCheckBO)
            }
        }

        //Date of Tech Check
        if (technicalCheckBO != null) {
            // Unperformed checks show the not-realised label; performed ones show the absolute
            // theoretical date.
            if (!technicalCheckBO.isPerformed) {
                holder.txtDate?.setText(R.string.Maintenance_Declaration_NotRealised)
            } else {
                holder.txtDate?.let {
                    val date = technicalCheckBO.theoricDate?.let { date ->
                        DateUtils.formatDateTime(
                            context, date.time, (
                                    DateUtils.FORMAT_SHOW_DATE
                                            or DateUtils.FORMAT_SHOW_YEAR
                                            or DateUtils.FORMAT_ABBREV_MONTH)
                        )
                    }
                    it.text = date
                }
            }
        }
        // Only this row type calls addRippleToBackground before its listeners are attached.
        holder.itemView.addRippleToBackground()
        holder.itemView.setOnClickListener { onClickListener?.onTechnicalCheckItemClickListener(position) }
        holder.fleshImg?.setOnClickListener { onClickListener?.onTechnicalCheckItemClickListener(position) }
    }

    /**
     * Binds the registration row: the row date is formatted and inserted into the
     * start-of-guarantee string, and a null date gives a null argument.
     */
    private fun bindViewWarrantyDate(holder: ViewHolder, position: Int) {
        val date = getItems1()?.get(position)?.date?.let {
            DateUtils.formatDateTime(context, it.time, (
                    DateUtils.FORMAT_SHOW_DATE
                            or DateUtils.FORMAT_SHOW_YEAR
                            or DateUtils.FORMAT_ABBREV_MONTH))
        }
        holder.toDayRoundedIcon?.setImageResource(R.drawable.ic_rond_fleche_registration)
        val warrantyText = context.getString(R.string.MaintenanceTimeline_StartGuarantyLabel, date)
        holder.txtDate?.text = warrantyText
    }

    /**
     * Replaces any earlier listener; passing null disables every row callback.
     */
    fun setOnClickListener(onClickListener: OnClickAdapterV2Listener?) {
        this.onClickListener = onClickListener
    }

    /**
     * Empties items in place and redraws the whole list. Passing the list to its own removeAll
     * removes every element, since each one is contained in it.
     */
    fun removeAll() {
        items?.let {
            val copyOfTheLis = it
            it.removeAll(copyOfTheLis)
            notifyDataSetChanged()
        }
    }

    /**
     * Reports whether the welcome row was ever inserted; the shown code never returns null here.
     */
    fun showWelcome(): Boolean? {
        return showWelcome
    }

    /**
     * A null firstTime marks the first visit: the WELCOME_INTRO preference is saved as 1, the
     * welcome row goes on top and showWelcome is set. Any non-null value leaves the list
     * unchanged.
     */
    private fun addWelcomeView(itemsToAdd: MutableList<ItemWrapper>, firstTime: String?) {
        if (firstTime == null) {
            maintenanceViewModel.updateUserPreference("WELCOME_INTRO", "1")
            itemsToAdd.add(0, ItemWrapper("WELCOME", Date()))
            showWelcome = true
        }
    }

    /**
     * Rebuilds the active timeline. It keeps at most one overdue and one upcoming step, plus the
     * last overdue technical check, every alerting check and the first later check. It adds a
     * today row, sorts newest first, computes todayPosition and the soon and highlight flags, and
     * then frames the list. Steps of category 1 are never kept.
     */
    fun setItems(
        vin: String?,
        stepItems: List<MaintenanceStepBO>,
        technicalCheckItems: List<TechnicalCheckBO>?, // tech check items
        mileage: Long,
        currentAlerts: List<AlertBO>,
        date: Date?,
        isMileageEditable: Boolean,
        operationBOs: List<OperationBO>?,
        prefDealer: DealerBO?,
        firstTime: String?,
    ) {
        // Clearing first makes each call replace the timeline instead of appending to it.
        removeAll()
        this.vin = vin
        this.carMileage = mileage
        this.currentAlerts = currentAlerts
        this.isMileageEditable = isMileageEditable
        this.operationBOs = operationBOs
        // True only when a preferred dealer is given and the view model's isDealerPRDV accepts it.
        dealerWithPRDV = prefDealer != null
                && maintenanceViewModel.isDealerPRDV(prefDealer)
        val itemsToAdd = ArrayList<ItemWrapper>()
        var previousMaintenance: MaintenanceStepBO? = null
        var mLastFutureMaintenance = false

        // set previous maintenance
        for (step in stepItems) {
            // A step is placed by dateComputed when present, otherwise by theoricDate. Days are
            // counted from the date argument, with a null date on either side read as time 0.
            val compareDate = if (step.dateComputed != null) step.dateComputed else step.theoricDate
            val days = (compareDate?.time ?: 0L) - (date?.time ?: 0L)
            val daysResult = TimeUnit.DAYS.convert(days, TimeUnit.MILLISECONDS)

            // An unperformed step due on or before date is remembered instead of added, and when
            // several qualify the last one in stepItems wins. Because of truncation, a step 20
            // hours after date still counts as 0 days and lands here.
            if (!step.isPerformed && daysResult <= 0 && 1 != step.category) {
                previousMaintenance = step
                continue
            }
            // only the first upcoming maintenance is shown
            if (compareDate != null && !step.isPerformed && compareDate.compareTo(date) >= 0 && !mLastFutureMaintenance && 1 != step.category) {
                // Only the first unperformed step on or after date is added, guarded by
                // mLastFutureMaintenance. Later future steps, and every performed step, are
                // skipped.
                val result = ItemWrapper(step, compareDate)
                result.hasMenu = true
                itemsToAdd.add(result)
                mLastFutureMaintenance = true
            }
        }
        // The remembered overdue step is wrapped with the same date choice as above. Next, a TODAY
        // row dated now, not the date argument, is appended.
        previousMaintenance?.let {
            if (1 != it.category) {
                val compareDate = if (it.dateComputed != null) it.dateComputed else it.theoricDate
                val result = ItemWrapper(it, compareDate)
                result.hasMenu = true
                itemsToAdd.add(0, result)
            }
        }

        //add today date
        itemsToAdd.add(ItemWrapper("TODAY", Date()))

        //add Tech check
        var techResult: TechnicalCheckBO? = null
        // Counts the future non-alert checks, so only the first one after date is shown.
        var futureTechChecksCount = 0
        if (technicalCheckItems != null) {
            for (techCheck in technicalCheckItems) {
                val compareDate = techCheck.theoricDate
                val days = (compareDate?.time ?: 0L) - (date?.time ?: 0L)
                val daysResult = TimeUnit.DAYS.convert(days, TimeUnit.MILLISECONDS)

                // An unperformed check at least one whole day before date becomes the overdue
                // check, and the last such one is kept. Unlike steps, a difference of zero days
                // does not count as overdue.
                if (!techCheck.isPerformed && daysResult < 0) {
                    techResult = techCheck
                    continue
                }
                // Every alerting check not caught above is added, whatever its date and even when
                // it is performed.
                if (techCheck.isAlert) {
                    val result = ItemWrapper(techCheck, techCheck.theoricDate)
                    result.hasMenu = true
                    itemsToAdd.add(result)
                    continue
                }
                val dateExtra = techCheck.theoricDate
                // A null theoricDate compares as 0 and is skipped. Checks on or before date that
                // are neither overdue nor alerting are dropped.
                if ((dateExtra?.compareTo(date) ?: 0) > 0 && futureTechChecksCount == 0) {
                    val result = ItemWrapper(techCheck, techCheck.theoricDate)
                    result.hasMenu = true
                    itemsToAdd.add(result)
                    futureTechChecksCount++
                }
            }
        }
        // The overdue check is inserted at index 0, but the sort below decides its final place.
        techResult?.let {
            val resultItemWrapper = ItemWrapper(it, it.theoricDate)
            resultItemWrapper.hasMenu = true
            itemsToAdd.add(0, resultItemWrapper)
        }

        // most recent dates first
        Collections.sort(itemsToAdd, Comparator { first: ItemWrapper, second: ItemWrapper ->
            compareValues(second.date, first.date)
        })

        // After sorting newest first, with null dates last and equal dates kept in insertion
        // order, the TODAY row's index becomes todayPosition before any framing rows are added.
        for (index in 0 until itemsToAdd.size) {
            if (itemsToAdd[index].item == "TODAY") {
                todayPosition = index
            }
        }

        //Check if next maintenance is less than the NEXT_MAINTENANCE_ALERT_RANGE
        hasNextMaintenanceSoon = false
        // Walks upward from the row above today to the nearest step, which is the closest later
        // one, and sets hasNextMaintenanceSoon from its day difference. The scan stops at that
        // first step.
        var i = todayPosition - 1
        while (i >= 0) {
            if (itemsToAdd[i].item is MaintenanceStepBO) {
                val dateNowLocal = Date()
                val difference = dateNowLocal.getDifferenceDays(itemsToAdd[i].date!!)

                hasNextMaintenanceSoon = difference <= NEXT_MAINTENANCE_ALERT_RANGE
                //ItemWrapper found break the loop
                break
            }
            i--
        }


        // Looks below today for an unperformed step not in category 1, meaning one sorted after
        // the today row. Finding one highlights the today row.
        var hasNextMaintenanceFuture = false

        var j = todayPosition + 1
        while (j < itemsToAdd.size) {
            if (itemsToAdd[j].item is MaintenanceStepBO) {
                val item = itemsToAdd[j].item as MaintenanceStepBO
                if (!item.isPerformed && 1 != item.category) {
                    hasNextMaintenanceFuture = true
                    break
                }
            }
            j++
        }


        // Any alerting check in the full input list counts, including checks that were not kept as
        // rows.
        val hasTechnicalCheckAlert = technicalCheckItems?.any { it.isAlert } ?: false

        // Example: with no alerts and no checks, a single unperformed step below today still
        // highlights the today row through hasNextMaintenanceFuture.
        isTodayHighlighted = currentAlerts.isNotEmpty()
                || hasNextMaintenanceSoon
                || hasNextMaintenanceFuture
                || hasTechnicalCheckAlert
        // itemsToAdd holds at least the TODAY row here, so the header and calendar are added and
        // todayPosition moves down by one for the header.
        if (!itemsToAdd.isNullOrEmpty()) {
            todayPosition += 1
            itemsToAdd.add(0, ItemWrapper("HEADER", date))
            itemsToAdd.add(ItemWrapper("CALENDAR", date))
        }

        addWelcomeView(itemsToAdd, firstTime)
        // Matches addWelcomeView, which inserts the welcome row only for a null firstTime.
        // Example: [future step, TODAY, overdue step] gives todayPosition 1, then 2 after the
        // header and 3 after the welcome row.
        if (firstTime == null) {
            todayPosition += 1
        }

        // The rows go into the list emptied at the start, so items equals itemsToAdd after this
        // call.
        items?.addAll(itemsToAdd)
        notifyItemRangeInserted(0, (items?.size ?: 0) - 1)
    }

    /**
     * Builds the history view from performed steps and performed technical checks only, with no
     * today row, sorted newest first and framed by header, calendar and optional welcome rows.
     * Performed items always get performed types, so row types here do not depend on todayPosition
     * or hasNextMaintenanceSoon.
     */
    fun setPerformedItems(
        vin: String?,
        stepItems: List<MaintenanceStepBO>,
        technicalCheckItems: List<TechnicalCheckBO>?,
        mileage: Long,
        currentAlerts: List<AlertBO>?,
        date: Date?,
        isMileageEditable: Boolean,
        operationBOs: List<OperationBO>?,
        prefDealer: DealerBO?,
        firstTime: String?
    ) {
        // Resets the same stored state as setItems, except that currentAlerts may be null here,
        // which getItemViewType reads as no alerts.
        removeAll()
        this.vin = vin
        this.carMileage = mileage
        this.currentAlerts = currentAlerts
        this.isMileageEditable = isMileageEditable
        this.operationBOs = operationBOs
        dealerWithPRDV = prefDealer != null && maintenanceViewModel.isDealerPRDV(prefDealer)

        val itemMaintenancesPerformed: MutableList<ItemWrapper> = ArrayList()
        // keep only performed maintenance steps
        stepItems.onEach {
            // Performed steps use the same date choice as setItems, dateComputed first and
            // theoricDate otherwise; unperformed steps are dropped.
            val compareDate = if(it.dateComputed != null) it.dateComputed else it.theoricDate
            if (it.isPerformed) {
                val result = ItemWrapper(it, compareDate)
                result.hasMenu = true
                itemMaintenancesPerformed.add(result)
            }
        }

        // Performed technical checks are dated by theoricDate; a null technicalCheckItems adds
        // none.
        technicalCheckItems?.onEach {
            if (it.isPerformed) {
                val result = ItemWrapper(it, it.theoricDate)
                result.hasMenu = true
                itemMaintenancesPerformed.add(result)
            }
        }

        // most recent dates first
        Collections.sort(itemMaintenancesPerformed, Comparator { first: ItemWrapper, second: ItemWrapper ->
            compareValues(second.date, first.date)
        })

        // A list size is never negative, so the header and calendar are added even when nothing
        // was performed. That leaves just those two rows plus an optional welcome row.
        if (itemMaintenancesPerformed.size >= 0) {
            todayPosition += 1
            itemMaintenancesPerformed.add(0, ItemWrapper("HEADER", date))
            itemMaintenancesPerformed.add(ItemWrapper("CALENDAR", date))
        }

        // Same first-visit rule as setItems: a null firstTime inserts the welcome row on top and
        // saves the preference.
        addWelcomeView(itemMaintenancesPerformed, firstTime)

        items?.addAll(itemMaintenancesPerformed)
        items?.size?.minus(1)?.let { notifyItemRangeInserted(0, it) }
    }
}
