/*
 * Builds a debug screen that generates synthetic trips for the currently selected car. onCreate
 * wires two buttons to date pickers and fills the form with defaults: a 30-day window ending now,
 * mileage 1000, 30 trips, fuel 70, and maintenance at 30 days or 1000 distance. The validate
 * button reads the form. validate can first clear the per-VIN last-seen-trip preferences.
 * generateTrips then parses the numeric fields and passes everything to a TripGenerator, closing
 * the screen on success and showing an error dialog on failure. startDate and endDate are shared
 * state, written by the picker callbacks and read when generation starts.
 */
package com.peldeto.mym.activity.debug;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.base.domain.repository.BTATripsRepository;
import com.base.domain.repository.ResourcesRepository;
import com.base.domain.repository.TripCategoryRepository;
import com.base.domain.usecases.IsCarUsingBTAUseCase;
import com.base.framework.datasources.impl.pims.models.TripImportResult;
import com.base.utils.CallBackListener;
import com.base.utils.Failure;
import com.base.utils.drivingdatasetting.TripsJSONExporter;
import com.base.view.viewmodel.DebugTripsGeneratorActivityViewModel;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

import java.util.Calendar;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

public class DebugTripsGeneratorActivity extends BaseActivity {

    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog; any other id yields no
     * dialog.
     */
    private static final int DIALOG_START_DATE = 998;
    private static final int DIALOG_END_DATE = 999;

    private Button btnStartDate, btnEndDate;
    /**
     * Bounds of the generation window; the picker callbacks reassign them and generateTrips
     * converts them to epoch milliseconds.
     */
    private Calendar startDate, endDate;
    private EditText editStartMileage, editTripCount, editFuelLevel, editMaintenanceDays, editMaintenanceDistance, editAlerts;
    private CheckBox checkboxDestination, checkboxNavigation, checkboxInvalidTrips, checkboxReset, checkboxClearAlerts, checkboxMaintenancePassed, checkboxDelayedGeneration;
    private DebugTripsGeneratorActivityViewModel baseViewModel;
    /**
     * VIN of the selected car, read once in onCreate; it appears in the title and is the suffix of
     * the preference keys cleared on reset.
     */
    private String vin;

    /**
     * Resolved from Koin when the activity is constructed; the resources repository supplies error
     * texts, and the other four are only handed on to TripGenerator.
     */
    private final ResourcesRepository resourcesRepository = KoinJavaComponent.get(ResourcesRepository.class);
    private final BTATripsRepository btaTripsRepository = KoinJavaComponent.get(BTATripsRepository.class);
    private final IsCarUsingBTAUseCase isCarUsingBTAUseCase = KoinJavaComponent.get(IsCarUsingBTAUseCase.class);
    private final TripsJSONExporter tripsJSONExporter = KoinJavaComponent.get(TripsJSONExporter.class);
    private final TripCategoryRepository tripCategoryRepository = KoinJavaComponent.get(TripCategoryRepository.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_trips_generator);
        baseViewModel = ViewModelCompat.getViewModel(this, DebugTripsGeneratorActivityViewModel.class);

        btnStartDate = findViewById(R.ViewIds.btn_start);
        btnEndDate = findViewById(R.ViewIds.btn_end);
        Button btnValidate = findViewById(com.peldeto.mym.myopel.R.MyopelViewIds.btn_validate);

        editStartMileage = findViewById(R.ViewIds.edit_start_mileage);
        editTripCount = findViewById(R.ViewIds.edit_count);
        editFuelLevel = findViewById(R.ViewIds.edit_fuel_level);
        editMaintenanceDays = findViewById(R.ViewIds.edit_days_maintenance);
        editMaintenanceDistance = findViewById(R.ViewIds.edit_distance_maintenance);
        editAlerts = findViewById(R.ViewIds.edit_alerts);

        checkboxDestination = findViewById(R.ViewIds.checkbox_destination);
        checkboxNavigation = findViewById(R.ViewIds.checkbox_navigation);
        checkboxInvalidTrips = findViewById(R.ViewIds.checkbox_invalidTrips);
        checkboxReset = findViewById(R.ViewIds.checkbox_reset);
        checkboxClearAlerts = findViewById(R.ViewIds.checkbox_alerts_clear);
        checkboxMaintenancePassed = findViewById(R.ViewIds.checkbox_maintenance_passed);
        checkboxDelayedGeneration = findViewById(R.ViewIds.checkbox_delayed);

