package com.peldeto.logger.timber.tree.file

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Provides features to create files for logs to be stored in the logs directory
 */
object MyMFileIO {
    /**
     * All settings stay null until init. Until then createFile and prepareFile return null and
     * files returns an empty array.
     */
    private var rootDirectory: File? = null
    private var fileDateFormat: String? = null
    private var fileExtension: String? = null
    private var fileNamePrefix: String? = null
    private var prefix: String? = null

    /**
     * Initialize this instance
     *
     * @param outputDir Directory where files are located
     * @param prefix filename prefix
     * @param fileDateFormat Date format
     * @param fileExtension File extension
     * @param fileNamePrefix filename prefix
     */
    fun init(
        outputDir: File,
        prefix: String,
        fileDateFormat: String,
        fileExtension: String,
        fileNamePrefix: String
    ) {
        rootDirectory = outputDir
        this.fileDateFormat = fileDateFormat
        this.fileExtension = fileExtension
        this.fileNamePrefix = fileNamePrefix
        this.prefix = prefix
        // The result of mkdirs is ignored; a failure only shows later when files are created or
        // listed.
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
    }

    /**
     * Creates a new file in the root directory
     *
     * @return A reference to the file created
     */
    fun createFile(): File? {
        val dir = rootDirectory
        val fileDateFormat = fileDateFormat
        val fileExtension = fileExtension
        val fileNamePrefix = fileNamePrefix
        val prefix = prefix
        if (dir != null && fileDateFormat != null &&
            fileExtension != null && fileNamePrefix != null && prefix != null) {
            val date = SimpleDateFormat(fileDateFormat, Locale.US)
            val fileDate = date.format(Date())
            // Shape is "<fileNamePrefix>_<prefix>_<date>.<fileExtension>"; files and
            // extractDateInFileName rely on it.
            val fileName = "${fileNamePrefix}_${prefix}_$fileDate.$fileExtension"
            val file = File(dir, fileName)
            // Returns false when the file already exists; the existing file is then returned
            // unchanged, not truncated.
            file.createNewFile()
            return file
        }
        return null
    }

    /**
     * Lists the log files in the root directory, sorted
     *
     * @return Array of [File]
     */
    fun files(): Array<File> {
        val dir = rootDirectory
        val fileExtension = fileExtension
        val fileNamePrefix = fileNamePrefix
        val prefix = prefix
        val files = dir?.listFiles()
        // This listing only serves to return early on an empty directory; the filtered listing
        // below reads it again.
        if(dir == null || files.isNullOrEmpty() || fileExtension == null || fileNamePrefix == null || prefix == null) return arrayOf()
        val logFiles = dir.listFiles {
                // The extension check has no leading dot, so any name ending in those characters
                // matches.
                _, name -> return@listFiles name.startsWith("${fileNamePrefix}_$prefix")
            && name.endsWith(fileExtension) }
        // File's natural order compares path names.
        return logFiles?.sorted()?.toTypedArray() ?: arrayOf()
    }

    /** Gets the most recent files among daily log files.
     *
     * @return the most recent log file
     */
    private fun getLastLogFile(): File? {
        val files = files()
        if (files.size > 1) {
            // Newest first by modification time, not by name.
            files.sortWith { f1: File, f2: File -> f2.lastModified().compareTo(f1.lastModified()) }
        }
        return files.firstOrNull()
    }

    /**
     * Checks for file of the day and cleans up old files in the file system
     *
     * @param maxFileNumber Maximum number of files to keep
     * @return the file for the current day
     */
    fun prepareFile(maxFileNumber: Int): File? {
        if (fileDateFormat == null || fileExtension == null) return null
        // Reuses the latest file while its name holds today's date; otherwise a new file is
        // created and old ones are pruned.
        return (getLastLogFile()?.let { f ->
            if (!isFileOfTheDay(f)) createNewFile(maxFileNumber) else f
        } ?: run {
            createNewFile(maxFileNumber)
        })
    }

    /**
     * Creates a new file in the root directory and cleans up old files in the file system
     *
     * @return A reference to the new file
     */
    fun createNewFile(maxFiles: Int): File? {
        val files = files()
        if (files.size > 1) {
            // Oldest first, so the loop below deletes the oldest files.
            files.sortWith { f1: File, f2: File -> f1.lastModified().compareTo(f2.lastModified()) }
        }
        // With maxFiles 5 and 6 files, indices 0 and 1 are deleted, leaving 4 before the new file
        // makes 5. With 4 files the range is empty. Failed deletes are ignored.
        if (files.size >= maxFiles - 1) {
            (0 until files.size - maxFiles + 1).forEach {
                files[it].delete()
            }
        }
        return createFile()
    }

    /**
     * To check file validity for the day
     * @param file : to check
     * @return true if the file is valid for the current day
     */
    fun isFileOfTheDay(file: File): Boolean {
        // Throws if init was never called.
        val format = SimpleDateFormat(fileDateFormat!!, Locale.US)
        val lastLogCreateDay = extractDateInFileName(file)
        val currentDay = format.format(Date())
        return lastLogCreateDay == currentDay
    }

    /**
     * Assumes the formatted date has the same length as the pattern. For a 16-character name,
     * extension length 3 and pattern length 8, this takes substring(4, 12). A shorter name throws.
     */
    fun extractDateInFileName(file: File): String {
        return file.name.toString().substring(
            file.name.length - fileExtension!!.length - fileDateFormat!!.length - 1,
            file.name.length - fileExtension!!.length - 1
        )
    }
}
