/*
 * Manages plain-text log files in one folder set by initRepository, whose root and prefix every
 * later call shares; before it runs, nothing is listed, deleted or created. prepareFile either
 * reuses the newest file or calls createNewFile, which trims the oldest files by modification time
 * before making the next one. Two helpers resolve a logs folder inside the system temporary
 * directory.
 */
package com.obreno.mmx.foundation.monitoring.logger

import com.obreno.mmx.foundation.extensions.fileAge
import com.obreno.mmx.foundation.extensions.isNewDay
import com.obreno.mmx.foundation.tools.NewLogFile
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object FileIO {

    private var root: File? = null
    private var prefix = ""

    fun initRepository(output: String, prefix: String) {
        root = File(output)
        this.prefix = prefix
    }

    private fun createFile(): File? {

        val rootFolder = root ?: return null

        // Seconds are the finest unit, so a second call within the same second yields the same
        // name, and the already existing file is returned.
        val dateTime = DateTimeFormatter.ofPattern(DEFAULT_DATE_TIME_FORMAT).format(LocalDateTime.now())

        val fileName = "${FILENAME_PREFIX}_${prefix}_$dateTime.$FILENAME_EXTENSION"

        return File(rootFolder, fileName).apply {
            createNewFile()
        }
    }

    /**
     * get all existing logs
     */
    fun files(): Array<File> {
        val rootFolder = root?.takeIf { !it.listFiles().isNullOrEmpty() } ?: return emptyArray()

        // Keeps names ending in txt that contain FILENAME_PREFIX but not _App_; names begin with
        // the day, so this sort is not chronological and callers re-sort by lastModified.
        return rootFolder.listFiles { _, filename ->
            filename.endsWith(FILENAME_EXTENSION)
                    && filename.contains(FILENAME_PREFIX)
                    && !filename.contains("_App_")
        }?.sortedArray() ?: emptyArray()
    }

    /*******************************************
     * public interface functions
     *******************************************/

    fun deleteAllFiles() {

        if (root == null) {
            return;
        }

        for (file: File in files()) {
            file.delete()
        }
    }

    /**
     * @return last file
     */
    private fun getLastLogFile(): File? {
        // Newest modified file comes first; with one or no files no sort is needed.
        return files().apply {
            if (size > 1) {
                sortByDescending { it.lastModified() }
            }
        }.firstOrNull()
    }

    fun prepareFile(maxFiles: Int, settings: LogSettings): File? {
        // Reuse is judged on the newest file: Day checks for a day change, any other mode compares
        // its age with newLogTimeDuration, and no file at all gives a new one.
        return if (settings.newLogFile == NewLogFile.AppLaunch) {
            createNewFile(maxFiles)
        } else {
            getLastLogFile()?.let { file ->

                if (settings.newLogFile == NewLogFile.Day) {
                    val isNewDay = file.isNewDay()
                    if (isNewDay) {
                        createNewFile(maxFiles)
                    } else {
                        file
                    }
                } else {
                    val fileAge = file.fileAge()

                    if (fileAge > settings.newLogTimeDuration) {
                        createNewFile(maxFiles)
                    } else {
                        file
                    }
                }
            } ?: createNewFile(maxFiles)
        }
    }

    fun createNewFile(maxFiles: Int): File? {
        files().apply {
            if (size > 1) {
                sortBy { it.lastModified() }
            }
        }.apply {

            // drop the oldest files so that the new one keeps the total at maxFiles
            if (size >= maxFiles) {
                // With 20 files and maxFiles 20 only index 0 is deleted, leaving 19 plus the new
                // file; with 22 files indices 2 down to 0 are deleted.
                for (index in size - maxFiles downTo 0) {
                    this[index].delete()
                }
            }
        }

        return createFile()
    }

    /**
     * @return logs folder
     */
    fun createLogsFolder(): File {
        // the temp file is only used to locate the temporary directory
        val logsFolder = File.createTempFile("emptyFile", null).run {
            File(this.parentFile, LOGGER_FOLDER_NAME).also {
                if (!it.exists()) {
                    it.mkdir()
                }
            }.also {
                // Inside also the receiver is still the temporary file from run, so this deletes
                // that file, not the logs folder.
                delete()
            }
        }

        return logsFolder
    }

    /**
     * @return cache folder
     */
    fun cacheFolder(): File? {
        // the temp file is only used to locate the temporary directory
        val logsFolder = File.createTempFile("emptyFile", null).run {
            // Gives the same path as createLogsFolder but does not create the directory.
            File(this.parentFile, LOGGER_FOLDER_NAME).also {
                delete()
            }
        }

        return logsFolder
    }

}
