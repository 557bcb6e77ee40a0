/*
 * Keeps authentication values in the SECURE store of the IDataManager: the auth state, customer
 * ids and username. It also moves any copies left in a legacy SharedPreferences file named "auth"
 * into that store. Each getter reads secure storage first. On a miss it copies a non-empty legacy
 * value into secure storage, deletes the legacy key and returns the value. Setters write only to
 * secure storage and ignore null, while token accessors derive from the stored AuthState and
 * removeAuthState wipes both stores.
 */
package com.obreno.pims.basicauthentication.storage

import android.content.Context
import com.google.gson.Gson
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.pims.basicauthentication.manager.model.JWTToken
import com.obreno.pims.basicauthentication.manager.model.Payload
import com.obreno.pims.basicauthentication.manager.model.TokenCVS
import com.obreno.pims.basicauthentication.utils.extensions.decode
import com.obreno.pims.basicauthentication.utils.extensions.toAuthState
import net.openid.appauth.AuthState

open class CacheManager(val context: Context, val dataManager: IDataManager) {

    /**
     * Legacy store, read only to migrate old values and cleared in removeAuthState.
     */
    val cache: PimsAuthentUICache = PimsAuthentUICache(context.getSharedPreferences(AUTHENT_UI_CACHE, Context.MODE_PRIVATE))

    var token: TokenCVS? = null

    /**
     * A value found in secure storage is returned at once, even an empty string, so the legacy
     * cache is consulted only when the secure read gives null.
     */
    fun getAuthState(): AuthState? {
        dataManager.read("authState", StoreMode.SECURE)?.let {
            return (it as String?)?.toAuthState()
        }
        // Move a value left in the legacy cache to secure storage
        val authStateString: String? = cache.getString("authState", "")
        if (!authStateString.isNullOrEmpty()) {
            dataManager.create("authState", authStateString, StoreMode.SECURE)
        }
        // The legacy key is removed whether or not it held a value, so after migration the value
        // lives only in secure storage.
        cache.remove("authState")

        return authStateString.toAuthState()
    }

    /**
     * A null value writes nothing, so the previous secure value stays until removeAuthState.
     */
    fun setAuthState(value: AuthState?) {
        value?.jsonSerializeString()?.let { dataManager.create("authState", it, StoreMode.SECURE) }
    }

    /**
     * An empty secure value falls through to the legacy cache. When neither store has a value the
     * result is an empty string, not null.
     */
    fun getCustomerAt(): String? {
        dataManager.read("customerAt", StoreMode.SECURE)?.let {
            val customerIdString = it as String
            if (customerIdString.isNotEmpty()) {
                return customerIdString
            }
        }
        val customerAtWS: String = cache.getString("customerAt", "") ?: ""
        if (customerAtWS.isNotEmpty()) {
            dataManager.create("customerAt", customerAtWS, StoreMode.SECURE)
        }
        cache.remove("customerAt")

        return customerAtWS
    }

    fun setCustomerAt(value: String?) {
        value?.let { dataManager.create("customerAt", it, StoreMode.SECURE) }
    }

    /**
     * Same migration pattern as getCustomerAt, under the key "customerId".
     */
    fun getCustomerId(): String? {
        dataManager.read("customerId", StoreMode.SECURE)?.let {
            val customerIdString = it as String
            if (customerIdString.isNotEmpty()) {
                return customerIdString
            }
        }
        val customerWS: String = cache.getString("customerId", "") ?: ""
        if (customerWS.isNotEmpty()) {
            dataManager.create("customerId", customerWS, StoreMode.SECURE)
        }
        cache.remove("customerId")

        return customerWS
    }

    fun setCustomerId(value: String?) {
        value?.let { dataManager.create("customerId", it, StoreMode.SECURE) }
    }

    /**
     * Reads the "username" key, the same key setEmail writes.
     */
    fun getEmail(): String? {
        dataManager.read("username", StoreMode.SECURE)?.let {
            val userNameString = it as String
            if (userNameString.isNotEmpty()) {
                return userNameString
            }
        }
        val emailWS: String = cache.getString("username", "") ?: ""
        if (emailWS.isNotEmpty()) {
            dataManager.create("username", emailWS, StoreMode.SECURE)
        }
        cache.remove("username")

        return emailWS
    }

    fun setEmail(value: String?) {
        value?.let { dataManager.create("username", it, StoreMode.SECURE) }
    }

    /**
     * Decodes the id token of the stored AuthState and maps it to Payload with Gson. Any exception
     * during decoding, parsing or JWTToken construction yields null instead of propagating.
     */
    fun getJwtToken(): JWTToken? {
        return try {
            val gson = Gson()
            val payload = gson.fromJson(getAuthState()?.idToken?.decode(), Payload::class.java)
            JWTToken(payload)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reads the full AuthState on each call, so a miss here also runs the legacy migration.
     */
    fun getIdToken(): String? = getAuthState()?.idToken

    /**
     * Clears every key in the legacy cache, not only the four below, then deletes each secure key.
     */
    fun removeAuthState() {
        cache.clear()
        dataManager.delete("username", StoreMode.SECURE)
        dataManager.delete("authState", StoreMode.SECURE)
        dataManager.delete("customerAt", StoreMode.SECURE)
        dataManager.delete("customerId", StoreMode.SECURE)
    }

    companion object {
        /**
         * File names that StorageHelperImpl uses for its current and older storage helpers.
         */
        const val PREFERENCES_FILE = "BASIC_AUTH_CVS"
        const val OLD_PREFERENCES_FILE = "TOKENCVSPREFS"

        private const val CRYPTED_TOKEN_CVS_V2 = "CRYPTED_TOKEN_CVS_V2"

        private const val AUTHENT_UI_CACHE = "auth"
    }
}
