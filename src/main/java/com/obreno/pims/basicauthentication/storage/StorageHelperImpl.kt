/*
 * Combines two StorageHelper instances: a current one that takes every write, and an older prefs
 * file that is read first whenever it still holds a key. The current helper starts as
 * StorageHelperSecure. It is replaced by a Base64 StorageHelperPrefs when its init returns false
 * or throws.
 */
package com.obreno.pims.basicauthentication.storage

import android.content.Context
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

// <editor-fold defaultstate="collapsed" desc="DO NO MODIFY THIS FILE">
class StorageHelperImpl(context: Context) {

    private var storageHelper: StorageHelper
    private var oldStorageHelper: StorageHelper

    init {
        val packageName = context.packageName
        val alias = Utils.getAlias(packageName)
        storageHelper = StorageHelperSecure(alias)

        var ret = false

        try {
            ret = storageHelper.init(context, CacheManager.PREFERENCES_FILE)
        } catch (e: Exception) {
            PIMSLogger.e("initialization: $e")
        }

        // Fallback path. The replacement keeps PREFERENCES_FILE, and its init always returns true.
        if (!ret && storageHelper is StorageHelperSecure) {
            storageHelper = StorageHelperPrefs(isBase64 = true)
            storageHelper.init(context, CacheManager.PREFERENCES_FILE)
        }

        // The old file stores values as plain strings, without Base64.
        oldStorageHelper = StorageHelperPrefs(false)
        oldStorageHelper.init(context, CacheManager.OLD_PREFERENCES_FILE)
    }

    fun setData(key: String, data: ByteArray) {
        storageHelper.setData(key, data)
    }

    /**
     * A key present in the old file shadows the current helper. A missing value yields an empty
     * array, never null.
     */
    fun getData(key: String) = if (oldStorageHelper.isExistKey(key)) oldStorageHelper.getData(key) ?: byteArrayOf()
    else storageHelper.getData(key) ?: byteArrayOf()

    /**
     * Deletes from both helpers so a stale old value cannot shadow later writes to the current
     * helper.
     */
    fun remove(key: String) {
        if (oldStorageHelper.isExistKey(key)) {
            oldStorageHelper.remove(key)
        }
        storageHelper.remove(key)
    }

    /**
     * True when either helper has the key and returns non-null data for it.
     */
    fun isExist(key: String) = (oldStorageHelper.isExistKey(key) && oldStorageHelper.getData(key) != null) ||
            (storageHelper.isExistKey(key) && storageHelper.getData(key) != null)
}
// </editor-fold>
