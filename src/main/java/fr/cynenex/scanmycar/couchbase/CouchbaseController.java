/*
 * Stores user vehicle records in one Couchbase Lite database and the last consultation language in
 * a second one, behind a lazily created singleton. getInstance starts the library, opens both
 * databases, then moves downloads left in progress or failed for space to FAILED. Reads run
 * queries that select every property plus the document id, and writes look up the existing
 * document by uuid and overwrite its fields, so saving a known uuid updates its document instead
 * of adding one. clearLanguageSelection compares the stored last language with the current
 * consultation language, adjusts each vehicle's language fields, may raise an update event, and
 * then records the current language as the last one.
 */
package fr.cynenex.scanmycar.couchbase;

import android.content.Context;

import com.couchbase.lite.CouchbaseLite;
import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.DataSource;
import com.couchbase.lite.Database;
import com.couchbase.lite.DatabaseConfiguration;
import com.couchbase.lite.Dictionary;
import com.couchbase.lite.Expression;
import com.couchbase.lite.Meta;
import com.couchbase.lite.MutableDocument;
import com.couchbase.lite.Query;
import com.couchbase.lite.QueryBuilder;
import com.couchbase.lite.Result;
import com.couchbase.lite.ResultSet;
import com.couchbase.lite.SelectResult;

import fr.cynenex.scanmycar.core.ScanMyCarManager;
import fr.cynenex.scanmycar.couchbase.exception.CouchbaseExceptionController;
import fr.cynenex.scanmycar.couchbase.exception.CouchbaseExceptionType;
import fr.cynenex.scanmycar.model.UserVehicle;
import fr.cynenex.scanmycar.plugin.Event;
import fr.cynenex.scanmycar.plugin.VehicleState;
import fr.cynenex.scanmycar.workers.DataEventVehicle;
import fr.cynenex.scanmycar.workers.DataWorkerManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.LOG;

public class CouchbaseController {

    /**
     * Created once by getInstance and reused by every later call, whatever context is passed.
     */
    private static CouchbaseController instance;
    /**
     * Holds one document per user vehicle, matched by its "uuid" property.
     */
    private Database database;
    /**
     * Holds the single settings document that carries "lastLanguage".
     */
    private Database databaseInfos;

    private static final String TAG = "CouchbaseController";
    /**
     * Besides naming the database, this is the key under which SelectResult.all() returns each
     * document's properties in a query row, so the readers look the row up with it.
     */
    private static final String DABASE_NAME = "SCANMY_CAR";
    private static final String DABASE_NAME_INFOS = "SCANMY_CAR_INFOS";
    /**
     * Used as both the property name and its value, marking the settings document so queries can
     * find it.
     */
    private static final String GLOBAL_INFOS = "GLOBAL_INFOS";

    /**
     * The context is checked before the instance, so a null context throws even after the
     * singleton exists. CouchbaseLite.init must run before any Database is built, and prepareData
     * needs init to have opened the databases first.
     */
    public static CouchbaseController getInstance(Context context) throws CouchbaseExceptionController {
        if (context == null) {
            throw new CouchbaseExceptionController(CouchbaseExceptionType.CONTEXT_MAY_NOT_BE_NULL);
        }
        if(instance == null) {
            CouchbaseLite.init(context);
            instance = new CouchbaseController();
            instance.init();
            instance.prepareData();
        }
        return instance;
    }

    /**
     * Both databases share the default configuration. If opening fails, the error is only logged.
     */
    private void init() {
        DatabaseConfiguration config = new DatabaseConfiguration();
        try {
            database = new Database(DABASE_NAME, config);
            databaseInfos = new Database(DABASE_NAME_INFOS, config);
        } catch (CouchbaseLiteException e) {
            LOG.e(TAG, "An error occurred while the creation of the database.", e);
        }
    }

