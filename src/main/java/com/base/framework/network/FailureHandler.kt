/*
 * Turns Retrofit responses from the back office into ResultEvent.Failure values, or into null when
 * a response carries no error. getBOError handles this module's BOResponse, getBOErrorV1 the other
 * BOResponse type, and getError any body type. getBoWarnings turns a warnings map into integer
 * codes. Only getBOError, through checkErrorCode, posts a BOTokenInvalidEvent on the shared
 * EventBus, and only when an HTTP error body yields code 401.
 */
package com.base.framework.network

import com.base.data.datasources.boModels.BOResponse
import com.base.domain.entities.ResultEvent
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.user.iuser.event.BOTokenInvalidEvent

import de.greenrobot.event.EventBus

import retrofit2.Response

class FailureHandler(private val bus: EventBus) {

    /**
     * There are two paths. An HTTP error status parses the error body, first as Error with a
     * status and a nested error, and falls back to the other Error shape with code and message. A
     * success status looks only at the body's errors map. For example, an error body with status
     * 401 and a nested message posts the token event, then returns Failure(401, message).
     */
    fun <T> getBOError(response: Response<BOResponse<T>>): ResultEvent.Failure<Nothing>? {
        // The body is read into a string before the status check, because an OkHttp body can be
        // consumed only once; the error branch reuses this string.
        val errorBody = response.errorBody()?.string()
        if(!response.isSuccessful) {
            // This default survives when the body is null, when parsing fails, or when any field
            // access inside the try throws.
            var failure: ResultEvent.Failure<Nothing> = ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED, "Unexpected error")
            if(errorBody != null) {
                try {
                    val e = Gson().fromJson(errorBody, Error::class.java)
                    failure = if (e != null && e.error != null) {
                        checkErrorCode(e.status)
                        ResultEvent.Failure(e.status, e.error.message)
                    } else {
                        val error = Gson().fromJson(errorBody, com.peldeto.bouser.mym.rest.mapping.Error::class.java)
                        checkErrorCode(error.code)
                        ResultEvent.Failure(error.code, error.message)
                    }
                } catch (jsonException: Exception) {
                    // keep the unexpected error failure
                }
            }
            return failure
        } else {
            val errors = response.body()?.errors
            return if(errors != null && !errors.isEmpty()) {
                //manage only one error
                val entry = errors.entries.iterator().next()
                try {
                    ResultEvent.Failure(entry.key.toInt(), entry.value)
                } catch (e: NumberFormatException) {
                    ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED, "Response does not contain 'errors' with valid error code")
                }
            } else {
                null
            }
        }
    }

    /**
     * Only code 401 posts the event, and the caller still gets the failure itself.
     */
    private fun checkErrorCode(errorCode: Int) {
        if(errorCode == AbstractErrorEvent.ERROR_TOKEN_EXPIRED) {
            bus.post(BOTokenInvalidEvent())
        }
    }

    /**
     * Only the HTTP status is checked, so a successful response returns null without its body
     * being read. The error body is parsed with no try, so malformed JSON throws to the caller,
     * and no token event is posted.
     */
    fun <T> getError(response: Response<T>): ResultEvent.Failure<Nothing>? {
        if(!response.isSuccessful) {
            val errorBody = response.errorBody()?.string()
            return if(errorBody != null) {
                val e = Gson().fromJson(errorBody, Error::class.java)
                ResultEvent.Failure(e.status, e.error.message)
            } else {
                ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED, "Unexpected error")
            }
        } else {
            return null
        }
    }

    /**
     * Null or empty input returns null rather than an empty list. Keys that are not integers are
     * logged with their message and skipped: keys "12" and "x" give [12], and a map with only bad
     * keys gives an empty list.
     */
    fun getBoWarnings(boWarnings: Map<String, String>?) : ArrayList<Int>? {
        if(boWarnings == null || boWarnings.isEmpty()) {
            return null
        }
        val warnings = ArrayList<Int>(boWarnings.size)
        for (entry: Map.Entry<String, String> in boWarnings.entries) {
            val code = entry.key
            val message = entry.value
            try {
                warnings.add(code.toInt())
            } catch (e: NumberFormatException) {
                MyMLogger.e(e, "Invalid code for warning =>$message")
            }
        }
        return warnings
    }

    /**
     * This follows the same rules as getBOError for the other BOResponse type, with these
     * differences. Its fallback code is -999, and the error body is read as a stream and parsed
     * only as the code-and-message Error. Every error path logs, and no token event is posted.
     */
    fun <T> getBOErrorV1(response: Response<out com.peldeto.bouser.mym.rest.mapping.BOResponse<T>?>): ResultEvent.Failure<Nothing>? {
        if(response.isSuccessful) {
            val errors = response.body()?.errors
            return if(errors != null && !errors.isEmpty()) {
                //manage only one error
                val entry = errors.entries.iterator().next()
                try {
                    ResultEvent.Failure(entry.key.toInt(), entry.value)
                } catch (e: NumberFormatException) {
                    ResultEvent.Failure(-999, "Response does not contain 'errors' with valid error code")
                }
            } else {
                null
            }
        } else {
            val errorBody = response.errorBody()
            if(errorBody != null) {
                val reader = errorBody.charStream()
                if(reader != null) {
                    val e: com.peldeto.bouser.mym.rest.mapping.Error?
                    try {
                        e = Gson().fromJson(reader, com.peldeto.bouser.mym.rest.mapping.Error::class.java)
                    } catch (jsonException: JsonSyntaxException) {
                        return ResultEvent.Failure(-999, "Unexpected error")
                    }
                    return if(e != null) {
                        MyMLogger.e(e.code.toString() + " - " + e.message.toString())
                        ResultEvent.Failure(e.code, e.message)
                    } else {
                        MyMLogger.e("Unexpected error : error null")
                        ResultEvent.Failure(-999, "Unexpected error")
                    }
                } else {
                    MyMLogger.e("Unexpected error : error body null")
                    return ResultEvent.Failure(-999, "Unexpected error")
                }
            } else {
                MyMLogger.e("Unexpected error : error body null")
                return ResultEvent.Failure(-999, "Unexpected error")
            }
        }
    }
}
