/*
 * Moves trip data from another installed package into this app's account. checkLinkMyMigration
 * runs when an activity opens: it shows an upgrade or import dialog, or resumes a pending import.
 * requestLinkMyData broadcasts an export request, and the replies arrive part by part in
 * handleLinkMyTripsIntent, which writes each part's JSON to a private directory. After the last
 * part it stores the VIN, mileage and date in default shared preferences, and that stored VIN is
 * the pending-import flag that importToSmartApps and doImportTripsForCar later consume and clear.
 * Progress and errors go out as Event objects on the default EventBus, and fixDateTimezone
 * separately shifts placeholder trip dates to GMT once.
 */
package com.peldeto.mym.utilities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.base.domain.entities.AddCarState;
import com.base.domain.entities.CarSyncData;
import com.base.domain.entities.CarSyncState;
import com.base.domain.entities.CarSyncType;
import com.base.domain.entities.ResultEvent;
import com.base.domain.entities.TripBOMyM;
import com.base.domain.entities.UserCarMYM;
import com.base.domain.repository.CarRepository;
import com.base.domain.repository.UserRepository;
import com.base.domain.usecases.AddCarInDBUseCase;
import com.base.domain.usecases.GetUserCarUseCase;
import com.base.domain.usecases.SyncCarUseCase;
import com.base.domain.usecases.tripndrive.GetTripListUseCase;
import com.base.domain.usecases.tripndrive.SubscribeTripUseCase;
import com.base.domain.usecases.tripndrive.UnsubscribeTripUseCase;
import com.base.domain.usecases.tripndrive.UpdateTripUseCase;
import com.base.domain.usecases.utility.AddVehicleUseCase;
import com.base.domain.usecases.utility.GetCarListUseCase;
import com.base.utils.CallBackListener;
import com.base.utils.Failure;
import com.peldeto.bouser.mym.bo.UserCarMergeBO;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.activity.SplashscreenActivity;
import com.peldeto.mym.activity.onboarding.OnBoardingActivity;
import com.peldeto.mym.dialog.LinkMyImportDialogFragment;
import com.peldeto.mym.dialog.LinkMyUpgradeDialogFragment;
import com.peldeto.mym.events.EmptyEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * Single shared instance: importDir, partIndex and requestFromMyMarque carry one transfer's
 * progress across separate broadcast deliveries, so a transfer must finish (partIndex reaching the
 * parts count) before these are reset for the next one.
 */
public final class LinkMyMigrationHelper {

    private static final String DIR_IMPORT_LINK = "importLinkMy";
    private static final String LINK_MY_IMPORT_FILENAME_PREFIX = "LINK_MY_IMPORT_";
    private static final String LINK_MY_IMPORT_FILENAME_EXTENSION = ".trips";
    private static final String EXTRA_TRIPS_COUNT = "EXTRA_TRIPS_COUNT";
    private static final String EXTRA_TRIPS_JSON = "EXTRA_TRIPS_JSON";
    private static final String EXTRA_PARTS_COUNT = "EXTRA_PARTS_COUNT";
    private static final String EXTRA_VIN = "EXTRA_VIN";
    private static final String EXTRA_MILEAGE = "EXTRA_MILEAGE";
    private static final String EXTRA_DATE = "EXTRA_END_DATE";
    private static final String EXTRA_BRAND = "EXTRA_BRAND";
    /**
     * Only the presence of this key is tested in checkLinkMyMigration, so storing either true or
     * false stops the import dialog from being offered again.
     */
    public static final String PREF_LINM_MY_IMPORT_USER_CHOICE = "PREF_LINM_MY_IMPORT_USER_CHOICE ";
    /**
     * Holds a VIN despite the key text: absent or null means nothing pending, a VIN means files
     * wait in DIR_IMPORT_LINK, and an empty string means a transfer ended without a VIN.
     */
    private static final String PREF_IMPORT_AVAILABLE_FOR_VIN = "PREF_IMPORT_DONE";
    private static final String PREF_IMPORT_AVAILABLE_MILEAGE = "IMPORT_AVAILABLE_MILEAGE";
    private static final String PREF_IMPORT_AVAILABLE_DATE = "IMPORT_AVAILABLE_DATE";
    private static final String PREF_IMPORT_DATE_TIMEZONE_FIXED = "IMPORT_IMPORT_DATE_TIMEZONE_FIXED";
    private static final String TAG_DIALOG_LINKMY = "dialog-linkmy";
    /**
     * Divides the current time into seconds when the sender gives no end date.
     */
    public static final long ONE_SECOND_IN_MS = 1000;

