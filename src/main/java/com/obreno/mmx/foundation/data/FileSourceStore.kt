package com.obreno.mmx.foundation.data

import java.io.File

/**
 * Interface used to manually handle files in a local storage.
 */
internal interface FileSourceStore {

    /**
     * Method used to save a file into a local storage.
     *
     * @param name identifying file.
     * @param file to save.
     */
    fun save(name: String, file: File)

    /**
     * Method used to read a file from a local storage.
     *
     * @param name identifying file.
     * @return a [File] matching the name.
     */
    fun read(name: String): File

    /**
     * Method to check if a file exists on the local storage.
     *
     * @param name identifying file.
     * @return True if file exist on the local storage otherwise it will return false.
     */
    fun isFileExist(name: String): Boolean

    /**
     * Method used to delete a file from a local storage.
     *
     * @param name identifying file.
     * @return Boolean telling if file deletion is successful or not.
     */
    fun delete(name: String): Boolean
}
