/*
 * Sets up and drives the vehicle-scanning plugin from one shared object. init() corrects the
 * language and country parameters and loads the local LCDV rule files and manifests into
 * DataController. It then asks DataWorkerManager to refresh those files and the user vehicles,
 * reports SUCCESS_INITIALIZE, and, outside standalone mode, starts a background update checker.
 * Vehicle adds, downloads and deletes go through DataWorkerManager, while reads and saves go
 * straight to CouchbaseController, and both use the context stored by init, so init must run
 * first. Most failures are logged or printed rather than rethrown, so callers get fallback results
 * such as an empty list or null.
 */
package fr.cynenex.scanmycar.core;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

import fr.cynenex.scanmycar.contextInjector.ContextInjector;
import fr.cynenex.scanmycar.couchbase.CouchbaseController;
import fr.cynenex.scanmycar.couchbase.exception.CouchbaseExceptionController;
import fr.cynenex.scanmycar.data.DataController;
import fr.cynenex.scanmycar.helper.CountryAvailableHelper;
import fr.cynenex.scanmycar.helper.LanguageAvailableHelper;
import fr.cynenex.scanmycar.helper.ManifestHelper;
import fr.cynenex.scanmycar.lcdv.LcdvRulesResolverService;
import fr.cynenex.scanmycar.model.UserVehicle;
import fr.cynenex.scanmycar.model.VehicleLCDV;
import fr.cynenex.scanmycar.plugin.Event;
import fr.cynenex.scanmycar.plugin.ScanMyCar;
import fr.cynenex.scanmycar.plugin.ScanMyCarAnalyticsListener;
import fr.cynenex.scanmycar.plugin.ScanMyCarContext;
import fr.cynenex.scanmycar.plugin.ScanMyCarContextBuilder;
import fr.cynenex.scanmycar.plugin.ScanMyCarListener;
import fr.cynenex.scanmycar.plugin.ScanMyCarLogEventListener;
import fr.cynenex.scanmycar.plugin.ScanMyCarMigrationService;
import fr.cynenex.scanmycar.plugin.ScanMyCarParameters;
import fr.cynenex.scanmycar.plugin.UserVehicleStatus;
import fr.cynenex.scanmycar.plugin.VehicleDirection;
import fr.cynenex.scanmycar.plugin.VehicleState;
import fr.cynenex.scanmycar.workers.DataEventVehicle;
import fr.cynenex.scanmycar.workers.DataWorkerManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.cordova.LOG;

/**
 * Holds the state shared by the plugin: the context and parameters, the selected vehicle, the
 * event listeners and the camera and web views.
 */
public class ScanMyCarManager implements LifecycleObserver {

    private static final String TAG = "ScanMyCarManager";
    public static final String LCDV_RULES = "lcdv_rules.json";
    public static final String LCDV_PERSONALIZE_RULES = "personalize_rules.json";
    public final static String DOWNLOAD_VEHICLE_DIRECTORY = "vehicles";
    /**
     * Prefix of the per-country manifest file name; for country "FR" the relative path becomes
     * racine + "manifest_FR.json".
     */
    public final static String MANIFEST_COUNTRY = "manifest_";

    private ScanMyCarListener scanMyCarListener;
    private ScanMyCarAnalyticsListener scanMyCarAnalyticsListener;
    private ScanMyCarLogEventListener scanMyCarLogEventListener;
    private ScanMyCarCameraView scanMyCarCameraView;
    private ScanMyCarWebView scanMyCarWebView;
    /**
     * Folder, relative to the parent of the app's files directory, that holds the manifests; init
     * blanks it in standalone mode so manifests sit directly in that parent.
     */
    public String racine = "manifest/";

    /**
     * Created lazily by getInstance; later calls return the same object.
     */
    private static ScanMyCarManager instance;

    private Context context;
    private UserVehicle userVehicleSelected;
    private ScanMyCarContext scanMyCarContext;
    /**
     * Gets every event after the public listener, through the same handleEvent dispatch.
     */
    private ScanMyCarListener internalListener;

    /**
     * Set by setConsultation and cleared by closeConsultation; nothing else in this class changes
     * it.
     */
    private boolean isConsultation = false;

