/*
 * Renders the maintenance timeline with a zoom mode, year and header decorations, an alert row and
 * an optional mileage-edit icon. refreshAdapter copies the items and stores the zoom and edit
 * flags. getItemViewType, onCreateViewHolder and binding all read those flags, so they stay
 * consistent only when changed through that method. Taps on the edit icon, an alert row or a
 * zoomed intervention row go to the listener passed to the constructor.
 */
package com.peldeto.mym.activity.maintenance.timeline;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.SpannableUtilsKt;
import com.base.utils.UIUtils;
import com.base.utils.UnitService;
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.maintenance.timeline.item.ItemAlert;
import com.peldeto.mym.activity.maintenance.timeline.item.ItemDecoratorYear;
import com.peldeto.mym.activity.maintenance.timeline.item.ItemInterventionOV;
import com.peldeto.mym.activity.maintenance.timeline.item.ItemRegistration;
import com.peldeto.mym.activity.maintenance.timeline.item.ItemTimeline;
import com.peldeto.mym.activity.maintenance.timeline.item.ItemToday;
import com.peldeto.mym.view.ImageTimelineView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Handles view types 0 to 7: intro, today, registration, intervention (zoomed or compact), year,
 * header, footer and alert. The compact intervention is reported internally as view type 8.
 * Any other type yields a null holder.
 */
public class TimelineOVAdapter extends RecyclerView.Adapter {
    
    /**
     * Owned by the adapter and refilled with clear plus addAll, so later changes to the caller's
     * list do not reach it.
     */
    private List<ItemTimeline> listItemTimeline = new ArrayList<>();
    /**
     * Decides whether type-3 items report view type 3 (zoomed) or 8 (compact), and which holder
     * class is created and cast.
     */
    private boolean isZoom = false;
    /**
     * Resolves a single alert's short text from a string resource name built at bind time.
     */
    private final Lazy<UIUtils> uiUtils = KoinJavaComponent.inject(UIUtils.class);
    /**
     * Shows or hides the edit-mileage icon on the today row.
     */
    private boolean isMileageEditable;


    private Lazy<UnitService> unitService = KoinJavaComponent.inject(UnitService.class);
    private OnTimelineOVAdapterListener onTimelineOVAdapterListener;


    /**
     * Must not be null if the edit-mileage icon or an alert row can be tapped, because
     * onClickListener calls it without a null check.
     */
    public TimelineOVAdapter(TimelineOVAdapter.OnTimelineOVAdapterListener onTimelineOVAdapterListener) {
        this.onTimelineOVAdapterListener = onTimelineOVAdapterListener;
    }

