/*
 * Renders a vertical maintenance timeline in a RecyclerView from a list of OVItemTimeline entries,
 * each of which reports its own row type. refreshAdapter replaces the list and the isZoom and
 * mileage-editable flags and then redraws everything. getItemViewType turns the intervention type
 * into a private internal type when isZoom is false, so that onCreateViewHolder can choose between
 * two layouts. onBindViewHolder then dispatches on the holder's stored type to one binder per row
 * kind. Clicks on the alert row and on the mileage edit icon share one listener, which forwards
 * them to OnTimelineOVAdapterListener.
 */
package com.peldeto.mym.maintenance.view.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.utils.UIUtils
import com.base.utils.UnitService
import com.base.utils.setBoldSpan
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.maintenance.view.items.ItemAlertOV
import com.peldeto.mym.maintenance.view.items.ItemDecoratorYearOV
import com.peldeto.mym.maintenance.view.items.ItemIntervention
import com.peldeto.mym.maintenance.view.items.ItemRegistrationOV
import com.peldeto.mym.maintenance.view.items.ItemTodayOV
import com.peldeto.mym.maintenance.view.items.OVItemTimeline
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceViewModel
import com.peldeto.mym.view.ImageTimelineView

import java.text.SimpleDateFormat
import java.util.Locale

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Row type codes match the values returned by OVItemTimeline.getTypeItemTimeline; welcome and
 * header rows are inflated but never bound.
 */
class MaintenanceTimelineAdapterOV(listener: OnTimelineOVAdapterListener, maintenanceViewModel: MaintenanceViewModel?) : RecyclerView.Adapter<MaintenanceTimelineAdapterOV.ViewHolder>(), KoinComponent {
    val TYPE_TIMELINE_WELCOME = 0
    val TYPE_TIMELINE_TODAY = 1
    val TYPE_TIMELINE_REGISTRATION = 2
    val TYPE_TIMELINE_INTERVENTION_OV = 3
    val TYPE_TIMELINE_DECORATOR_YEAR = 4
    val TYPE_TIMELINE_HEADER = 5
    val TYPE_TIMELINE_ALERT = 7
    /**
     * Internal view type that RecyclerView alone sees. It makes intervention holders inflated
     * under one isZoom value separate from those inflated under the other.
     */
    private val TYPE_TIMELINE_INTERVENTION_OV_ZOOM = 103

    private var onTimelineOVAdapterListener: OnTimelineOVAdapterListener? = listener
    private val uiUtils: UIUtils by inject()
    private val unitService: UnitService by inject()

    private var listItemTimeline = ArrayList<OVItemTimeline>()
    private var isZoom: Boolean = false
    private var isMileageEditable: Boolean = false
    /**
     * One listener instance serves every row and picks the callback from the clicked view's id, so
     * the alert and mileage views must keep the ids alertview and update_mileage.
     */
    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.alertview -> {
                onTimelineOVAdapterListener?.onClickAlert()
            }

