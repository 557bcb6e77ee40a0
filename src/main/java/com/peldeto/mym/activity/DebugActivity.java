/*
 * Debug screen that shows account, push, installation and eligibility details and links to the
 * debug tools. Most of it is wired only when a user email exists or the screen was opened from the
 * login menu. The tagging log, log export, trip generator, middleware environment and toast toggle
 * are wired in every case. The middleware buttons store an override preference and ask for a
 * restart. Log export chains a trip list fetch and a car list fetch before sharing on the main
 * thread, with a progress overlay shown while the export runs.
 */
package com.peldeto.mym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.base.domain.entities.ResultEvent;
import com.base.domain.entities.TripBOMyM;
import com.base.domain.usecases.tripndrive.GetTripListUseCase;
import com.base.domain.usecases.utility.GetCarListUseCase;
import com.base.framework.di.LoadBaseModulesKt;
import com.base.service.VehicleDataAccessService;
import com.base.utils.ContextExtensionKt;
import com.base.utils.LogExporter;
import com.base.view.activities.TaggingLogActivity;
import com.base.view.debug.MockActivity;
import com.base.view.viewmodel.WebViewViewModel;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility;
import com.peldeto.bouser.mym.bo.UserCarMergeBO;
import com.peldeto.logger.LogComponentName;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mym.MyMarqueApplication;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.debug.ApiLogCallActivity;
import com.peldeto.mym.activity.debug.DebugCEAActivity;
import com.peldeto.mym.activity.debug.DebugTripsActivity;
import com.peldeto.mym.activity.debug.DebugTripsGeneratorActivity;
import com.peldeto.mym.remote.debug.DebugLevActivity;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

import java.util.List;

import org.koin.java.KoinJavaComponent;

public class DebugActivity extends BaseActivity {

    private EditText editToken, editEmail;
    /**
     * These Koin lookups run as field initializers when the instance is built, which is before
     * onCreate calls loadDebugPageModule.
     */
    private LogExporter logExporter = KoinJavaComponent.get(LogExporter.class);

    private final WebViewViewModel webViewViewModel = KoinJavaComponent.get(WebViewViewModel.class);

    private final GetTripListUseCase getTripListUseCase = KoinJavaComponent.get(GetTripListUseCase.class);

