/*
 * Keeps a cache of certificate files keyed by local file path, serves their bytes to callers
 * through callback listeners, and downloads again any entry marked as download-pending. initialize
 * builds the file manager and connectivity wrapper, fills the cache from storage for both
 * environments and both cyphers, registers an alarm receiver, and then runs a first verification
 * pass on a new thread. getCertificate answers from disk when the entry can be used; otherwise it
 * adds an entry and downloads it. A verification pass walks the cache under a wake lock, downloads
 * pending entries one at a time, and schedules the next pass one hour later. Each download looks
 * up a base URL in a map filled in the constructor, runs on its own thread, writes the bytes to
 * the entry's file, and ends by calling verifyEntry on the entry.
 */
package com.obreno.cd2.careasyapps.certificates;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.os.SystemClock;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.IBasicCallbackListener;
import com.obreno.cd2.careasyapps.devices.CeaCertificateCypher;
import com.obreno.cd2.careasyapps.wrappers.CertificateDownloaderWrapper;
import com.obreno.cd2.careasyapps.wrappers.InternetHandlerWrapper;
import com.obreno.cd2.careasyapps.wrappers.interfaces.ICertificateDownloaderWrapper;
import com.obreno.cd2.careasyapps.wrappers.interfaces.IInternetHandlerWrapper;
import com.obreno.cd2.careasyapps.wrappers.interfaces.InternetHandlerWrapperCallback;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * This Singleton class is used to manage the certificates used by the different devices
 * It works like this:
 *      - it is created with an empty certificates cache map.
 *      - it will start a loop to verify this cache. Each certificate whose download is pending is downloaded again.
 *      - it can be called with a CeaCertificateGetParameters. It answers immediately with the certificate data if the file
 *        is available, otherwise it starts the download of the certificate and answers when the download is done.
 */


public final class CeaCertificateManager {
    private static final String TAG = "Careasyapps:CeaCertificateManager";
    private static final String ALARM_RECEIVER_ACTION = "ALARM_FOR_CACHE_VERIFICATION";
    /**
     * One-hour interval used when scheduling the alarm for the next verification pass.
     */
    private static final long VERIFY_CACHE_TIMEOUT_IN_MILLISECOND = AlarmManager.INTERVAL_HOUR;
    /**
     * Key in a result map that carries the certificate bytes, both in downloader results and in
     * the answers getCertificate gives.
     */
    private static final String CERTIFICATE_KEY = "certificate";
    private CeaFileManager fileManager;
    /**
     * Cache entries keyed by the file path the file manager resolves. It is a concurrent map
     * because download threads and verification passes work on it from threads other than the
     * caller's.
     */
    private ConcurrentHashMap<String, CeaCertificateFile> certificateCache;
    /**
     * Base download URLs keyed by getKeyForMap. The constructor fills it once.
     */
    private ConcurrentHashMap<String, String> urls;
    private static CeaCertificateManager instance = null;
    private Context appContext;
    /**
     * Guard that lets only one verification pass run at a time. verifyCertificatesCache tests and
     * sets it under lock, and it is cleared when a pass ends or when the manager is not
     * initialized.
     */
    private volatile Boolean verifyCertificatesCacheIsStarted;
    /**
     * The last alarm broadcast, kept so that alarm can be cancelled before a new one is set.
     */
    private PendingIntent alarmIntent;
    private IInternetHandlerWrapper internetWrapper;
    private PowerManager.WakeLock wakeLock;
    private ICertificateDownloaderWrapper downloaderWrapper;
    /**
     * Monitor for the started flag. It is separate from the instance monitor that
     * startVerifyCertificatesCacheLoop is synchronized on.
     */
    private final Object lock = new Object();

    /**
     * Private Constructor for Singleton pattern
     */
    private CeaCertificateManager() {

        certificateCache = new ConcurrentHashMap<>();
        urls = new ConcurrentHashMap<>();
        verifyCertificatesCacheIsStarted = false;
        // Default downloader; setICertificateDownloaderWrapper can replace it.
        downloaderWrapper = new CertificateDownloaderWrapper();
        // The URL map is filled here, so getURL works even before initialize is called.
        preloadCertificateUrlsMaps();
    }

