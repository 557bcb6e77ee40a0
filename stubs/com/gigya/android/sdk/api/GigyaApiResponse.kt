// Stand-in for the Gigya Android SDK (not served by any registry): only the members PIMS calls.
package com.gigya.android.sdk.api

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/**
 * JSON answer of a Gigya REST method, e.g. {"errorCode": 0, "uid": "..."}.
 */
class GigyaApiResponse(private val json: String) {

    private val map: Map<String, Any?> by lazy {
        try {
            Gson().fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type) ?: emptyMap()
        } catch (e: JsonSyntaxException) {
            emptyMap()
        }
    }

    /**
     * "errorCode" of the answer, 0 for a success; Gson reads JSON numbers as Double.
     */
    val errorCode: Int
        get() = (map["errorCode"] as? Number)?.toInt() ?: 0

    fun asMap(): Map<String, Any?> = map

    fun asJson(): String = json

    override fun toString(): String = json
}
