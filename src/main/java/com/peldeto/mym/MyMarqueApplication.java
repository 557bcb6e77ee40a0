/*
 * Bootstraps the app process: onCreate gives the back-office user service a provisional setup,
 * starts Koin and pulls its collaborators into fields, then configures logging, notification
 * channels, error handling, crash reporting and the culture. Order matters, because later steps
 * read fields that initKoin fills and the culture service that initCulture creates. Once a culture
 * is known, onCultureSaved initializes the user service again with site and culture. After
 * authentication succeeds asynchronously, it wires API call logging and the periodic data refresh.
 * The instance also listens on the default EventBus, storing or logging back-office events, and
 * its OkHttp authenticator posts token failures back onto that bus.
 */
package com.peldeto.mym;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.base.authentication.domain.usecases.GetCatTokenUseCase;
import com.base.domain.entities.ResultEvent;
import com.base.domain.entities.UserMyM;
import com.base.domain.repository.ApiLogCallRepository;
import com.base.domain.repository.CarProtocolRepository;
import com.base.domain.repository.PimsRepository;
import com.base.domain.repository.SharedPreferenceRepository;
import com.base.domain.repository.UserRepository;
import com.base.domain.usecases.ConfigureAuthentManagerUseCase;
import com.base.domain.usecases.ConfigureMymLoggerUseCase;
import com.base.domain.usecases.CreateDefaultNotificationChannelUseCase;
import com.base.domain.usecases.GetSelectedCarUseCase;
import com.base.domain.usecases.HandleErrorUseCase;
import com.base.domain.usecases.InitDynamicFeaturesUseCase;
import com.base.domain.usecases.InitSalesforceUseCase;
import com.base.domain.usecases.IsOtherNotificationEnableUseCase;
import com.base.domain.usecases.NewTripObserverUseCase;
import com.base.domain.usecases.NotifySelectedCarChangedUseCase;
import com.base.domain.usecases.ReleasePimsUseCase;
import com.base.domain.usecases.SetAcceptCookieUseCase;
import com.base.domain.usecases.car.UpdateCarUseCase;
import com.base.framework.di.BTATripsModulesKt;
import com.base.framework.di.LoadBaseModulesKt;
import com.base.utils.AppUtils;
import com.base.utils.BluetoothPermissionHelper;
import com.base.utils.CertificateUtilsKt;
import com.base.utils.UsabillaHelper;
import com.base.view.viewmodel.RefreshDataViewModel;
import com.base.view.viewmodel.UsabillaViewModel;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.peldeto.bouser.mym.event.BOReloadUserDealerSuccessEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.bouser.mym.impl.service.TokenProvider;
import com.peldeto.bouser.mym.rest.logsincident.CustomerServiceAPI;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService;
import com.peldeto.dealers.interfaces.event.DealerApiIncompatible;
import com.peldeto.logger.LogComponentName;
import com.peldeto.logger.MyMLogger;
import com.peldeto.logger.timber.TimberLoggerImpl;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BOApiIncompatible;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mmx.dealers.idealers.bo.EnumBusiness;
import com.peldeto.mmx.user.iuser.bo.EnumCarMaker;
import com.peldeto.mmx.user.iuser.event.BOGetUserOrderSuccessEvent;
import com.peldeto.mmx.user.iuser.event.UINFatalError;
import com.peldeto.mmx.user.iuser.event.UINNotFound;
import com.peldeto.mmx.userprofile.implementation.dao.DealerPreferredDAO;
import com.peldeto.mmx.userprofile.implementation.dao.OrderDAO;
import com.peldeto.mmx.userprofile.implementation.event.UserTokenInvalidEvent;
import com.peldeto.mmx.utility.logger.logfileformatter.LogFileFormatterInterface;
import com.peldeto.mmx.utility.logger.messageformatter.MessageFormatterInterface;
import com.peldeto.mmx.utility.logger.util.LogConfig;
import com.peldeto.mmx.utility.logger.util.LogLevel;
import com.peldeto.mmx.utility.logger.util.Logger;
import com.peldeto.mmx.utility.logger.util.TemporalityEnum;
import com.peldeto.mym.receiver.NetworkChangeReceiver;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.Lazy;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.koin.java.KoinJavaComponent;