            R.id.update_mileage -> {
                onTimelineOVAdapterListener?.onClickEditMileage()
            }
        }
    }
    /**
     * Only the today binder reads this, to convert mileage; when it is null no distance is shown.
     */
    var maintenanceViewModel =
        maintenanceViewModel

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list have no
     * effect until the next call.
     */
    fun refreshAdapter(
        list: List<OVItemTimeline>,
        isZoom: Boolean,
        isMileageEditable: Boolean
    ) {
        listItemTimeline.clear()
        listItemTimeline.addAll(list)
        this.isZoom = isZoom
        this.isMileageEditable = isMileageEditable
        // A full redraw is needed because changing isZoom changes the view type of every
        // intervention row, and not just the content of rows.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val type = listItemTimeline[position].getTypeItemTimeline()
        // Example: an intervention item (3) with isZoom false reports 103, and with isZoom true it
        // reports 3; every other type passes through unchanged.
        return if (type == TYPE_TIMELINE_INTERVENTION_OV && !isZoom) TYPE_TIMELINE_INTERVENTION_OV_ZOOM else type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        when (viewType) {
            TYPE_TIMELINE_REGISTRATION -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_maintenance_timeline_registration, parent, false)
            }
            TYPE_TIMELINE_INTERVENTION_OV, TYPE_TIMELINE_INTERVENTION_OV_ZOOM -> {
                // The layout picked here must pair with the binder in onBindViewHolder. When
                // isZoom is true, the row is bound by bindMaintenanceTimelineIntervention, and
                // when it is false, by bindMaintenanceTimelineInterventionZoom. The view type
                // changes with isZoom, so holders inflated under the old value are not reused for
                // the new one.
                view = if (viewType == TYPE_TIMELINE_INTERVENTION_OV) {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_maintenance_timeline_intervention, parent, false)
                } else {
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_maintenance_timeline_intervention_zoom,
                            parent,
                            false
                        )
                }
            }
            TYPE_TIMELINE_WELCOME -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_timeline_welcome, parent, false)
            }
            TYPE_TIMELINE_TODAY -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_maintenance_timeline_today, parent, false)
            }
            TYPE_TIMELINE_DECORATOR_YEAR -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_maintenance_timeline_year, parent, false)
            }
            TYPE_TIMELINE_HEADER -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_maintenance_timeline_welcome, parent, false)
            }
            TYPE_TIMELINE_ALERT -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_maintenance_alert, parent, false)
            }
            else -> view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_maintenance_timeline_header_empty, parent, false)
        }
        // The holder stores 3 for both intervention layouts, so onBindViewHolder and the
        // ViewHolder init handle them as one type and use isZoom to tell them apart.
        return ViewHolder(view, if (viewType == TYPE_TIMELINE_INTERVENTION_OV_ZOOM) TYPE_TIMELINE_INTERVENTION_OV else viewType)
    }

    override fun getItemCount(): Int {
        return listItemTimeline.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Welcome, header and unknown types have no branch here, so their inflated layouts are
        // shown as they are.
        when (holder.type) {
            TYPE_TIMELINE_TODAY -> bindMaintenanceTimelineToday(
                holder,
                listItemTimeline[position]
            )
            TYPE_TIMELINE_REGISTRATION -> bindMaintenanceTimelineRegistration(
                holder,
                listItemTimeline[position]
            )
            TYPE_TIMELINE_INTERVENTION_OV -> {
                if (isZoom) {
                    bindMaintenanceTimelineIntervention(holder, listItemTimeline[position])
                } else {
                    bindMaintenanceTimelineInterventionZoom(
                        holder,
                        listItemTimeline[position]
                    )

                }
            }
            TYPE_TIMELINE_DECORATOR_YEAR -> {
                bindMaintenanceTimelineDecoratorYear(
                    holder,
                    listItemTimeline[position]
                )
            }
            TYPE_TIMELINE_ALERT -> {
                bindMaintenanceTimelineAlert(
                    holder, listItemTimeline[position]
                )
            }
        }
    }


    /**
     * Fills the alert row with the alert date and with a summary that depends on how many alerts
     * the item carries.
     */
    private fun bindMaintenanceTimelineAlert(holder: ViewHolder, item: OVItemTimeline) {
        (item as ItemAlertOV).run {

            val alertDate = date?.time?.let {
                DateUtils.formatDateTime(
                    holder.ctx, it, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
                )
            }
            holder.alertDate?.text =
                holder.ctx?.getString(R.string.Alerts_Date, alertDate)

            // With exactly one alert, the text is a string resource looked up by name. For code 7
            // the name is ShortAlertVehicle_007, padded to three digits under Locale.FRANCE, and
            // an empty string is used when no resource has that name. Any other count uses the
            // plural message with the count.
            val AlertsNb = listAlert?.size
            val alertState = if (AlertsNb == 1)
                uiUtils.getStringResourceByName("ShortAlertVehicle_%03d".format(Locale.FRANCE,listAlert?.get(0)?.code?.toInt()))
                ?: ""
            else
                holder.ctx?.getString(R.string.Home_Alerts_Multiple, AlertsNb.toString()).toString()
                holder.alertState?.text = alertState

        }
        // Set on every bind so that a recycled alert holder always forwards to onClickAlert.
        holder.alertview?.setOnClickListener(onClickListener)
    }


    /**
     * Shows only the four-digit year of the item's date, formatted with the default locale.
     */
    private fun bindMaintenanceTimelineDecoratorYear(holder: ViewHolder, item: OVItemTimeline) {
        (item as ItemDecoratorYearOV).run {
            val sdf = SimpleDateFormat("yyyy")
            sdf.format(date)
            holder.tvYear?.text = sdf.format(date)
        }
    }

    /**
     * Used when isZoom is false; it only writes the item's label into text_value of the zoom
     * layout.
     */
    private fun bindMaintenanceTimelineInterventionZoom(
        holder: ViewHolder,
        item: OVItemTimeline
    ) {
        (item as ItemIntervention).run {
            holder.tvValue?.text = "test dezoom $label"
        }
    }

    /**
     * Used when isZoom is true. The icon, the type label and the visibility of date, state and
     * contact are all derived from the item's id and state.
     */
    private fun bindMaintenanceTimelineIntervention(
        holder: ViewHolder,
        item: OVItemTimeline
    ) {
        (item as ItemIntervention).run {
            val realizedDate = date?.time?.let {
                DateUtils.formatDateTime(
                    holder.ctx, it, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
                )
            }
            holder.tvDate?.text = realizedDate
            // Visibility is reset on each bind because holders are recycled, and a previous row
            // may have changed it. By default the date is shown and the state and contact are
            // hidden.
            holder.tvContact?.visibility = View.GONE
            holder.tvState?.visibility = View.GONE
            holder.tvDate?.visibility = View.VISIBLE
            // Only ids 200, 208 and 220 set the type text and icon; any other id leaves tvType and
            // ivIcon as the previous binding left them.
            when (id) {
                200 -> {
                    // For id 200, state 1 shows the to-be-done text with the alert icon and state
                    // 2 shows not-realised with the past icon, both hiding the date. Any other
                    // state shows the date with the plain maintenance icon. The contact text
                    // appears for id 200 only.
                    if (state == 1 || state == 2) {
                        holder.tvDate?.visibility = View.GONE
                        when (state) {
                            1 -> holder.tvState?.setText(R.string.Maintenance_ToBeDone)
                            2 -> holder.tvState?.setText(R.string.Maintenance_Declaration_NotRealised)
                        }
                        holder.tvState?.visibility = View.VISIBLE
                        when (state) {
                            1 -> holder.ivIcon?.setImageResource(R.drawable.ic_maintenance_alert)
                            2 -> holder.ivIcon?.setImageResource(R.drawable.ic_maintenance_ov_bg_past)
                        }
                    } else {
                        holder.tvDate?.visibility = View.VISIBLE
                        holder.ivIcon?.setImageResource(R.drawable.ic_maintenance_ov_bg)
                    }
                    holder.tvContact?.visibility = View.VISIBLE
                    holder.tvType?.setText(R.string.MaintenanceTimeline_PeridodicEventLabel)
                }
                208 -> {
                    holder.tvType?.setText(R.string.MaintenanceTimeline_VehicleInspection_Label)
                    holder.ivIcon?.setImageResource(R.drawable.ic_technical_ov_bg)
                }
                220 -> {
                    holder.tvType?.setText(R.string.MaintenanceTimeline_TheoricEventLabel_TimingBelt)
                    holder.ivIcon?.setImageResource(R.drawable.ic_maintenance_ov_bg)
                }
            }
            // The whole intervention row is clickable and reports
            // onTechnicalCheckItemClickListener whatever the id is.
            holder.itemView.setOnClickListener {
                onTimelineOVAdapterListener?.onTechnicalCheckItemClickListener()
                MyMLogger.i(
                    LogComponentName.MAINTENANCE,
                    LogCategory.UX,
                    "User Action: Clicked on Contact dealer on Maintenance Screen"
                )
            }

        }
    }


    /**
     * Puts the formatted registration date into the guarantee start label.
     */
    private fun bindMaintenanceTimelineRegistration(holder: ViewHolder, item: OVItemTimeline) {
        (item as ItemRegistrationOV).run {
            val date = date?.time?.let {
                DateUtils.formatDateTime(
                    holder.ctx, it, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
                )
            }
            holder.tvTextRegistration?.text =
                holder.ctx?.getString(R.string.MaintenanceTimeline_StartGuarantyLabel, date)
        }
    }

    /**
     * The today row shows either the word for today or a formatted date, followed by the converted
     * mileage with its unit, and its styling depends on whether the next maintenance is near.
     */
    private fun bindMaintenanceTimelineToday(holder: ViewHolder, item: OVItemTimeline) {
        (item as ItemTodayOV).run {
            val time = date?.time
            val todayText = holder.ctx?.getString(R.string.Common_Today)
            val isToday = time?.let { DateUtils.isToday(it) }
            // When date is null, isToday is null, the else branch runs and time!! throws, so today
            // items are expected to carry a date. A date that is not today is formatted like the
            // other rows, with an abbreviated month and the year.
            val dateToShow =
                if (isToday == true) todayText else {
                    DateUtils.formatDateTime(
                        holder.ctx,
                        time!!,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
                    )
                }

            // Mileage goes through the view model's unit conversion before being rounded and
            // suffixed with a unit by UnitService.
            val mileage = mileage?.run { maintenanceViewModel?.convertMileage(this) }

            val distanceWithUnit: String? =
                mileage?.toFloat()?.let { distance ->
                    unitService.getRoundedDistanceWithUnit(distance)
                }

            // The distance is interpolated into the text, and a null distance leaves the date
            // alone.
            holder.tvTextToday?.text =
                dateToShow?.let { if (distanceWithUnit != null) setBoldSpan(it, " $distanceWithUnit", 1) else it }

            // The flag switches both the label background and the arrow icon together, so the two
            // always match.
            if (isNextMaintenanceSoon) {
                holder.tvTextToday?.setBackgroundResource(R.drawable.icon_timeline_today_to_be_done)
                holder.ivImage?.setImageResource(R.drawable.ic_rond_fleche_alert)
            } else {
                holder.tvTextToday?.setBackgroundResource(R.drawable.icon_timeline_today)
                holder.ivImage?.setImageResource(R.drawable.ic_rond_fleche)
            }
            // The edit icon is wired on every bind. isMileageEditable is stored by refreshAdapter
            // but is not read here.
            holder.ivEditMileage?.setOnClickListener(onClickListener)
        }
    }

    /**
     * Looks up only the views that its row type uses and leaves the rest null, which is why the
     * binders access every view through safe calls.
     */
    inner class ViewHolder(itemView: View, viewType: Int?) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the collapsed type from onCreateViewHolder, so both intervention layouts carry 3
         * here.
         */
        var type = viewType
        var ctx: Context? = itemView.context
        var tvTextToday: TextView? = null
        var ivImage: ImageTimelineView? = null
        var ivEditMileage: ImageView? = null
        var tvTextRegistration: TextView? = null
        var ivIcon: ImageTimelineView? = null
        var tvDate: TextView? = null
        var tvState: TextView? = null
        var tvType: TextView? = null
        var tvContact: TextView? = null
        var tvValue: TextView? = null
        var tvYear: TextView? = null
        var alertview: View? = null
        var alertDate: TextView? = null
        var alertState: TextView? = null

        init {
            when (viewType) {
                TYPE_TIMELINE_TODAY -> {
                    tvTextToday = itemView.findViewById(R.id.text_today)
                    ivImage = itemView.findViewById(R.id.iv_image)
                    ivEditMileage = itemView.findViewById(R.id.update_mileage)
                }
                TYPE_TIMELINE_REGISTRATION -> {
                    tvTextRegistration = itemView.findViewById(R.id.text_registration)
                }
                // Both intervention layouts go through this branch. Views that are missing from
                // the inflated layout stay null, for example text_value outside the zoom layout.
                TYPE_TIMELINE_INTERVENTION_OV -> {
                    ivIcon = itemView.findViewById(R.id.iv_image)
                    tvDate = itemView.findViewById(R.id.text_timeline)
                    tvState = itemView.findViewById(R.id.tv_state)
                    tvType = itemView.findViewById(R.id.tv_type)
                    tvContact = itemView.findViewById(R.id.tv_contact)
                    tvValue = itemView.findViewById(R.id.text_value)
                }
                TYPE_TIMELINE_DECORATOR_YEAR -> {
                    tvYear = itemView.findViewById(R.id.tv_year)
                }
                TYPE_TIMELINE_ALERT -> {
                    alertview = itemView.findViewById(R.id.alertview)
                    // The alert layout reuses the ids text_timeline and tv_state, which the
                    // intervention layout also uses, but here they are stored in separate alert
                    // fields.
                    alertDate = itemView.findViewById(R.id.text_timeline)
                    alertState = itemView.findViewById(R.id.tv_state)
                }
            }
        }
    }
}