    private static LinkMyMigrationHelper sInstance;

    private final GetTripListUseCase getTripListUseCase;
    private final GetCarListUseCase getCarListUseCase;
    private final UpdateTripUseCase updateTripUseCase;
    private final CarRepository carRepository;
    private final GetUserCarUseCase getUserCarUseCase;
    private final UserRepository userRepository;
    private final AddCarInDBUseCase addCarInDBUseCase;
    private final AddVehicleUseCase addVehicleUseCase;
    private final SyncCarUseCase syncCarUseCase;
    private final UnsubscribeTripUseCase unsubscribeTripUseCase;
    private final SubscribeTripUseCase subscribeTripUseCase;

    /**
     * Set lazily by the first received part and then reused for later parts of the same transfer.
     */
    private File importDir;
    private Context context;
    /**
     * Counts parts received so far in the current transfer; reset to 0 once the last part is
     * handled.
     */
    private int partIndex;
    /**
     * True when this app asked for the data, which makes completion start the import directly
     * instead of restarting through the splash screen.
     */
    private boolean requestFromMyMarque;

    /**
     * All collaborators come from Koin; only the application context is kept, so the long-lived
     * singleton does not hold on to the calling activity.
     */
    private LinkMyMigrationHelper(Context context) {
        getTripListUseCase = KoinJavaComponent.get(GetTripListUseCase.class);
        getCarListUseCase = KoinJavaComponent.get(GetCarListUseCase.class);
        updateTripUseCase = KoinJavaComponent.get(UpdateTripUseCase.class);
        carRepository = KoinJavaComponent.get(CarRepository.class);
        getUserCarUseCase = KoinJavaComponent.get(GetUserCarUseCase.class);
        userRepository = KoinJavaComponent.get(UserRepository.class);
        addCarInDBUseCase = KoinJavaComponent.get(AddCarInDBUseCase.class);
        addVehicleUseCase = KoinJavaComponent.get(AddVehicleUseCase.class);
        syncCarUseCase = KoinJavaComponent.get(SyncCarUseCase.class);
        unsubscribeTripUseCase = KoinJavaComponent.get(UnsubscribeTripUseCase.class);
        subscribeTripUseCase = KoinJavaComponent.get(SubscribeTripUseCase.class);
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static LinkMyMigrationHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LinkMyMigrationHelper(context);
        }
        return sInstance;
    }

    /**
     * Checks LinkMy / myDS v1 compatibility and pending imports, showing the matching dialog or starting the import
     *
     * @param baseActivity Instance of the BaseActivity
     * @return true if a dialog was shown or an import was started
     */
    public static boolean checkLinkMyMigration(BaseActivity baseActivity) {
        // Branches are tried in order and the first match wins, so an incompatible external
        // package takes precedence over a pending import.
        PackageInfo packageInfo = getLinkMyPackageInfo(baseActivity);
        if ((packageInfo != null) && !baseActivity.isDS() && !isLinkMyCompatible(baseActivity, packageInfo)) {
            LinkMyUpgradeDialogFragment.newInstance(
                    baseActivity.getString(R.string.migration_linkmy_package),
                    baseActivity.getString(R.string.MigrationLink_Title, baseActivity.getString(R.string.MyBrand)),
                    baseActivity.getString(R.string.MigrationLink_Update_Message, baseActivity.getString(R.string.MyBrand)))
                    .show(baseActivity.getSupportFragmentManager(), TAG_DIALOG_LINKMY);
            return true;
        } else if ((packageInfo != null) && !baseActivity.isDS() && isLinkMyCompatible(baseActivity, packageInfo)
            && !PreferenceManager.getDefaultSharedPreferences(baseActivity).contains(PREF_LINM_MY_IMPORT_USER_CHOICE)) {
            new LinkMyImportDialogFragment().show(baseActivity.getSupportFragmentManager(), TAG_DIALOG_LINKMY);
            return true;
        } else if (baseActivity.isDS() && isMyDSV1Incompatible(baseActivity)) {
            LinkMyUpgradeDialogFragment.newInstance(
                    baseActivity.getString(R.string.migration_myds_v1_package),
                    baseActivity.getString(R.string.MigrationLink_Title, baseActivity.getString(R.string.MyBrand)),
                    baseActivity.getString(R.string.MigrationLink_UpdateMyDS_Message, baseActivity.getString(R.string.MyBrand)))
                    .show(baseActivity.getSupportFragmentManager(), TAG_DIALOG_LINKMY);
            return true;
        } else if (!(baseActivity instanceof OnBoardingActivity)
                && !TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(baseActivity).getString(PREF_IMPORT_AVAILABLE_FOR_VIN, null))) {
            LinkMyMigrationHelper
                    .getInstance(baseActivity)
                    .importToSmartApps();
            return true;
        }
        return false;
    }

    /**
     * Return the installed LinkMy package, or null if it is not installed
     */
    public static PackageInfo getLinkMyPackageInfo(Context context) {
        try {
            // NameNotFoundException means the package is absent, which the caller sees as null.
            return context.getPackageManager().getPackageInfo(context.getString(R.string.migration_linkmy_package), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            // Noop
        }
        return null;
    }

    /**
     * Check that LinkMy package can be migrated
     */
    public static boolean isLinkMyCompatible(Context context, PackageInfo packageInfo) {
        // Compares the installed versionCode with a minimum from resources, e.g. installed 40
        // against a minimum of 42 gives false; a null package also gives false.
        return (packageInfo != null) && (packageInfo.versionCode >= context.getResources().getInteger(R.integer.migration_linkmy_version_code));
    }

    /**
     * Return true if an installed myDS v1 package is older than the required version
     */
    private static boolean isMyDSV1Incompatible(Context context) {
        try {
            PackageInfo myDSPackage = context.getPackageManager().getPackageInfo(context.getString(R.string.migration_myds_v1_package), PackageManager.GET_ACTIVITIES);
            // A missing package lands in the catch and returns false, so only an installed but
            // older version asks for an upgrade.
            return (myDSPackage != null) && (myDSPackage.versionCode < context.getResources().getInteger(R.integer.migration_myds_v1_version_code));
        } catch (PackageManager.NameNotFoundException e) {
            // Noop
        }
        return false;
    }

    /**
     * Save user choice to avoid asking again
     */
    public static void saveUserImportChoice(Context context, boolean userChoice) {
        // commit writes synchronously, so the choice is on disk before the next
        // checkLinkMyMigration reads it.
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(PREF_LINM_MY_IMPORT_USER_CHOICE, userChoice)
                .commit();
    }

    /**
     * Calculate and return right GMT date from a date in milliseconds without timezone
     */
    public static long getRealGMTDateInMs(long longDateInMilliSecWithNoUTC) {
        // Subtracts the device's default zone and DST offsets at that instant: with a zone offset
        // of 3600000 and DST of 3600000, an input of 10000000 ms returns 10000000 - 7200000 =
        // 2800000 ms.
        long l = longDateInMilliSecWithNoUTC;
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(l);
        return l - (mCalendar.get(Calendar.ZONE_OFFSET) + mCalendar.get(Calendar.DST_OFFSET));
    }

    public void requestLinkMyData() {
        // Must be set before the broadcast so that handleLinkMyTripsIntent, on the last part,
        // takes the direct-import path.
        requestFromMyMarque = true;
        EventBus.getDefault().post(new Event(Event.STARTED_RECEIVING));
        Intent exportTripsIntent = new Intent(context.getString(R.string.migration_action_export_linkmy_trips));
        String brand = context.getString(R.string.brand_name);
        // The brand extra is sent as the resource string, except that one accented spelling is
        // replaced by its unaccented form, matched case-insensitively.
        exportTripsIntent.putExtra(EXTRA_BRAND, "CITROËN".equalsIgnoreCase(brand) ? "CITROEN" : brand);
        // Only receivers holding the given permission get the request; the answer comes back
        // through handleLinkMyTripsIntent.
        context.sendBroadcast(exportTripsIntent, context.getString(R.string.migration_permission_export_linkmy_trips));
    }

    public void handleLinkMyTripsIntent(Intent linkMyTripsIntent) {
        // An empty string is non-null too, so a transfer after one that ended without a VIN also
        // wipes the directory.
        if (getVINWithDataAvailable() != null) {
            // if there are data available this mean that we are in the second import,
            // delete all previous data (only choice)
            importDir = getImportDir(true);
            setDataAvailableForVIN(null);
        } else if (importDir == null) {
            // Initialize default directory for import
            importDir = getImportDir(false);
        }

        // Increment index of part received
        partIndex++;

        // Write received trips
        if (linkMyTripsIntent.getIntExtra(EXTRA_TRIPS_COUNT, 0) > 0) {
            // Parts that report zero trips or no JSON still count toward partIndex, so the
            // transfer can finish without writing a file for them.
            String tripJson = linkMyTripsIntent.getStringExtra(EXTRA_TRIPS_JSON);
            if (!TextUtils.isEmpty(tripJson)) {
                writeTrips(importDir, tripJson);
            }
        }

        // With EXTRA_PARTS_COUNT 3, the first two calls only write files and the third makes
        // partIndex 3 >= 3 and completes; a missing count defaults to 0, so the first part
        // completes at once.
        int partsCount = linkMyTripsIntent.getIntExtra(EXTRA_PARTS_COUNT, 0);
        if (partIndex >= partsCount) {
            // Mark VIN with data available for import
            String vin = linkMyTripsIntent.getStringExtra(EXTRA_VIN);
            if (vin != null) {
                // The VIN is stored first, as it is the flag checked elsewhere; mileage, date and
                // the fixed flag follow as separate commits.
                setDataAvailableForVIN(vin);
                PreferenceManager
                        .getDefaultSharedPreferences(context)
                        .edit()
                        .putLong(PREF_IMPORT_AVAILABLE_MILEAGE, linkMyTripsIntent.getLongExtra(EXTRA_MILEAGE, 0))
                        .commit();
                // When EXTRA_DATE is absent the stored default is the current time in seconds, not
                // milliseconds.
                PreferenceManager
                        .getDefaultSharedPreferences(context)
                        .edit()
                        .putLong(PREF_IMPORT_AVAILABLE_DATE, linkMyTripsIntent.getLongExtra(EXTRA_DATE, new Date().getTime() / ONE_SECOND_IN_MS))
                        .commit();
                // Marks this data as already timezone-correct, so checkLinkMyMigrationDateToFix
                // returns false for it.
                PreferenceManager
                        .getDefaultSharedPreferences(context)
                        .edit()
                        .putBoolean(PREF_IMPORT_DATE_TIMEZONE_FIXED, true)
                        .commit();
            } else {
                // An empty VIN ends the transfer without a pending import: checkLinkMyMigration
                // tests with isEmpty, and a requested transfer imports only with a VIN. A later
                // transfer still clears the files.
                setDataAvailableForVIN("");
            }

            // Listeners get FINISHED_RECEIVING on both the VIN and empty-VIN paths, before any
            // import begins.
            EventBus.getDefault().post(new Event(Event.FINISHED_RECEIVING));

            // Transfers this app did not ask for are treated as an accepted import: the choice is
            // saved, cached cars are dropped, and the splash screen restarts initialisation, where
            // checkLinkMyMigration will find the pending VIN.
            if (!requestFromMyMarque) {
                saveUserImportChoice(context, true);

                // Reset local data
                carRepository.resetCache();

                // Redirect to splashscreen for initialization
                Intent splashscreen = new Intent(context, SplashscreenActivity.class);
                // NEW_TASK is needed because the activity is started from the application context
                // rather than an activity.
                splashscreen.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(splashscreen);
            } else if (!TextUtils.isEmpty(vin)) {
                importToSmartApps();
            }

            // Resets transfer state only after completion; importDir is kept and reused until a
            // later transfer clears it.
            partIndex = 0;
            requestFromMyMarque = false;
        }
    }

    /**
     * Creates the directory on first use; with deleteIfExists it empties an existing directory but
     * keeps it.
     */
    private File getImportDir(boolean deleteIfExists) {
        File importDir = new File(context.getFilesDir(), DIR_IMPORT_LINK);
        if (!importDir.exists()) {
            importDir.mkdir();
        } else if (deleteIfExists){
            for (File file : importDir.listFiles()) {
                file.delete();
            }
        }
        return importDir;
    }

    /**
     * Returns an empty array rather than null when no transfer has created the directory.
     */
    public File[] getImportDirFiles() {
        File importDir = new File(context.getFilesDir(), DIR_IMPORT_LINK);
        return (importDir.exists()) ? importDir.listFiles() : new File[0];
    }

    private void writeTrips(File tripDir, String tripsJson) {
        // Each part gets its own file named LINK_MY_IMPORT_<current millis>.trips in the given
        // directory.
        File tripsFile = new File(tripDir, LINK_MY_IMPORT_FILENAME_PREFIX + System.currentTimeMillis() + LINK_MY_IMPORT_FILENAME_EXTENSION );
        MyMLogger.INSTANCE.d("Writing trips to file = " + tripsFile.getPath());

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(tripsFile);  // default charset UTF-8
            outputStream.write(tripsJson.getBytes());
        } catch (Exception ex) {
            // Write errors are only logged, so a failed part is missing from the directory while
            // partIndex still advances.
            MyMLogger.INSTANCE.e(ex, "Error while writing trips to file ");
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    MyMLogger.INSTANCE.e(e, "Could not close outputStream");
                }
            }
        }
    }

    /**
     * A missing file is logged and yields null; other read errors propagate to the caller.
     */
    private String readFile(File file) throws IOException {
        try {
            return readFileContent(new FileInputStream(file));
        } catch (FileNotFoundException ex) {
            MyMLogger.INSTANCE.e(ex, "File not found " + ex.getMessage());
        }
        return null;
    }

    private String readFileContent(InputStream inputStream) throws IOException {
        // Sizes the buffer from available() and reads it in a single call, then decodes the bytes
        // as UTF-8; the stream is closed here, not by the caller.
        int size = inputStream.available();
        byte[] buffer = new byte[size];
        if (inputStream.read(buffer) <= 0 ) {
            MyMLogger.INSTANCE.e("Could not read file");
        }
        inputStream.close();
        return new String(buffer, "UTF-8");
    }

    /**
     * Files are deleted first because File.delete on a directory succeeds only when it is empty.
     */
    public void clearImportFiles() {
        File importDir = new File(context.getFilesDir(), DIR_IMPORT_LINK);
        if (importDir.exists()) {
            for (File file : importDir.listFiles()) {
                file.delete();
            }
            importDir.delete();
        }
    }

    public void importToSmartApps() {
        // The pending VIN is read from preferences; with no user email nothing happens and the
        // pending flag stays for a later attempt.
        String userEmail = userRepository.getUserEmail();
        final String idProfile = PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString(PREF_IMPORT_AVAILABLE_FOR_VIN, null);
        if (!TextUtils.isEmpty(userEmail)) {
            // A null result means the car is not yet on the account, so it is added and synced
            // before trips are imported; otherwise the import runs at once.
            getUserCarUseCase.invokeSuspend(idProfile).thenAcceptAsync(carBoUserCar -> {
                if (carBoUserCar == null) {

                    final UserCarMergeBO userCarMergeBO = new UserCarMergeBO();

                    userCarMergeBO.setUserEmail(userEmail);
                    userCarMergeBO.setVin(idProfile);

                    userCarMergeBO.setMileage(PreferenceManager
                            .getDefaultSharedPreferences(context)
                            .getLong(PREF_IMPORT_AVAILABLE_MILEAGE, 0));

                    try {
                        // Registers the helper on the bus for the length of the add-and-sync;
                        // every outcome below unregisters it again.
                        if (!EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().register(this);
                        }

                        final String vin = userCarMergeBO.getVin();

                        // The mileage stored at the end of the transfer, or 0 if none was stored,
                        // goes with the VIN to add the vehicle.
                        addVehicleUseCase.invokeSuspend(vin, userCarMergeBO.getMileage()).thenAcceptAsync(addCarState -> {
                            if (addCarState == AddCarState.SUCCESS) {
                                // Only reached on AddCarState.SUCCESS; any other state posts ERROR
                                // and leaves the pending VIN and files in place.
                                syncCarUseCase.invokeSuspend(vin, null, CarSyncType.ADD_CAR, true, false,new CallBackListener<CarSyncData>() {
                                    @Override
                                    public void invoke(CarSyncData result) {
                                        // Callback results are moved onto the main looper before
                                        // the bus is touched, so unregister and post always run on
                                        // the main thread.
                                        new Handler(Looper.getMainLooper()).post(()-> {
                                            // Both a successful and a failed contract sync count
                                            // as the car being added; only other sync states
                                            // report ERROR.
                                            if(result.getCarSyncState() == CarSyncState.CAR_CONTRACT_SYNC_SUCCESS || result.getCarSyncState() == CarSyncState.CAR_CONTRACT_SYNC_FAIL){
                                                MyMLogger.INSTANCE.i("onEvent(UserCarAddedSuccessEvent) Car = " + vin + " has been added to user account");

                                                doImportTripsForCar(vin);
                                                EventBus.getDefault().unregister(LinkMyMigrationHelper.this);
                                            }
                                            else{
                                                EventBus.getDefault().unregister(LinkMyMigrationHelper.this);
                                                EventBus.getDefault().post(new Event(Event.ERROR));
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Failure throwable) {
                                        new Handler(Looper.getMainLooper()).post(()-> {
                                            EventBus.getDefault().unregister(LinkMyMigrationHelper.this);
                                            EventBus.getDefault().post(new Event(Event.ERROR));
                                        });
                                    }
                                });
                            } else {
                                new Handler(Looper.getMainLooper()).post(()-> {
                                    EventBus.getDefault().unregister(this);
                                    EventBus.getDefault().post(new Event(Event.ERROR));
                                });
                            }
                        });

                        // Posted right after the add request is issued, not after it completes, so
                        // listeners see ADDING_CAR before the later ERROR or import events.
                        EventBus.getDefault().post(new Event(Event.ADDING_CAR));
                    } catch (Exception e) {
                        EventBus.getDefault().post(new Event(Event.ERROR));

                        if (EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().unregister(this);
                        }
                    }
                } else {
                    // Car already on the account: no add or sync, the stored VIN is used directly.
                    doImportTripsForCar(idProfile);
                }
            });
        }
    }

    private void doImportTripsForCar(final String vin) {
        MyMLogger.INSTANCE.i("Started importing trips into SmartApps Database, VIN =" + vin);
        EventBus.getDefault().post(new Event(Event.STARTED_IMPORT_DATABASE));

        MyMLogger.INSTANCE.i("Import finished into SmartApp database. Deleting stand-by trips in " + DIR_IMPORT_LINK + " folder...");
        // Removing the files and the pending VIN here means checkLinkMyMigration will not start
        // this import again.
        clearImportFiles();
        setDataAvailableForVIN(null);
        MyMLogger.INSTANCE.i("Set activation request has already sent");


        // subscribeTripUseCase runs only after the unsubscribe result arrives;
        // FINISHED_IMPORT_DATABASE below is posted without waiting for this chain.
        unsubscribeTripUseCase.invokeSuspend().thenAcceptAsync(
                baseAction -> subscribeTripUseCase.invokeSuspend()
        );

        EventBus.getDefault().post(new Event(Event.FINISHED_IMPORT_DATABASE));
    }

    /**
     * A null vin removes the key, since SharedPreferences treats putString with null as remove; an
     * empty string is stored as a value.
     */
    private void setDataAvailableForVIN(String vin) {
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putString(PREF_IMPORT_AVAILABLE_FOR_VIN, vin)
                .commit();
    }

    /**
     * Returns null when no transfer has completed or the last import cleared the flag.
     */
    private String getVINWithDataAvailable() {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString(PREF_IMPORT_AVAILABLE_FOR_VIN, null);
    }

    private boolean isDateTimezoneFixedVINWithDataAvailable() {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREF_IMPORT_DATE_TIMEZONE_FIXED, false);
    }

    /**
     * True only when mileage and date were both stored (neither reads back as the -1 default) and
     * the timezone-fixed flag is still unset.
     */
    public boolean checkLinkMyMigrationDateToFix() {
        boolean isFixed = isDateTimezoneFixedVINWithDataAvailable();
        if (isFixed){
            return false;
        }
        else {
            // Check if data to import is available
            long mileage = PreferenceManager
                    .getDefaultSharedPreferences(context)
                    .getLong(PREF_IMPORT_AVAILABLE_MILEAGE, -1);
            long lastImportedDate = PreferenceManager
                    .getDefaultSharedPreferences(context)
                    .getLong(PREF_IMPORT_AVAILABLE_DATE, -1);
            return mileage != -1 && lastImportedDate != -1;
        }
    }

    /**
     * Runs fixDateList once, for the first SmartApps v1 compatible car that has a VIN; cars without
     * one are logged and skipped.
     */
    public void fixDateTimezone() {
        getCarListUseCase.invokeSuspend().thenAcceptAsync(carBOS -> {
            // A null or empty car list is only logged; the fixed flag is not set, so a later call
            // can try again.
            if (carBOS == null || carBOS.isEmpty()) {
                MyMLogger.INSTANCE.e("No vehicle for this user : " + userRepository.getUserEmail());
            } else {
                for (UserCarMYM carBO : carBOS) {
                    // Only SmartApps v1 compatible cars are considered, in list order.
                    if (carBO.isSmartAppsV1Compatible()) {
                        String vin = carBO.getVin();
                        if (vin == null){
                            MyMLogger.INSTANCE.e("No VIN for this car.");
                            continue;
                        }
                        try {
                            // The list is requested with null, the same list whatever the car, so
                            // it is fixed once; vin is only used in log messages.
                            getTripListUseCase.invokeSuspend(null).thenAcceptAsync(resultEvent -> {
                                if (resultEvent instanceof ResultEvent.Success){
                                    // Only a Success result is fixed; any other result leaves the
                                    // fixed flag unset.
                                    List<TripBOMyM> list = ((ResultEvent.Success<List<TripBOMyM>>) resultEvent).getValue();
                                    fixDateList(list,vin);
                                }

                            });
                            // Stops the loop after the first qualifying car has its request
                            // issued, whatever that request's outcome.
                            break;
                        } catch (Exception ex) {
                            MyMLogger.INSTANCE.e("Car not found for VIN : " + vin);
                        }
                    }
                }
            }

        });
    }

    /**
     * Finds placeholder trips, shifts their start and end dates from local time to GMT, saves
     * them, then sets the fixed flag so the pass is not repeated.
     */
    private void fixDateList(List<TripBOMyM> listTrips, String vin){
        int i = -1;
        int firstIndex = -1;
        List<TripBOMyM> listOrphanTrips = new ArrayList<>();
        for (TripBOMyM tripBO : listTrips){
            i++;
            // A trip counts as orphan only when every end field holds the listed placeholder value
            // and the start destination coordinates are both 0.
            if ("".equals(tripBO.getCarInfoEnd().getDestinationAddress())
                    && tripBO.getCarInfoEnd().getDestinationLatitude() == -1
                    && tripBO.getCarInfoEnd().getDestinationLongitude() == -1
                    && "".equals(tripBO.getCarInfoEnd().getAddress())
                    && tripBO.getCarInfoEnd().getLatitude() == -1
                    && tripBO.getCarInfoEnd().getLongitude() == -1
                    && tripBO.getCarInfoEnd().getFuelAutonomy() == 100
                    && tripBO.getCarInfoEnd().getFuelLevel() == 0
                    && tripBO.getCarInfoEnd().getNextMaintenanceDays() == -1
                    && tripBO.getCarInfoEnd().getNextMaintenanceDistance() == -1
                    && !tripBO.getCarInfoEnd().getMaintenancePassed()
                    && tripBO.getCarInfoStart().getDestinationLatitude() == 0
                    && tripBO.getCarInfoStart().getDestinationLongitude() == 0)
            {
                // Remembers the position of the first orphan in list order; later orphans are
                // simply collected.
                if (firstIndex == -1){firstIndex = i;}
                listOrphanTrips.add(tripBO);
            }
        }
        // Also fixes the trip just before the first orphan: orphans at indices 3 and 5 give trips
        // 3, 5 and 2; when the first orphan is at index 0 no extra trip is added.
        if (firstIndex > 0){
            listOrphanTrips.add(listTrips.get(firstIndex - 1));
        }

        for (TripBOMyM t : listOrphanTrips){
            // Each date goes through getRealGMTDateInMs, so the shift depends on the device's zone
            // and DST at that date.
            t.getCarInfoStart().setDateInfo(new Date(getRealGMTDateInMs(t.getCarInfoStart().getDateInfo().getTime())));
            t.getCarInfoEnd().setDateInfo(new Date(getRealGMTDateInMs(t.getCarInfoEnd().getDateInfo().getTime())));
        }

        // One exception stops the remaining updates and is logged with the VIN; the fixed flag
        // below is still set.
        try {
            for (TripBOMyM t : listOrphanTrips) {
                updateTripUseCase.invokeSuspend(t);
            }
        } catch (Exception ex) {
            MyMLogger.INSTANCE.e("Unknown car for vin : " + vin);
        }
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(PREF_IMPORT_DATE_TIMEZONE_FIXED, true)
                .commit();
    }

    /**
     * EventBus refuses to register a subscriber that has no onEvent method. This placeholder lets
     * importToSmartApps register the helper while the car is being added.
     */
    public void onEventMainThread(EmptyEvent event) {
    }

    /**
     * Status values posted on the default bus: receiving moves 1 then 2, an import moves from 5
     * (when a car is added) to 3 then 4, and 0 reports any failure.
     */
    public static class Event {
        public static final int ERROR = 0;
        public static final int STARTED_RECEIVING = 1;
        public static final int FINISHED_RECEIVING = 2;
        public static final int STARTED_IMPORT_DATABASE = 3;
        public static final int FINISHED_IMPORT_DATABASE = 4;
        public static final int ADDING_CAR = 5;

        private int status;
        public Event(int status) {this.status = status;}
        public int getStatus() {return status;}
    }
}
