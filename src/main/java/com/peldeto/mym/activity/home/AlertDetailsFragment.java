/*
 * Shows the details of a list of vehicle alerts, with an optional price banner and a sliding
 * contact panel. newInstance stores the alerts, operations and price as arguments.
 * onActivityCreated reads them back, taking the alerts from saved state after recreation. It then
 * picks a label prefix from the selected car's eligibility, attaches a ContactSheetFragment child,
 * shows or hides the price and builds the list adapter. onResume wires the contact button, which
 * hands the current alerts and operations to that sheet. Each row takes its text from string
 * resources keyed by the alert code and fills its date from an asynchronous trip lookup.
 */
package com.peldeto.mym.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.domain.entities.ResultEvent;
import com.base.domain.entities.TripBOMyM;
import com.base.domain.usecases.dealer.GetOperationListByTypeUseCase;
import com.base.domain.usecases.tripndrive.GetTripDataUseCase;
import com.base.view.fragments.ContactSheetFragment;
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility;
import com.peldeto.bouser.mym.bo.OperationBO;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.activity.scanmycar.ScanMyCarLaunchActivity;
import com.peldeto.mym.activity.scanmycar.ScanMyCarServiceManager;
import com.peldeto.mym.view.DividerItemDecoration;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class AlertDetailsFragment extends BaseFragment {

    public static final String EXTRA_BO_LIST = "EXTRA_BO_LIST";
    public static final String EXTRA_PRICE = "EXTRA_PRICE";
    public static final String EXTRA_OPERATION = "EXTRA_OPERATION";
    /**
     * Put in front of string resource names when the selected car is O2X eligible, so the rows use
     * a separate set of labels.
     */
    public static final String EXTRA_PREFIX_LABELS_O2C = "O2C_";
    private TextView txtPriceValue;
    private TextView txtPriceUnit;
    private View priceView;
    private ArrayList<AlertBO> alertBOs;
    private Button btnContact;
    private RecyclerView recyclerView;
    private SlidingUpPanelLayout slidingPaneLayout;
    /**
     * Empty by default, which gives the plain resource names. It is set in onActivityCreated
     * before the adapter is built, because the adapter reads it at bind time.
     */
    private String prefixLabels = "";
    /**
     * Resolved from Koin when the fragment is constructed, while the operation use case below is
     * resolved lazily on its first getValue().
     */
    private final GetTripDataUseCase getTripDataUseCase = KoinJavaComponent.get(GetTripDataUseCase.class);
    /**
     * Starts as the argument list and may be replaced asynchronously when a price is shown. The
     * contact button sends whichever list is current when it is tapped.
     */
    private List<OperationBO> operationBOs;
    private final Lazy<GetOperationListByTypeUseCase> getOperationListByTypeUseCase = KoinJavaComponent.inject(GetOperationListByTypeUseCase.class);
    /**
     * The operation list is cast rather than copied, so it must already be an ArrayList of
     * Parcelable items.
     */
    public static AlertDetailsFragment newInstance(ArrayList<AlertBO> alertBOList, int price, List<OperationBO> operationBOs) {
        AlertDetailsFragment fragment = new AlertDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_BO_LIST, alertBOList);
        args.putParcelableArrayList(EXTRA_OPERATION, (ArrayList<? extends Parcelable>) operationBOs);
        args.putInt(EXTRA_PRICE, price);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alert_details, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        btnContact = view.findViewById(com.peldeto.mym.myopel.R.id.btn_contact);
        priceView = view.findViewById(com.peldeto.mym.myopel.R.id.priceView);
        txtPriceValue = view.findViewById(R.id.price);
        txtPriceUnit = view.findViewById(R.id.unit);
        slidingPaneLayout = view.findViewById(R.id.sliding_layout);
        // While the panel is open, any touch on the list collapses it and consumes the event, so
        // the first tap only closes the panel. Once the panel is collapsed, returning false lets
        // the list scroll normally.
        view.findViewById(R.id.recyclerView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (slidingPaneLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        int priceValue = 0;
        if (savedInstanceState == null) {
            alertBOs = getArguments().getParcelableArrayList(EXTRA_BO_LIST);
            priceValue = getArguments().getInt(EXTRA_PRICE);
            operationBOs = getArguments().getParcelableArrayList(EXTRA_OPERATION);
        } else {
            operationBOs = getArguments().getParcelableArrayList(EXTRA_OPERATION);
            alertBOs = savedInstanceState.getParcelableArrayList(EXTRA_BO_LIST);
            // the price is not part of the saved state, fall back to the arguments
            priceValue =savedInstanceState.getInt(EXTRA_PRICE, getArguments().getInt(EXTRA_PRICE));
        }

        if(MymUserCarBOEligibility.isO2XEligible(getSelectedCar())) {
            prefixLabels = EXTRA_PREFIX_LABELS_O2C;
        }

        // Passed as the price to the contact sheet. The same -1 is sent again in setDataForAlerts.
        int futurePriceValue = -1;
        ContactSheetFragment sheetFragment = ContactSheetFragment.Companion.newInstance(futurePriceValue, true);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_contact, sheetFragment, "ContactSheetFragment")
                .commit();

        // Runs the commit at once, so the sheet is attached and can be found by its tag when the
        // contact button is pressed.
        getChildFragmentManager().executePendingTransactions();

        // With no price the banner is hidden and the panel's collapsed height is set to 55dp in
        // pixels. For example, at density 2.0 that is 110 px, and the cast drops any fraction.
        if (priceValue <= 0) {
            priceView.setVisibility(View.GONE);
            slidingPaneLayout.setPanelHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getActivity().getResources().getDisplayMetrics()));
        } else {
            // Loads operations of type 0 and replaces operationBOs with the user's last operations
            // for the code of the first alert, so this branch expects at least one alert. The
            // result arrives asynchronously, so until then operationBOs keeps the argument value.
            getOperationListByTypeUseCase.getValue().invokeSuspend(0).thenAcceptAsync(opreationsPerTypes->{
                operationBOs = BOUserService.getInstance(getActivity()).getLastUserOperations(opreationsPerTypes, Collections.singletonList(alertBOs.get(0).getCode()));

            });
            txtPriceValue.setText(Integer.toString(priceValue));
            txtPriceUnit.setText(unitService.getValue().getDefaultPriceUnit());
            priceView.findViewById(R.id.baniereDescription).setBackgroundColor(Color.WHITE);
        }


        // The adapter holds the same list object as alertBOs, so what the adapter shows and what
        // onSaveInstanceState saves stay in step.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_light,false,false));
        recyclerView.setAdapter(new AlertsAdapter(alertBOs,carRepository.getSelectedCarVin()));

    }

    /**
     * Called from every onResume, which replaces the listener each time. A tap while the panel is
     * collapsed first pushes the current operations and alerts to the sheet, using empty lists in
     * place of null, and then expands the panel. A tap in any other state collapses it.
     */
    private void initSlidingPanel() {
        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SlidingUpPanelLayout.PanelState.COLLAPSED == slidingPaneLayout.getPanelState()) {
                    ContactSheetFragment sheetFragment = (ContactSheetFragment) getChildFragmentByTag("ContactSheetFragment");
                    if (sheetFragment != null) {
                        sheetFragment.setDataForAlerts(-1,operationBOs==null? new ArrayList<OperationBO>() : operationBOs, alertBOs==null? new ArrayList<AlertBO>() : alertBOs);
                    }
                    slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else {
                    slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        pushOpenScreenEvent("MAINTENANCE_ALERT_DETAIL", "");
        initSlidingPanel();

    }

    /**
     * The price and the operations are not saved, because both are recovered from the arguments.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(EXTRA_BO_LIST, alertBOs);
    }

    /**
     * Binds one alert per row: its labels, a date filled in asynchronously, the icon tint and an
     * optional user-manual link.
     */
    class AlertsAdapter extends RecyclerView.Adapter<AlertsAdapter.AlertViewHolder> {

        private final List<AlertBO> alerts;
        private final String vin;
        private int colorDateIcon;

        AlertsAdapter(ArrayList<AlertBO> alertBOs, String vin) {
            alerts = alertBOs;
            this.vin = vin;
            // The colour is resolved once, when the adapter is built, and reused for every row.
            this.colorDateIcon = ContextCompat.getColor(AlertDetailsFragment.this.getContext(), R.color.colorAlertDateIcon);
        }

        @NonNull
        @Override
        public AlertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alert_details, parent, false);
            return new AlertViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final AlertViewHolder holder, int position) {
            AlertBO alertBO = alerts.get(position);

            // The code goes through Integer.valueOf and is zero-padded to at least three digits.
            // For example, code 7 with the O2C_ prefix looks up "O2C_ShortAlertVehicle_007", and a
            // code that is not numeric throws here.
            String stringId = prefixLabels+"ShortAlertVehicle_" + String.format("%03d", Integer.valueOf(alertBO.getCode()));
            String label = uiUtils.getValue().getStringResourceByName(stringId);
            holder.txtTitle.setText(label);

            stringId = prefixLabels+"AlertVehicle_" + String.format("%03d", Integer.valueOf(alertBO.getCode()));
            label = uiUtils.getValue().getStringResourceByName(stringId);
            holder.txtDescription.setText(label);

            // Each bind starts its own trip lookup. The date comes from the trip's end when a trip
            // is returned, and from the alert itself otherwise. If neither is available, the date
            // text is left empty.
            holder.txtDate.setText("");
            // Rows are recycled, so the tag records which alert the pending lookup belongs to. The
            // identity check in the callback drops a late result once the row shows a different
            // alert.
            holder.txtDate.setTag(alertBO);
            // Completes off the main thread. A failure or a result that is not a Success leaves
            // the trip null, and the views are then updated on the UI thread.
            getTripDataUseCase.invokeSuspend(alertBO.getIdTrip()).whenCompleteAsync((tripResultEvent, throwable)->{
                    TripBOMyM finalTripBO = tripResultEvent instanceof ResultEvent.Success ? (TripBOMyM) ((ResultEvent.Success) tripResultEvent).getValue() : null;
                    getActivity().runOnUiThread(() -> {
                        if (holder.txtDate.getTag() != alertBO) return;
                        try {
                            if (finalTripBO != null) {
                                // The day comes from the trip's end and the time from the alert.
                                // When the formatted day equals today's, the text is just "date -
                                // time"; on any other day it is wrapped in Alerts_Date after a
                                // line break.
                                String endDateTrip = DateUtils.formatDateTime(getContext(), finalTripBO.getCarInfoEnd().getDateInfo().getTime(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
                                String timeAlert = DateUtils.formatDateTime(getContext(), alertBO.getDateAlert().getTime(), DateUtils.FORMAT_SHOW_TIME);

                                if (endDateTrip.equalsIgnoreCase(DateUtils.formatDateTime(getContext(), Calendar.getInstance().getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR))) {
                                    holder.txtDate.setText(endDateTrip + " - " + timeAlert);
                                } else {
                                    holder.txtDate.setText(getString(R.string.Alerts_Date, "\n" + endDateTrip + " - " + timeAlert));
                                }
                            } else if (alertBO.getDateAlert() != null) {
                                // With no trip, both the day and the time come from the alert's
                                // own date, using the same rule for today against earlier days.
                                String endDateTrip = DateUtils.formatDateTime(getContext(), alertBO.getDateAlert().getTime(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
                                String timeAlert = DateUtils.formatDateTime(getContext(), alertBO.getDateAlert().getTime(), DateUtils.FORMAT_SHOW_TIME);

                                if (endDateTrip.equalsIgnoreCase(DateUtils.formatDateTime(getContext(), Calendar.getInstance().getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR))) {
                                    holder.txtDate.setText(endDateTrip + " - " + timeAlert);
                                } else {
                                    holder.txtDate.setText(getString(R.string.Alerts_Date, "\n" + endDateTrip + " - " + timeAlert));
                                }
                            }
                        } catch (Exception e) {
                            // Any formatting error is logged, and the date text stays empty for
                            // that row.
                            MyMLogger.INSTANCE.e(e, "Unknown car protocol");
                        }

                    });
            });
            // Tints the icon background through a colour filter in SRC_IN mode, so the
            // background's shape is kept and drawn in the alert date colour.
            holder.iconPicto.getBackground().setColorFilter(colorDateIcon, PorterDuff.Mode.SRC_IN);

            // check if scan my car feature is enabled for vin
            if (ScanMyCarServiceManager.getInstance().isScanMyCarEnabled(getSelectedCar().getVin(),
                    getActivity())) {
                // The link opens ScanMyCarLaunchActivity. The visibility is set in both branches
                // because a recycled row may carry the state of an earlier alert.
                holder.consultUserManual.setVisibility(View.VISIBLE);
                holder.consultUserManual.setOnClickListener(view -> {
                    Intent intent = new Intent(getContext(), ScanMyCarLaunchActivity.class);
                    startActivity(intent);
                });
            } else {
                holder.consultUserManual.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return alerts.size();
        }

        /**
         * Looks up the row's views once, when the row is inflated, and keeps them for later binds.
         */
        class AlertViewHolder extends RecyclerView.ViewHolder {

            TextView txtTitle;
            TextView txtDescription;
            TextView txtDate;
            ImageView iconPicto;
            ViewGroup groupHeader;
            TextView consultUserManual;

            AlertViewHolder(View itemView) {
                super(itemView);
                txtTitle = itemView.findViewById(R.id.txtTitle);
                txtDescription = itemView.findViewById(com.peldeto.mym.myopel.R.id.txt_description);
                txtDate = itemView.findViewById(R.id.txtTime);
                iconPicto=itemView.findViewById(R.id.imgPicto);
                groupHeader = itemView.findViewById(R.id.group_header);
                consultUserManual = itemView.findViewById(R.id.consult_user_manual);
            }
        }
    }

}