public class MyMarqueApplication extends MultiDexApplication {

    /*****************************
     * Loggly
     **********************************/
    public static final int LOGGLY_INTERVAL_UPLOAD_IN_SECONDS = 1000;
    public static final int LOGGLY_MAX_BUFFER_SIZE_IN_BYTES = 500000;
    /****************************************************************/

    private final static String KEY_APP_BUILD_VERSION = "APP_BUILD_VERSION";
    /**
     * Assigned in onCreate after the maps file cleanup; getCrashlytics returns null if it is
     * called before that point.
     */
    FirebaseCrashlytics crashlytics;
    /**
     * Passed to LogConfig.setFileCacheNbr, which cleanLogFromPIMSBug then reads back as the number
     * of log files to keep.
     */
    private static final int MAX_LOGS_FILES = 15;
    private UsabillaViewModel usabillaViewModel;

    /**
     * Resolved by Koin on the first getValue(), so it must only be read after initKoin has started
     * Koin.
     */
    private final Lazy<AppUtils> appUtils = KoinJavaComponent.inject(AppUtils.class);

    private PimsRepository pimsRepository;
    private ConfigureAuthentManagerUseCase configureAuthentManagerUseCase;
    private SharedPreferenceRepository sharedPreferenceRepository;

    private CarProtocolRepository carProtocolRepository;
    private UpdateCarUseCase updateCarUseCase;
    private GetSelectedCarUseCase getSelectedCar;

    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager x509TrustManager;
    private NewTripObserverUseCase newTripObserverUseCase;
    private GetCatTokenUseCase getCatTokenUseCase;

    private UserRepository userRepository;
    private ApiLogCallRepository apiLogCallRepository;

    private ConfigureMymLoggerUseCase configureMymLoggerUseCase;
    private CreateDefaultNotificationChannelUseCase createDefaultNotificationChannelUseCase;

    private IsOtherNotificationEnableUseCase isOtherNotificationEnableUseCase;
    private InitSalesforceUseCase initSalesforceUseCase;
    private ReleasePimsUseCase releasePimsUseCase;
    private InitDynamicFeaturesUseCase initDynamicFeaturesUseCase;
    private CookieManager cookieManager;
    private SetAcceptCookieUseCase setAcceptCookieUseCase;
    private RefreshDataViewModel refreshDataViewModel;

    /**
     * Created by initCulture; onCultureSaved and initUserService depend on it and must not run
     * before it is set.
     */
    private CultureConfigurationService cultureService;
    private HandleErrorUseCase handleErrorUseCase;
    private CustomerServiceAPI customerServiceAPI;

    MessageFormatterInterface mMessageFormater;
    LogFileFormatterInterface mfileFormater;

    public FirebaseCrashlytics getCrashlytics() {
        return crashlytics;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // SplitCompat.install needs the base context attached, so it runs after super; a failure
        // is only logged at debug level and startup continues.
        super.attachBaseContext(base);
        try {
            SplitCompat.install(this);
        } catch (Exception e) {
            TimberLoggerImpl.Timber.d("ERROR >>> " + e.getMessage());
        }
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Provisional setup of the user service with no site code, culture or car maker, and SSL
        // material built from the bundled PFX certificate; initUserService or initWithoutCulture
        // initialize it again later. The token provider lambda reads getCatTokenUseCase only when
        // called, so the field, still null here, is not captured now.
        BOUserService.getInstance(this)
                .initialize(null, null, getMiddlewareHost(),
                        getResources().getInteger(R.integer.HOST_MYMARQUE_READ_TIMEOUT), null, new AppUtils(this).getAppVersion(),
                        CertificateUtilsKt.getSSLFactoryFromPFX(this, getString(R.string.certificate_file_name)),
                        CertificateUtilsKt.getTrustManagerFromPFX(this, getString(R.string.certificate_file_name)),
                        getOkHttpAuthenticator(BOUserService.class),
                        getBoUserTokenProvider());

        // Must precede every step below, which read fields filled from Koin: the logger use case,
        // the survey view model, the error handler, the user repository and others.
        initKoin();

        initLog();

        initializeUsabillaSdk();

        // Observes the lifecycle of the whole process, such as going to foreground or background,
        // rather than that of a single activity.
        AppLifecycleListener appLifecycleObserver = new AppLifecycleListener();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);

