/*
 * Runs ScanMyCar's file and network work on one single-thread executor: manifest and rules
 * refreshes, the LCDV-based vehicle add and each pack transfer are queued there and run one after
 * another. The other public methods do their checks and database writes on the calling thread.
 * Vehicle records go through CouchbaseController, manifest and rules live in DataController, and
 * outcomes leave as events through ScanMyCarManager.handleEvent. init must run first, since files
 * and database both come from the stored context; downloads keeps each queued transfer so cancel
 * can reach it.
 */
package fr.cynenex.scanmycar.workers;

import android.content.Context;

import fr.cynenex.scanmycar.core.ScanMyCarManager;
import fr.cynenex.scanmycar.couchbase.CouchbaseController;
import fr.cynenex.scanmycar.couchbase.exception.CouchbaseExceptionController;
import fr.cynenex.scanmycar.data.DataController;
import fr.cynenex.scanmycar.helper.ScreenDensityHelper;
import fr.cynenex.scanmycar.lcdv.LcdvRulesResolverService;
import fr.cynenex.scanmycar.model.UserVehicle;
import fr.cynenex.scanmycar.model.VehicleLCDV;
import fr.cynenex.scanmycar.plugin.Event;
import fr.cynenex.scanmycar.plugin.VehicleDirection;
import fr.cynenex.scanmycar.plugin.VehicleState;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.cordova.LOG;

/**
 * Background work of ScanMyCar: refreshing the manifest and LCDV rules from the server, adding
 * vehicles, and downloading their documentation packs. A pack is downloaded only when the
 * manifest has one for the vehicle's model, edition and driving side and the device has room for
 * it; it is extracted under vehicles/&lt;uuid&gt; of the data directory. Downloads run one at a time
 * and report DOWNLOAD_VEHICLE_PROGRESS, then DOWNLOAD_VEHICLE_COMPLETE or
 * DOWNLOAD_VEHICLE_FAILED. checkUpdateVehicle marks READY vehicles whose pack got newer.
 */
public final class DataWorkerManager {

    /**
     * Storage version of the user vehicles; older ones are migrated by ScanMyCarMigrationService.
     */
    public static final int USER_VEHICLE_VERSION = 2;

    private static final String TAG = "DataWorkerManager";
    /**
     * Used both as the local subdirectory and as the path on the server for the two rules files.
     */
    private static final String LCDV_RULES_DIRECTORY = "lcvdRules/";
    private static final String EDITION_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * 1024 × 1024 = 1,048,576 bytes, the factor requiredBytes multiplies megabytes by.
     */
    private static final long BYTES_PER_MB = 1024L * 1024L;
    /**
     * Chunk of 16,384 bytes for downloads and extraction; the cancel check in download runs once
     * per chunk.
     */
    private static final int BUFFER_SIZE = 16 * 1024;

    private static DataWorkerManager instance;

    /**
     * One worker thread: queued tasks run strictly in submission order, so a download waits for
     * any manifest or rules refresh queued before it, and only one pack downloads at a time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Futures of queued or running downloads by vehicle uuid, read by cancel; runDownload removes
     * its entry when it ends.
     */
    private final Map<String, Future<?>> downloads = new ConcurrentHashMap<>();
    private Context context;