        TextView txtTitle = findViewById(com.peldeto.mym.myopel.R.MyopelViewIds.txt_title);
        // Read before the title is set so that the title shows the car whose trips this screen
        // will generate.
        vin = carRepository.getSelectedCarVin();
        txtTitle.setText("Trips for current car (" + vin + ")");

        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });

        btnEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DIALOG_END_DATE);
            }
        });

        btnStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DIALOG_START_DATE);
            }
        });

        // Both calendars keep the current time of day, and the start is moved back exactly 30
        // calendar days, across month boundaries if needed.
        endDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        startDate.add(Calendar.DATE, -30);

        // Calendar.MONTH is zero-based; showDate adds one for display.
        showDate(btnStartDate, "Start date : ", startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        showDate(btnEndDate, "End date : ", endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));


        checkboxNavigation.setChecked(true);
        checkboxInvalidTrips.setChecked(false);


        // Defaults for the numeric fields; each must parse as a number when generating, or the
        // error dialog is shown instead.
        editStartMileage.setText("1000");
        editTripCount.setText("30");
        editMaintenanceDistance.setText("1000");
        editMaintenanceDays.setText("30");
        editFuelLevel.setText("70");
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Each picker opens on the date currently held for its bound, so it reflects either the
        // default or the last choice.
        if (id == DIALOG_END_DATE) {
            return new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    // Label and stored calendar are updated together so the button text matches
                    // the value generation will use.
                    showDate(btnEndDate, "End date : ", year, month, day);
                    endDate = toCalendar(year, month, day);
                }
            }, endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        }
        if (id == DIALOG_START_DATE) {
            return new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    showDate(btnStartDate, "Start date : ", year, month, day);
                    startDate = toCalendar(year, month, day);
                }
            }, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        }
        return null;
    }

    /**
     * Only year, month and day are replaced; the time of day and other fields stay as they are at
     * the moment the date is picked.
     */
    private Calendar toCalendar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c;
    }

    private void showDate(TextView textView, String title, int year, int month, int day) {
        // Formats as day/month/year with the zero-based month shifted, e.g. day 5 with month index
        // 0 shows "5/1/" followed by the year.
        textView.setText(new StringBuilder(title).append(day).append("/").append(month + 1).append("/").append(year));
    }

    private void validate() {
        String alerts = editAlerts.getEditableText().toString();

        // An empty alerts field with the clear box ticked becomes "0"; in every other case the raw
        // text, possibly empty, is passed on unchanged.
        if (TextUtils.isEmpty(alerts) && checkboxClearAlerts.isChecked()) {
            alerts = "0";
        }

        // Reset removes both per-VIN last-seen trip date preferences before generating; the same
        // reset flag is also passed to the generator.
        if (checkboxReset.isChecked()) {
            baseViewModel.removeUserPreference("PREF_BADGER_LAST_SEEN_TRIP_DATE_" + vin);
            baseViewModel.removeUserPreference("PREF_LAST_SEEN_TRIP_DATE_" + vin);
        }
        generateTrips(alerts);
    }

    private void generateTrips(String alerts) {
        // A new generator is built for each request from the activity's repositories.
        TripGenerator tripGenerator = new TripGenerator(pimsTripNDriveRepository, btaTripsRepository, isCarUsingBTAUseCase, tripsJSONExporter, tripCategoryRepository);
        try {
        // All parsing happens while the arguments are built inside the try, so an empty or
        // malformed numeric field throws before the generator is called. Mileage is parsed as a
        // float, and the maintenance values as longs.
        tripGenerator.generateTrips(checkboxReset.isChecked(), carRepository.getSelectedCar(), startDate.getTime().getTime(), endDate.getTime().getTime(), Float.parseFloat(editStartMileage.getText().toString()),
                Integer.parseInt(editTripCount.getText().toString()), Integer.parseInt(editFuelLevel.getText().toString()),
                alerts, Long.parseLong(editMaintenanceDays.getText().toString()), Long.parseLong(editMaintenanceDistance.getText().toString()), checkboxMaintenancePassed.isChecked(), checkboxNavigation.isChecked(), checkboxInvalidTrips.isChecked(), checkboxDestination.isChecked(), checkboxDelayedGeneration.isChecked(), new CallBackListener<TripImportResult>() {
                    @Override
                    public void invoke(TripImportResult response) {
                        // Success closes the debug screen.
                        finish();
                    }

                    @Override
                    public void onError(Failure error) {
                        // Asynchronous failures show the same error dialog as a parse failure, and
                        // the form stays open for correction.
                        showError(resourcesRepository.getCommonError(), resourcesRepository.getMigrationLinkFailTitle());
                    }
                });
        } catch (NumberFormatException e) {
            // Reached when any numeric field is empty or not a number; nothing has been generated
            // at this point.
            showError(resourcesRepository.getCommonError(), resourcesRepository.getMigrationLinkFailTitle());
        }
    }
}
