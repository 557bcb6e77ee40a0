package com.obreno.mmx.foundation.data

import com.obreno.mmx.foundation.tools.StoreMode

/**
 * Offers data management able to use different storage depending the mode provide.
 * This interface permits to interact with a data store based on key/value related to a specific context.
 * This manager is able to handle data stored in both secured and non secured location based on the desired mode.
 * To initialize a MASSIVE storage use [IDataManager.initializeMassiveStore].
 */
interface DataInterface {

    /**
     * Method to insert information in local storage following mode sent as parameter.
     *
     * @param key used as identifier of the value stored.
     * @param data value to store.
     * @param mode mode used to determine the type of storage needed to store the data.
     * @param callback to receive information concerning the creation.
     */
    fun create(key: String, data: Any, mode: StoreMode, callback: ((Boolean) -> Unit)? = null)

    /**
     * Method used to update value stored in local storage matching with the key provided and using the
     * storage type defined with [mode].
     *
     * @param T inferred type of the value to store.
     * @param key used as identifier of the value stored.
     * @param data to store.
     * @param mode mode used to determine the type of storage necessary to store the data.
     * @param callback used as a response to the update process.
     */
    fun <T : Any> update(key: String, data: T, mode: StoreMode, callback: (result: Boolean) -> Unit)

    /**
     * Method used to retrieve value stored in local storage using a key and a [mode].
     *
     * @param key used to identity the value required.
     * @param mode mode used to determine the type of storage needed to find the data.
     * @return value found matching with the key and the mode or null when key is not found.
     */
    fun read(key: String, mode: StoreMode): Any?

    /**
     * Method used to delete value stored in local storage associated with the key and [mode].
     *
     * @param key used to identify the value required.
     * @param mode mode allowing to know if store is encrypted or not.
     * @param callback to have information concerning deletion process.
     */
    fun delete(key: String, mode: StoreMode, callback: ((Boolean) -> Unit)? = null)

    /**
     * Method used to store files inside a local storage.
     *
     * @param content to store inside file, it may be a String or a ByteArray like [T].
     * @param fileName file name to associate with the file.
     * @return if succeed or not.
     */
    fun <T> saveFile(content: T, fileName: String): Boolean

    /**
     * Method used to read files stored locally.
     *
     * @param fileName identifying file required.
     * @param clazz to know if [T] is a String or ByteArray.
     * @return file stored as [T] if found or null.
     */
    fun <T> readFile(fileName: String, clazz: Class<T>): T?

    /**
     * Method to check if a file exist inside a local storage.
     *
     * @param fileName identifying file required.
     * @return True if file is available in local storage otherwise it will return false.
     */
    fun isFileExist(fileName: String): Boolean

    /**
     * Method to delete specified file from local storage.
     *
     * @param fileName specified file to delete.
     * @return If the delete process succeed or not.
     */
    fun deleteFile(fileName: String): Boolean

}