    public static ScanMyCarManager getInstance() {
        if (instance == null) {
            instance = new ScanMyCarManager();
        }
        return instance;
    }

    /**
     * Steps run in a fixed order: parameters are fixed before the manifests are built from them,
     * and rules and manifests are loaded before the user vehicles are requested and success is
     * reported.
     */
    public void init(Context context, ScanMyCarContext scanMyCarContext) {

        this.context = context;
        this.scanMyCarContext = scanMyCarContext;

        // Must happen before loadManifest, because the manifest paths are built from racine.
        if(ContextInjector.IS_STANDALONE){
            racine ="";
        }

        //parameters
        if(!LanguageAvailableHelper.isAvailable(this.context,scanMyCarContext.getParameters().getLanguage())){
            // The parameters object is changed in place, so the caller's ScanMyCarContext also
            // sees the fallback to English.
            scanMyCarContext.getParameters().setLanguage("en");
        }

        if(!CountryAvailableHelper.isAvailable(this.context,scanMyCarContext.getParameters().getCountry())){
            // Falls back to FR before loadManifest runs, because the country manifest's file name
            // is built from this value.
            scanMyCarContext.getParameters().setCountry("FR");
        }

        //init workers
        DataWorkerManager.getInstance().init(context);

        //reset Language
        try {
            // Any language selection stored earlier is cleared on every init; a store failure is
            // only printed and init goes on.
            CouchbaseController.getInstance(getContext()).clearLanguageSelection();
        } catch (CouchbaseExceptionController e) {
            e.printStackTrace();
        }

        //init data controller from local LCDV rule files
        try {
            // Each load has its own try so that a failure in the rules does not stop the manifest
            // load or the rest of init.
            loadLcdvRules();
        } catch (Exception e) {
            LOG.e(TAG, "An error occurred while loading LCDV rules.", e);
        }
        //load local manifest then update it
        try {
            loadManifest();
        } catch (Exception e) {
            LOG.e(TAG, "An error occurred while loading manifest.", e);
        }

        //load user vehicles
        DataWorkerManager.getInstance().loadUserVehiclesRepository(UUID.randomUUID().toString());
        //init SMC success
        handleEvent(Event.SUCCESS_INITIALIZE, null);

        //migrations services
        ScanMyCarMigrationService.newInstance().make();

        // The checker thread never stops, so it is started only once, at the end of init, and only
        // when not standalone.
        if(!ContextInjector.IS_STANDALONE) {
            //start checking vehicle updates
            new CheckUpdateVehicleThread(this.scanMyCarContext.getParameters().getCheckTimer()).start();
        }
    }

    /**
     * Uses one manifest name for both sides. With base URL U and manifest name M, the remote URL
     * is U + "/" + M and the local path is racine + M, for example "manifest/M".
     */
    private void loadManifest() throws Exception {

        String transactionId = UUID.randomUUID().toString();
        String url = scanMyCarContext.getParameters().getUrl() + "/" + ManifestHelper.getManifest();
        String path = racine + ManifestHelper.getManifest();

        // Paths resolve against the parent of getFilesDir, which is the app's data directory, not
        // the files directory itself.
        File manifestFile = new File(context.getApplicationContext().getFilesDir().getParentFile(), path);

        try {
            // An IOException is logged here so that the country manifest and the remote refresh
            // still run.
            DataController.getInstance().loadRepository(manifestFile);
        } catch (IOException e) {
            LOG.e(TAG, "An error occurred while loading repository.", e);
        }

        //load json country manifest
        if(ContextInjector.MANIFEST_COUNTRY_ENABLED) {
            String countryName = scanMyCarContext.getParameters().getCountry();
            // A null country skips the country manifest; the base manifest stays loaded.
            if (countryName != null) {
                String countryPath = racine + MANIFEST_COUNTRY + countryName + ".json";
                File countryManifestFile = new File(context.getApplicationContext().getFilesDir().getParentFile(), countryPath);
                // The country manifest is optional and is loaded after the base one, into the same
                // DataController repository.
                if (countryManifestFile.exists()) {
                    try {
                        DataController.getInstance().loadRepository(countryManifestFile);
                    } catch (IOException e) {
                        LOG.e(TAG, "An error occurred while loading repository.", e);
                    }
                }
            }
        }

        if(!ContextInjector.IS_STANDALONE) {
            // Passes both the remote URL and the local path, so the worker can refresh the same
            // file that was just read locally.
            DataWorkerManager.getInstance().loadRepository(transactionId, url, path);
        }
    }


