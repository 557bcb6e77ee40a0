/*
 * Decides the first screen the app shows after launch. Each onResume registers the activity on the
 * EventBus. With no saved culture it goes straight to the culture step. Otherwise it requests
 * maintenance details and checks whether the app version changed. The maintenance reply arrives as
 * a success or error event. It either opens a maintenance or mandatory-update screen or falls
 * through to initializeCulture. That step either saves the only available locale and opens
 * onboarding, asks the user to choose a country, or asks the view model about CGU validation. The
 * observer then opens the main tabs or onboarding.
 */
package com.peldeto.mym.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.base.domain.usecases.SettingsUseCase;
import com.base.utils.AppUtils;
import com.base.utils.CalendarUtilsKt;
import com.base.view.activities.ChooseCountryActivity;
import com.base.view.viewmodel.SplashScreenViewModel;
import com.peldeto.bouser.mym.bo.MaintenanceValues;
import com.peldeto.bouser.mym.bo.ManagementUpdateValues;
import com.peldeto.bouser.mym.event.MaintenanceDetailsErrorEvent;
import com.peldeto.bouser.mym.event.MaintenanceDetailsSuccessEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.cultureconfigurationlib.exceptions.NoCultureConfigFileException;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationContext;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService;
import com.peldeto.mym.MyMarqueApplication;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.home.MaintenanceMessageActivity;
import com.peldeto.mym.activity.onboarding.OnBoardingActivity;
import com.peldeto.mym.activity.settings.UpdateManagementServiceManager;
import com.peldeto.mym.activity.settings.UpdateMandatoryActivity;
import com.peldeto.mym.utilities.MaintenanceMessageUtils;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

public class SplashscreenActivity extends BaseActivity {

    /**
     * Resolved from Koin. showManagementUpdate stores the server's update values in it and then
     * asks it whether the OS or the app is obsolete.
     */
    protected final UpdateManagementServiceManager updateManagementServiceManager = KoinJavaComponent.get(UpdateManagementServiceManager.class);

    private SplashScreenViewModel baseViewModel;
    private SettingsUseCase settingsUseCase;

    public SplashscreenActivity() {
        // Resolved from Koin when the activity is constructed. It is only used by
        // checkSettingsApiOnAppUpdate to refetch settings after a version change.
        settingsUseCase = KoinJavaComponent.get(SettingsUseCase.class);
    }