    private final GetCarListUseCase getCarListUseCase = KoinJavaComponent.get(GetCarListUseCase.class);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);

        // Loads the debug dependency module before the observers and the view model are used
        // below.
        LoadBaseModulesKt.loadDebugPageModule();
        setTitle("DEBUG");
        // The observer is registered before editToken is assigned. LiveData delivers values only
        // once the activity is at least started, so the field is set by the time the observer
        // runs.
        initObservers();

        ((TextView) findViewById(R.id.txt_version)).setText("1.5.6-SNAPSHOT");
        editToken = findViewById(R.id.editTokenLogin);
        editEmail = findViewById(R.id.editEmail);
        editEmail.clearFocus();

        findViewById(R.id.btn_mock).setOnClickListener(view -> startActivity(new Intent(this, MockActivity.class)));


        // Defaults to false when the extra is absent.
        boolean isFromLoginMenu = getIntent().getBooleanExtra("isFromLoginMenu", false);

        // getToken starts the view model fetch, and initObservers puts its result into editToken.
        if (!TextUtils.isEmpty(getUserEmail()) || isFromLoginMenu) {
            webViewViewModel.getToken();
            editEmail.setText(getUserEmail());

            // Get Firebase's Push messaging registration id
            TextView pushidtext = findViewById(R.id.txtPushId);
            // The token is fetched asynchronously. A failure is only logged, and a null or empty
            // token leaves the field's current text as it is.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            MyMLogger.INSTANCE.w(LogComponentName.DEFAULT, "Fetching FCM registration token failed");
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        if (token != null && !token.isEmpty())
                            pushidtext.setText(token);
                    });

            // Get Firebase's Installations Id
            TextView fbinstallid = findViewById(R.id.txtFirebaseId);
            FirebaseInstallations.getInstance().getId()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            MyMLogger.INSTANCE.w(LogComponentName.DEFAULT, "Fetching Firebase Installation ID failed");
                            return;
                        }
                        // Get Firebase Installation Id
                        String id = task.getResult();
                        if (id != null && !id.isEmpty())
                            fbinstallid.setText(id);
                    });
            // Display eligibility status for current selected car
            TextView textView = findViewById(R.id.txtVIN);
            // With no selected car, the eligibility line keeps whatever text the layout gives it.
            UserCarMergeBO currentCar = getSelectedCar();
            if (currentCar != null) {
                textView.setText("Eligibilité de " + currentCar.getVin() + " : " + currentCar.getProtocolsEligibility().toString());
            }

            // The title falls back to a string resource and the content to "". An empty value
            // leaves the matching TextView unchanged.
            String localPref = PreferenceManager.getDefaultSharedPreferences(this).getString("PREF_NOTIFICATION_TITLE", getString(R.string.Smartapps_ready_notification_title));
            String localPrefText = PreferenceManager.getDefaultSharedPreferences(this).getString("PREF_NOTIFICATION_CONTENT", "");
            TextView notTitle = findViewById(R.id.txtNotificationTitle);
            TextView notText = findViewById(R.id.txtNotificationContent);
            if (!localPref.isEmpty()) {
                notTitle.setText(localPref);
            }
            if (!localPrefText.isEmpty()) {
                notText.setText(localPrefText);
            }

            // Captured once here; the CEA and trips checks below use this snapshot, not the car
            // selected at click time.
            final UserCarMergeBO carMergeBO = getSelectedCar();

            // Show current VIN and selected protocol
            View btnVin = findViewById(R.id.btnSharedPreferencesVin);
            btnVin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the toast shows the current stored protocol, or an
                    // empty string when none is stored.
                    String protocol = PreferenceManager.getDefaultSharedPreferences(getBaseContext())
                            .getString("PREF_PROTOCOL_SELECTED", ""); /*default- no protocol*/
                    String vin = getSelectedCarVin();

                    uiUtils.getValue().showToast("current VIN : " + vin, Toast.LENGTH_LONG);
                    uiUtils.getValue().showToast("current Protocol : " + protocol, Toast.LENGTH_LONG);

                }
            });

            //Display test button for CEA if eligibility
            View ceaViewButton = findViewById(R.id.btn_cea);
            // The CEA tool button is hidden unless the car is CEA eligible.
            if (MymUserCarBOEligibility.isCEAEligible(carMergeBO)) {
                ceaViewButton.setVisibility(View.VISIBLE);
                ceaViewButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DebugActivity.this, DebugCEAActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                ceaViewButton.setVisibility(View.GONE);
            }

            //Display test button for LEV (always)
            View levViewButton = findViewById(R.id.btn_lev);
            levViewButton.setEnabled(true);
            levViewButton.setVisibility(View.VISIBLE);
            levViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DebugActivity.this, DebugLevActivity.class);
                    startActivity(intent);
                }
            });

            //Display Api Call logs
            View apiViewButton = findViewById(R.id.btn_call_log);
            apiViewButton.setEnabled(true);
            apiViewButton.setVisibility(View.VISIBLE);
            apiViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DebugActivity.this, ApiLogCallActivity.class);
                    startActivity(intent);
                }
            });

            //Display Notification connect tnd and stop
            findViewById(R.id.btn_tnd_connection_notif).setOnClickListener(view -> {
                //check if service is running with foreground state
                if(ContextExtensionKt.isServiceRunning(getApplicationContext(), VehicleDataAccessService.class)){
                    //stop service
                    getApplicationContext().stopService(new Intent(getApplicationContext(), VehicleDataAccessService.class));
                } else {
                    //start service
                    getApplicationContext().startForegroundService(new Intent(getApplicationContext(), VehicleDataAccessService.class));
                }
            });


            // Create trip button
            View tripsViewButton = findViewById(R.id.btn_trips);

            // The trips button stays visible when the car has any one of the three eligibilities
            // and is hidden only when it has none.
            if (!MymUserCarBOEligibility.hasEligibility(carMergeBO, "SMARTAPPS_V1") && !MymUserCarBOEligibility.hasEligibility(carMergeBO, "cea") && !MymUserCarBOEligibility.hasEligibility(carMergeBO, "BTA2")) {
                tripsViewButton.setVisibility(View.GONE);
            } else {
                tripsViewButton.setVisibility(View.VISIBLE);
                tripsViewButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DebugActivity.this, DebugTripsActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }

        // Tagging Log Activity button
        View taggingLogViewButton = findViewById(R.id.btn_tagging_log);
        // Wired outside the user check, so the tagging log opens even when no user is signed in.
        taggingLogViewButton.setEnabled(true);
        taggingLogViewButton.setVisibility(View.VISIBLE);
        taggingLogViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugActivity.this, TaggingLogActivity.class);
                startActivity(intent);
            }
        });


        // Export logs
        View btnLog = findViewById(R.id.btnLogs);
        btnLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The overlay is shown first. Each outcome of the future below ends in
                    // shareLogsHideLoader, which hides it.
                    showOverlayProgress(true);
                    // Opening from the login menu skips the trip fetch and exports with no VIN and
                    // no trips.
                    if (!isFromLoginMenu) {
                        String vin = getSelectedCar() != null ? getSelectedCar().getVin() : null;

                        // The callback runs off the main thread, so the export is posted back to
                        // the UI thread. Without a trip list the logs are exported without trips.
                        getTripListUseCase.invokeSuspend(null)
                                .thenAcceptAsync(result -> {
                                    // Vérification du type de l'événement
                                    if (result instanceof ResultEvent.Success) {
                                        // Extraction de la liste de trips depuis l'objet Success
                                        List<TripBOMyM> allTripList = ((ResultEvent.Success<List<TripBOMyM>>) result).getValue();

                                        // The export touches the activity and views, so it is
                                        // moved back to the UI thread.
                                        runOnUiThread(() -> {
                                            shareLogsHideLoader(allTripList, vin);
                                        });
                                    } else {
                                        runOnUiThread(() -> shareLogsHideLoader(null, vin));
                                    }
                                })
                                .exceptionally(throwable -> {
                                    MyMLogger.INSTANCE.e(throwable, "Export Logs : " + throwable.getMessage());
                                    runOnUiThread(() -> shareLogsHideLoader(null, vin));
                                    return null;
                                });

                    } else {
                        shareLogsHideLoader(null, null);
                    }
                } catch (Exception e) {
                    // Only catches exceptions thrown while starting the export, not failures
                    // inside the asynchronous chain.
                    e.printStackTrace();
                    MyMLogger.INSTANCE.e(e, "Export Logs : " + e.getMessage());
                }
            }
        });

        // Create trip generator button
        View tripsViewButton2 = findViewById(R.id.btn_trips_generator);
        tripsViewButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugActivity.this, DebugTripsGeneratorActivity.class);
                startActivity(intent);
            }
        });

        TextView txevPlyStatus = findViewById(R.id.txt_mw_env);
        // The host is compared case-insensitively against four host resources. If none match, the
        // label keeps its layout text.
        final String mymUrl = ((MyMarqueApplication) this.getApplicationContext()).getMiddlewareHost();

        // Retrieve and show current Middleware Environment
        if (getString(R.string.HOST_MYMARQUE_INTEGRATION).equalsIgnoreCase(mymUrl)) {
            txevPlyStatus.setText("INTE : " + mymUrl);

        } else if (getString(R.string.HOST_MYMARQUE_PROD).equalsIgnoreCase(mymUrl)) {
            txevPlyStatus.setText("PROD : " + mymUrl);

        } else if (getString(R.string.HOST_MYMARQUE_PREPROD).equalsIgnoreCase(mymUrl)) {
            txevPlyStatus.setText("PrePROD : " + mymUrl);

        } else if (getString(R.string.HOST_MYMARQUE_RECETTE).equalsIgnoreCase(mymUrl)) {
            txevPlyStatus.setText("RECETTE : " + mymUrl);
        }

        findViewById(R.id.btn_mw_preprod).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() writes the override synchronously, so it is stored before the dialog
                // appears; the dialog says it only applies after a restart.
                PreferenceManager.getDefaultSharedPreferences(DebugActivity.this).edit().putString("PREF_DEBUG_BYPASS_MIDDLEWARE_ENV", "preprod").commit();

                showRelaunchAppDialog("Basculer vers Middleware de PrePROD");
            }
        });
        findViewById(R.id.btn_mw_prod).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getDefaultSharedPreferences(DebugActivity.this).edit().putString("PREF_DEBUG_BYPASS_MIDDLEWARE_ENV", "prod").commit();
                showRelaunchAppDialog("Basculer vers Middleware de PROD");
            }
        });


        findViewById(R.id.btn_mw_inte).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getDefaultSharedPreferences(DebugActivity.this).edit().putString("PREF_DEBUG_BYPASS_MIDDLEWARE_ENV", "inte").commit();
                showRelaunchAppDialog("Basculer vers Middleware d'INTEGRATION");
            }
        });

        findViewById(R.id.btn_mw_re7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getDefaultSharedPreferences(DebugActivity.this).edit().putString("PREF_DEBUG_BYPASS_MIDDLEWARE_ENV", "re7").commit();
                showRelaunchAppDialog("Basculer vers Middleware de RECETTE");
            }
        });


        findViewById(R.id.btn_mw_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the key drops the override rather than storing a new value.
                PreferenceManager.getDefaultSharedPreferences(DebugActivity.this).edit().remove("PREF_DEBUG_BYPASS_MIDDLEWARE_ENV").commit();
                showRelaunchAppDialog("Reset de l'environnement du Middleware");
            }
        });

        // Add a button to show a toast or not
        switchToastToggle();
    }

    /**
     * Fetches the car list and then posts the export to the main looper, because thenAcceptAsync
     * without an executor runs its callback off the main thread. The overlay is hidden after
     * shareLogs returns.
     */
    private void shareLogsHideLoader(List<TripBOMyM> allTripList, String vin) {
        getCarListUseCase.invokeSuspend().thenAcceptAsync(userCar -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                logExporter.shareLogs(this, vin, true, true, allTripList, null, getUserEmail(), false, userCar);
                showOverlayProgress(false);
            });
        });
    }

    /**
     * The listener is attached before setChecked. If the stored value differs from the switch's
     * initial state, restoring it fires the listener once, saves the same value again and shows
     * its toast.
     */
    private void switchToastToggle() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(getApplicationContext());

        SwitchCompat toastToggle = findViewById(R.id.sw_toggle_toasts);
        toastToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedPreferencesHelper.setToastsEnabled(isChecked);
                Toast.makeText(DebugActivity.this, isChecked ? "Toast Enabled" : "Toast Disabled", Toast.LENGTH_SHORT).show();
            }
        });

        toastToggle.setChecked(sharedPreferencesHelper.isToastsEnabled());
    }

    private void showRelaunchAppDialog(String action) {
        showInfoDialog(action, "Redémarrez l'application pour que les nouveaux paramètres soient pris en compte.");
    }

    private void showRestartAppDialog(String action) {
        showInfoDialog(action, "You will need to kill & restart application.");
    }

    private void initObservers() {
        // Empty or null tokens are ignored, so an earlier value in editToken is kept.
        webViewViewModel.getCustomerAtToken().observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                editToken.setText(s);
            }
        });
    }
}