    /**
     * The flags are stored before notifyDataSetChanged, so the redraw uses the new mapping.
     * Switching isZoom from true to false makes type-3 items report 8, and RecyclerView then
     * creates compact holders instead of reusing zoomed ones.
     */
    public void refreshAdapter(List<ItemTimeline> listTotal, boolean isZoom, boolean isMileageEditable) {
        listItemTimeline.clear();
        listItemTimeline.addAll(listTotal);
        this.isZoom = isZoom;
        this.isMileageEditable = isMileageEditable;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Types 5 and 6 use DecoratorYearViewHolder only to hold their layouts. onBindViewHolder
        // has no case for them, so they are never filled.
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
            case 8:
                // The type 3 layout and holder class depend on isZoom when the holder is created,
                // while binding casts by isZoom at bind time. getItemViewType reports 3 only while
                // zoomed and 8 only while not, so both agree for any holder being bound.
                if (isZoom) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_intervention_ov, parent, false);
                    holder = new InterventionOVViewHolder(view);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_intervention_dezoom, parent, false);
                    holder = new InterventionDezoomViewHolder(view);
                }
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_decorator_year, parent, false);
                holder = new DecoratorYearViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_header, parent, false);
                holder = new DecoratorYearViewHolder(view);
                break;

            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_footer, parent, false);
                holder = new DecoratorYearViewHolder(view);
                break;
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_alert, parent, false);
                holder = new AlertViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemTimeline item = listItemTimeline.get(position);
        // Switches on the mapped type from getItemViewType, not the raw item code, so compact rows
        // arrive as 8.
        switch (getItemViewType(position)) {
            case 1:
                ((TodayViewHolder) holder).bindView(item);
                break;
            case 2:
                ((RegistrationViewHolder) holder).bindView(item);
                break;
            case 3:
            case 8:
                if (isZoom) {
                    ((InterventionOVViewHolder) holder).bindView(item);
                } else {
                    ((InterventionDezoomViewHolder) holder).bindView(item);
                }
                break;
            case 4:
                ((DecoratorYearViewHolder) holder).bindView(item);
                break;

            case 7:
                ((AlertViewHolder) holder).bindView(item);
                break;
        }
    }


    @Override
    public int getItemCount() {
        return listItemTimeline.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = listItemTimeline.get(position).getTypeItemTimeline();
        // A raw code of 3 becomes 8 when isZoom is false and stays 3 when it is true. Every other
        // code passes through unchanged, for example 4 stays 4.
        return (type == 3 && !isZoom) ? 8 : type;
    }


    class WelcomeViewHolder extends RecyclerView.ViewHolder {
        public WelcomeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    class TodayViewHolder extends RecyclerView.ViewHolder {
        private Context ctx;
        private TextView tvTextToday;
        private ImageTimelineView ivImage;
        private ImageView ivEditMileage;

        public TodayViewHolder(@NonNull View itemView) {
            super(itemView);
            ctx = itemView.getContext();
            tvTextToday = itemView.findViewById(R.id.tv_today);
            ivImage = itemView.findViewById(R.id.iv_intervention);
            ivEditMileage = itemView.findViewById(R.id.iv_edit_miliage);
        }

        void bindView(final ItemTimeline item) {

            final ItemToday itemToday = (ItemToday) item;
            final long dateTime = itemToday.getDate().getTime();
            String dateString = ctx.getString(R.string.Common_Today);
            if (!DateUtils.isToday(dateTime))
                dateString = DateUtils.formatDateTime(ctx, dateTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
            String mileage = unitService.getValue().getRoundedDistanceWithUnit(itemToday.getMileage());
            tvTextToday.setText(SpannableUtilsKt.setBoldSpan(dateString," "+mileage,
                    (Typeface.BOLD)));
            // Both branches set the background and icon, so a recycled holder always reflects the
            // current item.
            if (itemToday.isNextMaintenanceSoon()){
                tvTextToday.setBackgroundResource(R.drawable.icon_timeline_today_to_be_done);
                ivImage.setImageResource(R.drawable.ic_rond_fleche_alert);
            }else {
                tvTextToday.setBackgroundResource(R.drawable.icon_timeline_today);
                ivImage.setImageResource(R.drawable.ic_rond_fleche);
            }

            // The shared listener tells this icon apart from the alert row by its view id.
            ivEditMileage.setOnClickListener(onClickListener);
            ivEditMileage.setVisibility(isMileageEditable ? View.VISIBLE : View.GONE);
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

        void bindView(final ItemTimeline item) {

            final ItemRegistration itemRegistration = (ItemRegistration) item;
            final long dateTime = itemRegistration.getDate().getTime();
            String dateString = DateUtils.formatDateTime(ctx, dateTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
            tvTextRegistration.setText(ctx.getString(R.string.MaintenanceTimeline_StartGuarantyLabel, dateString));
        }
    }

    class DecoratorYearViewHolder extends RecyclerView.ViewHolder {

        private TextView tvYear;

        public DecoratorYearViewHolder(@NonNull View itemView) {
            super(itemView);
            tvYear = itemView.findViewById(R.id.tv_year);
        }

        void bindView(final ItemTimeline item) {

            final ItemDecoratorYear itemDecoratorYear = (ItemDecoratorYear) item;
            // The "yyyy" pattern yields the four-digit year of the decorator's date.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
            simpleDateFormat.format(itemDecoratorYear.getDate());
            tvYear.setText(simpleDateFormat.format(itemDecoratorYear.getDate()));
        }
    }

    class AlertViewHolder extends RecyclerView.ViewHolder {
        private Context ctx;
        private TextView tvDate;
        private TextView tvState;
        private View view;

        public AlertViewHolder(@NonNull View itemView) {
            super(itemView);
            ctx = itemView.getContext();
            view = itemView.findViewById(R.id.root_alert);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvState = itemView.findViewById(R.id.tv_state);

        }

        void bindView(final ItemTimeline item) {

            final ItemAlert itemAlert = (ItemAlert) item;
            String dateString = DateUtils.formatDateTime(ctx, itemAlert.getDate().getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
            tvDate.setText(ctx.getString(R.string.Alerts_Date, dateString));
            String resumeAlert;
            // With exactly one alert, its code is zero-padded to three digits and the text is
            // looked up by resource name, for example code 7 gives "ShortAlertVehicle_007". Any
            // other count, including zero, shows the count message, for example "3" for three
            // alerts.
            if (itemAlert.getListAlert().size() == 1) {
                AlertBO alertBO = (AlertBO) itemAlert.getListAlert().get(0);
                // A fixed locale keeps the padded digits the same whatever locale the device uses.
                String resourceName = "ShortAlertVehicle_" + String.format(Locale.FRANCE, "%03d", alertBO.getCode());
                resumeAlert = uiUtils.getValue().getStringResourceByName(resourceName);
            } else {
                resumeAlert = ctx.getString(R.string.Home_Alerts_Multiple, String.valueOf(itemAlert.getListAlert().size()));
            }
            tvState.setText(resumeAlert);

            // Taps anywhere on root_alert go to onClickAlert through the shared listener.
            view.setOnClickListener(onClickListener);
        }
    }


    class InterventionDezoomViewHolder extends RecyclerView.ViewHolder {
        private TextView tvValue;

        public InterventionDezoomViewHolder(@NonNull View itemView) {
            super(itemView);
            tvValue = itemView.findViewById(R.id.tv_value);
        }

        void bindView(final ItemTimeline item) {

            final ItemInterventionOV interventionOV = (ItemInterventionOV) item;
            tvValue.setText("test dezoom " +interventionOV.getLabel());

        }
    }

    class InterventionOVViewHolder extends RecyclerView.ViewHolder {
        private Context ctx;
        private ImageTimelineView ivIcon;
        private TextView tvDate;
        private TextView tvState;
        private TextView tvType;
        private TextView tvContact;
        private View itemView;

        public InterventionOVViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            ctx = itemView.getContext();
            ivIcon = itemView.findViewById(R.id.iv_intervention);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvState = itemView.findViewById(R.id.tv_state);
            tvType = itemView.findViewById(R.id.tv_type);
            tvContact = itemView.findViewById(R.id.tv_contact);
        }

        /**
         * Starts from contact hidden, state hidden and date shown, so a recycled holder drops the
         * previous item's settings before the id switch adjusts them.
         */
        void bindView(final ItemTimeline item) {

            final ItemInterventionOV interventionOV = (ItemInterventionOV) item;
            String dateString = DateUtils.formatDateTime(ctx, interventionOV.getDate().getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
            tvDate.setText(dateString);
            tvContact.setVisibility(View.GONE);
            tvState.setVisibility(View.GONE);
            tvDate.setVisibility(View.VISIBLE);
            // 200: periodic maintenance, 208: vehicle inspection, 220: timing belt
            switch (interventionOV.getId()) {
                case 200:
                    // States 1 and 2 replace the date with a state text and use the past icon, and
                    // any other state shows the date with the regular icon. Every periodic row
                    // then shows the meeting contact text.
                    if (interventionOV.getState() == 1 || interventionOV.getState() == 2) {
                        tvDate.setVisibility(View.GONE);
                        switch (interventionOV.getState()) {
                            case 1:
                                tvState.setText(R.string.Maintenance_ToBeDone);
                                break;
                            case 2:
                                tvState.setText(R.string.Maintenance_Declaration_NotRealised);
                                break;
                        }

                        tvState.setVisibility(View.VISIBLE);
                        ivIcon.setImageResource(R.drawable.ic_maintenance_ov_bg_past);
                    } else {
                        tvDate.setVisibility(View.VISIBLE);
                        ivIcon.setImageResource(R.drawable.ic_maintenance_ov_bg);
                    }


                    tvContact.setVisibility(View.VISIBLE);
                    tvContact.setText(R.string.Maintenance_Packages_Meeting);


                    tvType.setText(R.string.MaintenanceTimeline_PeridodicEventLabel);
                    break;
                case 220:
                    tvType.setText(R.string.MaintenanceTimeline_TheoricEventLabel_TimingBelt);
                    ivIcon.setImageResource(R.drawable.ic_maintenance_ov_bg);
                    break;
                case 208:
                    tvType.setText(R.string.MaintenanceTimeline_VehicleInspection_Label);
                    ivIcon.setImageResource(R.drawable.ic_technical_ov_bg);
                    break;
            }

            // Set on every zoomed intervention row whatever its id. The listener is checked for
            // null here, unlike in the shared click handler.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTimelineOVAdapterListener != null)
                        onTimelineOVAdapterListener.onTechnicalCheckItemClickListener();
                }
            });
        }
    }


    /**
     * Shared by the today and alert rows and dispatches on the tapped view's id. Views with other
     * ids are ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_edit_miliage) {
                onTimelineOVAdapterListener.onClickEditMileage();

            } else if (id == R.id.root_alert) {
                onTimelineOVAdapterListener.onClickAlert();
            }
        }
    };

    /**
     * Receives the adapter's click events: zoomed intervention rows, the edit-mileage icon and
     * alert rows.
     */
    public interface OnTimelineOVAdapterListener {
        void onTechnicalCheckItemClickListener();

        void onClickEditMileage();

        void onClickAlert();
    }
}