    /**
     * Retrieve instance of Manager
     *
     * @return the single instance of the manager
     */
    public static CeaCertificateManager getInstance() {
        // The instance is created on the first call.
        if (instance == null) {
            instance = new CeaCertificateManager();
        }
        return instance;
    }

    /**
     * initialize overwrites this field with a new InternetHandlerWrapper, so a replacement only
     * lasts if it is set after initialize.
     */
    public void setInternetHandlerWrapper(IInternetHandlerWrapper wrapper) {
        internetWrapper = wrapper;
    }

    public void setICertificateDownloaderWrapper(ICertificateDownloaderWrapper wrapper) {
        downloaderWrapper = wrapper;
    }

    public void initialize(Context context) {
        // The body runs at most once: a null context is ignored, and the fileManager set below
        // turns later calls into no-ops. appContext is set first because verifyCertificatesCache
        // returns early while it is null, and the cache is filled before the verification thread
        // starts.
        if ((context != null) && (fileManager == null)) {
            appContext = context;
            internetWrapper = new InternetHandlerWrapper(appContext);
            registerAlarmReceiver();
            fileManager = new CeaFileManager(appContext);
            initCertificateCache();
            // The first pass runs off the caller's thread because it blocks while it waits for
            // each pending download.
            Thread t = new Thread() {
                @Override
                public void run() {
                    verifyCertificatesCache();
                }
            };
            t.start();
        }
    }

    /**
     * initialize the carcertificates certificate cache by reading the storage and check the availability of all files with the certificate cache method
     */
    private void initCertificateCache() {

        // Clears the cache, then refills it from storage for each of the four environment and
        // cypher pairs. readCacheFiles adds its entries into the map it is given.
        certificateCache.clear();
        fileManager.readCacheFiles(CeaEnvironment.PREPRODUCTION, CeaCertificateCypher.RSA, certificateCache);
        fileManager.readCacheFiles(CeaEnvironment.PREPRODUCTION, CeaCertificateCypher.ECC, certificateCache);
        fileManager.readCacheFiles(CeaEnvironment.PRODUCTION, CeaCertificateCypher.RSA, certificateCache);
        fileManager.readCacheFiles(CeaEnvironment.PRODUCTION, CeaCertificateCypher.ECC, certificateCache);
    }

    /**
     * Overload for certificate types whose URL takes no UIN suffix.
     */
    private void downloadCertificate(String url, String filename, CeaCertificateFile entry, IBasicCallbackListener callbackListener) {
        downloadCertificate(url, null, filename, entry, callbackListener);
    }

