/*
 * Wraps another PIMSInterface and checks each get, set, subscribe and unSubscribe response for
 * failure before the caller's callback sees it. A failed response whose error parses into a
 * PIMSError is sent to Crashlytics three ways: a log line, a PIMS_ERROR_CODE key and a recorded
 * exception. The logged user info has listed top-level fields masked and any trips list reduced to
 * a count. initialize and release pass straight through with no logging. The caller's callback
 * then runs with the unchanged response.
 */
package com.base.framework.datasources.impl.pims

import com.base.framework.datasources.impl.pims.models.PIMSError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.obreno.pims.pims.PIMSInterface
import java.lang.reflect.Type

class PIMSErrorLog(
    val pims: PIMSInterface,
    private val firebaseCrashlytics: FirebaseCrashlytics
) : PIMSInterface {

    private val RESULT = "result"
    private val TRIPS = "trips"
    private val ERROR = "error"
    private val STATUS = "status"
    private val FAILED = "FAILED"
    private val DOMAIN = "Domain: "
    private val CODE = "Code: "
    private val USERINFO = "UserInfo: "

    private val GET = "get"
    private val SET = "set"
    private val SUBSCRIBE = "subscribe"
    private val UNSUBSCRIBE = "unSubscribe"


    /**
     * Lenient Gson turns response values back into JSON. That JSON is used both to parse the error
     * and to build the user info text.
     */
    private val gson: Gson = GsonBuilder().setLenient().create()

    override fun get(
        api: String,
        parameters: Map<String, Any>?,
        callback: (Map<String, Any>) -> Unit
    ): String {
        return pims.get(api, parameters, callbackWithLogs(GET, api, callback))
    }

    override fun initialize(
        parameters: Map<String, Any>,
        callback: (Map<String, Any>) -> Unit
    ) {
        pims.initialize(parameters, callback)
    }

    override fun release() {
        pims.release()
    }

    override fun set(
        api: String,
        parameters: Map<String, Any>?,
        callback: (Map<String, Any>) -> Unit
    ): String {
        return pims.set(api, parameters, callbackWithLogs(SET, api, callback))
    }

    override fun subscribe(
        api: String,
        parameters: Map<String, Any>?,
        callback: (Map<String, Any>) -> Unit
    ): String {
        return pims.subscribe(api, parameters, callbackWithLogs(SUBSCRIBE, api, callback))
    }

    override fun unSubscribe(
        api: String,
        parameters: Map<String, Any>?,
        callback: (Map<String, Any>) -> Unit
    ): String {
        return pims.unSubscribe(api, parameters, callbackWithLogs(UNSUBSCRIBE, api, callback))
    }

    private fun callbackWithLogs(
        methodName: String,
        api: String,
        callback: (Map<String, Any>) -> Unit
    ): (Map<String, Any>) -> Unit {
        // Logging runs before the callback, so Crashlytics already has the failure even if the
        // callback throws.
        return { response ->
            if (isStatusFailed(response)) {
                val message = getLogMessage(methodName, api, response)
                // Nothing is sent when the error cannot be turned into a PIMSError. The error is
                // parsed twice, once here and once inside getLogMessage.
                getPIMSError(response)?.let {
                    firebaseCrashlytics.log(message)
                    firebaseCrashlytics.setCustomKey("PIMS_ERROR_CODE", it.code)
                    firebaseCrashlytics.recordException(Throwable(message))
                }
            }
            callback(response)
        }
    }

    private fun getLogMessage(
        methodName: String,
        api: String,
        response: Map<String, Any>?
    ): String {
        return getPIMSError(response)?.let {
            // Example: a set call on api "login" with error code "12" and no subCode gives
            // "Domain: set_login_12 Code: -1 UserInfo: {...}".
            return DOMAIN + methodName + "_" + api + "_" + it.code + " " +
                    CODE + (if (it.subCode != null) it.subCode?.code else "-1") + " " +
                    USERINFO + (getUserInfo(response))
        } ?: ""
    }

    private fun getPIMSError(response: Map<String, Any>?): PIMSError? {
        // The error value is turned into JSON and back so it maps onto PIMSError. A missing error
        // key gives null.
        return response?.get(ERROR)?.let {
            val json = gson.toJson(it)
            val responseType: Type = object : TypeToken<PIMSError>() {}.type
            Gson().fromJson<Any>(json, responseType) as PIMSError
        }
    }

    private fun isStatusFailed(response: Map<String, Any>?): Boolean {
        // This is true only when a status equal to "FAILED" is present and an error entry has a
        // non-empty string form. A missing status or a missing error gives false.
        return response?.get(STATUS)?.let { status ->
            response.get(ERROR)?.let { error ->
                return status == FAILED && error.toString().isNotEmpty()
            }
        } ?: false
    }

    private fun getUserInfo(data: Map<String, Any>?): String {
        return data?.let {
            return try {
                // Masking works on a copy, so the response handed to the callback is left as it
                // was.
                val userInfo = it.toMutableMap()

                //Mask private data
                userInfo.replace("pinCode", "****")
                // replace only changes keys that are already present, so absent fields are not
                // added. Only top-level keys are masked.
                userInfo.replace("oldPIN", "****")
                userInfo.replace("newPIN", "****")
                userInfo.replace("smsCode", "****")
                userInfo.replace("password", "****")
                userInfo.replace("clientId", "****")
                userInfo.replace("clientSecret", "****")

                //Replace trips with number of trips
                (userInfo[RESULT] as? Map<String, Any>)?.let { result ->
                    val resultCopy = result.toMutableMap()
                    (resultCopy[TRIPS] as? List<Any?>)?.let { trips ->
                        trips.size
                    }?.let { size ->
                        resultCopy.replace(TRIPS, "**** Nb trips $size ****")
                    }
                    // The nested result map is copied too, and its trips list is replaced by text
                    // such as "**** Nb trips 3 ****". A result without a trips list is written
                    // back unchanged.
                    userInfo.replace(RESULT, resultCopy)
                }

                gson.toJson(userInfo)
            } catch (throwable: Throwable) {
                // If copying or serializing throws, the map's own toString is returned instead.
                it.toString()
            }
        } ?: "null"
    }
}
