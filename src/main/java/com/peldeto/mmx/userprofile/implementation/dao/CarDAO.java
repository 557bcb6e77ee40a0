/*
 * Keeps each user's vehicles in one SQLite table whose primary key is the pair (vin, user email),
 * with static helpers for creating and upgrading the schema and instance methods for writes and
 * lookups. Each instance method calls the inherited openDatabase, works on the inherited database
 * field, and calls closeDatabase in a finally block, so the connection is released even when a
 * query throws. Writes turn a UserCarMergeBO into ContentValues, and reads turn each row back
 * through cursorToUserCarData, which also fetches head unit UINs from UserCarUINDAO. List fields
 * are stored as List.toString text and parsed back by stripping brackets and splitting on commas.
 */
package com.peldeto.mmx.userprofile.implementation.dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeto.bouser.mym.bo.UserCarMergeBO;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.user.iuser.bo.EnumCarStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.koin.java.KoinJavaComponent;

/**
 * Instance methods other than getVinsByEligibility are synchronized on the DAO object, so two
 * threads sharing one instance cannot interleave the open/query/close sequence on the shared
 * database field.
 */
public class CarDAO extends AbstractDAO {

    public static final String TABLE_NAME = "Car";
    /**
     * Holds the same text as COLUMN_USER_EMAIL, and the code uses the two constants
     * interchangeably; renaming one without the other splits the schema from the queries.
     */
    private static final String PK_COLUMN_USER_EMAIL = "user_email";
    /**
     * Same text as COLUMN_VIN; both name the one vin column.
     */
    private static final String PK_COLUMN_VIN = "vin";
    public static final String COLUMN_SOC_MINI_PRECOND = "socMiniPrecond";
    public static final String COLUMN_USER_EMAIL = "user_email";
    public static final String COLUMN_VIN = "vin";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_MODELE = "modele";
    private static final String COLUMN_SHORT_MODEL = "short_model";
    private static final String COLUMN_MILEAGE = "mileage";
    private static final String COLUMN_STATUS = "status";
    private static final String COLUMN_SELECTED_CAR = "selected_car";
    private static final String COLUMN_LCDV = "lcdv";
    /**
     * Holds the eligibility list as List.toString text, for example "[A, B]"; cursorToUserCarData
     * parses it and getVinsByEligibility searches it with LIKE.
     */
    private static final String COLUMN_PROTOCOLS_ELIGIBILITY = "eligibility";
    /**
     * Declared with INTEGER affinity, but SQLite keeps a value that is not a whole number as REAL,
     * so the getFloat read keeps any fraction.
     */
    private static final String COLUMN_PRICE_PER_LITER = "price_per_liter";