    public void getCertificate(final CeaCertificateGetParameters parameters) {

        // The key is the local file path for the requested certificate. A key missing from the
        // cache counts as pending.
        String key = resolveFileNameFromCertificateGetParameters(parameters);
        boolean isDownloadPending = resolveFileIsDownloadPendingFromFilename(key);
        boolean available = true;
        // A pending entry is still served from disk when isFileAvailableAndCryptoOk is true. A
        // non-pending entry is served with no such check.
        if (isDownloadPending) {
            if (certificateCache.containsKey(key)) {
                available = certificateCache.get(key).isFileAvailableAndCryptoOk();
            } else {
                available = false;
            }
        }
        if (available) {
            PIMSLogger.INSTANCE.v("getCertificate: file is availabe.");

            try {
                byte[] cdfCertificate = fileManager.readFile(certificateCache.get(key));
                // The answer holds resultCode 200 and the bytes under CERTIFICATE_KEY.
                Map map = new HashMap();
                map.put("resultCode", 200);
                map.put(CERTIFICATE_KEY, cdfCertificate);
                parameters.getCallbackListener().result(map);
                // When a pending file could still be served, a verification pass starts after the
                // caller has its answer. It runs on the caller's thread, and while online it waits
                // for every pending download before it returns.
                if (isDownloadPending) {
                    verifyCertificatesCache();
                }
            } catch (IOException exception) {
                PIMSLogger.INSTANCE.v(exception, "getCertificate: Error while reading certificate file");
                // A read failure is reported with error code 450, the same code that download
                // failures use.
                parameters.getCallbackListener().error(new CeaError(450));
            }
        } else {
            PIMSLogger.INSTANCE.v("getCertificate: file is not available.");
            // The entry is keyed by the path form of the key. An existing entry, such as one whose
            // crypto check failed, is reused rather than replaced.
            File file = new File(key);
            if (!certificateCache.containsKey(file.getPath())) {
                certificateCache.put(file.getPath(), new CeaCertificateFile(file, parameters.getCertificate(), parameters.getNewEnvironment(), parameters.getNewCypher()));
            }

            // The listener passes the downloader's result map, or the error, straight to the
            // caller's listener.
            prepareAndDownloadCertificate(file.getPath(), certificateCache.get(file.getPath()), new IBasicCallbackListener() {
                @Override
                public void error(CeaError error) {
                    parameters.getCallbackListener().error(error);

                }

                @Override
                public void result(Map resultData) {
                    PIMSLogger.INSTANCE.v("result:");
                    parameters.getCallbackListener().result(resultData);

                }
            });

        }
    }

    private boolean resolveFileIsDownloadPendingFromFilename(String key) {
        // Unknown keys count as pending, so getCertificate downloads them.
        return (certificateCache.containsKey(key) ? certificateCache.get(key).isDownloadPending() : true);
    }

    private String resolveFileNameFromCertificateGetParameters(CeaCertificateGetParameters parameters) {
        // HUCRT files are named per UIN, so their path depends on the UIN. Every other type has
        // one path per certificate, environment and cypher.
        return parameters.getCertificate().equals(CeaCertificate.HUCRT) ?
                fileManager.getFilePathForHUcrt(parameters.getUin(), parameters.getNewEnvironment(), parameters.getNewCypher()) :
                fileManager.getFilePath(parameters.getCertificate(), parameters.getNewEnvironment(), parameters.getNewCypher());
    }

    private void downloadCertificate(String url, final String uin, final String filename, final CeaCertificateFile entry, final IBasicCallbackListener callbackListener) {
        PIMSLogger.INSTANCE.v("Downloading Certificate");

        downloadCertificateWhenOnline(url, uin, filename, entry, callbackListener);

    }


    private void downloadCertificateWhenOnline(String url, final String uin, final String filename, final CeaCertificateFile entry, final IBasicCallbackListener callbackListener) {
        PIMSLogger.INSTANCE.v("downloadCertificateWhenOnline: Downloading");
        // A null URL returns at once and does not call the listener.
        if (url == null) {
            return;
        }

        // For HUCRT the UIN is upper-cased and appended to the base URL. For example, a base
        // ending in cert/ with UIN ab12 becomes that base followed by AB12.
        if (uin != null) {
            url = url.concat(uin.toUpperCase());
        }

        final IBasicCallbackListener cb = getCallbackForDownloadAndStore(filename, entry, callbackListener);

        final String fullUrl = url;
        // Each download runs on its own thread, so the callbacks arrive on that thread and not on
        // the caller's.
        new Thread(() -> downloaderWrapper.performDownload(fullUrl, cb)).start();

    }

