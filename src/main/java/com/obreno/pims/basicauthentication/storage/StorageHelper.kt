package com.obreno.pims.basicauthentication.storage

import android.content.Context

// <editor-fold defaultstate="collapsed" desc="DO NO MODIFY THIS FILE">
interface StorageHelper {

    /**
     * Returns false when the backend cannot be used, so the caller can pick another one.
     */
    fun init(context: Context, filename: String): Boolean

    fun setData(key: String, data: ByteArray)

    fun getData(key: String): ByteArray?

    fun remove(key: String)

    fun isExistKey(key: String): Boolean
}
// </editor-fold>
