package com.obreno.mmx.foundation.genericComponent

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.obreno.mmx.foundation.communication.CommunicationManager
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.data.DAOManager
import com.obreno.mmx.foundation.data.DataManager
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.monitoring.IMonitoringManager
import com.obreno.mmx.foundation.monitoring.MonitoringManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal fun createMonitoringManager(context: Context): IMonitoringManager = MonitoringManager(context)

/**
 * Notifications of the component are sent on a scope of their own, so one failing delivery does
 * not cancel the others.
 */
internal fun createCommunicationManager(context: Context, component: GenericCoreComponent): ICommunicationManager =
    CommunicationManager(context, component, CoroutineScope(Dispatchers.Default + SupervisorJob()))

/**
 * APPLICATION data goes to the plain preferences file, SECURE data to the encrypted one.
 */
internal fun createDataManager(context: Context): IDataManager {
    val sharedPreferences = context.getSharedPreferences(Constants.APPLICATION_PREF_NAME, Context.MODE_PRIVATE)
    return DataManager(context, DAOManager(sharedPreferences, encryptedPreferences(context)))
}

/**
 * The secure store is encrypted with a key of the Android key store. Where the key store cannot be
 * used (no hardware-backed provider), it falls back to a private preferences file of its own, so
 * the app keeps working.
 */
private fun encryptedPreferences(context: Context): SharedPreferences = try {
    val masterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()
    EncryptedSharedPreferences.create(
        context,
        Constants.SECURE_PREF_NAME,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
} catch (e: Exception) {
    plainSecurePreferences(context, e)
} catch (e: LinkageError) {
    // The crypto library is missing from the class path.
    plainSecurePreferences(context, e)
}

private fun plainSecurePreferences(context: Context, cause: Throwable): SharedPreferences {
    PIMSLogger.w(cause, "encrypted preferences unavailable, using a private file")
    return context.getSharedPreferences(Constants.SECURE_PREF_NAME + "_plain", Context.MODE_PRIVATE)
}
