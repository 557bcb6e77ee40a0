/*
 * Implements IDataManager by logging each key/value call on entry and exit and delegating it to
 * DAOManager, with SECURE values replaced by "***" in the logs. File calls work directly on a file
 * named by the caller inside the context's files directory, stored as raw bytes from a String
 * (UTF-8) or a ByteArray. Room setup and dumping are forwarded to DAOManager together with the
 * held context. When the context is null, File(null, name) treats the name as a path on its own.
 */
package com.obreno.mmx.foundation.data

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.StoreMode
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Implementation of IDataManager aims to provide data management.
 */
internal class DataManager(private val context: Context?, private val daoManager: DAOManager) : IDataManager {

    /**
     * Hides values of the secure store from the logs.
     */
    private fun loggable(value: Any?, mode: StoreMode): Any? = if (mode == StoreMode.SECURE) "***" else value

    override fun create(key: String, data: Any, mode: StoreMode, callback: ((Boolean) -> Unit)?) {
        PIMSLogger.v("--> key: $key, mode: $mode, data: ${loggable(data, mode)}")
        daoManager.create(key, data, mode, callback)
        PIMSLogger.d("<-- key: $key")
    }

    override fun read(key: String, mode: StoreMode): Any? {
        PIMSLogger.v("--> key: $key, mode: $mode")
        return daoManager.read(key, mode)
            .also { PIMSLogger.d("<-- key: $key, result: ${loggable(it, mode)}") }
    }

    override fun <T : Any> update(key: String, data: T, mode: StoreMode, callback: (Boolean) -> Unit) {
        PIMSLogger.v("--> key: $key, data: ${loggable(data, mode)}, mode: $mode")
        // DAOManager.update returns Unit, so the logged result is Unit; the real outcome reaches
        // the caller only through callback.
        daoManager.update(key, data, mode, callback)
            .also { PIMSLogger.d("<-- result: $it, key: $key") }
    }

    override fun delete(key: String, mode: StoreMode, callback: ((Boolean) -> Unit)?) {
        PIMSLogger.v("--> key: $key, mode: $mode")
        daoManager.delete(key, mode, callback)
        PIMSLogger.d("<-- key: $key, mode: $mode")
    }

    override fun <T> saveFile(content: T, fileName: String): Boolean {
        PIMSLogger.d("fileName: $fileName, content: $content")
        return try {
            val file = File(context?.filesDir, fileName)
            // use closes the stream on every exit, including the early return false and any
            // exception.
            FileOutputStream(file).use { fos ->
                when (content) {
                    is String -> fos.write(content.toByteArray(Charsets.UTF_8))
                    is ByteArray -> fos.write(content)
                    else -> {
                        PIMSLogger.e("Unsupported content type")
                        // This return is non-local: it leaves saveFile itself from inside the
                        // inline use block.
                        return false
                    }
                }
            }
            true
        } catch (e: Exception) {
            PIMSLogger.e(e)
            false
        }
    }

    override fun <T> readFile(fileName: String, clazz: Class<T>): T? {
        PIMSLogger.d("fileName: $fileName")
        val file = File(context?.filesDir, fileName)
        // A missing file returns null with a warning, and no stream is opened.
        return if (file.exists()) {
            try {
                FileInputStream(file).use { fis ->
                    when {
                        // The class must equal String or ByteArray exactly; any other class yields
                        // null, and the whole file is read into memory before it is converted.
                        clazz == String::class.java -> String(fis.readBytes(), Charsets.UTF_8).dLog() as T
                        clazz == ByteArray::class.java -> fis.readBytes().dLog() as T
                        else -> null
                    }
                }
            } catch (e: Exception) {
                PIMSLogger.e(e)
                null
            }
        } else {
            PIMSLogger.w("File does not exist ")
            null
        }
    }

    override fun isFileExist(fileName: String): Boolean {
        PIMSLogger.d("fileName: $fileName")
        val file = File(context?.filesDir, fileName)
        return file.exists()
            .dLog()
    }

    override fun deleteFile(fileName: String): Boolean {
        PIMSLogger.d("fileName: $fileName")
        val file = File(context?.filesDir, fileName)
        // File.delete returns false when the file does not exist or cannot be removed.
        return file.delete()
            .dLog()
    }

    override fun <T : RoomDatabase> initializeMassiveStore(
        kClass: Class<T>,
        name: String,
        migration: List<Migration>?,
    ): T? {
        PIMSLogger.v("--> kClass: ${kClass.simpleName}, name: $name, migration: $migration")
        // A null context makes this return null without creating any database.
        return daoManager.initializeMassiveStore(kClass, context, name, migration)
            .also {
                PIMSLogger.d("<-- kClass: ${kClass.simpleName}, name: $name, migration: $migration")
            }
    }

    override fun dumpMassiveStore() {
        PIMSLogger.v("-->")
        daoManager.dumpMassiveStore()
        PIMSLogger.v("<--")
    }

}
