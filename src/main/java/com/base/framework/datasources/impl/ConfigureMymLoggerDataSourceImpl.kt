/*
 * Supplies the logger's configuration: the rolling-file settings, the class names passed as
 * classes to ignore, the default log format and a table mapping package and class names to log
 * components. Each getter builds a new object or list from the private constants on every call, so
 * callers can change the returned mutable lists without affecting later calls.
 */
package com.base.framework.datasources.impl

import android.content.Context
import com.base.data.datasources.ApiLogCallDataSource
import com.base.data.datasources.ConfigureMymLoggerDataSource
import com.base.data.repositories.impl.ApiLogCallRepositoryImpl
import com.base.data.repositories.impl.PIMSTripNDriveRepositoryImpl
import com.base.domain.repository.ApiLogCallRepository
import com.base.framework.datasources.impl.pims.CachedPIMS
import com.base.framework.datasources.impl.pims.PIMSErrorLog
import com.base.framework.datasources.impl.pims.PIMSTripNDriveDataSourceImpl
import com.base.framework.datasources.impl.pims.PIMSWithLogs
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.timber.format.DefaultFormat
import com.peldeto.logger.timber.tree.file.FileRollingTreeSettings
import com.peldeto.logger.timber.tree.lib.TreeComponent
import com.peldeto.mym.R
import java.io.File

class ConfigureMymLoggerDataSourceImpl(private val context: Context) : ConfigureMymLoggerDataSource {


    private val MAX_LOGS_FILES: Int = 15
    /**
     * These package-style ids are paired with LogComponentName values in getComponentNames, and
     * the smartapps id maps to TND, the same component as the two PIMS trip classes.
     */
    private val COMPONENT_ID_SMARTAPP = "com.peldeto.mym.smartapps"
    private val COMPONENT_ID_O2X = "com.peldeto.mym.o2x"
    private val COMPONENT_ID_REMOTE = "com.peldeto.mym.remote"
    private val COMPONENT_ID_DEALER = "com.peldeto.mym.dealer"
    private val COMPONENT_ID_MAINTENENCE = "com.peldeto.mym.maintenance"
    private val COMPONENT_ID_ASSISTANCE = "com.peldeto.mym.asistance"
    private val COMPONENT_ID_TMTS = "com.peldeto.mym.tmts"
    private val COMPONENT_ID_ONLYYOU = "com.peldeto.mym.onlyyou"
    private val COMPONENT_ID_PSA = "com.peldeto"
    private val COMPONENT_ID_BASE = "com.base"
    //File Settings
    private val FILE_DATE_FORMAT = "dd-MM-yyyy"
    /**
     * Passed to FileRollingTreeSettings together with FILE_DATE_FORMAT, where the date pattern is
     * day-month-year, and FILE_NAME_PREFIX for the rolling log files.
     */
    private val FILE_EXT = "txt"
    private val FILE_NAME_PREFIX = "MyM_Log"
    private val FILE_CHILD = "logs"

    override fun getFileRollingTreeSettings(logFormat: DefaultFormat): FileRollingTreeSettings {
        // Logs live in a "logs" folder inside the app cache directory, which Android may clear
        // when it needs space. The tag argument comes from the brand_name string resource, and at
        // most MAX_LOGS_FILES files are kept.
        return FileRollingTreeSettings(File(context.cacheDir.absolutePath,
                FILE_CHILD), context.getString(R.string.brand_name),
                MAX_LOGS_FILES,
                logFormat,
                FILE_DATE_FORMAT,
                FILE_EXT,
                FILE_NAME_PREFIX
        )
    }

    override fun getClassesToIgnore(): MutableList<String> {
        val listClassesToIgnore = mutableListOf<String>()
        // Entries are fully qualified names from ::class.java.name, covering the API call logging
        // classes and the PIMS wrappers. Renaming or moving one of these classes keeps its entry
        // in step without editing a string.
        listClassesToIgnore.add(ApiLogCallRepositoryImpl::class.java.name)
        listClassesToIgnore.add(ApiLogCallRepository::class.java.name)
        listClassesToIgnore.add(ApiLogCallDataSource::class.java.name)
        listClassesToIgnore.add(ApiLogCallDataSourceImpl::class.java.name)
        listClassesToIgnore.add(PIMSWithLogs::class.java.name)
        listClassesToIgnore.add(PIMSWithLogs::class.java.name)
        listClassesToIgnore.add(CachedPIMS::class.java.name)
        listClassesToIgnore.add(PIMSErrorLog::class.java.name)

        return listClassesToIgnore
    }

    /**
     * A new DefaultFormat is returned on each call; it is the type getFileRollingTreeSettings
     * takes as its logFormat argument.
     */
    override fun getDefaultFormat(): DefaultFormat {
        return DefaultFormat()
    }

    /**
     * The specific ids come before the broad "com.peldeto" and "com.base" entries, which every other
     * id here also starts with; the two TND entries are class names under "com.base".
     */
    override fun getComponentNames(): MutableList<TreeComponent> {
        val componentNames = mutableListOf<TreeComponent>()
        componentNames.add(TreeComponent(PIMSTripNDriveDataSourceImpl::class.java.name, LogComponentName.TND))
        componentNames.add(TreeComponent(PIMSTripNDriveRepositoryImpl::class.java.name, LogComponentName.TND))
        componentNames.add(TreeComponent(COMPONENT_ID_O2X, LogComponentName.O2X))
        componentNames.add(TreeComponent(COMPONENT_ID_SMARTAPP, LogComponentName.TND))
        componentNames.add(TreeComponent(COMPONENT_ID_REMOTE, LogComponentName.REMOTE))
        componentNames.add(TreeComponent(COMPONENT_ID_DEALER, LogComponentName.DEALERS))
        componentNames.add(TreeComponent(COMPONENT_ID_MAINTENENCE, LogComponentName.MNTC))
        componentNames.add(TreeComponent(COMPONENT_ID_ASSISTANCE, LogComponentName.RSA))
        componentNames.add(TreeComponent(COMPONENT_ID_TMTS, LogComponentName.TMTS))
        componentNames.add(TreeComponent(COMPONENT_ID_ONLYYOU, LogComponentName.OLY))
        componentNames.add(TreeComponent(COMPONENT_ID_PSA, LogComponentName.DEFAULT))
        componentNames.add(TreeComponent(COMPONENT_ID_BASE, LogComponentName.DEFAULT))

        return componentNames
    }
}