    /**
     * Wraps the caller's listener, which may be null, so that each finished download is written to
     * disk and the entry's state is checked again.
     */
    private IBasicCallbackListener getCallbackForDownloadAndStore(final String filename, final CeaCertificateFile entry, final IBasicCallbackListener callbackListener) {
        return new IBasicCallbackListener() {
            @Override
            public void error(CeaError error) {
                if (callbackListener != null) {
                    callbackListener.error(error);
                }
            }

            @Override
            public void result(Map resultData) {
                byte[] cdfCertificate = null;
                PIMSLogger.INSTANCE.v("result: resultData: ");
                // A result without certificate bytes becomes error 450, and the entry is checked
                // again so its state reflects that nothing was written.
                if (!resultData.containsKey(CERTIFICATE_KEY)) {
                    PIMSLogger.INSTANCE.v("result: No certificate downloaded");
                    if (callbackListener != null) {
                        callbackListener.error(new CeaError(450));
                    }

                    entry.verifyEntry();

                    return;
                }
                cdfCertificate = (byte[]) resultData.get(CERTIFICATE_KEY);
                // The bytes are written to the entry's file before any listener is told, so the
                // crypto check below sees the new file.
                fileManager.createFileFromCertificateData(cdfCertificate, filename);
                // With no listener, as when a pass downloads in the background, only the entry's
                // state is refreshed.
                if (callbackListener == null) {
                    entry.verifyEntry();

                    return;
                }

                // The file in locale storage is already available but we check the crypto state before passing the result
                // to the caller that will need the certificate
                // This can happen when a certificate file do no more exists and so it is downloaded but its crypto is not ok
                if ((cdfCertificate != null) && entry.isCryptoOk()) {
                    callbackListener.result(resultData);
                } else {
                    PIMSLogger.INSTANCE.v("result: Bad certificate downloaded");
                    callbackListener.error(new CeaError(450));
                }

                // Then verify the state of this entry
                entry.verifyEntry();


            }
        };
    }

    /**
     * Launch this method at the beginning of your program to ensure to have a valid carcertificates cache
     */
    public void verifyCertificatesCache() {
        boolean alreadyStarted;
        // The test and the set happen together under lock, so when two callers race only one
        // starts a pass. The other logs and returns.
        synchronized (this.lock) {
            alreadyStarted = verifyCertificatesCacheIsStarted;
            verifyCertificatesCacheIsStarted = true;
        }
        if (!alreadyStarted) {
            PIMSLogger.INSTANCE.v("verifyCertificatesCache: locked");
            // Without initialize there is no context, so the flag is cleared to let a later call
            // start a pass.
            if (appContext == null) {
                PIMSLogger.INSTANCE.v("verifyCertificatesCache: CertManager not initializated");
                synchronized (this.lock) {
                    verifyCertificatesCacheIsStarted = false;
                }
                return;
            }
            if (internetWrapper.isConnected()) {
                PIMSLogger.INSTANCE.v("verifyCertificatesCache: IS_ROW and connected");
                startVerifyCertificatesCacheLoop();
            } else {
                PIMSLogger.INSTANCE.v("verifyCertificatesCache: Waiting for connection");
                // While offline, this listener waits. On the first connected notice it runs the
                // pass on the wrapper's callback thread and then unregisters itself. Until then
                // the flag stays set, so other calls are ignored.
                final InternetHandlerWrapperCallback callback = (isConnected) -> {
                    PIMSLogger.INSTANCE.v("verifyCertificatesCache: Connection available " + isConnected);
                    if (isConnected) {
                        startVerifyCertificatesCacheLoop();
                        internetWrapper.removeInternetConnectivityChangeListener();
                    }
                };
                internetWrapper.addInternetConnectivityListener(callback);
            }


        } else {
            PIMSLogger.INSTANCE.v("verifyCertificatesCache: already started");
        }
    }

