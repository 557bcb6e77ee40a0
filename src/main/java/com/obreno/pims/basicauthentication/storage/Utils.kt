package com.obreno.pims.basicauthentication.storage

/**
 * Helpers of the token storage.
 */
object Utils {
    /**
     * Name of the key store entry of an application, e.g. "com.example.app.basicauthentication".
     */
    fun getAlias(packageName: String): String = "$packageName.basicauthentication"
}