    /**
     * At startup no download can still be running, so a vehicle stored as DOWNLOAD_IN_PROGRESS or
     * FAILED_INSUFFICIENT_SPACE is set to FAILED with isExtractedData false. addUserVehicle then
     * writes it back over its own document by uuid.
     */
    private void prepareData() {
        List<UserVehicle> vehicles = getAllUserVehicles();
        for (UserVehicle vehicle : vehicles) {
            if (vehicle.state.equals(VehicleState.DOWNLOAD_IN_PROGRESS.name()) || vehicle.state.equals(VehicleState.FAILED_INSUFFICIENT_SPACE.name())) {
                vehicle.state = VehicleState.FAILED.name();
                vehicle.isExtractedData = false;
                addUserVehicle(vehicle);
            }
        }
    }

    /**
     * getLastLanguage is read before addLastLanguage runs at the end, so the comparison is between
     * the previous session's language and the current one. Vehicles below USER_VEHICLE_VERSION are
     * rewritten on every call; newer ones are rewritten only when the language changed.
     */
    public void clearLanguageSelection() {
        List<UserVehicle> vehicles = getAllUserVehicles();
        String currentLanguageConsultation = ScanMyCarManager.getInstance().getLanguageConsultation();
        String lastLanguage = getLastLanguage();
        for (UserVehicle vehicle : vehicles) {
            if (vehicle.version < DataWorkerManager.USER_VEHICLE_VERSION) {
                // Example: last "fr", current "en" gives a change, so the old record loses its
                // language and must be extracted again. An empty last language, as on first run,
                // or an unchanged one just takes the current language.
                if (!lastLanguage.equals(currentLanguageConsultation) && !lastLanguage.isEmpty()) {
                    vehicle.language = "";
                    vehicle.isExtractedData = false;
                } else {
                    vehicle.language = currentLanguageConsultation;
                }
                addUserVehicle(vehicle);
            } else {
                if (!lastLanguage.equals(currentLanguageConsultation)) {
                    // Already in the current language: "unknown" is stored as its pending new
                    // language.
                    if (vehicle.language.equals(currentLanguageConsultation)) {
                        vehicle.newLanguage = "unknown";
                    } else if((vehicle.state.equals(VehicleState.READY.name()) || vehicle.state.equals(VehicleState.UPDATE.name())) && !vehicle.language.equals(currentLanguageConsultation)) {
                        vehicle.newLanguage = currentLanguageConsultation;
                        DataEventVehicle dataForEvent =  new DataEventVehicle(vehicle.uuid);
                        ScanMyCarManager.getInstance().handleEvent(Event.VEHICLE_UPDATE_DETECTED, dataForEvent);
                    } else {
                        vehicle.language = currentLanguageConsultation;
                    }
                    addUserVehicle(vehicle);
                }
            }
        }
        addLastLanguage(currentLanguageConsultation);
    }

    /**
     * Only FAILED_INSUFFICIENT_SPACE becomes FAILED here; unlike prepareData, isExtractedData and
     * DOWNLOAD_IN_PROGRESS are left as they are.
     */
    public void closeConsultation() {
        List<UserVehicle> vehicles = getAllUserVehicles();
        for (UserVehicle vehicle : vehicles) {
            if (vehicle.state.equals(VehicleState.FAILED_INSUFFICIENT_SPACE.name())) {
                vehicle.state = VehicleState.FAILED.name();
                addUserVehicle(vehicle);
            }
        }
    }

    /**
     * Works as an upsert keyed on uuid: the id of the vehicle passed in is ignored, and the stored
     * document id is found through getUserVehicle instead.
     */
    public void addUserVehicle(UserVehicle vehicle) {
        UserVehicle userVehicle = getUserVehicle(vehicle.uuid);
        MutableDocument doc = new MutableDocument();
        if (userVehicle != null) {
            // Editing the fetched document keeps its id, so save replaces that document; a new
            // MutableDocument gets a generated id and creates a second record.
            doc = database.getDocument(userVehicle.documentId).toMutable();;
        }
        // Every field is written on each save, so the stored document mirrors the vehicle passed
        // in.
        doc.setString("uuid", vehicle.uuid);
        doc.setString("idModel", vehicle.idModel);
        doc.setString("idEdition", vehicle.idEdition);
        doc.setString("direction", vehicle.direction);
        doc.setString("lcdvBase", vehicle.lcdvBase);
        doc.setString("attributes", vehicle.attributes);
        doc.setString("pathToConfiguration", vehicle.pathToConfiguration);
        doc.setDate("date", vehicle.date);
        doc.setString("location", vehicle.location);
        doc.setString("destination", vehicle.destination);
        doc.setString("image", vehicle.image);
        doc.setString("language", vehicle.language);
        doc.setString("newLanguage", vehicle.newLanguage);
        doc.setString("state", vehicle.state);
        doc.setBoolean("isExtractedData", vehicle.isExtractedData);
        doc.setInt("version", vehicle.version);
        try {
            database.save(doc);
        } catch (CouchbaseLiteException e) {
            LOG.e(TAG, "An error occurred while saving database.", e);
        }
    }