    /**
     * Reads the main and the personalize rule files from the lcvdRules folder, then asks the
     * worker to refresh the rules.
     */
    private void loadLcdvRules() throws Exception {

        // Without a context, no local file is read, but the worker refresh below still runs.
        if(context != null) {
            File lcdRulesFile = new File(context.getApplicationContext().getFilesDir().getParentFile(), "lcvdRules/" + LCDV_RULES);

            try {
                DataController.getInstance().loadLcdvRules(lcdRulesFile);
            } catch (IOException e) {
                LOG.e(TAG, "An error occurred while loading LCDV rules.", e);
            }

            File lcdvPersonalizeFile = new File(context.getApplicationContext().getFilesDir().getParentFile(), "lcvdRules/" + LCDV_PERSONALIZE_RULES);
            // The personalize rules are optional; the main rules file is attempted even when it is
            // absent and only fails with a logged IOException.
            if (lcdvPersonalizeFile.exists()) {
                try {
                    DataController.getInstance().loadLcdvPersonalizeRules(lcdvPersonalizeFile);
                } catch (IOException e) {
                    LOG.e(TAG, "An error occurred while loading LCDV personalize rules.", e);
                }
            }
        }

        // Runs whether or not the local loads succeeded.
        DataWorkerManager.getInstance().loadLcdvRules();
    }

    /**
     * Delegates with a null final argument; any exception is logged and not returned to the
     * caller.
     */
    public void addVehicle(String lcdvInfo, String brandName, String modelName, VehicleDirection vehicleDirection) {
        try {
            DataWorkerManager.getInstance().addVehicle(lcdvInfo, brandName, modelName, vehicleDirection, null);
        } catch (Exception e) {
            LOG.e(TAG, "An error occurred while adding a vehicle.", e);
        }
    }

    public void addSdlVehicle(String lcdvInfo, String brandName, String modelName, VehicleDirection vehicleDirection) {
        try {
            DataWorkerManager.getInstance().addSdlVehicle(lcdvInfo, brandName, modelName, vehicleDirection);
        } catch (Exception e) {
            LOG.e(TAG, "An error occurred while adding a standalone vehicle.", e);
        }
    }

    public void addVehicle(String lcdvInfo, VehicleLCDV vehicleLCDV) {
        try {
            DataWorkerManager.getInstance().addVehicle(lcdvInfo, vehicleLCDV);
        } catch (Exception e) {
            LOG.e(TAG, "An error occurred while adding a vehicle.", e);
        }
    }


    public void deleteVehicle(String lcdvInfo) {
        try {
            DataWorkerManager.getInstance().deleteVehicle(lcdvInfo);
        }catch (Exception e){
            LOG.e(TAG, "An error occurred while deleting a vehicle.", e);
        }
    }

    /**
     * Deletes by each vehicle's uuid from the current stored list. An exception stops the loop, so
     * vehicles after the failing one are kept.
     */
    public void deleteAllVehicles() {
        try {
            List<UserVehicle>userVehicles = this.getAllVehicles();
            for(UserVehicle userVehicle : userVehicles){
                DataWorkerManager.getInstance().deleteVehicle(userVehicle.uuid);
            }
        }catch (Exception e){
            LOG.e(TAG, "An error occurred while deleting a vehicle.", e);
        }
    }

    /**
     * Like addVehicle, passes null for the fifth worker argument and only logs failures.
     */
    public void downloadVehicle(String lcdvInfo, String brandName, String modelName, VehicleDirection vehicleDirection, String downloadDirectory) {
        try {
            DataWorkerManager.getInstance().downloadVehicle(lcdvInfo, brandName, modelName, vehicleDirection, null, downloadDirectory);
        } catch (Exception e) {
            LOG.e(TAG, "An error occurred while downloading a vehicle.", e);
        }

    }