    private static final String COLUMN_IS_ORDER = "is_order";
    private static final String COLUMN_IMMAT = "immat";
    public static final String COLUMN_ORDER_ID = "order_id";
    public static final String COLUMN_OID = "oid";
    private static final String COLUMN_URL_VISUEL = "visual_url";
    private static final String COLUMN_IS_SYNC = "is_sync";
    public static final String COLUMN_SMART_APPS_PROTOCOL = "smart_apps_protocol";
    /**
     * The primary key index starts with vin, so it cannot serve lookups by email alone; this index
     * backs the many queries that filter on user_email first.
     */
    private static final String SQL_CREATE_INDEX = " CREATE INDEX car_user_email_index ON " + TABLE_NAME + "(" + PK_COLUMN_USER_EMAIL + ");";
    /**
     * The create statement already has this column, so only databases built before it existed need
     * this ALTER; checkIfColumnNotExist lets upgrade code test for the column first, because
     * adding a column that already exists makes SQLite fail.
     */
    public static final String SQL_ALTER_TABLE_ADD_COLUMN_SOC_MINI_PRECOND = " ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_SOC_MINI_PRECOND + " TEXT ";
    /**
     * Run only by upgradeTableAddColumnOid, before it moves the stored preference values into the
     * new column.
     */
    private static final String SQL_ALTER_TABLE_ADD_COLUMN_OID = " ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_OID + " TEXT ";
    public static final String COLUMN_TYPE_VEHICLE = "typeVehicle";
    public static final String COLUMN_WARRANTY_START_DATE = "warrantyStartDate";
    public static final String COLUMN_REVIEW_SUBMITTED = "isReviewSubmitted";
    public static final String COLUMN_REVIEW_MAX_DATE = "reviewMaxDate";
    public static final String COLUMN_LCDV_ATTRIBUTES = "lcdvAttributes";
    /**
     * Projection for every full-row read; cursorToUserCarData looks up each column by name, so a
     * column it reads must be listed here, and a new column also needs adding to SQL_CREATE_TABLE
     * and an ALTER for existing databases.
     */
    private static final String[] ALL_COLUMNS = {PK_COLUMN_VIN,
            COLUMN_USER_EMAIL,
            COLUMN_NAME,
            COLUMN_SHORT_MODEL,
            COLUMN_MODELE,
            COLUMN_MILEAGE,
            COLUMN_IS_SYNC,
            COLUMN_STATUS,
            COLUMN_SELECTED_CAR,
            COLUMN_LCDV,
            COLUMN_URL_VISUEL,
            COLUMN_PROTOCOLS_ELIGIBILITY,
            COLUMN_PRICE_PER_LITER,
            COLUMN_IS_ORDER,
            COLUMN_IMMAT,
            COLUMN_ORDER_ID,
            COLUMN_SMART_APPS_PROTOCOL,
            COLUMN_WARRANTY_START_DATE,
            COLUMN_REVIEW_SUBMITTED,
            COLUMN_REVIEW_MAX_DATE,
            COLUMN_TYPE_VEHICLE,
            COLUMN_LCDV_ATTRIBUTES,
            COLUMN_OID,
            COLUMN_SOC_MINI_PRECOND
    };
    /**
     * The composite key lets one VIN be stored once per user email, so two accounts on the same
     * device can each have the same car, while a second insert of the same pair is rejected.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" +
            PK_COLUMN_VIN + " TEXT NOT NULL, " +
            PK_COLUMN_USER_EMAIL + " TEXT NOT NULL, " +
            COLUMN_NAME + " TEXT, " +
            COLUMN_SHORT_MODEL + " TEXT, " +
            COLUMN_MODELE + " TEXT, " +
            COLUMN_MILEAGE + " INTEGER, " +
            COLUMN_IS_SYNC + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_STATUS + " TEXT NOT NULL, " +
            COLUMN_SELECTED_CAR + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_LCDV + " TEXT, " +
            COLUMN_URL_VISUEL + " TEXT, " +
            COLUMN_PROTOCOLS_ELIGIBILITY + " TEXT, " +
            COLUMN_PRICE_PER_LITER + " INTEGER DEFAULT 0 ," +
            COLUMN_IS_ORDER + " INTEGER DEFAULT 0 ," +
            COLUMN_IMMAT + " TEXT, " +
            COLUMN_ORDER_ID + " TEXT ," +
            COLUMN_SMART_APPS_PROTOCOL + " TEXT, " +
            COLUMN_WARRANTY_START_DATE + " INTEGER ," +
            COLUMN_REVIEW_SUBMITTED + " INTEGER ," +
            COLUMN_REVIEW_MAX_DATE + " INTEGER ," +
            COLUMN_TYPE_VEHICLE + " INTEGER ," +
            COLUMN_LCDV_ATTRIBUTES + " TEXT ," +
            COLUMN_OID + " TEXT ," +
            COLUMN_SOC_MINI_PRECOND + " TEXT ," +
            "PRIMARY KEY (" + PK_COLUMN_VIN + " , " + PK_COLUMN_USER_EMAIL + ")" +
            ");";
    /**
     * A preference key is this prefix followed by an order id, for example
     * "PREF_OID_IN_COMMAND_123" for order id "123".
     */
    private static final String PREF_OID = "PREF_OID_IN_COMMAND_";
    /**
     * Resolved once in the constructor and used for every row mapped by cursorToUserCarData.
     */
    private final UserCarUINDAO userCarUINDAO;

    public CarDAO(Context context) {
        // Passes the application context up, so the DAO does not hold on to the caller's context.
        super(context.getApplicationContext());
        // Koin must be started and must define UserCarUINDAO before any CarDAO is built, otherwise
        // this lookup throws.
        userCarUINDAO = KoinJavaComponent.get(UserCarUINDAO.class);
    }

    public static void createTable(SQLiteDatabase database) {
        // The table must exist before the index on it can be created, so the order of these two
        // statements matters.
        database.execSQL(SQL_CREATE_TABLE);
        database.execSQL(SQL_CREATE_INDEX);
    }

    /**
     * Adds the oid column, then moves oid values from preferences into matching rows; the ALTER
     * must run first or the updates would fail on a missing column.
     */
    public static void upgradeTableAddColumnOid(Context context, SQLiteDatabase database) {
        database.execSQL(SQL_ALTER_TABLE_ADD_COLUMN_OID);
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFERENCES_BOUSER_CACHE", Context.MODE_PRIVATE);
        // migration des oid stockés en préférences vers la nouvelle colonne
        sharedPreferences.getAll().forEach((key, value) -> {
            // Only keys with the oid prefix are moved; every other cached preference is left
            // alone.
            if (key.startsWith(PREF_OID)) {
                // Strips the prefix to get the order id, for example "PREF_OID_IN_COMMAND_123"
                // becomes "123".
                String replace = key.replace(PREF_OID, "");
                ContentValues values = new ContentValues();
                // A preference value stored under such a key must be a String, or this cast
                // throws.
                values.put(CarDAO.COLUMN_OID, (String) value);
                // Sets oid on every row, for any user, whose order_id equals the stripped id; if
                // no row matches, nothing is written.
                database.update(CarDAO.TABLE_NAME, values, CarDAO.COLUMN_ORDER_ID + " = ? ", new String[]{replace});
                // The key is removed whether or not a row matched, so the value is kept only where
                // an order row already existed.
                sharedPreferences.edit().remove(key).apply();
            }
        });
    }

