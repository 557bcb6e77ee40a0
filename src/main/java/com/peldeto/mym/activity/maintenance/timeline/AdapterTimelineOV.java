/*
 * Feeds a RecyclerView with maintenance timeline entries and picks each row's layout from the
 * item's own type code: 0 intro, 1 today, 2 registration, 3 intervention. refreshAdapter swaps in
 * a new list and redraws every row. Each bind casts the item to the concrete class that matches
 * its code, so a code paired with the wrong item class fails at bind time. Dates are formatted
 * with an abbreviated month and the year, and mileage text comes from the injected UnitService.
 */
package com.peldeto.mym.activity.maintenance.timeline;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.SpannableUtilsKt;
import com.base.utils.UnitService;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.maintenance.timeline.item.ItemInterventionOV;
import com.peldeto.mym.activity.maintenance.timeline.item.ItemRegistration;
import com.peldeto.mym.activity.maintenance.timeline.item.ItemTimeline;
import com.peldeto.mym.activity.maintenance.timeline.item.ItemToday;
import com.peldeto.mym.view.ImageTimelineView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class AdapterTimelineOV extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount reports 0 until the first refreshAdapter call.
     */
    private List<ItemTimeline> listItemTimeline = new ArrayList<>();
    /**
     * Koin resolves this lazily, on the first getValue call made while binding a today row.
     */
    private Lazy<UnitService> unitService = KoinJavaComponent.inject(UnitService.class);

    public AdapterTimelineOV() {
    }

    /**
     * Keeps the passed list itself, not a copy. It must not be null, because getItemCount calls
     * size() on it.
     */
    public void refreshAdapter(List<ItemTimeline> listTotal) {
        this.listItemTimeline = listTotal;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view = null;
        // The viewType comes from getItemViewType, which is the item's getTypeItemTimeline value.
        // Any code other than 0 to 3 leaves holder null.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintenance_timeline_intro_v2, parent, false);
                holder = new WelcomeViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_today, parent, false);
                holder = new TodayViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_registration, parent, false);
                holder = new RegistrationViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_intervention_ov, parent, false);
                holder = new InterventionOVViewHolder(view);
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemTimeline item = listItemTimeline.get(position);
        // Type 0 has no case because the intro layout has nothing to fill in.
        switch (getItemViewType(position)) {
            case 1:
                ((TodayViewHolder) holder).bindView(item);
                break;
            case 2:
                ((RegistrationViewHolder) holder).bindView(item);
                break;
            case 3:
                ((InterventionOVViewHolder) holder).bindView(item);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // Logs the item count on every call, and RecyclerView calls this often during layout.
        Log.d("dev042", "getItemCount: " + listItemTimeline.size());
        return listItemTimeline.size();
    }

    @Override
    public int getItemViewType(int position) {
        // No mapping is applied. The item's code is used as the view type directly.
        return listItemTimeline.get(position).getTypeItemTimeline();
    }


    /**
     * Holds the intro row, whose content comes entirely from its layout.
     */
    class WelcomeViewHolder extends RecyclerView.ViewHolder {
        public WelcomeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    class TodayViewHolder extends RecyclerView.ViewHolder {
        private Context ctx;
        private TextView tvTextToday;
        private ImageTimelineView ivImage;

        public TodayViewHolder(@NonNull View itemView) {
            super(itemView);
            ctx = itemView.getContext();
            tvTextToday = itemView.findViewById(R.id.tv_today);
            ivImage = itemView.findViewById(R.id.iv_intervention);
        }

        /**
         * The date reads as the "today" string when it falls on the current day. Otherwise it is
         * formatted with an abbreviated month and the year. The mileage is rounded and given its
         * unit by UnitService.
         */
        void bindView(final ItemTimeline item) {

            final ItemToday itemToday = (ItemToday) item;
            final long dateTime = itemToday.getDate().getTime();
            String dateString = ctx.getString(R.string.Common_Today);
            if (!DateUtils.isToday(dateTime))
                dateString = DateUtils.formatDateTime(ctx, dateTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
            String mileage = unitService.getValue().getRoundedDistanceWithUnit(itemToday.getMileage());
            // Joins the date and the mileage, separated by one space, into a single styled text.
            tvTextToday.setText(SpannableUtilsKt.setBoldSpan(dateString," "+mileage,
                    (Typeface.BOLD)));

            // When the next maintenance is due soon, the row switches to the alert background and
            // the alert arrow icon.
            if (itemToday.isNextMaintenanceSoon()){
                tvTextToday.setBackgroundResource(R.drawable.icon_timeline_today_to_be_done);
                ivImage.setImageResource(R.drawable.ic_rond_fleche_alert);
            }
        }
    }

    class RegistrationViewHolder extends RecyclerView.ViewHolder {
        private Context ctx;
        private TextView tvTextRegistration;

        public RegistrationViewHolder(@NonNull View itemView) {
            super(itemView);
            ctx = itemView.getContext();
            tvTextRegistration = itemView.findViewById(R.id.tv_registration);
        }

        /**
         * The formatted date is passed as the format argument of the guarantee-start string.
         */
        void bindView(final ItemTimeline item) {

            final ItemRegistration itemRegistration = (ItemRegistration) item;
            final long dateTime = itemRegistration.getDate().getTime();
            String dateString = DateUtils.formatDateTime(ctx, dateTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
            tvTextRegistration.setText(ctx.getString(R.string.MaintenanceTimeline_StartGuarantyLabel, dateString));
        }
    }

    class InterventionOVViewHolder extends RecyclerView.ViewHolder {
        private Context ctx;
        private ImageTimelineView ivIcon;
        private TextView tvDate;
        private TextView tvState;
        private TextView tvType;
        private TextView tvContact;

        public InterventionOVViewHolder(@NonNull View itemView) {
            super(itemView);
            ctx = itemView.getContext();
            ivIcon = itemView.findViewById(R.id.iv_intervention);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvState = itemView.findViewById(R.id.tv_state);
            tvType = itemView.findViewById(R.id.tv_type);
            tvContact = itemView.findViewById(R.id.tv_contact);
        }

        /**
         * Resets the row to contact shown, state hidden and date shown, then adjusts these by
         * intervention id and state.
         */
        void bindView(final ItemTimeline item) {

            final ItemInterventionOV interventionOV = (ItemInterventionOV) item;
            String dateString = DateUtils.formatDateTime(ctx, interventionOV.getDate().getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
            tvDate.setText(dateString);
            // Visibilities are reset on every bind because a recycled holder may still carry the
            // settings of a previous item.
            tvContact.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
            tvDate.setVisibility(View.VISIBLE);
            // 200: periodic maintenance, 208: vehicle inspection, 220: timing belt
            switch (interventionOV.getId()) {
                // Periodic maintenance. State 1 replaces the date with the to-be-done text, state
                // 3 uses the past icon, and any other state uses the regular icon.
                case 200:

                    if (interventionOV.getState() == 1) {
                        tvDate.setVisibility(View.GONE);
                        tvState.setText(R.string.Maintenance_ToBeDone);
                        tvState.setVisibility(View.VISIBLE);
                        ivIcon.setImageResource(R.drawable.ic_maintenance_ov_bg_past);
                    }
                    else if(interventionOV.getState() == 3){
                        ivIcon.setImageResource(R.drawable.ic_maintenance_ov_past);
                    }
                    else {
                        ivIcon.setImageResource(R.drawable.ic_maintenance_ov_bg);
                    }


                    tvType.setText(R.string.MaintenanceTimeline_PeridodicEventLabel);
                    break;
                case 220:
                    tvType.setText(R.string.MaintenanceTimeline_Cambelt_Label);
                    ivIcon.setImageResource(R.drawable.ic_maintenance_ov_bg);
                    break;
                // A vehicle inspection row hides the contact line that was shown at the start of
                // the bind.
                case 208:
                    tvType.setText(R.string.MaintenanceTimeline_VehicleInspection_Label);
                    tvContact.setVisibility(View.GONE);
                    ivIcon.setImageResource(R.drawable.ic_technical_ov_bg);
                    break;
            }
        }
    }
}