    public static synchronized DataWorkerManager getInstance() {
        if (instance == null) {
            instance = new DataWorkerManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context so the singleton does not hold an activity; dataDirectory
        // and database both depend on it, so init must come first.
        this.context = context.getApplicationContext();
    }

    private File dataDirectory() {
        // Parent of the files directory, the root of the app's private data; manifest, rules and
        // pack paths are all relative to it.
        return context.getFilesDir().getParentFile();
    }

    private CouchbaseController database() throws CouchbaseExceptionController {
        return CouchbaseController.getInstance(context);
    }

    private String serverUrl() {
        // Any exception while reading the parameters gives null, which loadLcdvRules treats as
        // nothing to refresh.
        try {
            return ScanMyCarManager.getInstance().getParameters().getUrl();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps the stored vehicles in memory (DataController).
     */
    public void loadUserVehiclesRepository(String transactionId) {
        // Queued behind any earlier work, so the caller gets no result; failures are only logged.
        executor.execute(() -> {
            try {
                DataController.getInstance().addAllUserVehicles(database().getAllUserVehicles());
            } catch (CouchbaseExceptionController e) {
                LOG.e(TAG, "Could not load the user vehicles (" + transactionId + ").", e);
            }
        });
    }

    /**
     * Downloads the manifest from url to path (relative to the data directory), then loads it.
     * A failed download keeps the local manifest.
     */
    public void loadRepository(String transactionId, String url, String path) {
        executor.execute(() -> {
            File target = new File(dataDirectory(), path);
            try {
                download(url, target, null, null);
                DataController.getInstance().loadRepository(target);
            } catch (IOException e) {
                LOG.e(TAG, "Could not refresh the manifest (" + transactionId + ").", e);
            }
        });
    }

    /**
     * Downloads the LCDV rules (and the personalized ones, when the server has them), then loads
     * them. A failed download keeps the local rules.
     */
    public void loadLcdvRules() {
        String url = serverUrl();
        if (url == null || context == null) {
            return;
        }
        executor.execute(() -> {
            // download replaces each of these files only after a complete transfer, and the
            // matching load runs only when it succeeded.
            File rules = new File(dataDirectory(), LCDV_RULES_DIRECTORY + ScanMyCarManager.LCDV_RULES);
            File personalize = new File(dataDirectory(), LCDV_RULES_DIRECTORY + ScanMyCarManager.LCDV_PERSONALIZE_RULES);
            try {
                download(url + "/" + LCDV_RULES_DIRECTORY + ScanMyCarManager.LCDV_RULES, rules, null, null);
                DataController.getInstance().loadLcdvRules(rules);
            } catch (IOException e) {
                LOG.e(TAG, "Could not refresh the LCDV rules.", e);
            }
            // A separate try, so a missing personalized file on the server leaves the main rules
            // loaded.
            try {
                download(url + "/" + LCDV_RULES_DIRECTORY + ScanMyCarManager.LCDV_PERSONALIZE_RULES, personalize, null, null);
                DataController.getInstance().loadLcdvPersonalizeRules(personalize);
            } catch (IOException e) {
                LOG.e(TAG, "No personalized LCDV rules.", e);
            }
        });
    }

    /**
     * Adds the vehicle, or updates it when it exists: a change of model, edition or side makes
     * its pack obsolete, so its state goes back to NOT_DOWNLOADED.
     */
    public void addVehicle(String uuid, String idModel, String idEdition, VehicleDirection direction, VehicleLCDV lcdv) throws CouchbaseExceptionController {
        CouchbaseController database = database();
        UserVehicle vehicle = database.getUserVehicle(uuid);
        // Stored as the enum name (DAG, DAD or DEFAULT), which checkUpdateVehicle turns back into
        // the enum.
        String directionName = direction != null ? direction.name() : VehicleDirection.DEFAULT.name();
        if (vehicle == null) {
            // A new record takes the current consultation language and the epoch as its date;
            // runDownload replaces both.
            vehicle = new UserVehicle();
            vehicle.uuid = uuid;
            vehicle.version = USER_VEHICLE_VERSION;
            vehicle.language = ScanMyCarManager.getInstance().getLanguageConsultation();
            vehicle.date = new Date(0);
        } else if (!idModel.equals(vehicle.idModel) || !idEdition.equals(vehicle.idEdition) || !directionName.equals(vehicle.direction)) {
            vehicle.state = VehicleState.NOT_DOWNLOADED.name();
            vehicle.isExtractedData = false;
        }
        vehicle.idModel = idModel;
        vehicle.idEdition = idEdition;
        vehicle.direction = directionName;
        // Without an LCDV the stored base and attributes stay as they were; attributes are kept as
        // one comma-joined string, e.g. A and B become "A,B".
        if (lcdv != null) {
            vehicle.lcdvBase = lcdv.lcdvBase;
            vehicle.attributes = String.join(",", lcdv.attributes);
        }
        database.addUserVehicle(vehicle);
        // Sent on the calling thread, after the record is stored.
        ScanMyCarManager.getInstance().handleEvent(Event.VEHICLE_ADDED, new DataEventVehicle(uuid));
    }

    /**
     * A standalone vehicle comes with its pack already extracted under vehicles/&lt;uuid&gt;.
     */
    public void addSdlVehicle(String uuid, String idModel, String idEdition, VehicleDirection direction) throws CouchbaseExceptionController {
        addVehicle(uuid, idModel, idEdition, direction, null);
        // Read back because addVehicle stored its own copy; VEHICLE_ADDED has already been sent
        // before READY is written.
        UserVehicle vehicle = database().getUserVehicle(uuid);
        vehicle.pathToConfiguration = packDirectory(uuid).getAbsolutePath();
        vehicle.state = VehicleState.READY.name();
        vehicle.newLanguage = "unknown";
        database().addUserVehicle(vehicle);
    }

    /**
     * Adds the vehicle described by its LCDV, on the worker, once the rules it is refreshing are
     * loaded; the rules must name its model and edition, otherwise VEHICLE_NOT_FOUND is sent and
     * nothing is stored.
     */
    public void addVehicle(String uuid, VehicleLCDV lcdv) {
        executor.execute(() -> {
            Map<String, String> configuration = ScanMyCarManager.getInstance().getConfiguration(lcdv);
            String idModel = configuration.get(LcdvRulesResolverService.KEY_MODEL);
            String idEdition = configuration.get(LcdvRulesResolverService.KEY_EDITION);
            if (idModel == null || idEdition == null) {
                ScanMyCarManager.getInstance().handleEvent(Event.VEHICLE_NOT_FOUND, new DataEventVehicle(uuid));
                return;
            }
            try {
                addVehicle(uuid, idModel, idEdition, VehicleDirection.getEnumByString(configuration.get(LcdvRulesResolverService.KEY_DIRECTION)), lcdv);
            } catch (CouchbaseExceptionController e) {
                LOG.e(TAG, "Could not add the vehicle " + uuid + ".", e);
            }
        });
    }

    /**
     * Cancels its download and removes the vehicle with its pack.
     */
    public void deleteVehicle(String uuid) throws CouchbaseExceptionController {
        // Cancel first so a queued transfer never starts; a running one that still finishes finds
        // no record and deletes its files.
        cancel(uuid);
        deleteRecursively(packDirectory(uuid));
        database().removeUserVehicle(uuid);
    }

    /**
     * Downloads the pack of the vehicle described by its LCDV, in the given language.
     */
    public void downloadVehicle(String uuid, VehicleLCDV lcdv, String language) throws CouchbaseExceptionController {
        Map<String, String> configuration = ScanMyCarManager.getInstance().getConfiguration(lcdv);
        String idModel = configuration.get(LcdvRulesResolverService.KEY_MODEL);
        String idEdition = configuration.get(LcdvRulesResolverService.KEY_EDITION);
        // Runs on the calling thread against the rules loaded now; a miss leaves the stored state
        // untouched and reports DOWNLOAD_VEHICLE_FAILED.
        if (idModel == null || idEdition == null) {
            ScanMyCarManager.getInstance().handleEvent(Event.DOWNLOAD_VEHICLE_FAILED, new DataEventVehicle(uuid));
            return;
        }
        downloadVehicle(uuid, idModel, idEdition, VehicleDirection.getEnumByString(configuration.get(LcdvRulesResolverService.KEY_DIRECTION)), lcdv, language);
    }

    /**
     * Starts the download of the vehicle's pack, unless the vehicle is unknown (VEHICLE_NOT_FOUND),
     * the manifest has no pack for it (FAILED), or the device lacks the room the pack needs
     * (FAILED_INSUFFICIENT_SPACE); those two end with DOWNLOAD_VEHICLE_FAILED.
     */
    public void downloadVehicle(String uuid, String idModel, String idEdition, VehicleDirection direction, VehicleLCDV lcdv, String language) throws CouchbaseExceptionController {
        // Everything up to executor.execute runs on the calling thread; only the transfer and
        // extraction are queued.
        CouchbaseController database = database();
        UserVehicle vehicle = database.getUserVehicle(uuid);
        if (vehicle == null) {
            ScanMyCarManager.getInstance().handleEvent(Event.VEHICLE_NOT_FOUND, new DataEventVehicle(uuid));
            return;
        }
        DataController data = DataController.getInstance();
        String src = data.getUrlVehicle(idModel, idEdition, direction);
        if (src == null) {
            fail(vehicle, VehicleState.FAILED);
            return;
        }
        // Pack size for this screen density; an unreadable size becomes 0 bytes, which never
        // blocks the download.
        long needed = requiredBytes(data.getVehicleSize(idModel, idEdition, direction, ScreenDensityHelper.isRetina(context)));
        if (dataDirectory().getUsableSpace() < needed) {
            fail(vehicle, VehicleState.FAILED_INSUFFICIENT_SPACE);
            return;
        }
        // Captured before DOWNLOAD_IN_PROGRESS is stored so a cancel can put it back.
        String previousState = vehicle.state;
        vehicle.idModel = idModel;
        vehicle.idEdition = idEdition;
        // direction must be non-null here; getEnumByString never returns null, so the LCDV path
        // always satisfies this.
        vehicle.direction = direction.name();
        vehicle.state = VehicleState.DOWNLOAD_IN_PROGRESS.name();
        database.addUserVehicle(vehicle);

        // Manifest links may be absolute or relative to the server, e.g. packs/a.zip becomes
        // <server url>/packs/a.zip.
        String url = src.startsWith("http://") || src.startsWith("https://") ? src : serverUrl() + "/" + src;
        String editionDate = data.getDateVehicle(idModel, idEdition, direction);
        // Set by the task's first statement, so done() can tell a cancel while still queued from
        // one during the transfer.
        AtomicBoolean started = new AtomicBoolean();
        FutureTask<Void> future = new FutureTask<Void>(() -> {
            started.set(true);
            runDownload(uuid, url, editionDate, language, previousState);
        }, null) {
            @Override
            protected void done() {
                // A download cancelled while queued never runs, so runDownload cannot restore its state.
                if (isCancelled() && !started.get()) {
                    restoreState(uuid, previousState);
                }
            }
        };
        executor.execute(future);
        downloads.put(uuid, future);
    }

    /**
     * Size in bytes of a pack size in MB written for the device locale ("15.5" or "15,5").
     */
    static long requiredBytes(String sizeInMb) {
        try {
            // NumberFormat follows the default locale and parses the leading number, e.g. "15.5"
            // in an English locale is 15.5 × 1,048,576 = 16,252,928 bytes.
            return (long) (NumberFormat.getNumberInstance().parse(sizeInMb).doubleValue() * BYTES_PER_MB);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Persists the failure state and reports it; callers return right after.
     */
    private void fail(UserVehicle vehicle, VehicleState state) throws CouchbaseExceptionController {
        vehicle.state = state.name();
        database().addUserVehicle(vehicle);
        ScanMyCarManager.getInstance().handleEvent(Event.DOWNLOAD_VEHICLE_FAILED, new DataEventVehicle(vehicle.uuid));
    }

    private void runDownload(String uuid, String url, String editionDate, String language, String previousState) {
        // The archive sits beside the pack directory under DOWNLOAD_VEHICLE_DIRECTORY, as
        // <uuid>.zip next to <uuid>/.
        File archive = new File(dataDirectory(), ScanMyCarManager.DOWNLOAD_VEHICLE_DIRECTORY + "/" + uuid + ".zip");
        File directory = packDirectory(uuid);
        try {
            download(url, archive, uuid, percent -> ScanMyCarManager.getInstance().handleEvent(Event.DOWNLOAD_VEHICLE_PROGRESS, new DataEventDownload(uuid, percent)));
            // The previous pack is removed only after the new archive is complete, so a failed
            // transfer leaves it in place.
            deleteRecursively(directory);
            unzip(archive, directory);
            // Read again rather than reused, so changes stored during the transfer are kept and a
            // deletion is noticed.
            UserVehicle vehicle = database().getUserVehicle(uuid);
            if (vehicle == null) {
                deleteRecursively(directory);
                return;
            }
            vehicle.state = VehicleState.READY.name();
            vehicle.pathToConfiguration = directory.getAbsolutePath();
            vehicle.date = parseEditionDate(editionDate);
            vehicle.language = language;
            vehicle.newLanguage = "unknown";
            // Marks the data extracted from the previous pack as stale.
            vehicle.isExtractedData = false;
            vehicle.version = USER_VEHICLE_VERSION;
            database().addUserVehicle(vehicle);
            ScanMyCarManager.getInstance().handleEvent(Event.DOWNLOAD_VEHICLE_COMPLETE, new DataEventVehicle(uuid));
        } catch (InterruptedIOException e) {
            restoreState(uuid, previousState);
        } catch (Exception e) {
            LOG.e(TAG, "Could not download the pack of " + uuid, e);
            try {
                UserVehicle vehicle = database().getUserVehicle(uuid);
                if (vehicle != null) {
                    fail(vehicle, VehicleState.FAILED);
                }
            } catch (CouchbaseExceptionController ce) {
                LOG.e(TAG, "Could not mark the download as failed.", ce);
            }
        } finally {
            // Runs on every outcome, including the early return for a deleted vehicle.
            archive.delete();
            downloads.remove(uuid);
        }
    }

    private void restoreState(String uuid, String previousState) {
        try {
            // Writes back the state read before the download started; a vehicle deleted meanwhile
            // is left alone.
            UserVehicle vehicle = database().getUserVehicle(uuid);
            if (vehicle != null) {
                vehicle.state = previousState;
                database().addUserVehicle(vehicle);
            }
        } catch (CouchbaseExceptionController e) {
            LOG.e(TAG, "Could not restore the state of " + uuid, e);
        }
    }

    private static Date parseEditionDate(String date) {
        if (date != null) {
            try {
                // A new formatter per call because SimpleDateFormat is not thread-safe; it uses
                // the default locale and time zone.
                return new SimpleDateFormat(EDITION_DATE_PATTERN).parse(date);
            } catch (ParseException e) {
                LOG.e(TAG, "Invalid edition date " + date, e);
            }
        }
        // A missing or unreadable edition date falls back to the time of the download.
        return new Date();
    }

    /**
     * Stops the download of the vehicle; the vehicle gets back the state it had before.
     */
    public void cancel(String uuid) {
        // Removed here so a second cancel is a no-op.
        Future<?> future = downloads.remove(uuid);
        if (future != null) {
            // true interrupts the worker if the transfer is running, and download sees the
            // interrupt at its next chunk; a queued task is dropped and its done() restores the
            // state.
            future.cancel(true);
        }
    }

    /**
     * Marks UPDATE, and reports VEHICLE_UPDATE_DETECTED for, every READY vehicle whose pack in the
     * manifest is newer than the one downloaded.
     */
    public void checkUpdateVehicle() throws CouchbaseExceptionController {
        if (context == null) {
            return;
        }
        // Runs on the calling thread, unlike the queued work.
        CouchbaseController database = database();
        List<UserVehicle> vehicles = database.getAllUserVehicles();
        for (UserVehicle vehicle : vehicles) {
            // The stored direction name maps back through getEnumByString: "DAG" and "DAD" match
            // their constants, and "DEFAULT" matches neither, so it falls back to DEFAULT.
            if (VehicleState.READY.name().equals(vehicle.state) && vehicle.date != null
                    && DataController.getInstance().checkUpdateVehicle(vehicle.idModel, vehicle.idEdition,
                    VehicleDirection.getEnumByString(vehicle.direction), vehicle.date)) {
                vehicle.state = VehicleState.UPDATE.name();
                database.addUserVehicle(vehicle);
                ScanMyCarManager.getInstance().handleEvent(Event.VEHICLE_UPDATE_DETECTED, new DataEventVehicle(vehicle.uuid));
            }
        }
    }

    private File packDirectory(String uuid) {
        return new File(dataDirectory(), ScanMyCarManager.DOWNLOAD_VEHICLE_DIRECTORY + "/" + uuid);
    }

    /**
     * Called on the worker thread with whole percents, each value at most once.
     */
    interface Progress {
        void onProgress(int percent);
    }

    /**
     * Writes the resource to a temporary file, then moves it over target. The thread's interrupt
     * (a cancel) stops the transfer with an InterruptedIOException.
     */
    private static void download(String url, File target, String uuid, Progress progress) throws IOException {
        File directory = target.getParentFile();
        if (directory != null && !directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        // The transfer goes to <target>.part; target is touched only after a full read, so any
        // failure keeps the previous file.
        File partial = new File(target.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only 200 is accepted; any other status is an IOException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // -1 when the server sends no length; progress is then not reported.
            long total = connection.getContentLengthLong();
            try (InputStream in = new BufferedInputStream(connection.getInputStream()); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                long read = 0;
                int lastPercent = -1;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    // Checked once per chunk, between reads.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedIOException("Download of " + uuid + " cancelled");
                    }
                    out.write(buffer, 0, count);
                    read += count;
                    if (progress != null && total > 0) {
                        // E.g. 16,384 of 2,000,000 bytes gives 0; an event goes out only when the
                        // whole percent changes, not on every chunk.
                        int percent = (int) (read * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            progress.onProgress(percent);
                        }
                    }
                }
            }
            // The old target is deleted before the rename, since renameTo may not overwrite an
            // existing file.
            if (target.exists() && !target.delete()) {
                throw new IOException("Cannot replace " + target);
            }
            if (!partial.renameTo(target)) {
                throw new IOException("Cannot write " + target);
            }
        } finally {
            // No-op after a successful rename; removes the partial file on any failure.
            partial.delete();
            connection.disconnect();
        }
    }

    /**
     * Extracts the archive; entries that would land outside the directory are refused.
     */
    static void unzip(File archive, File directory) throws IOException {
        // The trailing separator makes a sibling that shares the prefix fail the check: with
        // directory /d/abc, entry ../abcd/x resolves to /d/abcd/x, which does not start with
        // /d/abc/.
        String root = directory.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new java.io.FileInputStream(archive))) {
            ZipEntry entry;
            byte[] buffer = new byte[BUFFER_SIZE];
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(directory, entry.getName());
                if (!file.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Invalid entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!file.isDirectory() && !file.mkdirs()) {
                        throw new IOException("Cannot create " + file);
                    }
                    continue;
                }
                // Parents are created here too, as archives need not contain directory entries.
                File parent = file.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create " + parent);
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    int count;
                    // Reads the current entry until its end; getNextEntry then moves on.
                    while ((count = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }

    private static void deleteRecursively(File file) {
        // null for a plain file or a missing path, which ends the recursion; delete results are
        // ignored, so a missing path is not an error.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