    public void downloadVehicle(String downloadDirectory, VehicleLCDV vehicleLCDV, String downloadId) {
        try {
            DataWorkerManager.getInstance().downloadVehicle(downloadDirectory, vehicleLCDV, downloadId);
        } catch (Exception e) {
            LOG.e(TAG, "An error occurred while downloading a vehicle.", e);
        }
    }


    /**
     * The public listener gets the event first, then the internal one; either may be null and is
     * then skipped.
     */
    public void handleEvent(Event event, DataEvent data) {
        if (scanMyCarListener != null) {
            scanMyCarListener.handleEvent(event, data);
        }
        if (internalListener != null) {
            internalListener.handleEvent(event, data);
        }
    }

    public UserVehicle getVehicleSelected() {
        return userVehicleSelected;
    }

    /**
     * Ignores its context argument and uses the context stored by init, just like the one-argument
     * overload.
     */
    @Deprecated
    public void selectVehicle(Context context, String ansysId) {
        try {
            UserVehicle userVehicle = CouchbaseController.getInstance(this.context).getUserVehicle(ansysId);
            if (userVehicle == null) {
                handleEvent(Event.VEHICLE_SELECTED_NOT_FOUND, () -> ansysId);
            } else {
                userVehicleSelected = userVehicle;
            }

        } catch (CouchbaseExceptionController e) {
            e.printStackTrace();
        }
    }

