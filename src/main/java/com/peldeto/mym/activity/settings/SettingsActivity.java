/*
 * Settings screen that routes taps on its rows to sub-screens, to logout, to a link-import dialog
 * and to an audience-measurement page, and hides rows that do not apply. Row visibility is set up
 * in onCreate. The audience row needs a cookie URL from Parameters, and the import row needs a
 * stored user choice of false. The driving-data row waits for an asynchronous car-list lookup
 * whose result is applied on the main thread. Import progress arrives through onEvent, which
 * drives one shared progress dialog; on success it hides the import row and sets
 * RESULT_CODE_IMPORT_LINK_MY as the activity result.
 */
package com.peldeto.mym.activity.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.base.authentication.domain.entities.LogoutReason;
import com.base.domain.entities.UserCarMYM;
import com.base.domain.usecases.utility.GetCarListUseCase;
import com.base.view.activities.DrivingDataSettingsActivity;
import com.base.view.activities.NotificationSettingActivity;
import com.base.view.activities.UnitSettingsActivity;
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.ViewIds;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.activity.SplashscreenActivity;
import com.peldeto.mym.activity.settings.audiencemeasurement.AudienceMeasurementActivity;
import com.peldeto.mym.dialog.LinkMyImportDialogFragment;
import com.peldeto.mym.dialog.LinkMyImportErrorDialogFragment;
import com.peldeto.mym.dialog.LinkMySuccessDialogFragment;
import com.peldeto.mym.myopel.MyopelViewIds;
import com.peldeto.mym.utilities.LinkMyMigrationHelper;

