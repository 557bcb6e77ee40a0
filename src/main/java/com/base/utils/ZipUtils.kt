package com.base.utils

import com.peldeto.logger.MyMLogger
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.io.File
import java.io.IOException

private const val BYTES_PER_MB = 1024.0 * 1024.0

/** The size of a file in megabytes (1 MB = 1024 * 1024 bytes); 0 for a missing file. */
fun sizeInMb(file: File): Double = file.length() / BYTES_PER_MB

/**
 * Zips every file under directoryPath (entries named by their path inside the directory) into
 * zipFilePath with zip4j. With a non-empty password each entry is encrypted with the standard zip
 * encryption that every unzip tool reads. Gives the zip file, or null when the directory cannot be
 * read or the zip cannot be written.
 */
fun zipDirectory(directoryPath: String, zipFilePath: String, password: String?): File? {
    val directory = File(directoryPath)
    if (!directory.isDirectory) {
        MyMLogger.e("Cannot zip $directoryPath: not a directory")
        return null
    }
    val encrypted = !password.isNullOrEmpty()
    val parameters = ZipParameters().apply {
        isIncludeRootFolder = false
        isEncryptFiles = encrypted
        if (encrypted) encryptionMethod = EncryptionMethod.ZIP_STANDARD
    }
    val zipFile = File(zipFilePath)
    return try {
        ZipFile(zipFile, if (encrypted) password!!.toCharArray() else null).use { it.addFolder(directory, parameters) }
        zipFile
    } catch (e: IOException) {
        MyMLogger.e(e, "Cannot zip $directoryPath into $zipFilePath")
        zipFile.delete()
        null
    }
}
