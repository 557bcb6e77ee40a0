package com.obreno.pims.basicauthentication.utils.extensions

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.obreno.pims.authentUI.utils.jsonAdapter.MapDeserializerNumberFix
import com.obreno.pims.basicauthentication.utils.jsonAdapter.AndroidExclusionStrategy
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationResponse
import org.json.JSONException

// Gson with a number-preserving map deserializer and the Android exclusion strategies
private val internalGson : Gson by lazy {
    // Built on first use; the map adapter applies only to values typed as Map<String, Any>, and
    // serializeNulls keeps null entries.
    GsonBuilder()
            .registerTypeAdapter(
                    object : TypeToken<Map<String, Any>>() {}.type,
                    MapDeserializerNumberFix()
            )
            .setPrettyPrinting()
            .enableComplexMapKeySerialization()
            .addDeserializationExclusionStrategy(AndroidExclusionStrategy())
            .addSerializationExclusionStrategy(AndroidExclusionStrategy())
            .serializeNulls()
            .create()
}

/**
 * Uses a plain Gson, so the map adapter and exclusion strategies of internalGson do not apply
 * here.
 */
fun Any.toJson() = Gson().toJson(this).toByteArray(charset = Charsets.UTF_8).toString(charset = Charsets.UTF_8)

/**
 * Transform a [AuthorizationResponse] to Json String
 */
fun AuthorizationResponse?.asJson(): String =
        Gson().run {
            // A null response gives "{}" rather than "null".
            this@asJson?.let { toJson(this@asJson) } ?: "{}"
        }

/**
 * Transform a Json String to a [AuthState]
 */
fun String?.toAuthState(): AuthState? = if (this.isNullOrEmpty()) {
    null
} else {
    try {
        // Malformed JSON gives null instead of throwing; null or empty input never reaches the
        // parser.
        AuthState.jsonDeserialize(this)
    } catch (e : JSONException) {
        null
    }
}

/**
 * Transform a Map to Json String
 */
fun Map<String, *>?.asJson(): String =
        if (this.isNullOrEmpty()) {
            "{}"
        } else {
            // specific gson is used instead of local variable to use the TypeToken registered in the gsonBuilder
            internalGson.toJson(this)
        }