    /**
     * If the id is unknown, VEHICLE_SELECTED_NOT_FOUND is sent with a DataEvent lambda that
     * returns the id, and the previous selection is kept.
     */
    public void selectVehicle(String ansysId) {
        try {
            UserVehicle userVehicle = CouchbaseController.getInstance(this.context).getUserVehicle(ansysId);
            if (userVehicle == null) {
                handleEvent(Event.VEHICLE_SELECTED_NOT_FOUND, () -> ansysId);
            } else {
                userVehicleSelected = userVehicle;
            }

        } catch (CouchbaseExceptionController e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list when the store throws.
     */
    public List<UserVehicle> getAllVehicles() {
        List<UserVehicle> userVehicles = new ArrayList<>();
        try {
            userVehicles = CouchbaseController.getInstance(this.context).getAllUserVehicles();
        } catch (CouchbaseExceptionController e) {
            e.printStackTrace();
        }
        return userVehicles;
    }

    /**
     * The flag is cleared before the store call, so it stays false even if that call fails.
     * CLOSE_CONSULTATION is always sent, with vehicle id "-1".
     */
    public void closeConsultation() {
        isConsultation = false;
        try {
            CouchbaseController.getInstance(getContext()).closeConsultation();
        } catch (CouchbaseExceptionController e) {
            e.printStackTrace();
        }
        handleEvent(Event.CLOSE_CONSULTATION, new DataEventVehicle("-1"));
    }

    public void cancelDownloadVehicle(String id) {
        DataWorkerManager.getInstance().cancel(id);
    }


    public void setInternalListener(ScanMyCarListener internalListener) {
        this.internalListener = internalListener;
    }

    /**
     * Returns null when the store throws; otherwise it returns whatever the store returns, which
     * may also be null.
     */
    public UserVehicle getUserVehicle(String ansysId) {
        try {
            return CouchbaseController.getInstance(this.context).getUserVehicle(ansysId);
        } catch (CouchbaseExceptionController e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveUserVehicle(UserVehicle userVehicle) {
        try {
            CouchbaseController.getInstance(this.context).addUserVehicle(userVehicle);
        } catch (CouchbaseExceptionController e) {
            e.printStackTrace();
        }
    }

    void setScanMyCarCameraView(ScanMyCarCameraView scanMyCarCameraView) {
        this.scanMyCarCameraView = scanMyCarCameraView;
    }

    void setScanMyCarWebView(ScanMyCarWebView scanMyCarWebView) {
        this.scanMyCarWebView = scanMyCarWebView;
    }

    public Context getContext() {
        return this.context;
    }

    public void setScanMyCarListener(ScanMyCarListener scanMyCarListener) {
        this.scanMyCarListener = scanMyCarListener;
    }

    public void setScanMyCarAnalyticsListener(ScanMyCarAnalyticsListener scanMyCarAnalyticsListener) {
        this.scanMyCarAnalyticsListener = scanMyCarAnalyticsListener;
    }

    public void setScanMyCarLogEventListener(ScanMyCarLogEventListener scanMyCarLogEventListener) {
        this.scanMyCarLogEventListener = scanMyCarLogEventListener;
    }

    /**
     * Does nothing before init. The new context is built only from the current URL and the given
     * language, so other parameters, such as country, come from whatever the builder supplies.
     */
    public void setLanguageConsultation(String language) {
        if (scanMyCarContext != null) {
            try {
                scanMyCarContext = ScanMyCarContextBuilder.newInstance()
                    .withUrl(scanMyCarContext.getParameters().getUrl())
                    .withLanguage(language)
                    .build();
                CouchbaseController.getInstance(getContext()).clearLanguageSelection();
            }catch (Exception e){
                LOG.e(TAG, "An error occurred while selecting a clear language.", e);
            }
        }
    }

    /**
     * Reads from the current context, so it needs init or a context set by one of the rebuilding
     * setters.
     */
    public String getLanguageConsultation() {
        return scanMyCarContext.getParameters().getLanguage();
    }


    public ScanMyCarCameraView getScanMyCarCameraView() {
        return scanMyCarCameraView;
    }


    /**
     * The map is passed on unchanged, and only if an analytics listener is set.
     */
    public void handleEventAnalytics(Map map) {
        if (scanMyCarAnalyticsListener != null) {
            scanMyCarAnalyticsListener.handleAnalyticsEvent(map);
        }
    }

    public void handleLogEvent(String transaction, Bundle data) {
        if (scanMyCarLogEventListener != null) {
            scanMyCarLogEventListener.handleLogEvent(transaction, data);
        }
    }

    /**
     * Returns false when no web view is registered.
     */
    public boolean backHistory() {
        if (this.scanMyCarWebView != null) {
            return this.scanMyCarWebView.backHistory();
        }
        return false;
    }

    public void backHistoryJs() {
        if (this.scanMyCarWebView != null) {
            this.scanMyCarWebView.backHistoryJs();
        }
    }

    /**
     * Scans every vehicle and keeps the status of the last one whose uuid matches. It returns
     * VEHICLE_NOT_FOUND when none matches.
     */
    public UserVehicleStatus getVehicleStatus(String uuid) {
        UserVehicleStatus userVehicleStatus = UserVehicleStatus.VEHICLE_NOT_FOUND;

        List<UserVehicle> vehicles = ScanMyCar.getInstance().getAllVehicles();

        for(UserVehicle vehicle : vehicles) {
            if(vehicle.uuid.equals(uuid)) {
                userVehicleStatus = VehicleState.READY.getUserVehicleStatusFromType(vehicle.state);
            }
        }

        return userVehicleStatus;
    }


    /**
     * Returns the first vehicle whose uuid matches, or null.
     */
    public UserVehicle getVehicle(String uuid) {

        List<UserVehicle> vehicles = ScanMyCar.getInstance().getAllVehicles();

        for(UserVehicle vehicle : vehicles) {
            if(vehicle.uuid.equals(uuid)) {
                return  vehicle;
            }
        }
        return null;
    }

    /**
     * Builds a new resolver for each call and feeds it the main and personalize rules that
     * DataController holds at that moment.
     */
    public Map<String, String> getConfiguration(VehicleLCDV vehicleLCDV) {

        LcdvRulesResolverService lcdv = new LcdvRulesResolverService();

        return lcdv.resolve(vehicleLCDV, DataController.getInstance().getLcdvRule(), DataController.getInstance().getLcdvPersonalizeRule()).lcdvResolverResult;
    }

    /**
     * Stores the attributes as one comma-joined string on the vehicle and clears isExtractedData
     * when the set of attributes changes.
     */
    public void updateVehicleLcdvAttributes(String  vehicleId, List<String> attributes) throws Exception {

        UserVehicle vehicle = ScanMyCar.getInstance().getVehicle(vehicleId);
        if (vehicle == null) {
            // The VEHICLE_NOT_FOUND event is sent before the exception is thrown, so listeners
            // learn of the failure even if the caller swallows it.
            ScanMyCarManager.getInstance().handleEvent(Event.VEHICLE_NOT_FOUND, new DataEventVehicle(vehicleId));
            throw new Exception("Vehicle not found!!");
        }
        //check if we need to recalculate data
        List<String> vehicleAttributes = new ArrayList<>();
        // Splitting "" would give one empty element, so an empty stored string is treated as no
        // attributes.
        if (!vehicle.attributes.equals("")) {
            Collections.addAll(vehicleAttributes, vehicle.attributes.split(","));
        }

        // Only a change in size or content clears the flag, not a change of order: stored "A,B"
        // with new [B, A] keeps isExtractedData as it was.
        if(attributes.size() != vehicleAttributes.size() || !vehicleAttributes.containsAll(attributes)){
            vehicle.isExtractedData = false;
        }

        // Joins with commas and no trailing comma: [A, B, C] gives "A,B,C", and an empty list
        // gives "".
        StringBuilder stringBuilder = new StringBuilder("");
        for(int i=0;i<attributes.size();i++){

            String attribute = attributes.get(i);
            if(i == 0){
                stringBuilder.append(attribute);
            }else{
                stringBuilder.append(",");
                stringBuilder.append(attribute);
            }
        }
        vehicle.attributes = stringBuilder.toString();
        // The changed vehicle object is written back through addUserVehicle.
        CouchbaseController.getInstance(ScanMyCarManager.getInstance().getContext()).addUserVehicle(vehicle);
    }

    public boolean isConsultation() {
        return isConsultation;
    }

    public void setConsultation(boolean consultation) {
        isConsultation = consultation;
    }

    /**
     * This and the two methods below forward to the web view and do nothing when none is
     * registered.
     */
    public void destroyConsultation() {
        if (this.scanMyCarWebView != null) {
            this.scanMyCarWebView.destroy();
        }
    }

    public void resumeConsultation() {
        if (this.scanMyCarWebView != null) {
            this.scanMyCarWebView.onResume();
        }
    }

    public void pauseConsultation() {
        if (this.scanMyCarWebView != null) {
            this.scanMyCarWebView.onPause();
        }
    }

    /**
     * Throws until init or a rebuilding setter has stored a context.
     */
    public ScanMyCarParameters getParameters() throws Exception {

        if(this.scanMyCarContext == null){
            throw new Exception("Error the ScanMyCar Context is not initialized");
        }
        return  this.scanMyCarContext.getParameters();
    }

    /**
     * Saves the vehicle directly to the store without sending any event; store errors are only
     * printed.
     */
    public void addSilentUserVehicle(UserVehicle userVehicle) {
        try {
            CouchbaseController.getInstance(context).addUserVehicle(userVehicle);
        } catch (CouchbaseExceptionController e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the URL and language into a new context with the given country, then reloads the base
     * and country manifests. Unlike init, it does not check the country against the available
     * list.
     */
    public void setCountry(String country) throws Exception {

        if (this.scanMyCarContext != null) {
            this.scanMyCarContext = ScanMyCarContextBuilder.newInstance()
                    .withUrl(this.scanMyCarContext.getParameters().getUrl())
                    .withLanguage(this.scanMyCarContext.getParameters().getLanguage())
                    .withCountry(country)
                    .build();
            loadManifest();
        }
    }

    public ScanMyCarContext getScanMyCarContext() {
        return this.scanMyCarContext;
    }

    public ScanMyCarWebView getScanMyCarWebView() {
        return this.scanMyCarWebView;
    }

    /**
     * Calls the worker's update check again and again, waiting checkTimer seconds between rounds.
     */
    static class CheckUpdateVehicleThread extends Thread {

        private int checkTimer;

        public CheckUpdateVehicleThread(int checkTimer) {
            this.checkTimer = checkTimer;
        }

        @Override
        public void run() {
            // The loop never exits. An exception is logged and the loop goes on; if the check
            // itself throws, the sleep is skipped and the next check runs at once.
            while(true){
                try {
                    DataWorkerManager.getInstance().checkUpdateVehicle();
                    // Converts seconds to milliseconds using long arithmetic, so a timer of 60
                    // gives 60000 ms, and large values do not overflow int.
                    Thread.sleep(checkTimer * 1000L);
                } catch (Exception e) {
                    LOG.e(TAG, "An error occurred while checking the update of a vehicle.", e);
                }
            }
        }
    }
}