    /**
     * Returns true when subItem occurs in source as a whole word; for example "ABC" is found in "X
     * ABC Y" but not in "XABCD".
     */
    private static boolean isContain(String source, String subItem) {
        // subItem goes into the pattern as-is, so callers should pass text without regex
        // metacharacters.
        String pattern = "\\b" + subItem + "\\b";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(source);
        return m.find();
    }


    /**
     * Ajoute un véhicule à l'utilisateur
     *
     * @param userCarBO
     */
    public synchronized boolean insertCar(UserCarMergeBO userCarBO) {
        boolean inserted = false;
        // The three null checks throw before the database is opened, so bad input never leaves a
        // connection open.
        if (userCarBO == null) {
            throw new IllegalArgumentException("Error in method insertCar (CarDAO) : userCarBO parameter cannot be null !");
        }

        if (userCarBO.getUserEmail() == null) {
            throw new IllegalArgumentException("Error in method insertCar (CarDAO) : userEmail parameter cannot be null !");
        }

        if (userCarBO.getVin() == null) {
            throw new IllegalArgumentException("Error in method insertCar (CarDAO) : vin parameter cannot be null !");
        }


        try {
            // ouverture de la connexion en écriture
            openDatabase();

            final ContentValues initialValues = new ContentValues();
            initialValues.put(PK_COLUMN_VIN, userCarBO.getVin());
            initialValues.put(COLUMN_USER_EMAIL, userCarBO.getUserEmail());
            initialValues.put(COLUMN_NAME, userCarBO.getName());
            initialValues.put(COLUMN_MODELE, userCarBO.getModel());
            initialValues.put(COLUMN_SHORT_MODEL, userCarBO.getShortModel());
            initialValues.put(COLUMN_MILEAGE, userCarBO.getMileage());
            // Every new row gets status L, which listUserCars requires before it returns a car.
            initialValues.put(COLUMN_STATUS, EnumCarStatus.L.name());
            // Booleans are stored as 1 or 0; cursorToUserCarData reads selected_car as true for
            // any value above 0.
            initialValues.put(COLUMN_SELECTED_CAR, userCarBO.isSelected() ? 1 : 0);
            initialValues.put(COLUMN_LCDV, userCarBO.getLcdv());
            initialValues.put(COLUMN_URL_VISUEL, userCarBO.getUrlVisuel());
            initialValues.put(COLUMN_IS_ORDER, userCarBO.isOrder() ? 1 : 0);
            initialValues.put(COLUMN_ORDER_ID, userCarBO.getOrderId());
            initialValues.put(COLUMN_OID, userCarBO.getOid());
            initialValues.put(COLUMN_IMMAT, userCarBO.getImmat());
            initialValues.put(COLUMN_SMART_APPS_PROTOCOL, userCarBO.getSmartAppsProtocol());
            // When eligibility is null the column stays NULL, and cursorToUserCarData reads that
            // back as an empty list.
            if (userCarBO.getProtocolsEligibility() != null) {
                initialValues.put(COLUMN_PROTOCOLS_ELIGIBILITY, userCarBO.getProtocolsEligibility().toString());
            }
            initialValues.put(COLUMN_IS_SYNC, userCarBO.isSync() ? 1 : 0);
            initialValues.put(COLUMN_TYPE_VEHICLE, userCarBO.getTypeVehicle());
            // Dates are stored as epoch milliseconds; a null date leaves NULL, which reads back as
            // 0 and so as a null Date.
            if (userCarBO.getWarrantyStartDate() != null) {
                initialValues.put(COLUMN_WARRANTY_START_DATE, userCarBO.getWarrantyStartDate().getTime());
            }
            if(userCarBO.getReviewMaxDate()!=null) {
                initialValues.put(COLUMN_REVIEW_MAX_DATE, userCarBO.getReviewMaxDate().getTime());
            }
            initialValues.put(COLUMN_REVIEW_SUBMITTED, userCarBO.isReviewSubmitted() ? 1 : 0);
            // A null attribute list is stored as an empty string, which cursorToUserCarData turns
            // into an empty list, the same as "[]".
            String listString = null == userCarBO.getAttributes() ? "" : userCarBO.getAttributes().toString();
            initialValues.put(COLUMN_LCDV_ATTRIBUTES, listString);
            // price_per_liter is not set here, so a new row takes the column default of 0.
            initialValues.put(COLUMN_SOC_MINI_PRECOND, userCarBO.getSocMiniForPrecond());
            // insertion du véhicule
            long result = database.insert(TABLE_NAME, null, initialValues);
            // SQLiteDatabase.insert returns -1 instead of throwing when the insert fails,
            // including when the (vin, user_email) pair already exists, so the method then returns
            // false.
            if (result != -1) {
                inserted = true;
            }

        } finally {
            // fermeture de la connexion à la base de données
            closeDatabase();
        }
        return inserted;
    }