        createDefaultNotificationChannelUseCase.invoke();

        handleErrorUseCase.invoke();

        // Work around a Google Maps bug by deleting its possibly corrupted data files once
        try {
            SharedPreferences sharedPref = getSharedPreferences("google_bug_154855417", MODE_PRIVATE);
            if (!sharedPref.contains("fixed")) {
                File corruptedZoomTables = new File(getFilesDir(),
                        "ZoomTables.data");
                File corruptedSavedClientParameters = new File(getFilesDir(),
                        "SavedClientParameters.data.cs");
                File corruptedDataServerControlledParametersManager = new File(getFilesDir(),
                        "DATA_ServerControlledParametersManager.data." + getBaseContext().getPackageName());
                File corruptedDataServerControlledParametersManagerV1 = new File(getFilesDir(),
                        "DATA_ServerControlledParametersManager.data.v1." + getBaseContext().getPackageName());
                corruptedZoomTables.delete();
                corruptedSavedClientParameters.delete();
                corruptedDataServerControlledParametersManager.delete();
                corruptedDataServerControlledParametersManagerV1.delete();
                // The flag is written only after all four deletes, so the cleanup runs once until
                // app data is cleared; File.delete just returns false for a file that does not
                // exist.
                sharedPref.edit().putBoolean("fixed", true).apply();
            }
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "The google maps bug may not be fixed!");
        }

        crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey(KEY_APP_BUILD_VERSION, "1.42.2");

        // The user id is set only when a non-empty account id exists, so sessions without an
        // account report no user id.
        UserMyM userData = userRepository.getUserData();
        if (userData != null && userData.getAccountId() != null && !userData.getAccountId().isEmpty()) {
            String userId = "encrypted(" + userData.getAccountId() + ")";
            crashlytics.setUserId(userId);
        }

        // EventBus finds the handlers below by naming convention: onEvent methods run on the
        // posting thread, onEventMainThread methods on the main thread.
        EventBus.getDefault().register(this);

        // Runs after Koin and logging are ready because it ends in onCultureSaved or
        // initWithoutCulture, which use the SSL factory, trust manager and use cases held in
        // fields.
        initCulture();

        setAcceptCookieUseCase.invoke(true);

        initGlobalBroadcastReceivers();

        // Reads the notification preference asynchronously, then passes it with the user's email
        // and the saved eligibility flag to the init use case; onCreate does not wait for the
        // result.
        isOtherNotificationEnableUseCase.invokeSuspend().thenAcceptAsync(isOtherNotificationEnabled ->
                initSalesforceUseCase.invokeSuspend(userRepository.getUserEmail(), isOtherNotificationEnabled, sharedPreferenceRepository.getSFIDEligibility()));

        // Retrieve FCM token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // The token value itself is never read here; only success or failure is logged.
            if (!task.isSuccessful()) {
                MyMLogger.INSTANCE.w(LogComponentName.DEFAULT, "Fetching FCM registration token failed");
                return;
            }

            MyMLogger.INSTANCE.d(LogComponentName.DEFAULT, "FCM registration token retrieved");
        });

    }

    private void initializeUsabillaSdk() {
        // Needs usabillaViewModel from Koin, so it must run after initKoin.
        UsabillaHelper.initialize(this, usabillaViewModel.getUsabillaAppId());
    }

    private void initKoin() {

        // Koin must be started before any module is loaded or any get call below runs; each get
        // resolves a definition from the modules loaded here.
        LoadBaseModulesKt.startKoin(this);

        LoadBaseModulesKt.loadInitialFrameworkModule();
        LoadBaseModulesKt.loadLocationModule();
        LoadBaseModulesKt.loadRefreshModules();
        BTATripsModulesKt.loadBTAModules();

        pimsRepository = KoinJavaComponent.get(PimsRepository.class);
        configureAuthentManagerUseCase = KoinJavaComponent.get(ConfigureAuthentManagerUseCase.class);
        updateCarUseCase = KoinJavaComponent.get(UpdateCarUseCase.class);
        getSelectedCar = KoinJavaComponent.get(GetSelectedCarUseCase.class);
        userRepository = KoinJavaComponent.get(UserRepository.class);
        apiLogCallRepository = KoinJavaComponent.get(ApiLogCallRepository.class);
        sharedPreferenceRepository = KoinJavaComponent.get(SharedPreferenceRepository.class);
        setAcceptCookieUseCase = KoinJavaComponent.get(SetAcceptCookieUseCase.class);
        carProtocolRepository = KoinJavaComponent.get(CarProtocolRepository.class);
        newTripObserverUseCase = KoinJavaComponent.get(NewTripObserverUseCase.class);
        usabillaViewModel = KoinJavaComponent.get(UsabillaViewModel.class);
        refreshDataViewModel = KoinJavaComponent.get(RefreshDataViewModel.class);
        handleErrorUseCase = KoinJavaComponent.get(HandleErrorUseCase.class);
        createDefaultNotificationChannelUseCase = KoinJavaComponent.get(CreateDefaultNotificationChannelUseCase.class);
        customerServiceAPI = KoinJavaComponent.get(CustomerServiceAPI.class);
        sslSocketFactory = KoinJavaComponent.get(SSLSocketFactory.class);
        x509TrustManager = KoinJavaComponent.get(X509TrustManager.class);
        getCatTokenUseCase = KoinJavaComponent.get(GetCatTokenUseCase.class);
        configureAuthentManagerUseCase = KoinJavaComponent.get(ConfigureAuthentManagerUseCase.class);
        configureMymLoggerUseCase = KoinJavaComponent.get(ConfigureMymLoggerUseCase.class);
        isOtherNotificationEnableUseCase = KoinJavaComponent.get(IsOtherNotificationEnableUseCase.class);
        initSalesforceUseCase = KoinJavaComponent.get(InitSalesforceUseCase.class);
        releasePimsUseCase = KoinJavaComponent.get(ReleasePimsUseCase.class);
        initDynamicFeaturesUseCase = KoinJavaComponent.get(InitDynamicFeaturesUseCase.class);

        // Dynamic features are set up last, once their use case field has been assigned.
        initializeDynamicModules();
    }

    private void registerApiCallCallbacks() {
        // Both clients hand each logged API call to the repository; this is attached only after
        // authentication succeeds, through initModules.
        BOUserService.getInstance(this).setApiCallLogCallBack((call) -> apiLogCallRepository.saveApiLogCall(call));
        customerServiceAPI.setApiCallLogCallBack((call) -> apiLogCallRepository.saveApiLogCall(call));

    }

    private void initLog() {
        /** message formatter that is going to be used by the log the library to format the message **/
        mMessageFormater = new MessageFormatterInterface() {
            @Override
            public String formatMessage(Class pClass, String mLogLibName, String pMethodName, String pMessage) {
                // A new SimpleDateFormat per call keeps that class, which is not thread-safe, from
                // being shared between logging threads. Example line: "<timestamp> | MyM |
                // MyMarqueApplication | initLog | APP START"; with an empty library name the
                // second field and its separator are dropped.
                String dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault()).format(new Date());
                String eventFormat = "";
                if (!TextUtils.isEmpty(mLogLibName)) {
                    eventFormat = dateFormat + " | " + mLogLibName;
                } else {
                    eventFormat = dateFormat;
                }
                return eventFormat + " | " + pClass.getSimpleName() + " | " + pMethodName + " | " + pMessage;
            }

            @Override
            public String formatMessageForServer(Class pClass, String mLogLibName, String pMethodName, String pMessage) {
                // Server-bound messages carry only the raw text, without timestamp, class or
                // method.
                return pMessage;
            }
        };
        mfileFormater = new LogFileFormatterInterface() {
            // File lines are written as already formatted; the level and library name are ignored.
            public String formatMessage(int logLevel, String logLibName, String logMessage) {
                return logMessage;
            }
        };
        LogConfig.get().setContext(this);
        LogConfig.setMessageFormatter(mMessageFormater);
        LogConfig.setLogFileFormatter(mfileFormater);
        // Verbose level with file logging enabled, so every level from verbose up reaches the log
        // files.
        Logger.setLogLevel(LogLevel.VERBOSE);
        Logger.get().enableFileLog();
        LogConfig.setLogEnabled(true);
        // The cache size must be set before cleanLogFromPIMSBug runs, because that method reads it
        // back through LogConfig.getFileCacheNbr.
        LogConfig.setFileCacheNbr(MAX_LOGS_FILES);
        // Each calendar day gets its own log file.
        LogConfig.chooseTemporalityForCreatingLogFile(this, TemporalityEnum.CALENDAR_DAY);

        // Runs in the background and uses the cache size configured just above.
        cleanLogFromPIMSBug();
        configureMymLoggerUseCase.invokeSuspend();


        // The same start banner goes to both MyMLogger and the file Logger, so each log holds the
        // brand, device and app details.
        MyMLogger.INSTANCE.i("--------------------------------------------------------------------------");
        MyMLogger.INSTANCE.i("--------------------------------------------------------------------------");
        MyMLogger.INSTANCE.i("--------------------------------------------------------------------------");
        MyMLogger.INSTANCE.i("--------------------------------------------------------------------------");
        MyMLogger.INSTANCE.i("                              APP START                                   ");
        MyMLogger.INSTANCE.i("                                                                          ");
        MyMLogger.INSTANCE.i("  Brand               : " + getBaseContext().getString(R.string.brand_name));
        MyMLogger.INSTANCE.i("  Device model        : " + getDeviceName());
        MyMLogger.INSTANCE.i("  Android version     : " + Build.VERSION.SDK_INT);
        MyMLogger.INSTANCE.i("  App version         : 1.42.2(2237)");
        MyMLogger.INSTANCE.i(getBluetoothPermissionLog());
        MyMLogger.INSTANCE.i("                                                                          ");
        MyMLogger.INSTANCE.i("--------------------------------------------------------------------------");
        MyMLogger.INSTANCE.i("--------------------------------------------------------------------------");
        MyMLogger.INSTANCE.i("--------------------------------------------------------------------------");
        MyMLogger.INSTANCE.i("--------------------------------------------------------------------------");

        Logger.get().i(getClass(), "MyM", "initLog", "--------------------------------------------------------------------------");
        Logger.get().i(getClass(), "MyM", "initLog", "--------------------------------------------------------------------------");
        Logger.get().i(getClass(), "MyM", "initLog", "--------------------------------------------------------------------------");
        Logger.get().i(getClass(), "MyM", "initLog", "--------------------------------------------------------------------------");
        Logger.get().i(getClass(), "MyM", "initLog", "                              APP START                                   ");
        Logger.get().i(getClass(), "MyM", "initLog", "                                                                          ");
        Logger.get().i(getClass(), "MyM", "initLog", "  Brand               : " + getBaseContext().getString(R.string.brand_name));
        Logger.get().i(getClass(), "MyM", "initLog", "  Device model        : " + getDeviceName());
        Logger.get().i(getClass(), "MyM", "initLog", "  Android version     : " + Build.VERSION.SDK_INT);
        Logger.get().i(getClass(), "MyM", "initLog", "  App version         : 1.42.2(2237)");
        Logger.get().i(getClass(), "MyM", "initLog", getBluetoothPermissionLog());
        Logger.get().i(getClass(), "MyM", "initLog", "                                                                          ");
        Logger.get().i(getClass(), "MyM", "initLog", "--------------------------------------------------------------------------");
        Logger.get().i(getClass(), "MyM", "initLog", "--------------------------------------------------------------------------");
        Logger.get().i(getClass(), "MyM", "initLog", "--------------------------------------------------------------------------");
        Logger.get().i(getClass(), "MyM", "initLog", "--------------------------------------------------------------------------");
    }

    private String getBluetoothPermissionLog() {
        // The runtime Bluetooth permission exists only from Android 12 (API 31); on older versions
        // an empty banner line is logged instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return "  Bluetooth Permission: " + BluetoothPermissionHelper.INSTANCE.hasBluetoothPermission(this, true);
        }
        return "";
    }

    /**
     * When the number of log files reaches the configured file cache size,
     * deletes the oldest ones so that only that many remain.
     */
    private void cleanLogFromPIMSBug() {
        // AsyncTask.execute runs the work on a shared background executor, so listing and deleting
        // files stays off the main thread during startup.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Logger.get().v(getClass(), " ", "cleanLogFromPIMSBug", "Start Clean logs");
                List<File> filesList = Arrays.asList(getLogsFiles());
                Logger.get().v(getClass(), " ", "cleanLogFromPIMSBug", "Nb log files=" + filesList.size());
                // Example: 18 matching files with a cache size of 15 are sorted oldest first by
                // lastModified, and the loop deletes indexes 0 to 2, leaving 15; with exactly 15
                // files the loop runs zero times.
                if (filesList.size() >= LogConfig.getFileCacheNbr()) {
                    // The list from Arrays.asList is fixed-size but can still be sorted in place.
                    filesList.sort((lhs, rhs) -> Long.compare(lhs.lastModified(), rhs.lastModified()));
                    // Start deleting files
                    Logger.get().v(getClass(), " ", "cleanLogFromPIMSBug", "Start delete files");
                    for (int i = 0; i < (filesList.size() - LogConfig.getFileCacheNbr()); i++) {
                        File f = filesList.get(i);
                        f.delete();
                    }
                    Logger.get().v(getClass(), " ", "cleanLogFromPIMSBug", "Clean logs finish");
                } else {
                    Logger.get().v(getClass(), " ", "cleanLogFromPIMSBug", "No need to clean log");
                }

            }
        });
    }

    private File[] getLogsFiles() {
        // Only cache/logs/logger_*.txt files count; other files in that directory are never listed
        // or deleted.
        File internalLogDir = new File(getCacheDir().getAbsolutePath(), "logs");
        File[] internalLogFiles = internalLogDir.listFiles((dir, name) -> {
            if (TextUtils.isEmpty(name)) {
                return false;
            }
            if (!name.startsWith("logger_")) {
                return false;
            }
            if (!name.endsWith(".txt")) {
                return false;
            }
            return true;
        });
        // listFiles returns null when the directory is missing or cannot be read; the empty array
        // makes the caller see zero files and skip cleaning.
        if (null == internalLogFiles) {
            internalLogFiles = new File[]{};
        }
        return internalLogFiles;
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: manufacturer "Acme" with model "Acme X1" gives "Acme X1",
        // and model "X1" also gives "Acme X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    private void initGlobalBroadcastReceivers() {

        // Register a Network Change if the internet connectivity change (connected or disconnected)
        IntentFilter intentFilter = new IntentFilter("com.peldeto.SAVE_TOKEN");
        intentFilter.addAction("com.peldeto.SAVE_ACCESS_TOKEN");
        intentFilter.addAction("com.peldeto.NEED_SYNC_TOKEN");
        intentFilter.addAction("com.peldeto.SYNC_TOKEN_FINISHED");
        intentFilter.addAction("com.peldeto.NO_TOKEN_TO_SYNCHRONIZE");

        // Registered on the application context, the receiver stays registered for the life of the
        // process.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * Requires cultureService, which initCulture creates. It initializes the user service again
     * with the saved culture, calls the release use case, then configures authentication
     * asynchronously; the method returns before that result arrives.
     */
    public void onCultureSaved() {
        initUserService();

        releasePimsUseCase.invoke();

        configureAuthentManagerUseCase.invokeSuspend(false).thenAcceptAsync(result -> {
            // Only Success continues setup: API call logging and the periodic refresh start once
            // authentication is configured. Result types other than Success and Failure are
            // ignored.
            if (result instanceof ResultEvent.Success) {
                initModules();
                initAutoRefreshData();
            }
            if (result instanceof ResultEvent.Failure) {
                // A Failure leaves modules and auto-refresh uninitialized; only its error code and
                // label are logged.
                MyMLogger.INSTANCE.e("initializePimsSdk error: " + ((ResultEvent.Failure) result).getErrorCode() + " " + ((ResultEvent.Failure) result).getErrorLabel());
            }
        });
    }

    private void initUserService() {
        // Full setup with site code, saved culture and the car maker from the brand resource,
        // using the SSL factory and trust manager from Koin instead of the PFX-built ones used in
        // onCreate.
        String appVersion = appUtils.getValue().getAppVersion();
        String culture = cultureService.getSavedCulture();
        int timeout = getResources().getInteger(R.integer.HOST_MYMARQUE_READ_TIMEOUT);
        String host = getMiddlewareHost();

        BOUserService.getInstance(this)
                .initialize(cultureService.getSiteCode(), culture, host, timeout, getCarMaker(), appVersion, sslSocketFactory, x509TrustManager, getOkHttpAuthenticator(BOUserService.class), getBoUserTokenProvider());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        MyMLogger.INSTANCE.d("Device running low on memory");
    }

    @Override
    public void onTerminate() {
        MyMLogger.INSTANCE.i("app is killed ");
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // level is the platform's trim-level constant, logged as its raw int.
        MyMLogger.INSTANCE.d("app in background or stopped : onTrimMemory Level = " + level);
    }

    private void initAutoRefreshData() {

        MyMLogger.INSTANCE.d("register periodic task");
        // Starts the periodic refresh, then the trip observer; reached only from a successful
        // authentication in onCultureSaved.
        refreshDataViewModel.initRefreshData();
        newTripObserverUseCase.invoke();
    }

    /**
     * Loads the saved culture, or the default one, and initializes the services accordingly.
     */
    public void initCulture() {
        cultureService = new CultureConfigurationService(this);
        String culture = cultureService.getSavedCulture();
        // A saved culture takes priority. Otherwise the default culture file is loaded and the
        // saved culture is read again. If that now yields one, the update-needed flag is set and
        // setup continues as if it had been saved.
        if (culture != null) {
            cultureService.loadCultureFile(culture);
            onCultureSaved();
        } else {
            cultureService.loadDefaultCultureFile();
            culture = cultureService.getSavedCulture();

            if (culture == null) {
                initWithoutCulture();
                MyMLogger.INSTANCE.i("No matching culture code configured for the application, user will have to select his country and language");
            } else {
                SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(this);
                sharedPreferencesHelper.setCultureSavedUpdateNeeded(true);
                onCultureSaved();
            }
        }
    }

    private void initWithoutCulture() {
        // Same as the provisional setup in onCreate but with SSL material from Koin; site code,
        // culture and car maker stay null.
        String host = getMiddlewareHost();

        BOUserService.getInstance(this)
                .initialize(null, null, host, getResources().getInteger(R.integer.HOST_MYMARQUE_READ_TIMEOUT),
                        null, appUtils.getValue().getAppVersion(), sslSocketFactory, x509TrustManager,
                        getOkHttpAuthenticator(BOUserService.class), getBoUserTokenProvider());

    }

    public String getBrandIDHost() {
        return getString(R.string.HOST_BRANDID);
    }

    public String getMiddlewareHost() {

        String host = getString(R.string.HOST_MYMARQUE);

        // The override applies only when the debug menu resource flag is true; otherwise the
        // stored preference is ignored. Example: value "PREPROD" matches case-insensitively and
        // selects HOST_MYMARQUE_PREPROD, while an unknown or empty value keeps HOST_MYMARQUE.
        if (getResources().getBoolean(R.bool.menu_debug_visible)) {
            SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(this);
            String value_debug_bypass_middleware = sharedPreferences.getString("PREF_DEBUG_BYPASS_MIDDLEWARE_ENV", null);

            if (!TextUtils.isEmpty(value_debug_bypass_middleware)) {
                if ("inte"
                        .equalsIgnoreCase(value_debug_bypass_middleware)) {
                    host = getString(R.string.HOST_MYMARQUE_INTEGRATION);
                } else if ("prod"
                        .equalsIgnoreCase(value_debug_bypass_middleware)) {
                    host = getString(R.string.HOST_MYMARQUE_PROD);
                } else if ("preprod"
                        .equalsIgnoreCase(value_debug_bypass_middleware)) {
                    host = getString(R.string.HOST_MYMARQUE_PREPROD);
                } else if ("re7"
                        .equalsIgnoreCase(value_debug_bypass_middleware)) {
                    host = getString(R.string.HOST_MYMARQUE_RECETTE);
                }
            }
        }

        return host;
    }

    /**
     * Initialize others components
     */
    private void initModules() {
        registerApiCallCallbacks();
    }

    private EnumCarMaker getCarMaker() {
        // Compares the brand_name resource case-insensitively; any name that matches neither of
        // the first two checks falls back to the third maker.
        if ("PEUGEOT".equalsIgnoreCase(getString(R.string.brand_name))) {
            return EnumCarMaker.PEUGEOT;
        } else if ("DS".equalsIgnoreCase(getString(R.string.brand_name))) {
            return EnumCarMaker.DS;
        } else {
            return EnumCarMaker.CITROEN;
        }
    }

    public void onEvent(BOApiIncompatible errorEvent) {
        // commit writes synchronously, so the version is stored before the handler returns; both
        // incompatibility events store the current app version under the same key.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("PREF_ERROR_VERSION_INCOMPATIBLE", appUtils.getValue().getAppVersion()).commit();
    }

    public void onEvent(DealerApiIncompatible dealerApiIncompatible) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("PREF_ERROR_VERSION_INCOMPATIBLE", appUtils.getValue().getAppVersion()).commit();
    }

    public void onEventMainThread(UINFatalError errorEvent) {
        // Runs on the main thread through EventBus and only logs the VIN carried by the event.
        String vin = errorEvent.getVin();
        String errorMsg = "CEA - UINFatalError for VIN = " + vin;
        MyMLogger.INSTANCE.e("UINFatalError: " + errorMsg);
    }

    public void onEventMainThread(UINNotFound errorEvent) {
        String vin = errorEvent.getVin();
        String errorMsg = "CEA - UINNotFound for VIN = " + vin;
        MyMLogger.INSTANCE.e("UINNotFound: " + errorMsg);
    }

    public void onEvent(BOReloadUserDealerSuccessEvent event) {
        DealerBO dealerAPV = event.getDealerAPV();

        // The DAO is resolved from Koin on each event rather than kept in a field.
        DealerPreferredDAO preferredDAO = KoinJavaComponent.get(DealerPreferredDAO.class);

        // The user's APV preferred dealers are always cleared first, so afterwards that type holds
        // only the event's dealer, or nothing when the event carries none.
        if (null != dealerAPV) {
            preferredDAO.deleteUserPreferredDealersByType(event.getUserEmail(), EnumBusiness.APV);
            preferredDAO.addUserPreferredDealer(event.getUserEmail(), dealerAPV);
        } else {
            preferredDAO.deleteUserPreferredDealersByType(event.getUserEmail(), EnumBusiness.APV);
        }
    }

    /**
     * The order reloaded from the back office (a switch to an order car) is kept for the order
     * tracking screen, as the periodic refresh keeps it. It arrives after the switch was told, so the
     * views of the selected car (the dashboard's order progress) are told again, to read it.
     */
    public void onEvent(BOGetUserOrderSuccessEvent event) {
        OrderDAO orderDAO = KoinJavaComponent.get(OrderDAO.class);
        orderDAO.insertOrUpdate(event.getOrderBO());
        // The notify use case runs only after the order is stored, so views that react to it can
        // read the new order.
        NotifySelectedCarChangedUseCase notifySelectedCarChanged = KoinJavaComponent.get(NotifySelectedCarChangedUseCase.class);
        notifySelectedCarChanged.invoke();
    }

    /**
     * Load dynamic feature
     */
    private void initializeDynamicModules() {
        initDynamicFeaturesUseCase.invoke();
    }

    private Authenticator getOkHttpAuthenticator(Class className) {
        // OkHttp calls authenticate when a response is 401; returning null gives up without a
        // retry, so the caller receives the 401, and the posted UserTokenInvalidEvent lets
        // subscribers react.
        return new Authenticator() {
            @Override
            public Request authenticate(Route route, Response response) throws IOException {
                MyMLogger.INSTANCE.i("Token failed : go to login page");
                EventBus.getDefault().post(new UserTokenInvalidEvent());
                return null;
            }
        };
    }

    private TokenProvider getBoUserTokenProvider() {
        // Each call asks the use case for a token, reading the field at call time rather than when
        // the provider is created.
        return () -> getCatTokenUseCase.invoke();
    }

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
}
