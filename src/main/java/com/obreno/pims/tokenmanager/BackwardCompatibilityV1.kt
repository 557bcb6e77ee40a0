package com.obreno.pims.tokenmanager

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.gson.Gson
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.DataSerialization
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.tokenmanager.model.RCZToken

/**
 * Class that performs the migration of data saved by PIMSTokenManager v1
 */
internal class BackwardCompatibilityV1(
    private val context: Context,
    private val dataManager: IDataManager,
    private val userSessionManager: IUserSessionManager
) {
    /**SharedPreferences to indicate in which file the RCZToken is saved in PIMSTokenManager v1 */
    private val preferencesV1: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)

    companion object {
        const val PREFERENCES_FILE = "HUTokenManager"
        const val KEY_SEPARATOR = "_"
        const val CRYPTED_RCZ_TOKEN_KEY = "HUT_SAVED_CRYPTED_RCZ_TOKEN_KEY_"
    }

    //V1
    /**
     * Get the same preferences key as version 1
     */
    internal fun getRCZTokenKeyV1(userLogin: String?, brand: Brand?): String {
        // This must match the v1 key exactly, or the old token is never found. The prefix already
        // ends in "_", so with package "com.my app", login "user" and no brand the key is
        // "HUT_SAVED_CRYPTED_RCZ_TOKEN_KEY__com.my_app_user_".
        return listOf(CRYPTED_RCZ_TOKEN_KEY, context.applicationInfo.packageName.replace(' ', '_'), userLogin ?: "", brand?.name ?: "").joinToString(
            separator = KEY_SEPARATOR)
    }

    /**
     * Retrieve saved RCZToken from v1, convert it to the RCZToken data class
     * then remove it from preferences
     */
    fun migrateRCZToken() {
        // Only SecurityException is caught here. Bad Base64 or JSON makes the call throw out of
        // this method.
        try {
            val userSession = userSessionManager.getUserSession()
            val keyRCZTokenV1 = getRCZTokenKeyV1(userSession?.userLogin, userSession?.brand)
            // Null means there is no v1 token for this user, so repeated calls do nothing.
            val savedRCZTokenV1 = preferencesV1.getString(keyRCZTokenV1, null)

            // The v1 entry is removed only after the token is stored and set. If a step fails
            // first, the entry stays and is tried again on the next call.
            if (savedRCZTokenV1 != null) {
                // The v1 value is Base64 of UTF-8 JSON.
                val tokenSerializedString = String(Base64.decode(savedRCZTokenV1, Base64.DEFAULT), Charsets.UTF_8)
                val token = Gson().fromJson(tokenSerializedString, RCZToken::class.java)
                dataManager.create("RCZToken", DataSerialization.asJson(token, Gson()), StoreMode.SECURE)
                // A null access token is set as an empty string.
                userSessionManager.setToken(token.accessToken ?: "",
                    TokenType.RCZToken
                )

                // Remove RCZToken from SharedPref of v1
                preferencesV1.edit().remove(keyRCZTokenV1).apply()
            }
        } catch (e: SecurityException) {
            PIMSLogger.e(e.toString())
        }
    }
}
