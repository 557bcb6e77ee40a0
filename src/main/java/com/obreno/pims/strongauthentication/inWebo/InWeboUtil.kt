package com.obreno.pims.strongauthentication.inWebo

import android.content.Context
import android.os.Build
import android.provider.Settings

import com.obreno.pims.strongauthentication.utils.sha256

import java.util.Locale

/**
 * Utilities for Inwebo
 */
internal object InWeboUtil {
    /**
     * Get Phone model and Manufacturer
     */
    fun getPhoneName(): String {
        // A null manufacturer or model becomes empty. For example, model X1 with manufacturer acme
        // gives "X1 / ACME", and a null model gives " / ACME".
        val manufacturer = Build.MANUFACTURER?.uppercase(Locale.ROOT) ?: ""
        val model = Build.MODEL ?: ""
        return "$model / $manufacturer"
    }

    /**
     * Return the Android Device ID.
     * If ID is null, return the string : Android ID
     * @param context: Context
     * @return ID of the Device String
     */
    fun getAndroidIDAsString(context: Context): String {

        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // When ANDROID_ID is null, a fixed string is returned, so every such device reports the
        // same ID to IW Init.
        return id ?: "Android ID"
    }

    /**
     * Get current key for the stored data
     * @param customerID: String
     * @param packageName : String
     * @return Current Key for the stored data
     */
    fun getDataKey(customerID: String, packageName: String): String =
        "#${(customerID + packageName).sha256()}"

    /**
     * Get old key for the stored data
     * @param userBrand: String
     * @param userLogin : String
     * @param packageName : String
     * @return Old Key for the stored data
     */
    fun getOldDataKey(userBrand: String, userLogin:String, packageName:String): String =
        "#$userBrand#$userLogin#$packageName"

}
