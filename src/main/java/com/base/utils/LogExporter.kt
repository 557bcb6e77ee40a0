/*
 * Gathers diagnostic data into password-protected zip archives and can share them from a debug
 * screen. A run starts in initZipDirectory, which resets the shared lists and size counter,
 * deletes earlier folders and archives, and fixes a minute-resolution timestamp and the cache
 * path. When logs are requested, user/vehicle technical info, settings, optional trip data and
 * cached log files are each written or found in the cache folder, then copied into the current
 * numbered "logs_N" folder under filesDir. A new folder is opened whenever the running size would
 * pass 50 MB. Each folder becomes one zip, and the zip paths are returned or turned into
 * FileProvider URIs and shared.
 */
package com.base.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.base.data.datasources.boModels.SettingsBO
import com.base.domain.entities.TechnicalDevice
import com.base.domain.entities.TechnicalLog
import com.base.domain.entities.TechnicalVehicle
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.MyMarqueApplication
import com.peldeto.mym.R
import com.peldeto.mym.activity.DebugActivity
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray

/**
 * Keeps per-run state in fields that initZipDirectory resets, so one export run on an instance has
 * to finish before the next one starts.
 */
class LogExporter(
    private val context: Context,
    private val carRepository: CarRepository,
    private val cultureConfigurationRepository: CultureConfigurationRepository,
    private val userRepository: UserRepository,
    private val phoneUtils: PhoneUtils,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
) {

    companion object {
        private const val LOGS_EXTENSION = "_Logs"
        private const val PROD_PASS = "<zip-password>"
        private const val DEBUG_PASS = "<debug-zip-password>"
        private const val MYM_LOG = "MyM_Log"
        private const val PIMS_LOG = "PIMS_Log"
        /**
         * LOGGER, MYM_LOG and PIMS_LOG are substrings matched against file paths in the cache logs
         * folder to choose which log files go into the archive.
         */
        private const val LOGGER = "logger_"
        private const val SETTINGS_EXTENSION = "settings.json"
        private const val TRIPS_INFO_EXTENSION = "TripsInfo.json"
        private const val TRIP_EXPORT_EXTENSION = "my"
        private const val USER_INFO_EXTENSION = "UserInfo.json"
        private const val SEPARATOR = "/"
        private const val NEW_LINE = "\n"
        /**
         * Used both to build archive names and to find old archives to delete, by substring match
         * on the full path in filesDir.
         */
        private const val ZIP_FILE_PREFIX = "AND_"
        private const val MIME_TYPE = "application/zip"
        private const val APP_EXTENSION = "Application : "
        private const val VERSION = ", version "
        private const val DEVICE_MODEL = "Device model : "
        private const val BUILD_VERSION = "Build version : "
        private const val LANGUAGE = "Language : "
        private const val COUNTRY = "Country : "
        /**
         * Compared, in megabytes, against the running total in checkTotalDirectorySize.
         */
        private const val DIRECTORY_SIZE_LIMIT = 50 /*MB*/
        /**
         * SETTINGS, TRIPS_INFO and USER_INFO are substrings used to delete stale copies of each
         * JSON file from the cache folder before a new one is written.
         */
        private const val SETTINGS = "settings"
        private const val TRIPS_INFO = "TripsInfo"
        private const val USER_INFO = "UserInfo"

        /**
         * Lives in the companion, so it is shared by all instances; it is only non-null while
         * shareLogs runs.
         */
        private var mContext: Context? = null
    }

    private var vehiclesJsonArray: JSONArray? = null

    /**
     * Set by initZipPassword and passed to zipDirectory for every archive of the run.
     */
    private var ZIP_PASSWORD: String? = null
    private var logsFilePath: String? = null
    private var logsCachePath: String? = null
    /**
     * Prefixes both the JSON file names and the archive names, so two runs in the same minute
     * produce the same names.
     */
    private var timestampOfZipFile: String? = null
    private lateinit var directory: File
    /**
     * Size of the folder currently being filled; reset to zero whenever checkTotalDirectorySize
     * opens a new folder.
     */
    private var totalDirectorySizeInMb = 0.0
    /**
     * Each entry is a folder path, and zipFileList produces one archive per entry.
     */
    private val logFileList = mutableListOf<String>()
    /**
     * Paths of the archives built in this run; returned to callers and cleared at the start of the
     * next run.
     */
    private val zipFileList = mutableListOf<String>()

    /**
     * Share logs.
     * If [logsInfos] is set to false no log folder is created, so no zip file is shared.
     *
     * @param logsInfos: if set to true every infos and logs will be contained in their respective folders inside the zip archive
     */
    fun shareLogs(
        activitycontext: Context,
        vin: String?,
        logsInfos: Boolean,
        tripsInfos: Boolean,
        tripLists: List<TripBOMyM>?,
        prettyTrip: String?,
        userEmail: String,
        isConnectionErrorContactSupport: Boolean,
        carList: List<UserCarMYM>,
    ) {
        // Set before any work so shareZipFiles can check the activity type, and cleared in finally
        // so the shared field holds no activity reference after the call.
        mContext = activitycontext
        try {
            // The casts require activitycontext to be a FragmentActivity; any other Context throws
            // ClassCastException. The permission request does not block, so the export goes on
            // whatever the user answers.
            verifyStoragePermissions(activitycontext as Activity)
            shareZipFiles(
                getLogsZip(
                    vin,
                    logsInfos,
                    tripsInfos,
                    activitycontext as FragmentActivity,
                    tripLists,
                    prettyTrip,
                    userEmail,
                    isConnectionErrorContactSupport,
                    carList,
                )
            )
        } finally {
            mContext = null
        }
    }

    private fun shareZipFiles(zipFileList: List<String>) {
        // An empty list, for example when logsInfos was false, means nothing is shared.
        if (zipFileList.isNotEmpty()) {
            val list = mutableListOf<Uri>()
            for (s in zipFileList) {
                val file = File(s)
                // Each archive path becomes a content URI under the app's FileProvider authority,
                // which the receiving app can read.
                val uri = FileProvider.getUriForFile(
                    context, context.getString(R.string.file_provider_authority), file
                )
                list.add(uri)
            }
            mContext?.let {
                // Archives are built for any caller, but they are only sent when the activity
                // passed to shareLogs is a DebugActivity.
                if (it is DebugActivity) {
                    phoneUtils.shareFiles(
                        it, (context.getString(R.string.app_name) + LOGS_EXTENSION),
                        buildEmailBody(), ArrayList(list), MIME_TYPE
                    )
                }
            }
        }
    }

    /**
     * Builds the plain-text body that goes with the shared archives: app name and version, device
     * model, build fingerprint, language and country, one per line.
     */
    private fun buildEmailBody(): String {
        val builder = StringBuilder()
        builder.append(APP_EXTENSION).append(context.getString(R.string.app_name))
            .append(VERSION)
        try {
            builder.append(context.packageManager.getPackageInfo(context.packageName, 0).versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package name still yields a body, with "?" in place of the version.
            builder.append("?")
            MyMLogger.w("Could not get app version name ${e.message}")
        }
        builder.append(NEW_LINE)
        builder.append(DEVICE_MODEL + Build.MODEL).append(NEW_LINE)
        builder.append(BUILD_VERSION + Build.FINGERPRINT).append(NEW_LINE)
        // Joins the three-letter ISO language code and the display name, e.g. an English locale
        // gives "eng/English".
        builder.append(
            LANGUAGE +
                    Locale.getDefault().getISO3Language() +
                    SEPARATOR +
                    Locale.getDefault().displayLanguage
        ).append(NEW_LINE)
        builder.append(COUNTRY + context.resources.configuration.locale.country).append(NEW_LINE)

        return builder.toString()
    }

    /**
     * Public entry that builds the archives without sharing them. It runs initZipDirectory before
     * everything else because every writer relies on the timestamp and cache path it sets.
     */
    fun getLogsZip(
        vin: String?,
        logsInfos: Boolean,
        tripsInfos: Boolean,
        requireActivity: FragmentActivity,
        tripLists: List<TripBOMyM>?,
        prettyTrip: String?,
        userEmail: String,
        isConnectionErrorContactSupport: Boolean,
        carList: List<UserCarMYM>,
    ): List<String> {
        initZipDirectory()
        initZipPassword()
        return zipLogsFiles(
            vin,
            logsInfos,
            tripsInfos,
            tripLists,
            prettyTrip,
            userEmail,
            isConnectionErrorContactSupport,
            carList,
        )
    }

    private fun initZipDirectory() {
        // The lists and size counter are fields, so they would otherwise carry over from a
        // previous run.
        logFileList.clear()
        zipFileList.clear()
        totalDirectorySizeInMb = 0.0

        // Removes every entry in filesDir whose path contains "logs_", including the numbered
        // folders from earlier runs.
        deleteOldLogDirectory() // Delete old log directories.
        deleteOldZipFiles()

        // Minute-resolution timestamp in the device's default locale.
        timestampOfZipFile = SimpleDateFormat(
            "yyyy-MM-dd-HH-mm",
            Locale.getDefault()
        ).format(Calendar.getInstance().time)
        // Cache folder that holds the app's log files and the generated JSON files before they are
        // copied into a numbered folder.
        logsCachePath =
            context.cacheDir.toString() + File.separator + "logs" + File.separator
    }

    private fun deleteOldZipFiles() {
        val path = context.filesDir.toString() + File.separator
        val del = File(path)
        val leaves = del.listFiles()

        // listFiles returns null when the path is not a readable directory, which this check
        // handles.
        if (leaves != null && leaves.isNotEmpty()) {
            for (leave in leaves) {
                if (leave.toString().contains(ZIP_FILE_PREFIX)) {
                    leave.delete()
                }
            }
        }
    }

    private fun deleteOldLogDirectory() {
        val path = context.filesDir.toString() + File.separator
        val del = File(path)
        val leaves = del.listFiles()

        if (leaves.isNotEmpty()) {
            for (leave in leaves) {
                if (leave.toString().contains("logs_")) {
                    leave.deleteRecursively()
                }
            }
        }
    }

    private fun initZipPassword() {
        ZIP_PASSWORD = PROD_PASS
    }

    /**
     * Deletes old UserInfo files from the cache, writes the technical log for carList as JSON,
     * then counts its size and copies it into the current folder.
     */
    private fun getInfosUser(carList: List<UserCarMYM>) {
        val infosJsonNameFile = timestampOfZipFile + "-" + USER_INFO_EXTENSION
        val del = File(logsCachePath)
        val leaves = del.listFiles()

        if (leaves.isNotEmpty()) {
            for (leave in leaves) {
                if (leave.toString().contains(USER_INFO)) {
                    leave.delete()
                }
            }
        }
        var writer: Writer? = null
        try {
            val gson: Gson = GsonBuilder()
                .create()
            val technicalLog = getTechnicalLog(carList)
            writer =
                FileWriter(logsCachePath + infosJsonNameFile)
            gson.toJson(technicalLog, writer)
        } catch (e: IOException) {
            MyMLogger.e("Unable to create InfosUser.json. Error: ${e.message}")
        } finally {
            // If the FileWriter constructor fails, writer stays null and nothing is flushed or
            // closed.
            writer?.flush()
            writer?.close()
        }

        val userInfosFile = File(logsCachePath + infosJsonNameFile)
        // The size check runs before the copy so that, when the limit is passed, the file goes
        // into the newly opened folder.
        checkTotalDirectorySize(userInfosFile)

        copyFileInLogFolder(userInfosFile)
    }

    private fun getSettingInfo() {
        val settingsInfoJsonNameFile = timestampOfZipFile + "-" + SETTINGS_EXTENSION
        val del = File(logsCachePath)
        val leaves = del.listFiles()

        if (leaves.isNotEmpty()) {
            for (leave in leaves) {
                if (leave.toString().contains(SETTINGS)) {
                    leave.delete()
                }
            }
        }
        var writer: Writer? = null
        try {
            val gson: Gson = GsonBuilder()
                .create()
            // The stored settings string is parsed into SettingsBO and written out again; a null
            // parse result is written as JSON null.
            val fromJson: SettingsBO? = gson.fromJson(sharedPreferenceRepository.getSettingsInfo(), SettingsBO::class.java)
            writer =
                FileWriter(logsCachePath + settingsInfoJsonNameFile)
            gson.toJson(fromJson, writer)
        } catch (e: IOException) {
            MyMLogger.e("Unable to create Settings.json. Error : ${e.message}")
        } finally {
            writer?.flush()
            writer?.close()
        }

        val settingInfosFile = File(logsCachePath + settingsInfoJsonNameFile)
        checkTotalDirectorySize(settingInfosFile)

        copyFileInLogFolder(settingInfosFile)
    }

    private fun getTripsInfo(vin: String?, tripLists: List<TripBOMyM>?, prettyTrip: String?) {
        // Trip data is only exported when a VIN is given; otherwise no trip files are produced.
        if (!vin.isNullOrEmpty()) { // Export trips data
            val tripsInfoJsonNameFile = timestampOfZipFile + "-" + TRIPS_INFO_EXTENSION
            val del = File(logsCachePath)
            val leaves = del.listFiles()

            if (leaves.isNotEmpty()) {
                for (leave in leaves) {
                    if (leave.toString().contains(TRIPS_INFO)) {
                        leave.delete()
                    }
                }
            }
            var writer: Writer? = null
            try {
                writer = FileWriter(logsCachePath + tripsInfoJsonNameFile)
                FileWriter(logsCachePath + tripsInfoJsonNameFile).use { fileWriter ->
                    val gson = GsonBuilder()
                        .setPrettyPrinting()
                        .disableHtmlEscaping()
                        .create()
                    // tripLists takes priority; prettyTrip is only parsed when the list is null,
                    // and it is written back pretty-printed.
                    if (tripLists != null) {
                        gson.toJson(tripLists, fileWriter)
                    } else {
                        gson.toJson(JsonParser().parse(prettyTrip), fileWriter)
                    }
                    // Called inside the same block so its IOException is handled by the catch
                    // below.
                    getInfoTripsExporter(tripLists, prettyTrip)
                }
            } catch (e: Exception) {
                MyMLogger.e("Unable to create TripsInfo.json. Error: ${e.message}")
            } finally {
                writer?.flush()
                writer?.close()
            }

            // Runs after the try/catch, so the size check and copy are tried even when writing
            // failed.
            val tripsInfosFile = File(logsCachePath + tripsInfoJsonNameFile)
            checkTotalDirectorySize(tripsInfosFile)

            copyFileInLogFolder(tripsInfosFile)
        }
    }

    fun setJsonArrayExpo(vehiclesJsonAr: JSONArray) {
        this.vehiclesJsonArray = vehiclesJsonAr
    }

    @Throws(IOException::class)
    private fun getInfoTripsExporter(tripLists: List<TripBOMyM>?, prettyTrip: String?) {
        // Name is "my", the lower-cased brand name, a dash, an English MM-dd-yyyy date, a dot and
        // the trip-import extension.
        val tripsExpoName = "my"+ context.getString(R.string.brand_name).lowercase(Locale.ROOT)+ "-" + SimpleDateFormat(
            "MM-dd-yyyy",
            Locale.ENGLISH
        ).format(Date()) + "." + context.getString(R.string.IMPORT_TRIPS_FILE_EXTENSION)

        val dir = File(logsCachePath)
        val leaves = dir.listFiles()
        val i = tripsExpoName.indexOf('.')
        // Text after the first dot of the name, that is the import extension; null when there is
        // no dot.
        val extens= if (i == -1) null else tripsExpoName.substring(i + 1)

        if (leaves.isNotEmpty()) {
            for (leave in leaves) {
                // Splits each file's full path on dots and deletes the file when the fifth segment
                // (index 4) equals the extension, so a match depends on how many dots the cache
                // path has.
                if (leave.toString().split(".").getOrNull(4) == extens.toString()) {
                    leave.delete()
                }
            }
        }

        var writer: Writer? = null
        try {
            writer = FileWriter(
                logsCachePath + tripsExpoName
            )
            FileWriter(logsCachePath + tripsExpoName).use { fileWriter ->
                val gson = GsonBuilder()
                    .setPrettyPrinting()
                    .disableHtmlEscaping()
                    .create()
                // Unlike getTripsInfo, prettyTrip wins here whenever it is non-null, and tripLists
                // is used only without it.
                if (prettyTrip == null) {
                    gson.toJson(tripLists, fileWriter)
                } else {
                    gson.toJson(JsonParser().parse(prettyTrip), fileWriter)
                }
            }
            // Inside the try, so the size check and copy happen only after a successful write.
            val tripsInfosFile = File(logsCachePath + tripsExpoName)
            checkTotalDirectorySize(tripsInfosFile)
            copyFileInLogFolder(tripsInfosFile)
        } catch (e: Exception) {
            MyMLogger.d("Unable to create TripsExporter. Error: ${e.message}")
        } finally {
            writer?.flush()
            writer?.close()
        }
    }

    /**
     * Copies the app's log files from the cache, newest first, so once the size limit is reached
     * the older files go into later folders.
     */
    private fun getInfosSmartApps() {
        val filteredLeaves = File(logsCachePath).listFiles().filter {
            it.toString().contains(LOGGER) || it.toString().contains(MYM_LOG) || it.toString()
                .contains(PIMS_LOG)
        }
        for (leave in filteredLeaves.sortedByDescending { it.lastModified() }) {
            checkTotalDirectorySize(leave)
            copyFileInLogFolder(leave)
        }
    }

    /**
     * When logsInfos is false no folder is created, logFileList stays empty and an empty list
     * comes back.
     */
    private fun zipLogsFiles(
        vin: String?,
        logsInfos: Boolean,
        tripsInfos: Boolean,
        tripLists: List<TripBOMyM>?,
        prettyTrip: String?,
        userEmail: String,
        isConnectionErrorContactSupport: Boolean,
        carList: List<UserCarMYM>,
    ): List<String> {
        if (logsInfos) {
            // Has to run first so logsFilePath points at a folder before anything is copied.
            createLogsFileDirectory()

            getInfosUser(carList)
            getSettingInfo()
            if (tripsInfos) getTripsInfo(vin, tripLists, prettyTrip) else null
            getInfosSmartApps()
        }
        return zipFileList(userEmail, isConnectionErrorContactSupport)
    }

    private fun zipFileList(userEmail: String, isConnectionErrorContactSupport: Boolean): List<String> {
        // Zip only the application's log folders
        val email = if (isConnectionErrorContactSupport) userEmail else userRepository.getUserEmail()
        if (logFileList.isNotEmpty()) {
            var fileNb = 1
            for (fileName in logFileList) {
                // Dots in the version become dashes, e.g. "3.2.1" becomes "3-2-1".
                val appVersion = (context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "").replace(".", "-")
                // One folder gives "AND_<version>_<timestamp>_<email>.zip"; several folders add
                // "_1", "_2" and so on, with "@" in the email replaced by "-", e.g.
                // "user-example.com".
                val file = if (logFileList.size == 1)
                    ZIP_FILE_PREFIX + appVersion + "_" + timestampOfZipFile + "_" + email.replace(
                        "@", "-"
                    ) + ".zip"
                else ZIP_FILE_PREFIX + appVersion + "_" + timestampOfZipFile + "_" + email.replace(
                    "@", "-"
                ) + "_" + fileNb + ".zip"
                // Archives are written to filesDir, where deleteOldZipFiles finds them on the next
                // run; only results with a non-empty path are recorded.
                zipDirectory(fileName, context.filesDir.toString() + File.separator + file, ZIP_PASSWORD)?.let { zip ->
                    zip.path?.let { if (zip.path!!.isNotEmpty()) zipFileList.add(zip.path!!) }
                }
                fileNb++
            }
        }
        return zipFileList
    }

    /**
     * Method to verify if the application has write rights for the storage.
     */
    private fun verifyStoragePermissions(activitycontext: Context) {
        val permission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // If storage permission is not given then request for External Storage Permission.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // Request permission.
            ActivityCompat.requestPermissions(
                activitycontext as Activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1
            )
        }
    }

    private fun createLogsFileDirectory() {
        context.filesDir?.let { cacheDir ->
            val rootPath = cacheDir.toString() + File.separator + "logs_" + (logFileList.size+1) + File.separator
            logsFilePath = rootPath
            logFileList.add(logsFilePath as String)
            directory = File(logsFilePath)

            if (!directory.exists()) {
                // Log file folder does not exists
                directory.mkdir() // create it
            }
        }
    }

    /**
     * Copies the file in 1 KB chunks into the current numbered folder under the same name,
     * overwriting any file already there.
     */
    private fun copyFileInLogFolder(file: File) {
        try {
            BufferedInputStream(FileInputStream(file.absolutePath)).use { bis ->
                BufferedOutputStream(FileOutputStream(logsFilePath + "/" + file.name)).use {
                    val inByte = ByteArray(1024)
                    var bytes: Int
                    // read returns -1 at end of stream, which ends the loop; each chunk is flushed
                    // as soon as it is written.
                    while (bis.read(inByte).also { bytes = it } > 0) {
                        it.write(inByte, 0, bytes)
                        it.flush()
                    }
                }
            }
        } catch (e: IOException) {
            // A missing or unreadable source file is only logged, and the export goes on.
            MyMLogger.e("Unable to copy file from cache into the directory. Error: ${e.message}")
        }
    }

    /**
     * Example: with 48 MB already counted, a 3 MB file gives 51 > 50, so a new folder is opened,
     * the total drops to 0 and then becomes 3. Sizes come from sizeInMb.
     */
    private fun checkTotalDirectorySize(infoFile: File) {
        if (totalDirectorySizeInMb + sizeInMb(infoFile) > DIRECTORY_SIZE_LIMIT) {
            createLogsFileDirectory() // Create an additional directory if it exceeds the limit
            totalDirectorySizeInMb = 0.0 // And reset the total size
        }
        totalDirectorySizeInMb += sizeInMb(infoFile)
    }

    private fun getTechnicalLog(listCars: List<UserCarMYM>): TechnicalLog {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky battery
        // intent without subscribing to updates.
        val batteryStatus: Intent? = context.registerReceiver(null, ifilter)

        val listTech: MutableList<TechnicalVehicle> = mutableListOf()

        for (car in listCars) {
            listTech.add(
                TechnicalVehicle(
                    car.urlVisuel,
                    car.userEmail,
                    car.shortModel,
                    car.vin,
                    car.protocolsEligibility,
                    car.lcdv,
                    car.mileage
                )
            )
        }

        val techDevice = TechnicalDevice()

        try {
            techDevice.applicationVersion =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            MyMLogger.e("Unable to get Technical Log. Error: ${e.message}")
            // Falls back to the version-name string resource, formatted with an empty value.
            techDevice.applicationVersion = String.format(
                context.resources.getString(R.string.usermenu_parameters_version_name),
                ""
            )
        }
        techDevice.applicatioName = context.getString(R.string.app_name)
        techDevice.applicationCulture = cultureConfigurationRepository.getSavedCulture()
        techDevice.applicationLanguage = context.resources.configuration.locale.language
        techDevice.deviceLanguage = Locale.getDefault().displayLanguage
        techDevice.sitecode = cultureConfigurationRepository.getSiteCode()
        // The level is the raw EXTRA_LEVEL value, -1 when the extra is missing, and it is left
        // unset when no battery intent came back.
        batteryStatus?.let { techDevice.batteryLevel = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) }
        techDevice.applicationCountry = cultureConfigurationRepository.getCountryCodeDevice()
        techDevice.deviceModel = Build.MODEL
        techDevice.OS = Build.VERSION.RELEASE
        // The application context has to be a MyMarqueApplication, otherwise the cast throws.
        techDevice.boUrl = (context.applicationContext as MyMarqueApplication).getMiddlewareHost()
        techDevice.brandIdUrl = (context.applicationContext as MyMarqueApplication).getBrandIDHost()

        return TechnicalLog(listTech, techDevice)
    }
}
