/*
 * Sets up Timber file logging in a folder under the app's external files directory, and opens the
 * first log file through a view intent. APP_VERSION_NAME is part of every file name and is read
 * when getLogTree runs. It should therefore be set before that call. Changing it afterwards makes
 * shareLogFile look for a name the tree never writes.
 */
package com.lantera.amimobilemodule.basics_common.commons.utils

import android.app.Activity
import android.content.Context
import android.util.Log

import com.lantera.amimobilemodule.basics_common.commons.extensions.getMb

import fr.bipi.tressence.file.FileLoggerTree

import java.io.File

import timber.log.Timber

object LogPersistenceUtils {

    private const val LOG_DIR_NAME = "InternalLog"
    var APP_VERSION_NAME: String = "NO_VERSION_NAME"
    /**
     * This is computed on each access, from the value APP_VERSION_NAME holds
     * at that moment. Spaces become underscores, and %g is the rotation index.
     */
    private val LOG_FILE_NAME_INCREMENTAL get() = "log_sdk_version_${APP_VERSION_NAME.replace(" ", "_")}%g.log"
    /**
     * For version "2.1 beta" the pattern is log_sdk_version_2.1_beta%g.log and this name is
     * log_sdk_version_2.1_beta0.log.
     */
    private val LOG_FILE_NAME_FIRST get() = LOG_FILE_NAME_INCREMENTAL.replaceFirst("%g", "0")

    fun getLogTree(context: Context): FileLoggerTree {
        val logDir = File(context.getExternalFilesDir(null), LOG_DIR_NAME).also {
            if (!it.exists()) it.mkdir()
        }

        return FileLoggerTree.Builder()
            .withFileName(LOG_FILE_NAME_INCREMENTAL)
            .withDir(logDir)
            .withSizeLimit(2.getMb())
            .withFileLimit(1)
            .withMinPriority(Log.DEBUG)
            .appendToFile(true)
            .build()
    }

    /**
     * Nothing opens when context is not an Activity, and any failure is logged rather than thrown.
     */
    fun shareLogFile(context: Context) {
        runCatching {
            File(File(context.getExternalFilesDir(null), "/$LOG_DIR_NAME"), LOG_FILE_NAME_FIRST).also {
                (context as? Activity)?.startActivity(FileUtils.createIntentViewForFile(context, it))
            }
        }.onFailure { Timber.d("Send log file failed :: ${it.message}") }
    }
}