    /**
     * Synchronized on the instance, and skipped while a wake lock is still held. The partial wake
     * lock keeps the CPU running while getAllCertificates blocks on downloads, and it is released
     * only after the next alarm has been scheduled.
     */
    private synchronized void startVerifyCertificatesCacheLoop() {
        if ((wakeLock != null) && (wakeLock.isHeld())) {
            PIMSLogger.INSTANCE.v("verifyCertificatesCache: WakeLock is already held");

        } else {
            PIMSLogger.INSTANCE.v("verifyCertificatesCache: Acquire Wakelock");

            final PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            if (powerManager==null)  {
                PIMSLogger.INSTANCE.v("verifyCertificatesCache: Unable to get PowerManager");
                return;
            }
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            wakeLock.acquire();
            getAllCertificates();
            adjustNextAlarmForCacheVerification();
            wakeLock.release();
            PIMSLogger.INSTANCE.v("verifyCertificatesCache: Released Wakelock");
            // Clears the started flag so the next alarm or call can begin a new pass.
            if (verifyCertificatesCacheIsStarted) {
                synchronized (this.lock) {
                    verifyCertificatesCacheIsStarted = false;
                }
                PIMSLogger.INSTANCE.v("verifyCertificatesCache: unlocked");
            } else {
                PIMSLogger.INSTANCE.v("verifyCertificatesCache: already unlocked");
            }
        }
    }