    /**
     * Returns null when no document has this uuid. If several match, the loop keeps overwriting
     * the result, so the last row returned wins.
     */
    public UserVehicle getUserVehicle(String uuid) {
        Expression condition = Expression.property("uuid").equalTo(Expression.string(uuid));
        UserVehicle vehicle = null;
        try {
            Query query = QueryBuilder
                    .select(SelectResult.all(), SelectResult.expression(Meta.id))
                    .from(DataSource.database(database))
                    .where(condition);
            ResultSet result = query.execute();
            List<Result> resultList = result.allResults();
            for (Result entry : resultList) {
                vehicle = new UserVehicle();
                Dictionary vehicleDictionary =  entry.getDictionary(DABASE_NAME);
                if (vehicleDictionary != null) {
                    vehicle.uuid = vehicleDictionary.getString("uuid");
                    vehicle.idModel = vehicleDictionary.getString("idModel");
                    vehicle.idEdition = vehicleDictionary.getString("idEdition");
                    vehicle.direction = vehicleDictionary.getString("direction");
                    vehicle.lcdvBase = vehicleDictionary.getString("lcdvBase");
                    vehicle.attributes = vehicleDictionary.getString("attributes");
                    vehicle.pathToConfiguration = vehicleDictionary.getString("pathToConfiguration");
                    vehicle.date = vehicleDictionary.getDate("date");
                    vehicle.location = vehicleDictionary.getString("location");
                    vehicle.destination = vehicleDictionary.getString("destination");
                    vehicle.image = vehicleDictionary.getString("image");
                    vehicle.language = vehicleDictionary.getString("language");
                    vehicle.newLanguage = vehicleDictionary.getString("newLanguage");
                    vehicle.state = vehicleDictionary.getString("state");
                    vehicle.isExtractedData = vehicleDictionary.getBoolean("isExtractedData");
                    vehicle.version = vehicleDictionary.getInt("version");
                    // Meta.id in the select puts the document id into each row under the key "id".
                    vehicle.documentId = entry.getString("id");
                }
            }
        } catch (CouchbaseLiteException e) {
            LOG.e(TAG, "An error occurred while retrieving user vehicle.", e);
        }
        return vehicle;
    }

    /**
     * The query has no where clause, so it returns every document in the vehicle database. Rows
     * without a properties dictionary are skipped. If the query fails, the list built so far is
     * returned and the error is only logged.
     */
    public List<UserVehicle> getAllUserVehicles() {
        List<UserVehicle> vehicles = new ArrayList<>();
        try {
            Query query = QueryBuilder
                .select(SelectResult.all(), SelectResult.expression(Meta.id))
                .from(DataSource.database(database));
            ResultSet result = query.execute();
            List<Result> resultList = result.allResults();
            for (Result entry : resultList) {
                UserVehicle vehicle = new UserVehicle();
                Dictionary vehicleDictionary =  entry.getDictionary(DABASE_NAME);
                if (vehicleDictionary != null) {
                    vehicle.uuid = vehicleDictionary.getString("uuid");
                    vehicle.idModel = vehicleDictionary.getString("idModel");
                    vehicle.idEdition = vehicleDictionary.getString("idEdition");
                    vehicle.direction = vehicleDictionary.getString("direction");
                    vehicle.lcdvBase = vehicleDictionary.getString("lcdvBase");
                    vehicle.attributes = vehicleDictionary.getString("attributes");
                    vehicle.pathToConfiguration = vehicleDictionary.getString("pathToConfiguration");
                    vehicle.date = vehicleDictionary.getDate("date");
                    vehicle.location = vehicleDictionary.getString("location");
                    vehicle.destination = vehicleDictionary.getString("destination");
                    vehicle.image = vehicleDictionary.getString("image");
                    vehicle.language = vehicleDictionary.getString("language");
                    vehicle.newLanguage = vehicleDictionary.getString("newLanguage");
                    vehicle.state = vehicleDictionary.getString("state");
                    vehicle.isExtractedData = vehicleDictionary.getBoolean("isExtractedData");
                    vehicle.version = vehicleDictionary.getInt("version");
                    vehicle.documentId = entry.getString("id");
                    vehicles.add(vehicle);
                }
            }
        } catch (CouchbaseLiteException e) {
            LOG.e(TAG, "An error occurred while retrieving all user vehicles.", e);
        }

        return vehicles;
    }

