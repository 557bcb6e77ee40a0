/*
 * Bridges Cordova JavaScript calls to a vehicle manager singleton and a data controller singleton.
 * execute maps each action string to a private handler that returns true at once and does its work
 * on Cordova's thread pool, answering through the CallbackContext with success or error. Most
 * handlers read a JSON object from args index 0, then query or update the manager, and return
 * vehicle data as JSON; addVehicle and downloadVehicle pass the manager call to the UI thread.
 * initialize registers the plugin as the manager's internal listener, and the listener method
 * handleEvent(Event, DataEvent) forwards manager events to up to two long-lived callbacks stored
 * by the handleEvent and handleGlobalEvent actions.
 */
package fr.cynenex.scanmycar.plugin;

import fr.cynenex.scanmycar.core.DataEvent;
import fr.cynenex.scanmycar.core.ScanMyCarManager;
import fr.cynenex.scanmycar.data.DataController;
import fr.cynenex.scanmycar.helper.ScreenDensityHelper;
import fr.cynenex.scanmycar.model.Edition;
import fr.cynenex.scanmycar.model.UserVehicle;
import fr.cynenex.scanmycar.model.VehicleLCDV;
import fr.cynenex.scanmycar.workers.DataEventDownload;
import fr.cynenex.scanmycar.workers.DataEventVehicle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.LOG;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanMyCarPlugin extends CordovaPlugin implements ScanMyCarListener
{
    /**
     * Log tag used by every error path below, so all failures from this plugin can be filtered
     * together in the device log.
     */
    private static final String TAG = "ScanMyCarPlugin";

    /**
     * Action names sent from JavaScript. The switch in execute matches them exactly and
     * case-sensitively, so a name here must stay identical to the string the JavaScript side
     * passes.
     */
    private static final String isReadyConsultation = "isReadyConsultation";
    private static final String addVehicle = "addVehicle";
    private static final String saveVehicle = "saveVehicle";
    private static final String closeConsultation = "closeConsultation";
    private static final String getUserVehicleByUuid = "getUserVehicleByUuid";
    private static final String getVehicleSelected = "getVehicleSelected";
    private static final String addSdlVehicle = "addSdlVehicle";
    private static final String downloadVehicle = "downloadVehicle";
    private static final String cancel = "cancel";
    private static final String setLanguageConsultation = "setLanguageConsultation";
    private static final String getParameters = "getParameters";
    private static final String handleEvent = "handleEvent";
    private static final String handleGlobalEvent = "handleGlobalEvent";
    private static final String setCountry = "setCountry";
    private static final String getAvailableDocumentationLanguages = "getAvailableDocumentationLanguages";
    private static final String getApplicabilityConfiguration = "getApplicabilityConfiguration";

    /**
     * Event callbacks stored by the handleEvent and handleGlobalEvent actions. They are written on
     * pool threads and read in the listener method, which may run on any thread, so volatile makes
     * a newly stored callback visible there. Each is null until its action has been called, and a
     * later call replaces the earlier callback.
     */
    private volatile CallbackContext handleEventCallback;
    private volatile CallbackContext handleGlobalEventCallback;

    /**
     * Static, so every instance of this plugin shares the same manager and data controller
     * objects.
     */
    private static final ScanMyCarManager scanMyCarManager = ScanMyCarManager.getInstance();
    private static final DataController dataController = DataController.getInstance();
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView)
    {
        // Cordova's base setup runs first, so the cordova and webView fields are ready before the
        // manager can call back into this object.
        super.initialize(cordova, webView);

        // After this call, manager events reach handleEvent(Event, DataEvent) and are forwarded to
        // any registered JavaScript callbacks.
        scanMyCarManager.setInternalListener(this);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
    {
        // A switch on a String throws NullPointerException if action is null. Returning false from
        // the default branch tells Cordova that the action is unknown. Every known action returns
        // true right away and answers later from a pool thread.
        switch (action)
        {
            case isReadyConsultation:
                return isReadyConsultation(args, callbackContext);
            case getUserVehicleByUuid:
                return getUserVehicleByUuid(args, callbackContext);
            case getVehicleSelected:
                return getVehicleSelected(args, callbackContext);
            case closeConsultation:
                return closeConsultation(args, callbackContext);
            case getParameters:
                return getParameters(args, callbackContext);
            case saveVehicle:
                return saveVehicle(args, callbackContext);
            case addVehicle:
                return addVehicle(args, callbackContext);
            case addSdlVehicle:
                return addSdlVehicle(args, callbackContext);
            case downloadVehicle:
                return downloadVehicle(args, callbackContext);
            case handleEvent:
                return handleEvent(args, callbackContext);
            case handleGlobalEvent:
                return handleGlobalEvent(args, callbackContext);
            case cancel:
                return cancel(args, callbackContext);
            case setCountry:
                return setCountry(args, callbackContext);
            case setLanguageConsultation:
                return setLanguageConsultation(args, callbackContext);
            case getAvailableDocumentationLanguages:
                return getAvailableDocumentationLanguages(args, callbackContext);
            case getApplicabilityConfiguration:
                return getApplicabilityConfiguration(args, callbackContext);
            default:
                return false;
        }
    }

    private boolean isReadyConsultation(final JSONArray args, final CallbackContext callbackContext)
    {
        // Work runs on the pool, so the WebView thread is not blocked. The consultation flag is
        // set before the event is raised, so anything reacting to CONSULTATION_IS_READY already
        // sees the ready state. The event carries null data, so the forwarded JSON has only the
        // event name.
        cordova.getThreadPool().execute(() -> {
            // Tells that the global consultation is ready
            scanMyCarManager.setConsultation(true);
            scanMyCarManager.handleEvent(Event.CONSULTATION_IS_READY, null);
            callbackContext.success();
        });
        return true;
    }

    private boolean getUserVehicleByUuid(final JSONArray args, final CallbackContext callbackContext)
    {
        // Expects args[0] to be an object with a "uuid" string. If it is missing or of the wrong
        // type, a JSONException is thrown and error(0) is sent.
        cordova.getThreadPool().execute(() ->
        {
            try
            {
                final JSONObject argObject = args.getJSONObject(0);
                final String uuid = argObject.getString("uuid");

                // Two lookups. The first finds the vehicle by the given uuid, and the second
                // fetches the user vehicle for that record's uuid. If either returns null, the
                // caller gets error(0).
                final UserVehicle uVehicle = scanMyCarManager.getVehicle(uuid);
                if (uVehicle != null)
                {
                    UserVehicle userVehicle = scanMyCarManager.getUserVehicle(uVehicle.uuid);
                    if (userVehicle != null)
                    {
                        JSONObject userVehicleObject = new JSONObject();
                        userVehicleObject.put("uuid", userVehicle.uuid);
                        userVehicleObject.put("idModel", userVehicle.idModel);
                        userVehicleObject.put("idEdition", userVehicle.idEdition);
                        // The parsed direction is used twice: to pick the size image and as the
                        // "direction" string in the reply.
                        final VehicleDirection direction = VehicleDirection.getEnumByString(
                                userVehicle.direction);
                        final Edition edition = dataController.getEdition(userVehicle.idModel, userVehicle.idEdition);
                        // The screen density decides which image variant getVehicleSize resolves
                        // for the model and edition.
                        final boolean isRetina = ScreenDensityHelper.isRetina(cordova.getContext());
                        final String lcdvPathToSrc = dataController.getVehicleSize(userVehicle.idModel,
                                userVehicle.idEdition,
                                direction, isRetina);
                        // If no edition matches the model and edition ids, "modelName" is left out
                        // of the reply rather than sent empty.
                        if (edition != null)
                        {
                            userVehicleObject.put("modelName", edition.name);
                        }
                        // On Android, org.json's put with a null value removes the key. So any
                        // field below that is null on the vehicle is simply absent from the object
                        // sent to JavaScript.
                        userVehicleObject.put("modelSize", lcdvPathToSrc);
                        userVehicleObject.put("direction", direction.getDirection());
                        userVehicleObject.put("lcdvBase", userVehicle.lcdvBase);
                        userVehicleObject.put("attributes", userVehicle.attributes);
                        userVehicleObject.put("pathToConfiguration", userVehicle.pathToConfiguration);
                        userVehicleObject.put("location", userVehicle.location);
                        userVehicleObject.put("image", userVehicle.image);
                        userVehicleObject.put("state", userVehicle.state);
                        userVehicleObject.put("language", userVehicle.language);
                        userVehicleObject.put("newLanguage", userVehicle.newLanguage);
                        userVehicleObject.put("configuration", userVehicle.configuration);
                        userVehicleObject.put("isExtractedData", userVehicle.isExtractedData);
                        userVehicleObject.put("version", userVehicle.version);
                        // The reply is one flat object that mirrors the stored user vehicle, plus
                        // the derived modelName, modelSize and direction.
                        callbackContext.success(userVehicleObject);
                    }
                    else
                    {
                        callbackContext.error(0);
                    }
                }
                else
                {
                    callbackContext.error(0);
                }
            }
            catch (JSONException e)
            {
                LOG.e(TAG, "An error occurred while retrieving user vehicle by uuid.", e);
                callbackContext.error(0);
            }
        });

        return true;
    }

    private boolean getVehicleSelected(final JSONArray args, final CallbackContext callbackContext)
    {
        // Builds the same object shape as getUserVehicleByUuid, but starts from the manager's
        // selected vehicle instead of a uuid argument. No selection, or no matching user vehicle,
        // gives error(0). Here any Exception raised while building the reply is caught, not only
        // JSONException.
        cordova.getThreadPool().execute(() ->
        {
            final UserVehicle vehicleSelected = scanMyCarManager.getVehicleSelected();
            if (vehicleSelected != null)
            {
                final UserVehicle uVehicle = scanMyCarManager.getUserVehicle(vehicleSelected.uuid);
                if (uVehicle != null)
                {
                    try
                    {
                        JSONObject userVehicleObject = new JSONObject();
                        userVehicleObject.put("uuid", uVehicle.uuid);
                        userVehicleObject.put("idModel", uVehicle.idModel);
                        userVehicleObject.put("idEdition", uVehicle.idEdition);
                        final VehicleDirection direction = VehicleDirection.getEnumByString(uVehicle.direction);
                        final Edition edition = dataController.getEdition(uVehicle.idModel, uVehicle.idEdition);
                        final boolean isRetina = ScreenDensityHelper.isRetina(cordova.getContext());
                        final String lcdvPathToSrc = dataController.getVehicleSize(uVehicle.idModel, uVehicle.idEdition,
                                direction, isRetina);

                        if (edition != null)
                        {
                            userVehicleObject.put("modelName", edition.name);
                        }
                        userVehicleObject.put("modelSize", lcdvPathToSrc);
                        userVehicleObject.put("direction", direction.getDirection());
                        userVehicleObject.put("lcdvBase", uVehicle.lcdvBase);
                        userVehicleObject.put("attributes", uVehicle.attributes);
                        userVehicleObject.put("pathToConfiguration", uVehicle.pathToConfiguration);
                        userVehicleObject.put("location", uVehicle.location);
                        userVehicleObject.put("image", uVehicle.image);
                        userVehicleObject.put("state", uVehicle.state);
                        userVehicleObject.put("language", uVehicle.language);
                        userVehicleObject.put("newLanguage", uVehicle.newLanguage);
                        userVehicleObject.put("configuration", uVehicle.configuration);
                        userVehicleObject.put("isExtractedData", uVehicle.isExtractedData);
                        userVehicleObject.put("version", uVehicle.version);
                        callbackContext.success(userVehicleObject);
                    }
                    catch (Exception e)
                    {
                        LOG.e(TAG, "An error occurred while retrieving vehicle selected.", e);
                        callbackContext.error(0);
                    }
                }
                else
                {
                    callbackContext.error(0);
                }
            }
            else
            {
                callbackContext.error(0);
            }
        });
        return true;
    }

    private boolean closeConsultation(final JSONArray args, final CallbackContext callbackContext)
    {
        // Success is sent only after closeConsultation returns, so JavaScript can treat the
        // callback as confirmation that the manager has closed the consultation.
        cordova.getThreadPool().execute(() ->
        {
            scanMyCarManager.closeConsultation();
            // Manage result
            callbackContext.success();
        });
        return true;
    }

    private boolean getParameters(final JSONArray args, final CallbackContext callbackContext)
    {
        // Replies with {"url", "language"} from the manager's parameters. Any exception while
        // reading them is logged and error(0) is sent.
        cordova.getThreadPool().execute(() ->
        {
            try
            {
                final ScanMyCarParameters params = scanMyCarManager.getParameters();
                JSONObject obj = new JSONObject();
                obj.put("url", params.getUrl());
                obj.put("language", params.getLanguage());
                callbackContext.success(obj);
            }
            catch (Exception e)
            {
                LOG.e(TAG, "An error occurred while retrieving parameters.", e);
                callbackContext.error(0);
            }
        });
        return true;
    }

    private boolean saveVehicle(final JSONArray args, final CallbackContext callbackContext)
    {
        cordova.getThreadPool().execute(() ->
        {
            try
            {
                // args[0] must hold "uuid" and "isExtractedData"; "language" and "state" are
                // optional. isNull is true both when a key is absent and when it holds JSON null.
                final JSONObject argObject = args.getJSONObject(0);

                final String uuid = argObject.getString("uuid");

                // A missing or null language becomes "", and that empty string is written to the
                // vehicle, replacing any earlier language.
                String language = "";
                if (!argObject.isNull("language"))
                {
                    language = argObject.getString("language");
                }

                // Required: if the key is missing, getBoolean throws and the whole save ends with
                // an error. org.json also accepts the strings "true" and "false" here.
                final boolean isExtractedData = argObject.getBoolean("isExtractedData");

                String state = null;
                if (!argObject.isNull("state"))
                {
                    state = argObject.getString("state");
                }
                final UserVehicle userVehicle = scanMyCarManager.getUserVehicle(uuid);
                if (userVehicle != null)
                {
                    userVehicle.language = language;
                    userVehicle.isExtractedData = isExtractedData;

                    // The state is changed only when a non-empty value was sent, so a missing,
                    // null or "" state keeps the stored one.
                    if (state != null && !state.isEmpty())
                    {
                        userVehicle.state = state;
                    }
                    scanMyCarManager.saveUserVehicle(userVehicle);
                }
                // Success is sent even when no user vehicle exists for the uuid. In that case
                // nothing is saved.
                callbackContext.success();
            }
            catch (JSONException e)
            {
                LOG.e(TAG, "An error occurred while saving vehicle.", e);
                callbackContext.error(e.getMessage());
            }
        });

        return true;
    }

    private boolean addVehicle(final JSONArray args, final CallbackContext callbackContext)
    {
        cordova.getThreadPool().execute(() ->
        {
            try
            {
                // All four keys are required. Parsing happens on the pool thread, so a bad
                // argument is reported through error with the JSONException message before any
                // manager call is made.
                final JSONObject argObject = args.getJSONObject(0);

                final String uuid = argObject.getString("uuid");
                final String idModel = argObject.getString("idModel");
                final String idEdition = argObject.getString("idEdition");
                final VehicleDirection direction = VehicleDirection.getEnumByString(
                        argObject.getString("direction"));

                // The manager call runs on the UI thread. Success is sent from there, after
                // addVehicle returns, so JavaScript is not notified before the vehicle has been
                // added.
                cordova.getActivity().runOnUiThread(() ->
                {
                    scanMyCarManager.addVehicle(uuid, idModel, idEdition, direction);
                    callbackContext.success();
                });

            }
            catch (JSONException e)
            {
                LOG.e(TAG, "An error occurred while adding vehicle.", e);
                callbackContext.error(e.getMessage());
            }
        });

        return true;
    }

    private boolean addSdlVehicle(final JSONArray args, final CallbackContext callbackContext)
    {
        cordova.getThreadPool().execute(() ->
        {
            try
            {
                // If args[0] is absent or null, nothing is added and the call still succeeds. Only
                // a present but malformed object produces an error.
                if (!args.isNull(0))
                {
                    final JSONObject argObject = args.getJSONObject(0);

                    final String uuid = argObject.getString("uuid");
                    final String idModel = argObject.getString("idModel");
                    final String idEdition = argObject.getString("idEdition");
                    final VehicleDirection direction = VehicleDirection.getEnumByString(
                            argObject.getString("direction"));

                    scanMyCarManager.addSdlVehicle(uuid, idModel, idEdition, direction);
                }

                callbackContext.success();
            }
            catch (JSONException e)
            {
                LOG.e(TAG, "An error occurred while adding standalone vehicle.", e);
                callbackContext.error(e.getMessage());
            }
        });

        return true;
    }

    private boolean downloadVehicle(final JSONArray args, final CallbackContext callbackContext)
    {
        cordova.getThreadPool().execute(() ->
        {
            try
            {
                // All keys except "newLanguage" are required. "version" must be readable as an
                // int, or a JSONException ends the call with an error.
                final JSONObject argObject = args.getJSONObject(0);

                final String uuid = argObject.getString("uuid");
                final String idModel = argObject.getString("idModel");
                final String idEdition = argObject.getString("idEdition");
                final String language = argObject.getString("language");

                String newLanguage = null;
                if (!argObject.isNull("newLanguage"))
                {
                    newLanguage = argObject.getString("newLanguage");
                }

                final VehicleDirection direction = VehicleDirection.getEnumByString(
                        argObject.getString("direction"));
                final String lcdvBase = argObject.getString("lcdvBase");
                final String attributes = argObject.getString("attributes");
                final int version = argObject.getInt("version");

                // newLanguage replaces language only if it is present, is not "unknown", and
                // version is not 0. Example: language "fr", newLanguage "en", version 3 gives
                // "en". The same input with version 0, or with newLanguage "unknown", stays "fr".
                String targetLanguage = language;
                if ((newLanguage != null && !newLanguage.equals("unknown")) && version != 0)
                {
                    targetLanguage = newLanguage;
                }


                // A usable lcdvBase chooses the download by LCDV code and attribute list. When
                // lcdvBase is "" or "unknown", the download falls back to the model, edition and
                // direction.
                if (!lcdvBase.equals("") && !lcdvBase.equals("unknown"))
                {
                    List<String> attributesList = new ArrayList<>();
                    // Attributes are a comma-separated string. "A,B" becomes [A, B] and "" becomes
                    // an empty list. String.split drops trailing empty parts, so "A,B," also gives
                    // [A, B].
                    if (!attributes.equals(""))
                    {
                        Collections.addAll(attributesList, attributes.split(","));
                    }
                    final VehicleLCDV lcdv = new VehicleLCDV(lcdvBase, attributesList);

                    // The lambda needs an effectively final copy, because targetLanguage may be
                    // reassigned above.
                    final String finalTargetLanguage = targetLanguage;
                    cordova.getActivity().runOnUiThread(() -> scanMyCarManager.downloadVehicle(uuid, lcdv,
                            finalTargetLanguage));
                }
                else
                {
                    final String finalTargetLanguage = targetLanguage;
                    cordova.getActivity().runOnUiThread(() -> scanMyCarManager.downloadVehicle(uuid, idModel, idEdition,
                            direction, finalTargetLanguage));
                }

                // Success is sent right after the download is posted to the UI thread, not when it
                // finishes. Progress and completion reach JavaScript only through the event
                // callbacks.
                callbackContext.success();
            }
            catch (JSONException e)
            {
                LOG.e(TAG, "An error occurred while downloading vehicle.", e);
                callbackContext.error(e.getMessage());
            }
        });

        return true;
    }

    private boolean handleEvent(
            final JSONArray args,
            final CallbackContext callbackContext)
    {
        // Only stores the callback; no result is sent here, so the JavaScript callback stays open.
        // Each event later sent to it uses keepCallback, so it can fire many times. Calling this
        // action again replaces the stored callback.
        cordova.getThreadPool().execute(() -> handleEventCallback = callbackContext);

        return true;
    }

    private boolean handleGlobalEvent(
            final JSONArray args,
            final CallbackContext callbackContext)
    {
        // Same storage scheme as handleEvent, in a separate slot, so two JavaScript listeners can
        // receive the same events at once.
        cordova.getThreadPool().execute(() -> handleGlobalEventCallback = callbackContext);

        return true;
    }

    private boolean cancel(
            final JSONArray args,
            final CallbackContext callbackContext)
    {
        cordova.getThreadPool().execute(() ->
        {
            // Cancel library download
            try
            {
                // Expects args[0] to be an object with "uuid", the vehicle whose download the
                // manager should stop. Success means the cancel request was passed on, not that a
                // download was running.
                final JSONObject argObject = args.getJSONObject(0);
                final String uuid = argObject.getString("uuid");

                scanMyCarManager.cancelDownloadVehicle(uuid);

                callbackContext.success();
            }
            catch (JSONException e)
            {
                LOG.e(TAG, "An error occurred while cancelling.", e);
                callbackContext.error(e.getMessage());
            }
        });

        return true;
    }

    private boolean getAvailableDocumentationLanguages(final JSONArray args, final CallbackContext callbackContext)
    {
        cordova.getThreadPool().execute(() ->
        {
            try
            {
                // Requires "idModel", "idEdition" and "direction". The reply is a JSON array of
                // language strings in the order the data controller returns them.
                final JSONObject argObject = args.getJSONObject(0);

                final String idModel = argObject.getString("idModel");
                final String idEdition = argObject.getString("idEdition");
                final VehicleDirection direction = VehicleDirection.getEnumByString(
                        argObject.getString("direction"));

                final List<String> languages = dataController.getAvailableLanguages(
                        idModel, idEdition, direction);
                final JSONArray languagesJSONArray = new JSONArray();
                for (final String language : languages)
                {
                    languagesJSONArray.put(language);
                }
                callbackContext.success(languagesJSONArray);
            }
            catch (JSONException e)
            {
                LOG.e(TAG, "An error occurred while retrieving available documentation languages.", e);
                callbackContext.error(e.getMessage());
            }
        });

        return true;
    }

    @Override
    public void handleEvent(final Event event, final DataEvent data)
    {
        try
        {
            JSONObject obj = new JSONObject();
            obj.put("event", event.name());

            if (data instanceof DataEventDownload)
            {
                // The payload of a download event is read as a JSONObject holding "uuid" and
                // "progress". A vehicle event below contributes only "uuid".
                JSONObject dataObj = (JSONObject) data.getPayload();
                obj.put("uuid", dataObj.get("uuid"));
                obj.put("progress", dataObj.get("progress"));
            }
            else if (data instanceof DataEventVehicle)
            {
                JSONObject dataObj = (JSONObject) data.getPayload();
                obj.put("uuid", dataObj.get("uuid"));
            }

            // The result is sent as a JSON string, not an object, so the JavaScript side receives
            // text to parse.
            final PluginResult result = new PluginResult(PluginResult.Status.OK,
                    obj.toString());
            // keepCallback stops Cordova from releasing the stored callback after this result, so
            // the same callback can deliver every later event.
            result.setKeepCallback(true);

            // If neither callback has been registered yet, the event is dropped; events are not
            // buffered for later.
            if (handleEventCallback != null)
            {
                handleEventCallback.sendPluginResult(result);
            }

            if (handleGlobalEventCallback != null)
            {
                handleGlobalEventCallback.sendPluginResult(result);
            }

        }
        catch (JSONException e)
        {
            // Only JSON errors are caught here. The event is then logged and not sent to either
            // callback.
            LOG.e(TAG, "An error occurred while handling event.", e);
        }
    }

    private boolean setLanguageConsultation(JSONArray args, CallbackContext callbackContext)
    {
        cordova.getThreadPool().execute(() ->
        {
            try
            {
                // Unlike most actions, args[0] here is a plain string tag, not an object. It is
                // given to a separate singleton rather than the shared manager.
                final String tag = args.getString(0);
                // Library consultation change language
                ScanMyCar.getInstance().setLanguageConsultation(tag);
            }
            catch (JSONException e)
            {
                LOG.e(TAG, "An error occurred while setting language consultation.", e);
            }
            // Success is sent even when reading the tag failed, so JavaScript cannot tell from
            // this callback whether the language changed.
            callbackContext.success();
        });

        return true;
    }

    private boolean setCountry(final JSONArray args, final CallbackContext callbackContext)
    {
        cordova.getThreadPool().execute(() ->
        {
            try
            {
                // args[0] is the country code as a plain string. Any exception, whether from
                // parsing or from the manager, is only logged, and success is still sent
                // afterwards.
                final String countryCode = args.getString(0);
                scanMyCarManager.setCountry(countryCode);
            }
            catch (Exception e)
            {
                LOG.e(TAG, "An error occurred while setting country.", e);
            }
            callbackContext.success();
        });

        return true;
    }

    private boolean getApplicabilityConfiguration(final JSONArray args, final CallbackContext callbackContext)
    {
        cordova.getThreadPool().execute(() ->
        {
            try
            {
                // The uuid comes directly as the string at args[0], not inside an object as in
                // getUserVehicleByUuid. An unknown uuid gives error(0).
                final String uuid = args.getString(0);

                final UserVehicle uVehicle = scanMyCarManager.getVehicle(uuid);
                if (uVehicle != null)
                {
                    // The LCDV is rebuilt from the stored lcdvBase and comma-separated attributes,
                    // split the same way as in downloadVehicle.
                    List<String> attributesList = new ArrayList<>();
                    if (!uVehicle.attributes.equals(""))
                    {
                        Collections.addAll(attributesList, uVehicle.attributes.split(","));
                    }
                    final VehicleLCDV lcdv = new VehicleLCDV(uVehicle.lcdvBase, attributesList);

                    scanMyCarManager.getConfiguration(lcdv);
                    Arrays.asList(
                            "marque", "modele", "edition", "direction"
                    );
                    // The criteria array is sent back empty
                    final JSONArray applicabilityCriteriaArray = new JSONArray();

                    final JSONObject obj = new JSONObject();
                    // The reply always has the form {"applicabilityCriteria": [...]}. Any
                    // exception in this block, including one from the manager call, is sent back
                    // as an error message.
                    obj.put("applicabilityCriteria", applicabilityCriteriaArray);
                    callbackContext.success(obj);
                }
                else
                {
                    callbackContext.error(0);
                }
            }
            catch (Exception e)
            {
                LOG.e(TAG, "An error occurred while retrieving applicability configuration.", e);
                callbackContext.error(e.getMessage());
            }
        });

        return true;
    }
}