    private void getAllCertificates() {
        // Goes through the cache, and for each pending entry starts its download and blocks on a
        // latch until the listener gets a result or an error. Downloads therefore run one after
        // another.
        for (Map.Entry<String, CeaCertificateFile> entry : certificateCache.entrySet()) {
            if (!Thread.currentThread().isInterrupted()) {
                if (entry.getValue().isDownloadPending()) {
                    final CountDownLatch doneSignal = new CountDownLatch(1);
                    prepareAndDownloadCertificate(entry.getKey(), entry.getValue(), new IBasicCallbackListener() {
                        @Override
                        public void error(CeaError error) {
                            PIMSLogger.INSTANCE.v("verifyCertificatesCache error: While downloading Certificate ");
                            doneSignal.countDown();
                        }

                        @Override
                        public void result(Map resultData) {
                            PIMSLogger.INSTANCE.v("verifyCertificatesCache result: Certificate Downloaded");
                            doneSignal.countDown();
                        }
                    });
                    try {
                        doneSignal.await();
                    } catch (InterruptedException exception) {
                        PIMSLogger.INSTANCE.v(exception, "verifyCertificatesCache: Interrupted");
                        // Restores the interrupt flag. The isInterrupted check above then skips
                        // the remaining entries.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }

    private void prepareAndDownloadCertificate(String filename, CeaCertificateFile entry, IBasicCallbackListener callbackListener) {

        CeaCertificate certType = entry.getType();
        // The URL is looked up by the entry's type, environment and cypher. An empty URL gives
        // error 450 to the listener.
        String url = getURL(certType, entry.getEnvironment(), entry.getCypher());
        if (!url.isEmpty()) {
            if ((certType.equals(CeaCertificate.HUCRT))) {
                PIMSLogger.INSTANCE.v("prepareAndDownloadCertificate: Downloading HUCRT");
                // The UIN is the part of the entry's filename before the first dot. For example,
                // abc.crt gives abc. A filename with no dot starts no download.
                String[] splittedName = entry.getFilename().split("\\.");
                if (splittedName.length > 1) {
                    String uin = splittedName[0];
                    PIMSLogger.INSTANCE.v(String.format("prepareAndDownloadCertificate: Downloading HUCRT UIN: %s", uin));

                    downloadCertificate(url, uin, filename, entry, callbackListener);
                }
            } else {
                PIMSLogger.INSTANCE.v(String.format("prepareAndDownloadCertificate: Downloading %s", certType.getName()));

                downloadCertificate(url, filename, entry, callbackListener);
            }

        } else {
            PIMSLogger.INSTANCE.v("prepareAndDownloadCertificate: The Certificate URL is empty");
            callbackListener.error(new CeaError(450));
        }

    }


    private String getURL(CeaCertificate certType, CeaEnvironment environment, CeaCertificateCypher cypher) {
        String mapKey = getKeyForMap(certType.getName(), environment, cypher);

        // A type, environment and cypher with no mapping yields the empty string, which
        // prepareAndDownloadCertificate treats as an error.
        return urls.containsKey(mapKey) ? urls.get(mapKey) : "";
    }

    private void preloadCertificateUrlsMaps() {
        // One base URL for each of six certificate types in each of four environment and cypher
        // pairs, 24 entries in all. The HUCRT entries are bases that get a UIN appended.
        urls.put(getKeyForMap(CeaCertificate.ECCRT.getName(), CeaEnvironment.PRODUCTION, CeaCertificateCypher.RSA), "https://pki-prod-rsa.example/ec.crt");
        urls.put(getKeyForMap(CeaCertificate.ECCRL.getName(), CeaEnvironment.PRODUCTION, CeaCertificateCypher.RSA), "https://pki-prod-rsa.example/ec.crl");
        urls.put(getKeyForMap(CeaCertificate.VCACRL.getName(), CeaEnvironment.PRODUCTION, CeaCertificateCypher.RSA), "https://pki-prod-rsa.example/ca.crl");
        urls.put(getKeyForMap(CeaCertificate.ICCRL.getName(), CeaEnvironment.PRODUCTION, CeaCertificateCypher.RSA), "https://pki-prod-rsa.example/ic.crl");
        urls.put(getKeyForMap(CeaCertificate.ICCRT.getName(), CeaEnvironment.PRODUCTION, CeaCertificateCypher.RSA), "https://pki-prod-rsa.example/ic.crt");
        urls.put(getKeyForMap(CeaCertificate.HUCRT.getName(), CeaEnvironment.PRODUCTION, CeaCertificateCypher.RSA), "https://pki-prod-rsa.example/cert/");

        urls.put(getKeyForMap(CeaCertificate.ECCRT.getName(), CeaEnvironment.PREPRODUCTION, CeaCertificateCypher.RSA), "https://pki-preprod-rsa.example/ec.crt");
        urls.put(getKeyForMap(CeaCertificate.ECCRL.getName(), CeaEnvironment.PREPRODUCTION, CeaCertificateCypher.RSA), "https://pki-preprod-rsa.example/ec.crl");
        urls.put(getKeyForMap(CeaCertificate.VCACRL.getName(), CeaEnvironment.PREPRODUCTION, CeaCertificateCypher.RSA), "https://pki-preprod-rsa.example/ca.crl");
        urls.put(getKeyForMap(CeaCertificate.ICCRL.getName(), CeaEnvironment.PREPRODUCTION, CeaCertificateCypher.RSA), "https://pki-preprod-rsa.example/ic.crl");
        urls.put(getKeyForMap(CeaCertificate.ICCRT.getName(), CeaEnvironment.PREPRODUCTION, CeaCertificateCypher.RSA), "https://pki-preprod-rsa.example/ic.crt");
        urls.put(getKeyForMap(CeaCertificate.HUCRT.getName(), CeaEnvironment.PREPRODUCTION, CeaCertificateCypher.RSA), "https://pki-preprod-rsa.example/cert/");

        urls.put(getKeyForMap(CeaCertificate.ECCRT.getName(), CeaEnvironment.PRODUCTION, CeaCertificateCypher.ECC), "https://pki-prod-ecc.example/ec.crt");
        urls.put(getKeyForMap(CeaCertificate.ECCRL.getName(), CeaEnvironment.PRODUCTION, CeaCertificateCypher.ECC), "https://pki-prod-ecc.example/ec.crl");
        urls.put(getKeyForMap(CeaCertificate.VCACRL.getName(), CeaEnvironment.PRODUCTION, CeaCertificateCypher.ECC), "https://pki-prod-ecc.example/ca.crl");
        urls.put(getKeyForMap(CeaCertificate.ICCRL.getName(), CeaEnvironment.PRODUCTION, CeaCertificateCypher.ECC), "https://pki-prod-ecc.example/ic.crl");
        urls.put(getKeyForMap(CeaCertificate.ICCRT.getName(), CeaEnvironment.PRODUCTION, CeaCertificateCypher.ECC), "https://pki-prod-ecc.example/ic.crt");
        urls.put(getKeyForMap(CeaCertificate.HUCRT.getName(), CeaEnvironment.PRODUCTION, CeaCertificateCypher.ECC), "https://pki-prod-ecc.example/cert/");

        urls.put(getKeyForMap(CeaCertificate.ECCRT.getName(), CeaEnvironment.PREPRODUCTION, CeaCertificateCypher.ECC), "https://pki-preprod-ecc.example/ec.crt");
        urls.put(getKeyForMap(CeaCertificate.ECCRL.getName(), CeaEnvironment.PREPRODUCTION, CeaCertificateCypher.ECC), "https://pki-preprod-ecc.example/ec.crl");
        urls.put(getKeyForMap(CeaCertificate.VCACRL.getName(), CeaEnvironment.PREPRODUCTION, CeaCertificateCypher.ECC), "https://pki-preprod-ecc.example/ca.crl");
        urls.put(getKeyForMap(CeaCertificate.ICCRL.getName(), CeaEnvironment.PREPRODUCTION, CeaCertificateCypher.ECC), "https://pki-preprod-ecc.example/ic.crl");
        urls.put(getKeyForMap(CeaCertificate.ICCRT.getName(), CeaEnvironment.PREPRODUCTION, CeaCertificateCypher.ECC), "https://pki-preprod-ecc.example/ic.crt");
        urls.put(getKeyForMap(CeaCertificate.HUCRT.getName(), CeaEnvironment.PREPRODUCTION, CeaCertificateCypher.ECC), "https://pki-preprod-ecc.example/cert/");
    }


    private String getKeyForMap(String certName, CeaEnvironment environment, CeaCertificateCypher cypher) {
        // Joins the name, the environment and the cypher with dots, each written by its toString.
        // A name N gives N.<environment>.<cypher>.
        return String.format("%s.%s.%s", certName, environment.toString(), cypher);
    }

    /**
     * Replaces any earlier alarm with a one-shot wall-clock wake-up alarm one hour ahead. The
     * alarm may fire while the device is idle and broadcasts the action the registered receiver
     * listens for.
     */
    private void adjustNextAlarmForCacheVerification() {
        long nextTime = SystemClock.elapsedRealtime() + VERIFY_CACHE_TIMEOUT_IN_MILLISECOND;
        PIMSLogger.INSTANCE.v(String.format("adjustNextAlarmForCacheVerification: Time Now :%d next: %d", SystemClock.elapsedRealtime(), nextTime));
        final AlarmManager alarmManager = (AlarmManager) appContext
                .getSystemService(Context.ALARM_SERVICE);
        if (alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
        }
        Intent alarmReceiverIntent = new Intent(ALARM_RECEIVER_ACTION);
        // With the same action and request code 0, FLAG_UPDATE_CURRENT gives back the same
        // PendingIntent each time. FLAG_IMMUTABLE states its mutability, which newer Android
        // versions require.
        alarmIntent = PendingIntent.getBroadcast(appContext, 0,
                alarmReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + VERIFY_CACHE_TIMEOUT_IN_MILLISECOND, alarmIntent);
    }

    private void registerAlarmReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ALARM_RECEIVER_ACTION);
        final CertificateAlarmReceiver receiver = new CertificateAlarmReceiver();
        // The receiver is registered at runtime on the app context for the alarm action only, so
        // it gets each hourly broadcast.
        appContext.registerReceiver(receiver, filter);
    }

    /**
     * Acts only on entries that are not pending: the file manager invalidates the cached file,
     * then a verification pass starts on the caller's thread. A pending entry is left alone, since
     * any pass already downloads it.
     */
    public void invalidateCertificate(CeaCertificateGetParameters parameters) {
        String key = resolveFileNameFromCertificateGetParameters(parameters);
        boolean isDownloadPending = resolveFileIsDownloadPendingFromFilename(key);
        if (!isDownloadPending) {
            fileManager.invalidateCacheFile(key);
            verifyCertificatesCache();
        }
    }



}