    /**
     * Overwrites the stored remote fields of a user's car, matching the row whose vin equals
     * either the BO's vin or its order id, so a row stored under the order id is rewritten with
     * the real vin as well. Name, selected_car and price_per_liter are not in toContentValues, so
     * local choices survive. The number of updated rows is not returned.
     */
    public synchronized void updateUserCarWithRemote(UserCarMergeBO userCarBO) {
        if (userCarBO == null) {
            throw new IllegalArgumentException("Error in method updateUserCarWithRemote (CarDAO) : userCarBO parameter cannot be null !");
        }

        if (userCarBO.getUserEmail() == null) {
            throw new IllegalArgumentException("Error in method updateUserCarWithRemote (CarDAO) : userEmail parameter cannot be null !");
        }

        if (userCarBO.getVin() == null) {
            throw new IllegalArgumentException("Error in method updateUserCarWithRemote (CarDAO) : vin parameter cannot be null !");
        }


        try {
            // ouverture de la connexion en écriture
            openDatabase();

            // mise à jour de l'enregistrement
            ContentValues convertIntoValues = toContentValues(userCarBO);
            database.update(TABLE_NAME, convertIntoValues, PK_COLUMN_USER_EMAIL + " = ? AND (" + PK_COLUMN_VIN + " = ? OR " +
                    PK_COLUMN_VIN + " = ? )", new String[]{userCarBO.getUserEmail(), userCarBO.getVin(), userCarBO.getOrderId()});

        } finally {
            // fermeture de la connexion à la base de données
            closeDatabase();
        }
    }

    /**
     * Builds the values used by updateUserCarWithRemote. Keys left out of ContentValues leave
     * their columns unchanged on update, so a null eligibility list or a null date keeps whatever
     * the row already holds.
     */
    private ContentValues toContentValues(UserCarMergeBO bo) {
        ContentValues contentValuesToUpsert = new ContentValues();
        contentValuesToUpsert.put(PK_COLUMN_VIN, bo.getVin());
        contentValuesToUpsert.put(PK_COLUMN_USER_EMAIL, bo.getUserEmail());
        contentValuesToUpsert.put(COLUMN_MODELE, bo.getModel());
        contentValuesToUpsert.put(COLUMN_SHORT_MODEL, bo.getShortModel());
        contentValuesToUpsert.put(COLUMN_MILEAGE, bo.getMileage());
        // Forces status back to L on every remote update, keeping the row visible to listUserCars.
        contentValuesToUpsert.put(COLUMN_STATUS, EnumCarStatus.L.name());
        contentValuesToUpsert.put(COLUMN_LCDV, bo.getLcdv());
        contentValuesToUpsert.put(COLUMN_URL_VISUEL, bo.getUrlVisuel());
        if (bo.getProtocolsEligibility() != null) {
            contentValuesToUpsert.put(COLUMN_PROTOCOLS_ELIGIBILITY, bo.getProtocolsEligibility().toString());
        }
        contentValuesToUpsert.put(COLUMN_IS_ORDER, bo.isOrder() ? 1 : 0);
        contentValuesToUpsert.put(COLUMN_ORDER_ID, bo.getOrderId());
        contentValuesToUpsert.put(COLUMN_OID, bo.getOid());
        contentValuesToUpsert.put(COLUMN_IS_SYNC, bo.isSync() ? 1 : 0);
        contentValuesToUpsert.put(COLUMN_SMART_APPS_PROTOCOL, bo.getSmartAppsProtocol());
        contentValuesToUpsert.put(COLUMN_TYPE_VEHICLE, bo.getTypeVehicle());
        if (bo.getWarrantyStartDate() != null) {
            contentValuesToUpsert.put(COLUMN_WARRANTY_START_DATE, bo.getWarrantyStartDate().getTime());
        }
        if (bo.getReviewMaxDate() != null) {
            contentValuesToUpsert.put(COLUMN_REVIEW_MAX_DATE, bo.getReviewMaxDate().getTime());
        }
        contentValuesToUpsert.put(COLUMN_REVIEW_SUBMITTED, bo.isReviewSubmitted() ? 1 : 0);
        // A null attribute list becomes "[]" here, while insertCar stores "" instead;
        // cursorToUserCarData treats both as an empty list.
        String listString = null == bo.getAttributes() ? new ArrayList().toString() : bo.getAttributes().toString();
        contentValuesToUpsert.put(COLUMN_LCDV_ATTRIBUTES, listString);
        contentValuesToUpsert.put(COLUMN_SOC_MINI_PRECOND, bo.getSocMiniForPrecond());
        return contentValuesToUpsert;
    }