    private List<Locale> listCountries;
    private CultureConfigurationService cultureService;
    /**
     * Stays true once MainTabActivity has been launched, so repeated routing calls open it at most
     * once.
     */
    private final AtomicBoolean isMainActivityAlreadyStarted = new AtomicBoolean(false);
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared on every creation, so a recreated splash can route again.
        isMainActivityAlreadyStarted.set(false);
        //Modification de la status-bar
        Window window = getWindow();
        // setStatusBarColor only has an effect on a window that has
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.loginStatusBar));

        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(getApplicationContext());
        baseViewModel = ViewModelCompat.getViewModel(this, SplashScreenViewModel.class);
        // The observer is attached here, before onResume can reach checkCGUValidation, so the CGU
        // answer always has a listener to route it.
        initObservers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop unregisters, so this runs again on every return to the foreground; the check
        // avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //Pas de recherche de pays precedemment sauvegarde
        if (new CultureConfigurationService(this).getSavedCulture() == null) {
            initializeCulture();
        } else {
            // The maintenance result comes back later through one of the onEvent handlers. The
            // settings check runs independently of it.
            checkMaintenanceAvailable();
            checkSettingsApiOnAppUpdate();
        }
    }

    private void initObservers(){
        // true opens the main tabs and finishes the splash; false sends the user to onboarding.
        baseViewModel.isCGUValidated().observe(this,isCGUValidated->{
            if(isCGUValidated){
                startMainTabActivity();
            } else {
                startOnBoardingActivity();
            }
        });
    }

    private void startOnBoardingActivity(){
        // The flag is stored in shared preferences before leaving. finish removes the splash so
        // back does not return to it.
        sharedPreferencesHelper.setCultureSavedUpdateNeeded(true);
        startActivity(new Intent(this, OnBoardingActivity.class));
        finish();
    }

    /**
     * synchronized together with the flag stops a second call from opening another
     * MainTabActivity. Unregistering first keeps late maintenance events from re-running the
     * routing. Launch extras and the link the app was opened with are forwarded to the main tabs.
     */
    private synchronized void startMainTabActivity() {
        if (isMainActivityAlreadyStarted.get()) {
            return;
        }
        unregisterEventBus();
        Intent intentLaunch = new Intent(this,MainTabActivity.class);
        Bundle extra= getIntent().getExtras();
        if(extra!=null) {
            intentLaunch.putExtras(extra);
        }
        // The data URI the splash was launched with is forwarded as-is and may be null.
        intentLaunch.setData(getIntent().getData());
        startActivity(intentLaunch);
        // The flag is set only after the launch. Because the method is synchronized, the check and
        // the set cannot interleave between two callers.
        isMainActivityAlreadyStarted.set(true);
        finish();
    }

    private void startChooseCountryActivity() {
        Intent intentLaunch = new Intent(this, ChooseCountryActivity.class);
        // The splash is not finished here. When the user comes back, onResume runs again and, once
        // a culture is saved, takes the maintenance path.
        intentLaunch.putExtra("MANDATORY", true);
        startActivity(intentLaunch);
    }

    private void checkMaintenanceAvailable(){
        // Nothing is returned; the outcome is posted on the EventBus as
        // MaintenanceDetailsSuccessEvent or MaintenanceDetailsErrorEvent.
        BOUserService.getInstance(this).getMaintenanceDetails();

    }
    @Override
    public void onEvent(MaintenanceDetailsSuccessEvent responseBO){
        // Only a null maintenance list leads to the management-update values. An empty list goes
        // straight to the culture step.
        if(responseBO.getList().getMaintenance() !=null){
            List<MaintenanceValues> tempMaintenanceValues = new ArrayList<MaintenanceValues>();
            if(responseBO.getList().getMaintenance().size()>0) {
                //Checks for maintenance activation time
                for(int i=0;i<responseBO.getList().getMaintenance().size();i++){
                    // Lowercased, so "Android" or "ALL" also match. An entry with "ios" is
                    // dropped.
                    String osType = responseBO.getList().getMaintenance().get(i).getOsType().toLowerCase();
                    String maintenanceStartDateLabel = responseBO.getList().getMaintenance().get(i).getMaintenanceStartDateLabel();
                    String maintenanceEndDateLabel = responseBO.getList().getMaintenance().get(i).getMaintenanceEndDateLabel();

                    // An entry is kept only when it targets this platform and
                    // maintenanceDisplayStatus accepts its start and end labels.
                    if((osType.equals("android") || osType.equals("all")) && CalendarUtilsKt.maintenanceDisplayStatus(maintenanceStartDateLabel, maintenanceEndDateLabel)) {
                        tempMaintenanceValues.add(responseBO.getList().getMaintenance().get(i));
                    }
                }
                // A mandatory update takes precedence over blocking maintenance. The culture step
                // runs only when neither applies to the kept entries.
                if (MaintenanceMessageUtils.getInstance(this).getMandatoryUpdate(tempMaintenanceValues)) {
                    if ("mandatory_update".equalsIgnoreCase(MaintenanceMessageUtils.getInstance(this).showMandatoryUpdate(tempMaintenanceValues))) {
                        callMaintenanceActivity("mandatory_update");
                    }

                } else if (MaintenanceMessageUtils.getInstance(this).getBlockingMaintenance(tempMaintenanceValues)) {
                    if ("blocking".equalsIgnoreCase(MaintenanceMessageUtils.getInstance(this).showBlockingMaintenance(tempMaintenanceValues))) {
                        callMaintenanceActivity("blocking");
                    }
                } else {
                    initializeCulture();
                }
            } else {
                initializeCulture();
            }
        } else if(responseBO.getList().getManagementUpdateValues() != null) {
            showManagementUpdate(responseBO.getList().getManagementUpdateValues());
        } else{
            initializeCulture();
        }
    }

    private void callMaintenanceActivity(String maintenanceType){
        // The splash stays on the back stack, so returning to it re-runs onResume and the
        // maintenance check.
        Intent intentLaunch = new Intent(this,MaintenanceMessageActivity.class);
        intentLaunch.putExtra(MaintenanceMessageActivity.Companion.getEXTRA_MAINTENANCE_TYPE(), maintenanceType);
        startActivity(intentLaunch);
    }

    private void initializeCulture(){
        cultureService = new CultureConfigurationService(this);
        // A missing config file is only logged, and the code still asks for the available locales
        // afterwards.
        try {
            cultureService.initialize();
        } catch (NoCultureConfigFileException e) {
            e.printStackTrace();
        }
        listCountries =  cultureService.getAvailableLocales();
        //Pas de recherche de pays precedemment sauvegarde
        if (new CultureConfigurationService(this).getSavedCulture() == null) {
            //Si seul un pays est disponible
            if (listCountries.size() == 1) {
                // Example: the only locale is fr_FR, so it saves ("fr", "FR") and then loads the
                // culture file "fr_FR".
                cultureService.saveCulture(listCountries.get(0).getLanguage(), listCountries.get(0).getCountry());
                //Chargement du pays
                cultureService.loadCultureFile(listCountries.get(0).getLanguage() + "_" + listCountries.get(0).getCountry());
                ((MyMarqueApplication)getApplicationContext()).onCultureSaved();
                //Chargement des parametres
                CultureConfigurationContext configurationContext = CultureConfigurationContext.getInstance();
                // Parameters are loaded through the context wrapped by the culture configuration
                // that was just loaded.
                Context wrappedContext = configurationContext.getWrappedContext(getApplicationContext());
                Parameters parameters = Parameters.getInstance(wrappedContext);
                parameters.load();

                startOnBoardingActivity();
            } else {
                startChooseCountryActivity();
            }
        } else {
            // The result is delivered to the isCGUValidated observer set up in initObservers.
            baseViewModel.checkCGUValidation(appUtils.getCGUValidatedKey());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Events arriving while the splash is stopped are not handled; onResume registers again.
        unregisterEventBus();
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any non-null error falls back to the culture step, so a failed maintenance request does not
     * stop startup.
     */
    public void onEvent(MaintenanceDetailsErrorEvent event){
        if(event != null){

            initializeCulture();
        }
    }

    /**
     * Method used to compare the version of the application with the version we have stored to notify the
     * available update of APIs
     */

    private void checkSettingsApiOnAppUpdate() {
        // Example: saved "1.0", current "1.1". The cached settings value is emptied, "1.1" is
        // stored, and settings are refetched. Equal versions do nothing.
        String savedAppVersion = sharedPreferencesHelper.getSavedAppVersion();
        AppUtils appUtils1 = KoinJavaComponent.get(AppUtils.class);
        if (!savedAppVersion.equals(appUtils1.getAppVersion())) {
            getSharedPreferences("PREFERENCES_BOUSER_CACHE", Context.MODE_PRIVATE).edit().
                    putString("PREF_SETTINGS_UPDATE", "").apply();
            sharedPreferencesHelper.setSavedAppVersion(appUtils1.getAppVersion());
            // After the use case completes, the callback runs asynchronously and copies the
            // helper's settings-update value back into the cache preference.
            settingsUseCase.invokeSuspend().thenAcceptAsync((s) -> {
                String serverUpdate = sharedPreferencesHelper.getSettingsUpdate();
                getSharedPreferences("PREFERENCES_BOUSER_CACHE",
                        Context.MODE_PRIVATE).edit().putString("PREF_SETTINGS_UPDATE", serverUpdate).apply();
            });
        }
    }

    private void showManagementUpdate(ManagementUpdateValues managementUpdateValues){

        updateManagementServiceManager.setManagementUpdate(managementUpdateValues);
        // An obsolete OS is checked before an obsolete app. If neither applies, startup continues
        // with the culture step.
        if(updateManagementServiceManager.isMandatoryUpdateCertifandOSObsolete()) {
            createMandatoryUpdateView("os_obsolete");
        }else if(updateManagementServiceManager.isMandatoryUpdateCertifandMYMObsolete()) {
            createMandatoryUpdateView("mym_obsolete");
        }else{
            initializeCulture();
        }

    }


    private void createMandatoryUpdateView(String obsoleteType){
        Intent intentLaunch = new Intent(getApplicationContext(), UpdateMandatoryActivity.class);
        intentLaunch.putExtra(UpdateMandatoryActivity.Companion.getEXTRA_OBSOLETE_TYPE(), obsoleteType);
        startActivity(intentLaunch);
    }

}
