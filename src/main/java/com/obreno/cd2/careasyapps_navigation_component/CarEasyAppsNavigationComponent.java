/*
 * Connects a phone app to an in-car device's navigation. It subscribes to the device's ETA,
 * current-destination and phone-GPS geofencing values and forwards each change to registered
 * listeners on the main thread. Destinations are queued as stages and sent one at a time.
 * setDevice with initEta true starts a chain in which each subscription begins only after the
 * previous one succeeds or reports it already exists, and the chain ends in initCompleted.
 * Destinations arrive as coordinates, addresses, URLs, intents or text; they are reverse-geocoded
 * on background threads, kept in stageList, and pushed through navigateToNextStage whenever the
 * device reports no active destination. Static helpers geocode addresses and suggest a destination
 * from past trips by weekday, time of day, distance and rating.
 */
package com.obreno.cd2.careasyapps_navigation_component;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.ICallbackListener;
import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaHarmanDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaNacDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;
import com.obreno.cd2.careasyapps_navigation_component.model.HistoryLocation;
import com.obreno.cd2.careasyapps_navigation_component.utils.GeoCodingHelper;
import com.obreno.cd2.careasyapps_navigation_component.utils.NavigationHistoryHelper;
import com.obreno.cd2.careasyapps_navigation_component.utils.ReverseGeoCodingHelper;
import com.obreno.cd2.navigationutils.NavigationUtils;
import com.obreno.cd2.navigationutils.NavigationUtilsError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class CarEasyAppsNavigationComponent {

    private static final String TAG = "CEANavigationComponent";
    /**
     * Target of every device command; it is null until setDevice, and most public entry points
     * check it before use.
     */
    private CeaSmartAppsDevice device;
    /**
     * Registered listeners. A copy-on-write list lets the many loops below iterate while listeners
     * are added or removed on another thread, without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<CeaNavigationCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Set once the last subscription in the chain completes, and replayed to listeners added
     * afterwards.
     */
    private boolean initialized = false;
    /**
     * True while the device reports a non-empty current destination. addStage and addStageList
     * also force it false, so a freshly replaced queue can be pushed at once.
     */
    private boolean navigationEnabled = false;
    /**
     * Latest ETA in seconds, parsed from the device value; it stays 0 until the first update.
     */
    private int etaValue = 0;
    /**
     * Last geofencing flag reported by the phone-GPS subscription, replayed to late listeners.
     */
    private boolean innerGeofencing = false;
    /**
     * Payload of the last stage sent to the device; it is empty until a stage is pushed.
     */
    private String newStage = "";
    private CeaEtaTimeHandler etaTimeHandler;
    private CeaCurrentDestinationHandler destinationHandler;
    private CeaGeofencingByPhoneGPSHandler mGPSHandler;
    /**
     * When true, coordinate arrays go to the device in one multi-waypoint signal instead of being
     * queued as stages; multiguidanceFeatureEnabled only allows true on a supporting device
     * version.
     */
    private boolean multiguidanceFeature = false;
    /**
     * Shared handler on the main looper. Every listener notification is posted through it, so
     * listeners run on the UI thread whatever thread the device or a geocoding thread calls back
     * on.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Error code that each subscription handler treats as "already subscribed": the chain
     * continues as if that subscription had just succeeded.
     */
    private static final int ERROR_SUBSCRIPTION_ALREADY_MADE = 409;

    /** Constante du signal */
    private static final String SIGNAL_GPS_DESTINATION_MULTI = "CEA.Navigation.LaunchGuidanceWaypoint";
    /**
     * Device property that holds the route preferences as a JSON string; the guidance-criteria
     * methods read and write it.
     */
    private static final String SIGNAL_GUIDANCE_CRITERIA = "navigation.guidanceCriteria";

    /**
     * Ordered queue of destinations. A stage moves to CURRENT when the device accepts it and to
     * FINISHED when the device then reports an empty destination. Once every stage is FINISHED the
     * list is emptied.
     */
    private final ArrayList<CeaNavigationStage> stageList = new ArrayList<>();

    /**
     * Replaces the device without rebuilding handlers made for an earlier one. initEta true starts
     * the subscription chain; false only stores the device.
     */
    public void setDevice(CeaSmartAppsDevice device, Boolean initEta){
         this.device = device;
         if(initEta)
         initEtaSubscription();
     }

     /**
      * Late listeners get the current state replayed synchronously on the caller's thread, unlike
      * later updates, which are posted to the main thread. initCompleted is replayed only once the
      * chain has finished.
      */
     public void addCeaNavigationCallback(CeaNavigationCallback callback){
        callbacks.add(callback);
        if(callback != null){
            if (initialized)
                callback.initCompleted();
            callback.navigationEnabled(navigationEnabled);
            callback.etaValueUpdateInSeconds(etaValue);
            callback.notifyInnerGeofencing(innerGeofencing);
            callback.notifyNewStage(newStage);
        }
    }

    public void removeCeaNavigationCallback(CeaNavigationCallback callback){
        callbacks.remove(callback);
    }

    /**
     * First link of the subscription chain. Success, or an already-made subscription, moves on to
     * the destination subscription. Any other error is logged and sent to every listener, and the
     * chain stops there.
     */
    private void initEtaSubscription(){
        etaTimeHandler = new CeaEtaTimeHandler(device, new HandlerCallback() {
            @Override
            public void onSuccess() {
                initDestinationSubscription();
            }

            @Override
            public void onResultValueUpdated(String propertyValue) {
                // The value must be an integer count of seconds. It is stored before posting so
                // that the replay in addCeaNavigationCallback sees it.
                etaValue = Integer.parseInt(propertyValue);
                // The posted lambda reads the etaValue field when it runs, not when it is posted.
                // A quick burst of updates can therefore deliver the newest value several times.
                for(CeaNavigationCallback callback : callbacks)
                    handler.post(()-> callback.etaValueUpdateInSeconds(etaValue));
            }

            @Override
            public void onError(CeaError error) {
                // 409 continues the chain just as onSuccess does. Other errors leave the later
                // subscriptions unstarted and initialized false.
                if(error.getCode() == ERROR_SUBSCRIPTION_ALREADY_MADE)
                    initDestinationSubscription();
                else{
                    Log.e(TAG, "etaTimeHandler onError: "+error.getCode() + " " + error.getMessage());
                    for(CeaNavigationCallback callback : callbacks)
                        handler.post(()-> callback.onError(new CeaNavigationError(CeaNavigationErrors.CEA_ERROR).setCeaSubError(error)));
                }

            }
        });
        etaTimeHandler.init();
    }

    /**
     * Second link of the chain; its success starts the phone-GPS geofencing subscription.
     */
    private void initDestinationSubscription(){
        destinationHandler = new CeaCurrentDestinationHandler(device, new HandlerCallback() {
            @Override
            public void onSuccess() {
                initGPSCurrentSubscription();
            }

            @Override
            public void onResultValueUpdated(String propertyValue) {
                // Any non-empty destination string counts as navigating. An empty string means the
                // device has no current guidance.
                navigationEnabled = isNavigating(propertyValue);
                // On an empty destination, the first CURRENT stage becomes FINISHED and the next
                // pending one is pushed. Example: statuses [FINISHED, CURRENT, PENDING] become
                // [FINISHED, FINISHED, PENDING], and the stage at index 2 is sent to the device.
                if(!navigationIsActive()){
                    int index = -1;
                    for(int i = 0; i < stageList.size(); i++){
                        if(stageList.get(i).getStatus() == CeaNavigationStatus.CURRENT) {
                            index = i;
                            break;
                        }
                    }
                    if(index >= 0) {
                        CeaNavigationStage stage = stageList.get(index);
                        stage.setStatus(CeaNavigationStatus.FINISHED);
                        // Removing and re-adding at the same index keeps the stage in its queue
                        // position.
                        stageList.remove(index);
                        stageList.add(index, stage);
                    }
                    navigateToNextStage();
                }

                // This count runs after navigateToNextStage. A stage that call just selected is
                // not yet CURRENT or FINISHED, so the list is kept. An empty list also matches,
                // and clear then changes nothing.
                int finishedStages = 0;
                for(CeaNavigationStage stage : stageList)
                    if (stage.getStatus() == CeaNavigationStatus.FINISHED)
                        finishedStages++;
                if(finishedStages == stageList.size())
                    stageList.clear();

                // Listeners hear the state on every device update, even when it is unchanged.
                for(CeaNavigationCallback callback : callbacks)
                    handler.post(() -> callback.navigationEnabled(navigationEnabled));
            }

            @Override
            public void onError(CeaError error) {
                // Same continuation rule as the ETA handler: 409 moves on to the geofencing
                // subscription.
                if(error.getCode() == ERROR_SUBSCRIPTION_ALREADY_MADE)
                    initGPSCurrentSubscription();
                else{
                    Log.e(TAG, "destinationHandler onError: "+error.getCode() + " " + error.getMessage());
                    for(CeaNavigationCallback callback : callbacks)
                        handler.post(()-> callback.onError(new CeaNavigationError(CeaNavigationErrors.CEA_ERROR).setCeaSubError(error)));
                }
            }
        });
        destinationHandler.init();
    }

    /**
     * Last link of the chain. The handler's value is a boolean string for the phone's geofence
     * state. Success, or an already-made subscription, marks the component initialized.
     */
    private void initGPSCurrentSubscription(){
        mGPSHandler = new CeaGeofencingByPhoneGPSHandler(device, new HandlerCallback() {
            @Override
            public void onSuccess() {
                initCompleted();
            }

            @Override
            public void onResultValueUpdated(String propertyValue) {
                // Boolean.parseBoolean gives true only for "true" in any letter case; every other
                // string gives false.
                innerGeofencing = Boolean.parseBoolean(propertyValue);
                for(CeaNavigationCallback callback: CarEasyAppsNavigationComponent.this.callbacks)
                    handler.post(() -> callback.notifyInnerGeofencing(innerGeofencing));
            }

            @Override
            public void onError(CeaError error) {
                // An already-made subscription still completes initialization; other errors leave
                // initialized false.
                if(error.getCode() == ERROR_SUBSCRIPTION_ALREADY_MADE) {
                    initCompleted();
                }
                else {
                    Log.e(TAG, "CeaGeofencingByPhoneGPSHandler onError: " + error.getCode() + " " + error.getMessage());
                    for (CeaNavigationCallback callback : CarEasyAppsNavigationComponent.this.callbacks)
                        handler.post(() -> callback.onError(new CeaNavigationError(CeaNavigationErrors.CEA_ERROR).setCeaSubError(error)));
                }
            }
        });
    }

    /**
     * The flag is set before posting, so a listener added after this loop still gets initCompleted
     * through the replay in addCeaNavigationCallback.
     */
    private void initCompleted(){
        initialized = true;
        for(CeaNavigationCallback callback: callbacks)
            handler.post(() -> callback.initCompleted());
    }

     /**
      * Public alias of isNavigationAvailable. That method dereferences device, so a device must be
      * set first.
      */
     public boolean navigationIsAvailable() {
        return isNavigationAvailable();
    }

    public boolean navigationIsActive(){
        return navigationEnabled;
    }

    /**
     * If isDeviceOk fails, only listener errors are posted. Otherwise the point and radius go to
     * the geofencing handler created by the subscription chain.
     */
    public void createGeofencingAlertFromCoordinate(CeaNavigationLatLong navigationLatLong, int radius){
        if(isDeviceOk())
            mGPSHandler.setGeofencingDataAndStart(navigationLatLong, radius);
    }

    /**
     * Deprecated form: appends the destination with no per-call callback.
     */
    @Deprecated
    public void sendDestinationFromFormattedString(String formattedAddress){
        sendDestinationFromFormattedString(formattedAddress, false, null);
    }

    /**
     * Parses coordinates out of the formatted string, then either replaces the whole queue
     * (overwrite) or appends to it.
     */
    public void sendDestinationFromFormattedString(String formattedAddress, boolean overwrite, CeaNavigationSimpleCallback callback){
        if(isDeviceOk()) {
            CeaNavigationLatLong latLong = Utils.extractCoordinatesFromPayload(formattedAddress);
            if(overwrite)
                addStage(latLong, callback);
            else
                appendStage(latLong, callback);
        }
    }

    @Deprecated
    public void sendDestinationFromAddress(String address){
        sendDestinationFromAddress(address, false, null);
    }

    /**
     * Geocodes the address on a background thread and uses only the first match. The lookup
     * answers on the main thread, so the stage handling below runs there.
     */
    public void sendDestinationFromAddress(String address, boolean overwrite, CeaNavigationSimpleCallback callback){

        if(isDeviceOk()) {
            getCoordinateFromAddress(address, new CeaNavigationQueryCompletionCallback() {
                @Override
                public void onResult(Map<String, List<CeaNavigationLatLong>> coordinates, Map<String, String> address) {
                    // The lookup stores its coordinates under the key "Result"; a missing or empty
                    // list is reported through the per-call callback.
                    List<CeaNavigationLatLong> coordinateList = coordinates.get("Result");
                    if (coordinateList != null && coordinateList.size() > 0) {
                        CeaNavigationLatLong latLong = coordinateList.get(0);

                        if (overwrite)
                            addStage(latLong, callback);
                        else
                            appendStage(latLong, callback);
                    } else {
                        if(callback!=null) {
                            // 31500 is the code reported when the lookup gave no usable
                            // coordinate.
                            CeaNavigationError error = new CeaNavigationError(31500, "Location not found in URL");
                            handler.post(() -> callback.onError(error));
                        }
                    }
                }

                @Override
                public void onError(CeaNavigationError error) {
                    // Geocoding failures, such as INTERNAL_ERROR for no match, reach only the
                    // per-call callback, not the registered listeners.
                    if(callback!=null)
                        handler.post(() -> callback.onError(error));
                }
            });
        }
    }

    @Deprecated
    public void sendDestinationFromCoordinate(CeaNavigationLatLong latLong){
        sendDestinationFromCoordinate(latLong, false, null);
    }

    /**
     * If isDeviceOk fails, the error reaches only the registered listeners and the per-call
     * callback is never invoked. Otherwise the callback fires from navigateToNextStage once the
     * device accepts this stage, which may be after earlier queued stages finish.
     */
    public void sendDestinationFromCoordinate(CeaNavigationLatLong latLong, boolean overwrite, CeaNavigationSimpleCallback callback){
        if(isDeviceOk()) {
            if(overwrite)
                addStage(latLong, callback);
            else
                appendStage(latLong, callback);
        }
    }

    @Deprecated
    public void sendDestinationFromArrayCoordinates(List<CeaNavigationLatLong> latLongArray){
        sendDestinationFromArrayCoordinates(latLongArray, false, null);
    }

    /**
     * With multiguidance on, the whole array goes to the device in one signal. Otherwise each
     * coordinate becomes its own stage, and the callback gets success right after queuing, before
     * the device has confirmed anything.
     */
    public void sendDestinationFromArrayCoordinates(List<CeaNavigationLatLong> latLongArray, boolean overwrite, CeaNavigationSimpleCallback callback){
        if(isDeviceOk()) {
            if(multiguidanceFeature)
                sendMultiguidanceFeatureArray(latLongArray, callback);
            else{
                if(overwrite)
                    addStageList(latLongArray);
                else
                    appendStageList(latLongArray);
                if(callback != null)
                    handler.post(() -> callback.onSuccess());
            }
        }
    }

    /**
     * Resolves a link in the text to a location first. Device checks happen only afterwards,
     * inside sendDestinationFromCoordinate.
     */
    public void sendDestinationFromUrl(String url, boolean overwrite, CeaNavigationSimpleCallback callback){
        getCoordinatesFromText(url, new GetCoordinatesCallback() {
            @Override
            public void result(CeaNavigationLocation result) {
                // CeaNavigationLocation is read back through its getters here, so argument order
                // does not matter.
                CeaNavigationLatLong latLong = new CeaNavigationLatLong(result.getLatitude(), result.getLongitude());
                sendDestinationFromCoordinate(latLong, overwrite, callback);
            }

            @Override
            public void error(CeaNavigationError error) {
                if(callback != null)
                    handler.post(() -> callback.onError(error));
            }
        });
    }


    /**
     * Reads the device's supported version, so a device must already be set. Requesting
     * multiguidance on an unsupported version forces the flag off and reports
     * NAVIGATION_UNAVAILABLE, even when enabled is false.
     */
    public void multiguidanceFeatureEnabled(boolean enabled, @Nullable CeaNavigationSimpleCallback callback) {
        if(Utils.supportsMultiguidance(device.getCurrentSupportedVersion())) {
            multiguidanceFeature = enabled;
            if(callback != null) handler.post(() -> callback.onSuccess());
        }
        else{
            multiguidanceFeature = false;
            if(callback != null) handler.post(() -> callback.onError(new CeaNavigationError(CeaNavigationErrors.NAVIGATION_UNAVAILABLE)));
        }
    }

    /**
     * Runs reverse geocoding on a new thread and posts the result to the main thread. It always
     * answers through onResult: the coordinate map holds the input point under "Result". When
     * nothing matched, the address map is empty, so callers fall back to an empty formatted
     * address. A null callback means nothing is posted.
     */
    public static void loadAddressFromCoordinate(CeaNavigationLatLong latLong, CeaNavigationQueryCompletionCallback callback){
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            HashMap<String,String> address = new HashMap<>();
            List<Address> results = new ReverseGeoCodingHelper().requestReveseGeocoding(latLong);
            if(results!= null && results.size() > 0) {
                Address mainResult = results.get(0);
                address = addressConversion(mainResult);
            }
            Map<String, List<CeaNavigationLatLong>> coordinateMap = new HashMap<>();
            List<CeaNavigationLatLong> result = new ArrayList<>();
            result.add(latLong);
            coordinateMap.put("Result", result);
            HashMap<String,String> finalAddress = address;
            if(callback != null)
                handler.post(() -> callback.onResult(coordinateMap, finalAddress));
        }).start();
    }

    /**
     * Forward geocoding on a new thread. No match yields INTERNAL_ERROR. Otherwise only the first
     * match is used, for both the coordinate under "Result" and the address fields.
     */
    public static void getCoordinateFromAddress(String address, CeaNavigationQueryCompletionCallback callback){
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Address> results = new GeoCodingHelper().requestGeocoding(address);

            if(results == null || results.isEmpty()){
                if(callback != null)
                    handler.post(() -> callback.onError(new CeaNavigationError(CeaNavigationErrors.INTERNAL_ERROR)));
            } else {
                HashMap<String, String> formattedLineAddress;
                Address mainResult = results.get(0);
                formattedLineAddress = addressConversion(mainResult);

                Map<String, List<CeaNavigationLatLong>> coordinateMap = new HashMap<>();
                List<CeaNavigationLatLong> result = new ArrayList<>();
                result.add(new CeaNavigationLatLong(results.get(0).getLatitude(), results.get(0).getLongitude()));
                coordinateMap.put("Result", result);

                if (callback != null)
                    handler.post(() -> callback.onResult(coordinateMap, formattedLineAddress));
            }
        }).start();
    }

    /**
     * Returns the live queue, not a copy, so changes made through it affect which stage is pushed
     * next.
     */
    public List<CeaNavigationStage> getStagesList(){
         return stageList;
     }

    /**
     * Returns null for any index at or beyond the end of the queue.
     */
    public CeaNavigationStage getStageAtPosition(int index){
        if(stageList.size() > index)
            return stageList.get(index);
        return null;
    }

    public int etaValueUpdateInString(String etaValue){
        // Turns an ETA string into an integer through Utils; getFormattedStringFromSeconds below
        // formats seconds back into text.
        return Utils.etaValueUpdateInString(etaValue);
    }

    public String getFormattedStringFromSeconds(int seconds){
        return Utils.getFormattedEtaTime(seconds);
    }


     /*******************************************************
      *                 DESTINATION HISTORY
      *******************************************************/
     public static List<HistoryLocation> getAllDestinationsPushed(){
         // Stored history of destinations accepted by the device, as recorded by
         // navigateToNextStage and prepareStageMultiguidance.
         return NavigationHistoryHelper.getAllDestinationsPushed();
     }
    public static void suggestionGood(double latitude, double longitude){
        // Passes +1 for the location at these coordinates; suggestDestination sorts candidates by
        // rating, highest first.
        NavigationHistoryHelper.updateRatingLocation(1, latitude, longitude);
    }
    public static void suggestionBad(double latitude, double longitude){
        // Passes -1, which pushes the location down the suggestion sort.
        NavigationHistoryHelper.updateRatingLocation(-1, latitude, longitude);
    }

    /**
     * Suggest a destination based on the destination history.
     */
    @Deprecated
    public static CeaNavigationLocation suggestDestination() {
        // Delegates entirely to the history helper and returns its pick synchronously.
        return NavigationHistoryHelper.suggestDestination();
    }


    /**
     * Parses trips synchronously on the caller's thread, and trips with missing or malformed
     * fields are skipped silently. When there is no suggestion, the callback runs directly on the
     * caller's thread. A found suggestion is reverse-geocoded and returned on the main thread.
     */
    @Deprecated
    public static void suggestDestinationFromTrips(List<Map<String, Object>> trips, SuggestedDestinationCallback callback) {
        final SimpleDateFormat formatterFrom = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        formatterFrom.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<HistoryLocation> historyLocations = new ArrayList<>();
        for (Map<String, Object> trip : trips) {
            try {
                // Stored coordinates are divided by 100000, so a stored 4885000.0 becomes 48.85.
                double latitude = ((double) trip.get("CEA.SmartApps.TripEnd.GPS.Current.latitude")) / 100000;
                double longitude = ((double) trip.get("CEA.SmartApps.TripEnd.GPS.Current.longitude")) / 100000;
                // The trip start time is parsed as UTC and becomes the timestamp Utils uses to
                // rank candidates.
                long timestamp = formatterFrom.parse((String) trip.get("CEA.SmartApps.TripStart.Time")).getTime();
                HistoryLocation location = new HistoryLocation();
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                location.setTimestamp(timestamp);
                historyLocations.add(location);
            } catch (Exception ignored) {}
        }
        CeaNavigationLocation suggestion = Utils.suggestDestination(historyLocations);
        if (suggestion == null) {
            callback.result(null);
        } else {
            // loadAddressFromCoordinate only ever answers through onResult, so this path always
            // yields a location, with an empty address when the lookup found nothing.
            loadAddressFromCoordinate( new CeaNavigationLatLong(suggestion.getLatitude(), suggestion.getLongitude()), new CeaNavigationQueryCompletionCallback() {
                @Override
                public void onResult(Map<String, List<CeaNavigationLatLong>> coordinates, Map<String, String> address) {
                    String formattedAddressLines = address.containsKey("FormattedAddressLines") ? address.get("FormattedAddressLines") : "";
                    // Every call site in this class passes longitude before latitude to this
                    // constructor.
                    CeaNavigationLocation destination = new CeaNavigationLocation(suggestion.getLongitude(), suggestion.getLatitude(), formattedAddressLines);
                    callback.result(destination);
                }

                @Override
                public void onError(CeaNavigationError error) {
                    callback.result(null);
                }
            });
        }
    }

     /**
      * Uses the 2000 m default, so history destinations closer than that to the origin are never
      * suggested.
      */
     public static void getSuggestedDestination(@NonNull Location origin, @NonNull SuggestedDestinationCallback callback) {
         getSuggestedDestination(DEFAULT_DISTANCE_SUGGESTION, origin, callback);
     }

     /**
      * Reads the pushed-destination history on a background thread; suggestDestination posts the
      * answer to the main thread.
      */
     public static void getSuggestedDestination(int minDistanceBetween, @NonNull Location origin, @NonNull SuggestedDestinationCallback callback) {
         new Thread(() -> {
             List<HistoryLocation> historyLocations = NavigationHistoryHelper.getAllDestinationsPushed();
             suggestDestination(historyLocations, origin, minDistanceBetween, callback);
         }).start();
     }


     public static void getSuggestedDestination(
             @NonNull List<Map<String, Object>> trips,
             @NonNull Location origin,
             @NonNull SuggestedDestinationCallback callback
     ) {
         getSuggestedDestination(DEFAULT_DISTANCE_SUGGESTION, trips, origin, callback);
     }


     /**
      * Builds candidates from trips instead of stored history. Each parsed trip gets rating 0, so
      * the rating sort leaves time-tied trips in their input order.
      */
     public static void getSuggestedDestination(
             int minDistanceBetween,
             @NonNull List<Map<String, Object>> trips,
             @NonNull Location origin,
             @NonNull SuggestedDestinationCallback callback
     ) {
         new Thread(() -> {

             final SimpleDateFormat formatterFrom = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
             formatterFrom.setTimeZone(TimeZone.getTimeZone("UTC"));
             List<HistoryLocation> historyLocations = new ArrayList<>();
             for (Map<String, Object> trip : trips) {
                 try {
                     double latitude = ((double) trip.get("CEA.SmartApps.TripEnd.GPS.Current.latitude")) / 100000;
                     double longitude = ((double) trip.get("CEA.SmartApps.TripEnd.GPS.Current.longitude")) / 100000;
                     long timestamp = formatterFrom.parse((String) trip.get("CEA.SmartApps.TripStart.Time")).getTime();
                     HistoryLocation location = new HistoryLocation();
                     location.setLatitude(latitude);
                     location.setLongitude(longitude);
                     location.setTimestamp(timestamp);
                     location.setRating(0);
                     historyLocations.add(location);
                 } catch (Exception ignored) {}
             }
             suggestDestination(
                     historyLocations, origin, minDistanceBetween,
                     callback);
         }).start();
     }

    /**
     * Metres, as compared against Location.distanceTo.
     */
    private static final int DEFAULT_DISTANCE_SUGGESTION = 2_000;
    /**
     * Seconds per hour and per minute, used to turn a time of day into seconds since midnight.
     */
    private static final long HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    private static final long MINUTE_SECONDS = TimeUnit.MINUTES.toSeconds(1);

    /**
     * Picks one destination in three steps. First it keeps history entries from the same weekday
     * as now that lie at least the minimum distance from origin. Then it keeps those whose time of
     * day is nearest to now in whole hours. Finally it takes the highest rated.
     */
    private static void suggestDestination(
            @NonNull List<HistoryLocation> historyLocations,
            @Nullable Location origin,
            int minDistanceBetweenOriginAndDestination,
            @NonNull SuggestedDestinationCallback callback
    ) {
        // Starts at the largest int, so the first relevant entry always becomes the best so far.
        long minDeltaTimestampInHour = Integer.MAX_VALUE;
        Calendar now = Calendar.getInstance();
        int nowDay = now.get(Calendar.DAY_OF_WEEK);
        // Seconds since midnight: 08:30:00 gives 8*3600 + 30*60 = 30600.
        long nowHourSeconds = now.get(Calendar.HOUR_OF_DAY) * HOUR_SECONDS + now.get(Calendar.MINUTE) * MINUTE_SECONDS + now.get(Calendar.SECOND);
        List<HistoryLocation> mostRelevantList = new ArrayList<>();
        // A null origin answers null synchronously on the calling thread, without posting to the
        // main thread.
        if ( origin == null) {
            callback.result(null);
        } else {
            for (HistoryLocation historyLocation : historyLocations) {
                // now is reused as scratch for each entry; nowDay and nowHourSeconds must be read
                // from it before this loop.
                now.setTimeInMillis(historyLocation.getTimestamp());
                if (now.get(Calendar.DAY_OF_WEEK) == nowDay) {
                    long historyHourSeconds = now.get(Calendar.HOUR_OF_DAY) * HOUR_SECONDS + now.get(Calendar.MINUTE) * MINUTE_SECONDS + now.get(Calendar.SECOND);
                    // Integer division truncates to whole hours. With now at 30600, an entry at
                    // 09:10:00 (33000) gives 2400/3600 = 0, and one at 10:15:00 (36900) gives
                    // 6300/3600 = 1. Only the 09:10 entry survives.
                    long deltaInHour = Math.abs(nowHourSeconds - historyHourSeconds)/HOUR_SECONDS;
                    Location historyLocationAndroid = new Location("");
                    historyLocationAndroid.setLatitude(historyLocation.getLatitude());
                    historyLocationAndroid.setLongitude(historyLocation.getLongitude());
                    // distanceTo returns metres; entries nearer to the origin than the minimum are
                    // dropped.
                    boolean destinationLocationIsRelevant = origin.distanceTo(historyLocationAndroid) >= minDistanceBetweenOriginAndDestination;
                    if (destinationLocationIsRelevant) {
                        // A strictly smaller delta restarts the candidate list; an equal delta
                        // adds a tie.
                        if (deltaInHour < minDeltaTimestampInHour) {
                            mostRelevantList.clear();
                            mostRelevantList.add(historyLocation);
                            minDeltaTimestampInHour = deltaInHour;
                        } else if (deltaInHour == minDeltaTimestampInHour) {
                            mostRelevantList.add(historyLocation);
                        }
                    }
                }
            }
            // Sorts by rating, highest first. List.sort is stable, so entries with equal rating
            // keep their history order.
            mostRelevantList.sort((location, t1) -> t1.getRating().compareTo(location.getRating()));
            if (mostRelevantList.size() == 0) {
                handler.post(() -> callback.result(null));
            } else {
                HistoryLocation suggestion = mostRelevantList.get(0);
                // A stored address is returned directly; otherwise the address is looked up before
                // answering.
                if (suggestion.getAddress() != null) {
                    handler.post(() -> {
                        callback.result(CeaNavigationLocation.fromHistoryLocation(suggestion));
                    });
                } else {
                    loadAddressFromCoordinate(new CeaNavigationLatLong(suggestion.getLatitude(), suggestion.getLongitude()), new CeaNavigationQueryCompletionCallback() {
                        @Override
                        public void onResult(Map<String, List<CeaNavigationLatLong>> coordinates, Map<String, String> address) {
                            String formattedAddressLines = address.containsKey("FormattedAddressLines") ? address.get("FormattedAddressLines") : "";
                            CeaNavigationLocation destination = new CeaNavigationLocation(suggestion.getLongitude(), suggestion.getLatitude(), formattedAddressLines);
                            handler.post(() -> callback.result(destination));
                        }

                        @Override
                        public void onError(CeaNavigationError error) {
                            // Falls back to the bare history entry if the lookup reports an error.
                            handler.post(() -> callback.result(CeaNavigationLocation.fromHistoryLocation(suggestion)));
                        }
                    });
                }
            }
        }
    }

     /**********
      *         Private zone
      **********/
     private boolean isDeviceOk() {
        // The checks run in this order because isNavigationAvailable dereferences device. Each
        // failure posts one error to every registered listener and returns false, and the caller
        // itself learns only that a check failed.
        if(device == null) {
            for(CeaNavigationCallback callback: callbacks)
                handler.post(() -> callback.onError(new CeaNavigationError(CeaNavigationErrors.DEVICE_UNAVAILABLE)));
            return false;
        }else if(!isNavigationAvailable()) {
            for(CeaNavigationCallback callback: callbacks)
                handler.post(() -> callback.onError(new CeaNavigationError(CeaNavigationErrors.NAVIGATION_UNAVAILABLE)));
            return false;
        }else if(!device.isSessionOpened()){
            for(CeaNavigationCallback callback: callbacks)
                handler.post(() -> callback.onError(new CeaNavigationError(CeaNavigationErrors.SESSION_NOT_OPENED)));
            return false;
        }else
            return true;
    }

    /**
     * Flattens an Android Address into a string map. Street and Thoroughfare both hold the
     * thoroughfare, and Name is always empty. Fields the Address lacks are stored as null values
     * rather than left out.
     */
    private static HashMap<String, String> addressConversion(Address address){
        HashMap<String, String> createdAddress = new HashMap<>();
        createdAddress.put("City", address.getLocality());
        createdAddress.put("Country", address.getCountryName());
        createdAddress.put("CountryCode", address.getCountryCode());
        createdAddress.put("Name", "");
        createdAddress.put("State", address.getAdminArea());
        createdAddress.put("Street", address.getThoroughfare());
        createdAddress.put("SubAdministrativeArea",  address.getSubAdminArea());
        createdAddress.put("SubLocality", address.getSubLocality());
        createdAddress.put("Thoroughfare", address.getThoroughfare());
        createdAddress.put("SubThoroughfare", address.getSubThoroughfare());
        createdAddress.put("ZIP", address.getPostalCode());
        StringBuilder formattedAddressLines = new StringBuilder();
        for(int i = 0; i<= address.getMaxAddressLineIndex(); i++){
            formattedAddressLines.append(address.getAddressLine(i));
            if(i < address.getMaxAddressLineIndex())
                formattedAddressLines.append(System.lineSeparator());
        }
        createdAddress.put("FormattedAddressLines", formattedAddressLines.toString());
        return createdAddress;
    }

    private boolean isNavigationAvailable(){
        // The device's reported class must equal one of two classes exactly; because equals is
        // used, a subclass reported here would not match.
        CeaDeviceType type = device.getDeviceIdentification();
        return type.getDeviceClass().equals(CeaNacDevice.class) || type.getDeviceClass().equals(CeaHarmanDevice.class);
    }

    private boolean isNavigating(String propertyValue){
        // Non-empty means a destination is active; the destination handler uses this to detect the
        // end of guidance.
        return !propertyValue.isEmpty();
    }

     private void addStage(CeaNavigationLatLong latLong, CeaNavigationSimpleCallback callback){
         // When the queue is replaced, clearing navigationEnabled lets appendStage push the new
         // stage at once, even while the device still reports the old destination.
         navigationEnabled = false;
         stageList.clear();
         appendStage(latLong, callback);
     }

    /**
     * The stage is added on the main thread when the reverse lookup posts back. It is pushed at
     * once only if nothing is navigating and it is the sole unfinished stage. Otherwise it waits
     * until the device reports an empty destination.
     */
    private void appendStage(CeaNavigationLatLong latLong, CeaNavigationSimpleCallback callback){
        loadAddressFromCoordinate(latLong, new CeaNavigationQueryCompletionCallback() {
            @Override
            public void onResult(Map<String, List<CeaNavigationLatLong>> coordinates, Map<String, String> address) {
                // An empty address map from a failed lookup gives an empty formatted address here.
                String formattedAddressLines = address.containsKey("FormattedAddressLines") ? address.get("FormattedAddressLines") : "";
                stageList.add(new CeaNavigationStage(formattedAddressLines, latLong, callback));
                if(navigationIsActive() || hasEarlierUnfinishedStage())
                    return;
                navigateToNextStage();
            }

            @Override
            public void onError(CeaNavigationError error) {
                // The stage is still queued, with a null address.
                stageList.add(new CeaNavigationStage(null, latLong, callback));
                if(navigationIsActive() || hasEarlierUnfinishedStage())
                    return;
                navigateToNextStage();
            }
        });
     }

    /**
     * Counts every stage that is not FINISHED, including the one just added. More than one means
     * another stage is already pending or current.
     */
    private boolean hasEarlierUnfinishedStage(){
        int unfinished = 0;
        for(CeaNavigationStage stage : stageList)
            if(stage.getStatus() != CeaNavigationStatus.FINISHED)
                unfinished++;
        return unfinished > 1;
    }

    /**
     * Same as addStage, but for a whole list; none of these stages carries a callback.
     */
    private void addStageList(List<CeaNavigationLatLong> list){
        navigationEnabled = false;
        stageList.clear();
        appendStageList(list);
    }

    
    /**
     * Each coordinate starts its own lookup thread and joins the queue when that lookup posts
     * back.
     */
    private void appendStageList(List<CeaNavigationLatLong> list) {
        for(CeaNavigationLatLong latLong : list)
            appendStage(latLong, null);
    }

    /**
     * Sends the first PENDING stage. Its status moves to CURRENT only after the device accepts, so
     * until then it still counts as pending. With no pending stage, an all-FINISHED list is
     * emptied.
     */
    private void navigateToNextStage() {
        int index = -1;
        int finishedStages = 0;
        for(int i = 0; i < stageList.size(); i++){
            if(stageList.get(i).getStatus() == CeaNavigationStatus.PENDING) {
                index = i;
                break;
            }
        }
        if(index >= 0) {
            CeaNavigationStage stage = stageList.get(index);
            String parsedStage = Utils.getPayloadFromLatLong(stage.getLocation());
            // Set before the device replies, so a listener added in the meantime is replayed the
            // payload of a stage that is not yet accepted.
            newStage = parsedStage;
            int finalIndex = index;
            device.set("CEA.Navigation.GPSDestination", parsedStage, new ICallbackListener() {
                @Override
                public void result(CeaDevice device, Map result) {
                    stage.setStatus(CeaNavigationStatus.CURRENT);
                    if (stage.getCallback() != null)
                        handler.post(() -> stage.getCallback().onSuccess());
                    // addStage can clear the queue while this request is in flight; the size check
                    // keeps the write within the list.
                    if (stageList.size() > finalIndex) {
                        stageList.remove(finalIndex);
                        stageList.add(finalIndex, stage);
                    }
                    // Records the accepted stage in history, which the suggestion methods later
                    // read.
                    NavigationHistoryHelper.appendDestinationPushedHistory(stage);

                    for(CeaNavigationCallback callback: callbacks)
                        handler.post(() -> callback.notifyNewStage(newStage));
                }

                @Override
                public void error(CeaDevice device, CeaError error) {
                    // On failure the stage keeps its status and is not retried here. Both its own
                    // callback and every listener get the error.
                    if (stage.getCallback() != null)
                        handler.post(() -> stage.getCallback().onError(new CeaNavigationError(CeaNavigationErrors.CEA_ERROR).setCeaSubError(error)));
                    for (CeaNavigationCallback callback : callbacks)
                        handler.post(() -> callback.onError(new CeaNavigationError(CeaNavigationErrors.CEA_ERROR).setCeaSubError(error)));
                }
            });
        } else{
            for(CeaNavigationStage stage : stageList){
                if(stage.getStatus() == CeaNavigationStatus.FINISHED)
                    finishedStages++;
            }
            if(finishedStages == stageList.size())
                stageList.clear();
        }
    }

    /**
     * Chooses the signal by list size and device version. One point uses the single-destination
     * signal. Several points use the multi-waypoint signal, in the simple format when supported,
     * otherwise in the full format. An empty list, or several points with neither format
     * supported, sends nothing.
     */
    private void sendMultiguidanceFeatureArray(List<CeaNavigationLatLong> latLongArray, @Nullable CeaNavigationSimpleCallback callback) {
        if(latLongArray.size() == 1){
            this.device.set("CEA.Navigation.GPSDestination", Utils.getPayloadFromLatLong(latLongArray.get(0)), new ICallbackListener() {
                @Override
                public void result(CeaDevice device, Map result) {
                    // Addresses are looked up and written to history only after the device
                    // accepts; the callback is posted without waiting for those lookups.
                    getAddressMultiguidance(latLongArray);
                    if(callback != null) handler.post(()-> callback.onSuccess());
                }

                @Override
                public void error(CeaDevice device, CeaError error) {
                    if(callback != null) handler.post(() -> callback.onError(new CeaNavigationError(CeaNavigationErrors.CEA_ERROR).setCeaSubError(error)));
                }
            });
        }
        else if(latLongArray.size() > 1 && Utils.supportsMultiguidanceSimple(device.getCurrentSupportedVersion())) {
            this.device.set(SIGNAL_GPS_DESTINATION_MULTI, Utils.parseMultiguidanceSimple(latLongArray), new ICallbackListener() {
                @Override
                public void result(CeaDevice device, Map result) {
                    getAddressMultiguidance(latLongArray);
                    if (callback != null) handler.post(() -> callback.onSuccess());
                }

                @Override
                public void error(CeaDevice device, CeaError error) {
                    if (callback != null)
                        handler.post(() -> callback.onError(new CeaNavigationError(CeaNavigationErrors.CEA_ERROR).setCeaSubError(error)));
                }
            });
        }
        else if(latLongArray.size() > 1 && Utils.supportsMultiguidanceFull(device.getCurrentSupportedVersion())) {
            this.device.set(SIGNAL_GPS_DESTINATION_MULTI, Utils.parseMultiguidanceFull(latLongArray), new ICallbackListener() {
                @Override
                public void result(CeaDevice device, Map result) {
                    getAddressMultiguidance(latLongArray);
                    if(callback != null) handler.post(()-> callback.onSuccess());
                }

                @Override
                public void error(CeaDevice device, CeaError error) {
                    if(callback != null) handler.post(() -> callback.onError(new CeaNavigationError(CeaNavigationErrors.CEA_ERROR).setCeaSubError(error)));
                }
            });
    }
    }

    /**
     * Starts one reverse-lookup thread per point; points whose lookup fails are recorded with an
     * empty address.
     */
    private void getAddressMultiguidance(List<CeaNavigationLatLong> latLongList) {
        for(CeaNavigationLatLong latLong : latLongList){
            loadAddressFromCoordinate(latLong, new CeaNavigationQueryCompletionCallback() {
                @Override
                public void onResult(Map<String, List<CeaNavigationLatLong>> coordinates, Map<String, String> address) {
                    String formattedAddressLines = address.containsKey("FormattedAddressLines") ? address.get("FormattedAddressLines") : "";
                    prepareStageMultiguidance(formattedAddressLines, latLong);
                }
                @Override
                public void onError(CeaNavigationError error) {
                    prepareStageMultiguidance("", latLong);
                }
            });
        }
    }

    /**
     * Stages built here go only to history, never to stageList, so the queue logic does not track
     * multiguidance routes.
     */
    private void prepareStageMultiguidance(String formattedAddressLines, CeaNavigationLatLong latLong) {
        CeaNavigationStage stage = new CeaNavigationStage(formattedAddressLines, latLong, null);
        stage.setStatus(CeaNavigationStatus.CURRENT);
        NavigationHistoryHelper.appendDestinationPushedHistory(stage);
    }


    /**
     * Early failures are reported synchronously on the caller's thread. Session is checked before
     * navigation support, and missing support is a result (NOT_AVAILABLE), not an error. A
     * successful call always replaces the whole queue.
     */
    public void sendDestination(CeaNavigationLocation location, NavigationSimpleStatusCallback callback){
        if(device == null){
            if(callback != null)
                callback.error(new CeaNavigationError(CeaNavigationErrors.DEVICE_UNAVAILABLE));
            return;
        }
        if(!device.isSessionOpened()){
            if(callback != null)
                callback.error(new CeaNavigationError(CeaNavigationErrors.SESSION_NOT_OPENED));
            return;
        }
        if(!isNavigationAvailable()){
            if(callback != null)
                callback.result(CeaNavigationStatus.NOT_AVAILABLE);
            return;
        }
        sendDestinationFromCoordinate(new CeaNavigationLatLong(location.getLatitude(), location.getLongitude()), true, new CeaNavigationSimpleCallback() {
            @Override
            public void onSuccess() {
                if(callback != null)
                    callback.result(CeaNavigationStatus.SENT);
            }

            @Override
            public void onError(CeaNavigationError error) {
                if(callback != null)
                    callback.error(error);
            }
        });
    }

    /**
     * With store true, a missing device or a failed send yields STORE with the resolved location
     * instead of an error. The callback runs on whatever thread the location lookup answers on.
     */
    @Deprecated
    public void sendDestinationFromIntent(Intent intent, Boolean store, NavigationStatusCallback callback){
        getCoordinatesFromIntent(intent, new GetCoordinatesCallback() {
            @Override
            public void result(CeaNavigationLocation result) {
                if(device == null){
                    if(store) {
                        if (callback != null)
                            callback.result(result, CeaNavigationStatus.STORE);
                    } else {
                        if (callback != null)
                            callback.error(new CeaNavigationError(CeaNavigationErrors.DEVICE_UNAVAILABLE));
                    }
                }else if(!device.isSessionOpened()){
                    if(callback != null)
                        callback.error(new CeaNavigationError(CeaNavigationErrors.SESSION_NOT_OPENED));
                }else if(!isNavigationAvailable()){
                    if(callback != null)
                        callback.result(result, CeaNavigationStatus.NOT_AVAILABLE);
                }else {
                    CeaNavigationLatLong latLong = new CeaNavigationLatLong(result.getLatitude(), result.getLongitude());
                    sendDestinationFromCoordinate(latLong, true, new CeaNavigationSimpleCallback() {
                        @Override
                        public void onSuccess() {
                            if(callback != null)
                                callback.result(result, CeaNavigationStatus.SENT);
                        }

                        @Override
                        public void onError(CeaNavigationError error) {
                            if(store){
                                if (callback != null)
                                    callback.result(result, CeaNavigationStatus.STORE);
                            }else {
                                if(callback != null)
                                    callback.error(error);
                            }
                        }
                    });
                }
            }

            @Override
            public void error(CeaNavigationError error) {
                if(callback != null)
                    callback.error(error);
            }
        });
     }

    /**
     * Same flow as the deprecated variant, without the STORE fallback: a missing device is an
     * error.
     */
    public void sendDestinationFromIntent(Intent intent, NavigationStatusCallback callback){
        getCoordinatesFromIntent(intent, new GetCoordinatesCallback() {
            @Override
            public void result(CeaNavigationLocation result) {
                if(device == null){
                    if(callback != null)
                        callback.error(new CeaNavigationError(CeaNavigationErrors.DEVICE_UNAVAILABLE));
                }else if(!device.isSessionOpened()){
                    if(callback != null)
                        callback.error(new CeaNavigationError(CeaNavigationErrors.SESSION_NOT_OPENED));
                }else if(!isNavigationAvailable()){
                    if(callback !=null)
                        callback.result(result, CeaNavigationStatus.NOT_AVAILABLE);
                }else {
                    CeaNavigationLatLong latLong = new CeaNavigationLatLong(result.getLatitude(), result.getLongitude());
                    sendDestinationFromCoordinate(latLong, true, new CeaNavigationSimpleCallback() {
                        @Override
                        public void onSuccess() {
                            if(callback !=null)
                                callback.result(result, CeaNavigationStatus.SENT);
                        }

                        @Override
                        public void onError(CeaNavigationError error) {
                            if(callback != null)
                                callback.error(error);
                        }
                    });
                }
            }

            @Override
            public void error(CeaNavigationError error) {
                if(callback != null)
                    callback.error(error);
            }
        });
    }

    @Deprecated
    public void sendDestinationFromText(String text, Boolean store, NavigationStatusCallback callback){
         getCoordinatesFromText(text, new GetCoordinatesCallback() {
             @Override
             public void result(CeaNavigationLocation result) {
                 if(device == null){
                     if(store) {
                         if (callback != null)
                             callback.result(result, CeaNavigationStatus.STORE);
                     } else {
                         if (callback != null)
                             callback.error(new CeaNavigationError(CeaNavigationErrors.DEVICE_UNAVAILABLE));
                     }
                 }else if(!device.isSessionOpened()){
                     if(callback != null)
                         callback.error(new CeaNavigationError(CeaNavigationErrors.SESSION_NOT_OPENED));
                 }else if(!isNavigationAvailable()){
                     if(callback != null)
                         callback.result(result, CeaNavigationStatus.NOT_AVAILABLE);
                 }else {
                     CeaNavigationLatLong latLong = new CeaNavigationLatLong(result.getLatitude(), result.getLongitude());
                     sendDestinationFromCoordinate(latLong, true, new CeaNavigationSimpleCallback() {
                         @Override
                         public void onSuccess() {
                             if(callback !=null)
                                 callback.result(result, CeaNavigationStatus.SENT);
                         }

                         @Override
                         public void onError(CeaNavigationError error) {
                             if(store){
                                 if (callback != null)
                                     callback.result(result, CeaNavigationStatus.STORE);
                             }else {
                                 if(callback != null)
                                     callback.error(error);
                             }
                         }
                     });
                 }
             }

             @Override
             public void error(CeaNavigationError error) {
                 if(callback != null)
                     callback.error(error);
             }

         });
     }

     /**
      * Text counterpart of the non-deprecated intent variant.
      */
     public void sendDestinationFromText(String text, NavigationStatusCallback callback){
         getCoordinatesFromText(text, new GetCoordinatesCallback() {
             @Override
             public void result(CeaNavigationLocation result) {
                 if(device == null){
                     if (callback != null)
                         callback.error(new CeaNavigationError(CeaNavigationErrors.DEVICE_UNAVAILABLE));
                 }else if(!device.isSessionOpened()){
                     if(callback != null)
                         callback.error(new CeaNavigationError(CeaNavigationErrors.SESSION_NOT_OPENED));
                 }else if(!isNavigationAvailable()){
                     if(callback != null)
                         callback.result(result, CeaNavigationStatus.NOT_AVAILABLE);
                 }else {
                     CeaNavigationLatLong latLong = new CeaNavigationLatLong(result.getLatitude(), result.getLongitude());
                     sendDestinationFromCoordinate(latLong, true, new CeaNavigationSimpleCallback() {
                         @Override
                         public void onSuccess() {
                             if(callback !=null)
                                 callback.result(result, CeaNavigationStatus.SENT);
                         }

                         @Override
                         public void onError(CeaNavigationError error) {
                             if(callback != null)
                                 callback.error(error);
                         }
                     });
                 }
             }

             @Override
             public void error(CeaNavigationError error) {
                 if(callback != null)
                     callback.error(error);
             }

         });
     }

     /**
      * A null intent fails with BAD_FORMAT. Otherwise NavigationUtils resolves it, and the
      * location is reverse-geocoded before reaching the callback.
      */
     public void getCoordinatesFromIntent(Intent intent, GetCoordinatesCallback callback) {
        if (intent == null) {
            if (callback != null)
                callback.error(new CeaNavigationError(CeaNavigationErrors.BAD_FORMAT));
            return;
        }

        NavigationUtils.INSTANCE.getCoordinates(intent,
                (location) -> onGetCoordinatesResult(location, callback),
                (error) -> onGetCoordinatesError(error, callback));
    }

     public void getCoordinatesFromText(String text, GetCoordinatesCallback callback) {
        if (text == null) {
            if (callback != null)
                callback.error(new CeaNavigationError(CeaNavigationErrors.BAD_FORMAT));
            return;
        }

        // Only the last link found in the text is resolved.
        String url = extractLink(text);
        if (url == null) {
            if (callback != null)
                callback.error(new CeaNavigationError(CeaNavigationErrors.BAD_FORMAT));
            return;
        }

        NavigationUtils.INSTANCE.getCoordinates(url,
                (location) -> onGetCoordinatesResult(location, callback),
                (error) -> onGetCoordinatesError(error, callback));
    }

    /**
     * Returns null as Unit because NavigationUtils takes Kotlin function types. The callback runs
     * later, on the main thread through loadAddressFromCoordinate.
     */
    private static Unit onGetCoordinatesResult(Location location, GetCoordinatesCallback callback){
        loadAddressFromCoordinate(new CeaNavigationLatLong(location.getLatitude(), location.getLongitude()), new CeaNavigationQueryCompletionCallback() {
            @Override
            public void onResult(Map<String, List<CeaNavigationLatLong>> coordinates, Map<String, String> address) {
                String formattedAddressLines = address.containsKey("FormattedAddressLines") ? address.get("FormattedAddressLines") : "";
                CeaNavigationLocation destination = new CeaNavigationLocation(location.getLongitude(), location.getLatitude(), formattedAddressLines);
                if(callback!=null)
                    callback.result(destination);
            }

            @Override
            public void onError(CeaNavigationError error) {
                if(callback != null)
                    callback.error(error);
            }
        });
        return null;
    }

    /**
     * Maps the library error to this component's error type before handing it on.
     */
    private static Unit onGetCoordinatesError(NavigationUtilsError error, GetCoordinatesCallback callback) {
        if(callback != null)
            callback.error(CeaNavigationError.fromNavigationUtilsError(error));
        return null;
    }


    /**
     * Deprecated instance form of the history suggestion; it runs on the caller's thread and calls
     * back synchronously.
     */
    @Deprecated
    public void getSuggestedDestination(SuggestedDestinationCallback callback){
        CeaNavigationLocation destination = suggestDestination();
        if(callback != null)
            callback.result(destination);
    }

    /**
     * Scans every match of the platform web-URL pattern and keeps the last one: with two links in
     * the text, the second is returned. Null when none matches.
     */
    private String extractLink(String text) {
        if (text == null) {
            return null;
        }
        String extracted = null;
        Matcher m = Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            extracted = m.group();
        }
        return extracted;
    }


    /**
     * Return the guidance criteria for Navigation
     */
    public void getGuidanceCriteria(GetGuidanceCriteriaCallback callback) {
        // Only devices of one subclass, tested with instanceof, support guidance criteria.
        // Presence, type and session are checked in that order, and each failure is reported
        // synchronously.
        if (device == null) {
            if (callback != null)
                callback.error(new CeaNavigationError(CeaNavigationErrors.DEVICE_UNAVAILABLE));
            return;
        } else if (!(device instanceof CeaHarmanDevice)) {
            if (callback != null)
                callback.error(new CeaNavigationError(CeaNavigationErrors.DEVICE_NOT_COMPATIBLE));
            return;
        } else if (!device.isSessionOpened()) {
            if (callback != null)
                callback.error(new CeaNavigationError(CeaNavigationErrors.SESSION_NOT_OPENED));
            return;
        }
        device.get(SIGNAL_GUIDANCE_CRITERIA, new ICallbackListener() {
            @Override
            public void result(CeaDevice device, Map result) {
                if (callback != null) {
                    if (result.containsKey(SIGNAL_GUIDANCE_CRITERIA)) {
                        try {
                            // The property value is a JSON string. Any missing key or wrong type
                            // throws JSONException and yields a null result.
                            JSONObject jsonData = new JSONObject((String) result.get(SIGNAL_GUIDANCE_CRITERIA));
                            boolean avoidTollRoads = jsonData.getBoolean("avoidTollRoads");
                            boolean avoidFerries = jsonData.getBoolean("avoidFerries");
                            boolean avoidHOVLanes = jsonData.getBoolean("avoidHOVLanes");
                            boolean avoidUnpavedRoads = jsonData.getBoolean("avoidUnpavedRoads");
                            boolean avoidMotorways = jsonData.getBoolean("avoidMotorways");
                            // Both integers are enum ordinals: routeType 1 selects the second
                            // RouteType constant.
                            int routeTypeIndex = jsonData.getInt("routeType");
                            int reroutingModeIndex = jsonData.getInt("reroutingMode");
                            handler.post(() -> callback.result(new GuidanceCriteria(avoidTollRoads, avoidFerries, avoidHOVLanes, avoidUnpavedRoads, avoidMotorways, RouteType.values()[routeTypeIndex], ReroutingMode.values()[reroutingModeIndex])));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.post(() -> callback.result(null));
                        }
                    } else {
                        // A reply without the property also gives a null result rather than an
                        // error.
                        handler.post(() -> callback.result(null));
                    }
                }
            }

            @Override
            public void error(CeaDevice device, CeaError error) {
                if (callback != null)
                    handler.post(() -> callback.error(new CeaNavigationError(CeaNavigationErrors.CEA_ERROR).setCeaSubError(error)));
            }
        });
    }

    /**
     * Update the guidance criteria for navigation
     */
    public void updateGuidanceCriteria(GuidanceCriteria guidanceCriteria, UpdateGuidanceCriteriaCallback callback) {
        // Same checks as getGuidanceCriteria; on success the callback gets no value back.
        if (device == null) {
            if (callback != null)
                callback.error(new CeaNavigationError(CeaNavigationErrors.DEVICE_UNAVAILABLE));
            return;
        } else if (!(device instanceof CeaHarmanDevice)) {
            if (callback != null)
                callback.error(new CeaNavigationError(CeaNavigationErrors.DEVICE_NOT_COMPATIBLE));
            return;
        } else if (!device.isSessionOpened()) {
            if (callback != null)
                callback.error(new CeaNavigationError(CeaNavigationErrors.SESSION_NOT_OPENED));
            return;
        }
        // Sends the whole criteria object as one payload to the same property that
        // getGuidanceCriteria reads.
        device.set(SIGNAL_GUIDANCE_CRITERIA, guidanceCriteria.asPayload(), new ICallbackListener() {
            @Override
            public void result(CeaDevice device, Map result) {
                if (callback != null)
                    handler.post(() -> callback.success());
            }

            @Override
            public void error(CeaDevice device, CeaError error) {
                if (callback != null)
                    handler.post(() -> callback.error(new CeaNavigationError(CeaNavigationErrors.CEA_ERROR).setCeaSubError(error)));
            }
        });
    }


}