    /**
     * Updates only the user-editable fields (name, smart apps protocol, mileage, price per liter)
     * of the exact (email, vin) row and returns true when at least one row matched.
     */
    public synchronized boolean updateUserCar(UserCarMergeBO userCarBO) {
        boolean updated = false;
        if (userCarBO == null) {
            throw new IllegalArgumentException("Error in method updateUserCar (CarDAO) : userCarBO parameter cannot be null !");
        }

        if (userCarBO.getUserEmail() == null) {
            throw new IllegalArgumentException("Error in method updateUserCar (CarDAO) : userEmail parameter cannot be null !");
        }

        if (userCarBO.getVin() == null) {
            throw new IllegalArgumentException("Error in method updateUserCar (CarDAO) : vin parameter cannot be null !");
        }


        try {
            // ouverture de la connexion en écriture
            openDatabase();

            final ContentValues initialValues = new ContentValues();
            initialValues.put(COLUMN_NAME, userCarBO.getName());
            initialValues.put(COLUMN_SMART_APPS_PROTOCOL, userCarBO.getSmartAppsProtocol());
            initialValues.put(COLUMN_MILEAGE, userCarBO.getMileage());
            initialValues.put(COLUMN_PRICE_PER_LITER, userCarBO.getPricePerLiter());
            int updateResult = database.update(TABLE_NAME, initialValues, PK_COLUMN_USER_EMAIL + " = ? AND " + PK_COLUMN_VIN + " = ? ", new String[]{userCarBO.getUserEmail(), userCarBO.getVin()});
            updated = updateResult > 0;
            // Returning inside try still runs the finally block, so the database is closed before
            // the caller gets the result.
            return updated;
        } finally {
            // fermeture de la connexion à la base de données
            closeDatabase();
        }
    }

    /**
     * Unlike the String overload, which returns false for null or empty ids, this variant throws
     * when the BO, its email or its VIN is null.
     */
    public synchronized boolean deleteUserCar(UserCarMergeBO userCarBO) {
        if (userCarBO == null) {
            throw new IllegalArgumentException("Error in method deleteUserCar (CarDAO) : userCarBO parameter cannot be null !");
        }

        if (userCarBO.getUserEmail() == null) {
            throw new IllegalArgumentException("Error in method deleteUserCar (CarDAO) : userEmail parameter cannot be null !");
        }

        if (userCarBO.getVin() == null) {
            throw new IllegalArgumentException("Error in method deleteUserCar (CarDAO) : vin parameter cannot be null !");
        }

        return deleteUserCar(userCarBO.getUserEmail(), userCarBO.getVin());
    }


    /**
     * Supprime un véhicule de l'utilisateur
     */
    public synchronized boolean deleteUserCar(final String userId, final String vehicleId) {


        // Null or empty ids return false without opening the database.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        if (TextUtils.isEmpty(vehicleId)) {
            return false;
        }