    /**
     * Every document with the uuid is removed. purge drops a document outright rather than marking
     * it deleted, and an unknown uuid removes nothing.
     */
    public void removeUserVehicle(String uuid) {
        Expression condition = Expression.property("uuid").equalTo(Expression.string(uuid));
        try {
            Query query = QueryBuilder
                    .select(SelectResult.expression(Meta.id))
                    .from(DataSource.database(database))
                    .where(condition);
            ResultSet result = query.execute();
            List<Result> resultList = result.allResults();
            for (Result entry : resultList) {
                String id = entry.getString("id");
                if (id != null) {
                    database.purge(id);
                }
            }
        } catch (CouchbaseLiteException e) {
            LOG.e(TAG, "An error occurred while removing user vehicle.", e);
        }
    }

    /**
     * Upserts the settings document: if the query finds one, its mutable copy is updated,
     * otherwise the fresh document is saved as a new one. If several match, the last one is the
     * one updated.
     */
    private void addLastLanguage(String language) {
        MutableDocument doc = new MutableDocument();
        Expression condition = Expression.property(GLOBAL_INFOS).equalTo(Expression.string(GLOBAL_INFOS));
        try {
            Query query = QueryBuilder
                    .select(SelectResult.all(), SelectResult.expression(Meta.id))
                    .from(DataSource.database(databaseInfos))
                    .where(condition);
            ResultSet result = query.execute();
            List<Result> resultList = result.allResults();
            for (Result entry : resultList) {
                String id = entry.getString("id");
                if (id != null) {
                    doc = databaseInfos.getDocument(id).toMutable();
                }
            }
        } catch (CouchbaseLiteException e) {
            LOG.e(TAG, "An error occurred while adding language.", e);
        }
        // The marker is written on every save so that a newly created document can be found by the
        // next query.
        doc.setString(GLOBAL_INFOS, GLOBAL_INFOS);
        doc.setString("lastLanguage", language);
        try {
            databaseInfos.save(doc);
        } catch (CouchbaseLiteException e) {
            LOG.e(TAG, "An error occurred while saving database information.", e);
        }
    }

    /**
     * Returns "" when the settings database is not open or holds no settings document.
     * clearLanguageSelection treats that empty value as "no previous language".
     */
    private String getLastLanguage() {
        String lastLanguage = "";
        try {
            Expression condition = Expression.property(GLOBAL_INFOS).equalTo(Expression.string(GLOBAL_INFOS));
            if (databaseInfos != null) {
                Query query = QueryBuilder
                        .select(SelectResult.all(), SelectResult.expression(Meta.id))
                        .from(DataSource.database(databaseInfos))
                        .where(condition);
                ResultSet result = query.execute();
                List<Result> resultList = result.allResults();
                for (Result entry : resultList) {
                    // Properties are keyed by the settings database name, mirroring DABASE_NAME
                    // for vehicle rows.
                    Dictionary globalDictionary =  entry.getDictionary(DABASE_NAME_INFOS);
                    if (globalDictionary != null) {
                        lastLanguage = globalDictionary.getString("lastLanguage");
                    }
                }
            }
        } catch (CouchbaseLiteException e) {
            LOG.e(TAG, "An error occurred while adding language.", e);
        }
        return lastLanguage;
    }
}