import org.koin.java.KoinJavaComponent;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    public static final int REQUEST_CODE_SETTINGS_ACTIVITY = 12001;
    /**
     * Set as the activity result after a successful import, so the caller can react to it.
     */
    public static final int RESULT_CODE_IMPORT_LINK_MY = 37;

    /**
     * The success, error and import dialogs all share this tag.
     */
    private static final String TAG_DIALOG_LINKMY = "dialog-linkmy";

    private TextView btnLinkMyImport;

    /**
     * At most one progress dialog exists at a time. It is null when none is showing, and
     * hideProgressDialog resets it.
     */
    private ProgressDialog progressDialog;

    private final GetCarListUseCase getCarListUseCase = KoinJavaComponent.get(GetCarListUseCase.class);

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        final Toolbar toolbar = (Toolbar) findViewById(MyopelViewIds.toolbar);
        toolbar.setTitle(R.string.UserMenu_Parameters);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(ViewIds.txt_dataDriving).setOnClickListener(this);
        findViewById(ViewIds.txt_logout).setOnClickListener(this);
        findViewById(ViewIds.txt_notifications).setOnClickListener(this);
        findViewById(MyopelViewIds.txt_unit).setOnClickListener(this);
        findViewById(ViewIds.tv_audience_measurement).setOnClickListener(this);

        // With no cookie URL, whether null or empty, the whole audience block is removed.
        if (TextUtils.isEmpty(Parameters.getInstance(this).getGdprCookieUrl())) {
            findViewById(ViewIds.container_audience).setVisibility(View.GONE);
        }

        // LinkMyImport
        btnLinkMyImport = findViewById(ViewIds.txt_linkmy_import);
        // The import row appears only when the preference exists and is false. A missing
        // preference or a true value hides the row together with its divider.
        if (PreferenceManager.getDefaultSharedPreferences(this).contains("PREF_LINM_MY_IMPORT_USER_CHOICE ") &&
                !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PREF_LINM_MY_IMPORT_USER_CHOICE ", true)) {
            btnLinkMyImport.setVisibility(View.VISIBLE);
            btnLinkMyImport.setText(getString(R.string.UserMenu_Parameters_MigrationLink));
            findViewById(ViewIds.divider_linkmy_import).setVisibility(View.VISIBLE);
            btnLinkMyImport.setOnClickListener(this);
        }
        else {
            btnLinkMyImport.setVisibility(View.GONE);
            findViewById(ViewIds.divider_linkmy_import).setVisibility(View.GONE);
        }

        final TextView versionTxtView = findViewById(ViewIds.txt_version_name);
        versionTxtView.setText(String.format(getResources().getString(R.string.usermenu_parameters_version_name), "1.42.2"));

        // hide Driving data settings if no car is eligible
        setDrivingDataVisibility();
    }

    @Override protected void onResume() {
        super.onResume();
        pushOpenScreenEvent("SETTINGS", "USER_PROFILE");
    }

    @Override protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the window it was
        // shown on.
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * Statuses not listed here are ignored. A repeated in-progress status reuses the open dialog
     * and only updates its text.
     */
    public void onEvent(LinkMyMigrationHelper.Event event) {
        switch (event.getStatus()) {
            // import in progress
            case 3:
            case 5:
                showProgressDialog(getString(R.string.Common_WorkInProgress));
                break;
            // import succeeded
            case 4:
                hideProgressDialog();
                LinkMySuccessDialogFragment successDialog = new LinkMySuccessDialogFragment();
                successDialog.show(getSupportFragmentManager(), TAG_DIALOG_LINKMY);
                // After an import, the row and its divider are removed, and the result code tells
                // the caller that an import happened.
                btnLinkMyImport.setVisibility(View.GONE);
                findViewById(ViewIds.divider_linkmy_import).setVisibility(View.GONE);
                setResult(RESULT_CODE_IMPORT_LINK_MY);
                break;
            // import failed
            case 0:
                // After a failure the import row stays visible.
                hideProgressDialog();
                LinkMyImportErrorDialogFragment errorDialog = new LinkMyImportErrorDialogFragment();
                errorDialog.show(getSupportFragmentManager(), TAG_DIALOG_LINKMY);
        }
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void showProgressDialog(String content) {
        // The first call creates an indeterminate dialog with an empty title; later calls only
        // change the message.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(SettingsActivity.this, "", content, true);
        } else {
            progressDialog.setMessage(content);
        }
    }

    @Override public void onClick(View view) {
        if (view.getId() == ViewIds.txt_dataDriving) {
            pushClickEvent("SETTINGS", "CLICK_DRIVINGBACKUP_BUTTON", "CLICK_DRIVINGBACKUP_BUTTON");
            startActivity(DrivingDataSettingsActivity.class);
        } else if (view.getId() == ViewIds.txt_logout) {
            pushClickEvent("SETTINGS", "CLICK_LOGOUT", "LOGOUT");
            pushCustomEvent("LOGOUT", "", "");
            // Once the asynchronous logout completes, the task is cleared and the splash screen
            // starts as a new task, so back cannot return to this screen.
            logoutUserUseCase.invokeAsync(new LogoutReason.UserLogout()).thenAcceptAsync(__ -> {
                Intent intent = new Intent(SettingsActivity.this, SplashscreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            });
        } else if (view.getId() == ViewIds.txt_notifications) {
            startActivity(NotificationSettingActivity.class);
        } else if (view.getId() == MyopelViewIds.txt_unit) {
            startActivity(UnitSettingsActivity.class);
        } else if (view.getId() == ViewIds.txt_linkmy_import) {
            LinkMyImportDialogFragment importLinkMyDialog = new LinkMyImportDialogFragment();
            importLinkMyDialog.show(getSupportFragmentManager(), TAG_DIALOG_LINKMY);
        } else if (view.getId() == ViewIds.tv_audience_measurement) {
            pushClickEvent("SETTINGS", "CLICK_AUDIENCE_BUTTON", "OPEN_AUDIENCEOPTIN_PAGE");
            startActivity(AudienceMeasurementActivity.class);
        }
    }

    /**
     * Shorthand that starts the given activity class with no extras, alongside the framework's
     * startActivity(Intent).
     */
    private void startActivity(Class someClass) {
        startActivity(new Intent(SettingsActivity.this, someClass));
    }

    private void setDrivingDataVisibility() {
        // The car list loads asynchronously. The row shows if any car passes isConnectedCar; for
        // example, three cars with only the second connected still show it. An empty list keeps it
        // hidden.
        getCarListUseCase.invokeSuspend().thenAcceptAsync(list -> {
            boolean hasConnectedCar = false;

            if (list.size() > 0) {
                for (UserCarMYM item : list) {
                    if (MymUserCarBOEligibility.isConnectedCar(item.toMMX())) {
                        hasConnectedCar = true;
                    }
                }
            }

            boolean finalHasConnectedCar = hasConnectedCar;
            // View changes are posted to the main looper because the completion callback may run
            // on another thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (finalHasConnectedCar) {
                    findViewById(ViewIds.txt_dataDriving).setVisibility(View.VISIBLE);
                    findViewById(ViewIds.divider_data_driving).setVisibility(View.VISIBLE);
                } else {
                    findViewById(ViewIds.txt_dataDriving).setVisibility(View.GONE);
                    findViewById(ViewIds.divider_data_driving).setVisibility(View.GONE);
                }

            });
        });
    }
}