        try {
            // ouverture de la connexion en écriture
            openDatabase();
            // suppression du véhicule
            int numberOfRowsDeleted = database.delete(TABLE_NAME, PK_COLUMN_USER_EMAIL + " = ? AND " + PK_COLUMN_VIN + " = ? ",
                    new String[]{userId, vehicleId});
            // The primary key allows at most one row per (email, vin), so true means that row
            // existed and was removed, and false means nothing matched.
            return numberOfRowsDeleted == 1;

        } finally {
            // fermeture de la connexion à la base de données
            closeDatabase();
        }
    }

    /**
     * Returns the car for the exact (email, vin) pair, whatever its status, or null when no row
     * matches.
     */
    public synchronized UserCarMergeBO getUserCar(String userEmail, String vin) {
        if (userEmail == null) {
            throw new IllegalArgumentException("Error in method getUserCar (CarDAO) : userEmail parameter cannot be null !");
        }

        if (vin == null) {
            throw new IllegalArgumentException("Error in method getUserCar (CarDAO) : vin parameter cannot be null !");
        }
        Cursor cursor = null;
        UserCarMergeBO userCarData = null;

        try {
            // ouverture de la connexion en écriture
            openDatabase();

            // récupération de la liste des véhicules liés à un utilisateur
            cursor = database.query(TABLE_NAME, ALL_COLUMNS,
                    PK_COLUMN_USER_EMAIL + " = ? " + " AND " + PK_COLUMN_VIN + " = ? ",
                    new String[]{userEmail, vin}, null, null, null);

            // traitement du résultat de la requête
            if (cursor != null && cursor.getCount() > 0) {
                // The primary key allows at most one row, so the first row is the only one.
                cursor.moveToFirst();
                userCarData = cursorToUserCarData(cursor);
            }

        } finally {
            // fermeture du curseur sur la connexion à la base de données
            if (cursor != null) {
                cursor.close();
            }

            // fermeture de la connexion à la base de données
            closeDatabase();
        }

        return userCarData;
    }

    @Nullable
    public synchronized UserCarMergeBO getSelectedCar(String userId) {
        UserCarMergeBO userCarBO = null;
        if (userId != null) {
            Cursor cursor = null;
            try {
                // ouverture de la connexion en lecture
                openDatabase();
                // récupération du véhicule sélectionné
                cursor = database.query(TABLE_NAME, ALL_COLUMNS, PK_COLUMN_USER_EMAIL + " = ? " + " AND " + COLUMN_SELECTED_CAR + " = ? ",
                        new String[]{userId, String.valueOf(1)}, null, null, null);
                // If several rows are flagged, the one the cursor returns first is used.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    userCarBO = cursorToUserCarData(cursor);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            }
        }
        return userCarBO;
    }

    /**
     * Marks carId as the only selected car among the user's cars with status L. When carId is not
     * among them, every one of those cars ends up unselected.
     */
    public synchronized void setSelectedCar(String userId, String carId) {
        if (userId == null) {
            throw new IllegalArgumentException("Error in method setSelectedCar (CarDAO) : userEmail parameter cannot be null !");
        }
        if (carId == null) {
            throw new IllegalArgumentException("Error in method setSelectedCar (CarDAO) : vin parameter cannot be null !");
        }

        // récupération de la liste des véhicules liés à l'utilisateur
        List<UserCarMergeBO> listAllCars = listUserCars(userId);

        try {
            // ouverture de la connexion en écriture
            openDatabase();

            // déselection de tous les véhicules et sélection du véhicule recherché
            for (UserCarMergeBO car : listAllCars) {
                if (car.getVin().equals(carId)) {
                    car.setSelected(true);
                } else {
                    car.setSelected(false);
                }
                // mise à jour de l'enregistrement
                final ContentValues args = new ContentValues();
                // ContentValues keeps the Boolean, and SQLite binds it as 1 or 0, matching the
                // integer flag the read side expects.
                args.put(COLUMN_SELECTED_CAR, car.isSelected());
                // Each car is written with its own update on its exact (email, vin) row, so only
                // selected_car changes.
                database.updateWithOnConflict(TABLE_NAME,
                        args,
                        PK_COLUMN_USER_EMAIL + " = ? AND " + PK_COLUMN_VIN + " = ? ",
                        new String[]{car.getUserEmail(), car.getVin()},
                        SQLiteDatabase.CONFLICT_REPLACE);
            }

        } finally {
            // fermeture de la connexion à la base de données
            closeDatabase();
        }
    }

    /**
     * Returns the user's cars with status L in the order the cursor yields them; a null userId
     * gives an empty list, though the database is still opened and closed.
     */
    public synchronized List<UserCarMergeBO> listUserCars(String userId) {

        List<UserCarMergeBO> userCarList = new ArrayList<>();
        Cursor cursor = null;

        try {

            // ouverture de la connexion en écriture
            openDatabase();

            if (userId != null) {
                // récupération de la liste des véhicules liés à un utilisateur dans la base de données locale
                cursor = database.query(TABLE_NAME, ALL_COLUMNS, PK_COLUMN_USER_EMAIL + " = ? " + " AND " + COLUMN_STATUS + " = ? ",
                        new String[]{userId, EnumCarStatus.L.name()}, null, null, null);
                userCarList = cursorToUserCarsList(cursor);
            }

        } finally {
            // fermeture du curseur sur la connexion à la base de données
            if (cursor != null) {
                cursor.close();
            }
            // fermeture de la connexion à la base de données
            closeDatabase();
        }
        return userCarList;
    }


    private List<UserCarMergeBO> cursorToUserCarsList(Cursor cursor) {
        List<UserCarMergeBO> userCarList = new ArrayList<>();

        if (cursor != null) {
            // On an empty cursor moveToFirst leaves it after the last row, so the loop adds
            // nothing and an empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                userCarList.add(cursorToUserCarData(cursor));
                cursor.moveToNext();
            }
        }

        return userCarList;
    }


    /**
     * Maps the cursor's current row to a BO; the cursor must come from a query using ALL_COLUMNS,
     * because each field is looked up by column name.
     */
    private UserCarMergeBO cursorToUserCarData(Cursor cursor) {
        UserCarMergeBO userCarBO = new UserCarMergeBO();
        userCarBO.setVin(cursor.getString(cursor.getColumnIndex(PK_COLUMN_VIN)));
        userCarBO.setUserEmail(cursor.getString(cursor.getColumnIndex(PK_COLUMN_USER_EMAIL)));
        userCarBO.setName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
        userCarBO.setModel(cursor.getString(cursor.getColumnIndex(COLUMN_MODELE)));
        userCarBO.setShortModel(cursor.getString(cursor.getColumnIndex(COLUMN_SHORT_MODEL)));
        // A NULL mileage reads as 0.
        userCarBO.setMileage(cursor.getLong(cursor.getColumnIndex(COLUMN_MILEAGE)));
        userCarBO.setSelected(cursor.getInt(cursor.getColumnIndex(COLUMN_SELECTED_CAR)) > 0);
        userCarBO.setLcdv(cursor.getString(cursor.getColumnIndex(COLUMN_LCDV)));
        userCarBO.setUrlVisuel(cursor.getString(cursor.getColumnIndex(COLUMN_URL_VISUEL)));
        // Runs after setVin so the maker is derived from the VIN just read.
        userCarBO.assignCarMakerFromVIN(userCarBO.getVin());
        userCarBO.setImmat(cursor.getString(cursor.getColumnIndex(COLUMN_IMMAT)));
        userCarBO.setSmartAppsProtocol(cursor.getString(cursor.getColumnIndex(COLUMN_SMART_APPS_PROTOCOL)));
        userCarBO.setIsOrder(cursor.getInt(cursor.getColumnIndex(COLUMN_IS_ORDER)) == 1);
        userCarBO.setOrderId(cursor.getString(cursor.getColumnIndex(COLUMN_ORDER_ID)));
        userCarBO.setOid(cursor.getString(cursor.getColumnIndex(COLUMN_OID)));
        String values = cursor.getString(cursor.getColumnIndex(COLUMN_PROTOCOLS_ELIGIBILITY));
        userCarBO.setSocMiniForPrecond(cursor.getString(cursor.getColumnIndex(COLUMN_SOC_MINI_PRECOND)));

        final ArrayList<String> protocolslist = new ArrayList<String>();

        // Eligibility text is turned back into a list: "[A, B]" loses its brackets to "A, B", is
        // split on commas and trimmed to ["A", "B"]; "[]" becomes empty and gives an empty list,
        // as does NULL.
        if (null != values) {
            values = values.replace("[", "");
            values = values.replace("]", "");
            final int length = values.length();
            if (length > 0) {
                // get string array and trim, then add it in list
                for (String val : values.split(",")) {
                    protocolslist.add(val.trim());
                }
            }
        }

        userCarBO.setProtocolsEligibility(protocolslist);
        userCarBO.setPricePerLiter(cursor.getFloat(cursor.getColumnIndex(COLUMN_PRICE_PER_LITER)));
        // Fetches the head unit UINs with one extra lookup per row, keyed by this row's VIN.
        userCarBO.setListHeadUnitUIN(userCarUINDAO.listCarUINs(cursor.getString(cursor.getColumnIndex(PK_COLUMN_VIN))));
        userCarBO.setTypeVehicle(cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE_VEHICLE)));
        // A NULL column reads as 0, so any value that is not positive gives a null Date; this
        // restores the null that insertCar left unset.
        long reviewMaxDate = cursor.getLong(cursor.getColumnIndex(COLUMN_REVIEW_MAX_DATE));
        userCarBO.setReviewMaxDate(reviewMaxDate > 0 ? new Date(reviewMaxDate) : null);
        long warrantyStartDate = cursor.getLong(cursor.getColumnIndex(COLUMN_WARRANTY_START_DATE));
        userCarBO.setWarrantyStartDate(warrantyStartDate > 0 ? new Date(warrantyStartDate) : null);
        userCarBO.setReviewSubmitted(cursor.getInt(cursor.getColumnIndex(COLUMN_REVIEW_SUBMITTED)) == 1);
        final String lcdvAttributes = cursor.getString(cursor.getColumnIndex(COLUMN_LCDV_ATTRIBUTES));
        // An empty string (from insertCar) and "[]" (from toContentValues) both mean no
        // attributes.
        if (TextUtils.isEmpty(lcdvAttributes) || "[]".equals(lcdvAttributes)) {
            userCarBO.setAttributes(new ArrayList<>());
        } else {
            // "[X, Y]" becomes ["X", "Y"]; the splitting regex also eats the space after each
            // comma. Arrays.asList returns a fixed-size list, so callers cannot add to it or
            // remove from it.
            userCarBO.setAttributes(Arrays.asList(lcdvAttributes.replace("[", "").replace("]", "").split(",\\s*")));
        }
        return userCarBO;
    }


    /**
     * Indique si la requête sur la voiture de l'utilisateur a abouti
     *
     * @param carId l'id de la voiture
     */
    public synchronized boolean deleteCarImage(final String carId) {
        // A null carId throws before the database is opened; the query that follows reads across
        // all users.
        if (carId == null) {
            throw new IllegalArgumentException("Error in method deleteCarImage (CarDAO) : vin parameter cannot be null !");
        }
        Cursor cursor = null;
        boolean isFound = false;
        try {
            // ouverture de la connexion en lecture
            openDatabase();
            // on recherche la voiture par son vin
            cursor = database.query(TABLE_NAME, ALL_COLUMNS, PK_COLUMN_VIN + " = ? ",
                    new String[]{carId}, null, null, null);

            if (cursor != null) {
                isFound = true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return isFound;
    }


    /**
     * Indique si une voiture possède le lcdv donné
     *
     * @param imageLink la valeur recherchée dans la colonne lcdv
     */
    public synchronized boolean usersOwnCarImage(final String imageLink) {
        if (imageLink == null) {
            throw new IllegalArgumentException("Error in method usersOwnCarImage (CarDAO) : vin parameter cannot be null !");
        }
        Cursor cursor = null;
        boolean isFound = false;
        try {
            // ouverture de la connexion en lecture
            openDatabase();

            // on recherche si une voiture possède le même lcdv
            cursor = database.query(TABLE_NAME, ALL_COLUMNS, COLUMN_LCDV + " = ? ",
                    new String[]{imageLink}, null, null, null);

            // A match only needs at least one row; the row contents are not read.
            if (cursor != null && cursor.getCount() > 0) {
                isFound = true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return isFound;
    }

    /**
     * Indique si une voiture possède le vin donné
     *
     * @param car le vin de la voiture
     */
    public synchronized boolean usersOwnCar(final String car) {
        Cursor cursor = null;
        boolean isFound = false;
        try {
            // ouverture de la connexion en lecture
            openDatabase();
            // on recherche si une voiture possède ce vin
            cursor = database.query(TABLE_NAME, ALL_COLUMNS, PK_COLUMN_VIN + " = ? ",
                    new String[]{car}, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                isFound = true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return isFound;
    }

    public synchronized boolean isVehiclePresent(String userEmail, String vin) {
        // Null or empty arguments return false without opening the database.
        if (TextUtils.isEmpty(userEmail) || TextUtils.isEmpty(vin)) {
            return false;
        }
        Cursor cursor = null;
        boolean isVehiclePresent = false;

        try {

            // ouverture de la connexion en écriture
            openDatabase();

            // récupération de la liste des véhicules liés à un utilisateur dans la base de données locale
            cursor = database.query(TABLE_NAME, new String[]{PK_COLUMN_VIN},
                    PK_COLUMN_USER_EMAIL + " = ? " + " AND " + PK_COLUMN_VIN + " = ? ",
                    new String[]{userEmail, vin}, null, null, null);

            if (cursor != null) {
                isVehiclePresent = cursor.getCount() != 0;
            }

        } finally {
            // fermeture du curseur sur la connexion à la base de données
            if (cursor != null) {
                cursor.close();
            }

            // fermeture de la connexion à la base de données
            closeDatabase();
        }

        return isVehiclePresent;
    }

    /**
     * Returns the stored is_sync flag of the (userID, vin) row, or false for an empty vin or on
     * any exception.
     */
    public synchronized boolean isCarSync(String userID, String vin) {
        if (TextUtils.isEmpty(vin)) {
            return false;
        }
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.query(TABLE_NAME, new String[]{COLUMN_IS_SYNC}, PK_COLUMN_USER_EMAIL + " = ? " + " AND " + PK_COLUMN_VIN + " = ? ",
                    new String[]{userID, vin}, null, null, null);

            if (cursor != null) {
                // When no row matches, moveToFirst returns false and the next read throws; the
                // catch below logs it and the method falls through to return false.
                cursor.moveToFirst();
                int isSync = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_SYNC));
                return isSync > 0;

            }
        } catch (Exception e) {
            String log = "Could not insertOrUpdate or update CarDAO ";
            MyMLogger.INSTANCE.e(e, log);
        } finally {
            // fermeture du curseur sur la connexion à la base de données
            if (cursor != null) {
                cursor.close();
            }
            // fermeture de la connexion à la base de données
            closeDatabase();
        }
        return false;
    }

    /**
     * Lists the VINs of every car of the user, whatever the status, unlike listUserCars, which
     * keeps only status L.
     */
    public synchronized List<String> getAllVins(String userId) {
        Cursor cursor = null;
        List<String> vinList = new ArrayList<>();
        try {
            // ouverture de la connexion en lecture
            openDatabase();
            if (userId != null) {
                cursor = database.query(TABLE_NAME, new String[]{PK_COLUMN_VIN},
                        PK_COLUMN_USER_EMAIL + " = ? ",
                        new String[]{userId}, null, null, null);
                vinList = cursorToListOfVin(cursor);
            }
        } finally {
            // fermeture du curseur sur la connexion à la base de données
            if (cursor != null) {
                cursor.close();
            }
            // fermeture de la connexion à la base de données
            closeDatabase();
        }

        return vinList;
    }

    private List<String> cursorToListOfVin(Cursor cursor) {
        List<String> vinList = new ArrayList<>();

        if (cursor != null) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                final String vin = cursor.getString(cursor.getColumnIndex(PK_COLUMN_VIN));
                // vin is NOT NULL in the schema, so getString returns text here and only empty
                // VINs are skipped.
                if (!vin.isEmpty())
                    vinList.add(vin);
                cursor.moveToNext();
            }
        }

        return vinList;
    }

    /**
     * A SELECT * cursor carries the table's column names even when the table has no rows, so a
     * missing column shows as index -1; for example, on an old schema checkIfColumnNotExist(db,
     * COLUMN_SOC_MINI_PRECOND) returns true.
     */
    public static boolean checkIfColumnNotExist(@NonNull final SQLiteDatabase db, @NonNull final String columnToCheck ){
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        int columnIndex = cursor.getColumnIndex(columnToCheck);
        cursor.close();
        return columnIndex < 0;
    }

    /**
     * Matches eligibility as a substring of its stored text, so protocol "AB" also matches a
     * stored "[XAB, C]"; SQLite LIKE ignores case for ASCII letters. A null userId gives an empty
     * list without a query.
     */
    public List<String> getVinsByEligibility(String userId, String protocol) {
        Cursor cursor = null;
        List<String> vinList = new ArrayList<>();
        try {
            openDatabase();
            if (userId != null) {
                cursor = database.query(TABLE_NAME, new String[]{PK_COLUMN_VIN},
                        PK_COLUMN_USER_EMAIL + " = ? " + " AND " + COLUMN_PROTOCOLS_ELIGIBILITY + " " + " LIKE ? ",
                        new String[]{userId, "%" + protocol + "%"},  null, null, null);
                vinList = cursorToListOfVin(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return vinList;
    }

}
