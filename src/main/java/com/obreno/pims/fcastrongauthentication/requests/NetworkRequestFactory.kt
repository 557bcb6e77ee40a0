/*
 * Builds a NetworkRequest for each authentication endpoint whose Uri the caller supplies, fixing
 * the model type, headers, query map and body for that call. Callers turn bodies into strings
 * before calling. The factory holds no state, so its methods can be called in any order.
 */
package com.obreno.pims.fcastrongauthentication.requests

import android.net.Uri
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.fcastrongauthentication.model.GetPinResponse
import com.obreno.pims.fcastrongauthentication.model.PinConfiguredResponse
import com.obreno.pims.fcastrongauthentication.model.QuestionResponse
import com.obreno.pims.fcastrongauthentication.model.ResetPinResponse
import com.obreno.pims.fcastrongauthentication.model.ValidateOtpResponse
import com.obreno.pims.fcastrongauthentication.utils.FCAStrongAuthConstants
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

object NetworkRequestFactory {
    /**
     * Only this method adds a query, the pair feature=qna from FCAStrongAuthConstants. It passes
     * the caller's headers through, and they may be null.
     */
    fun getDeviceStatus(
        url: Uri,
        headers: Map<String, String>?,
        body: String?
    ): NetworkRequest {
        return NetworkRequest(
            type = PinConfiguredResponse::class.java,
            url = url,
            headers = headers,
            queries = mapOf(
                FCAStrongAuthConstants.AWS_QUERY_KEY_FEATURE to FCAStrongAuthConstants.AWS_QUERY_KEY_QNA,
            ),
            body = body,
        )

    }

    /**
     * Like getDeviceStatus, this passes the caller's headers through, but it sends no queries.
     */
    fun getQuestions(
        url: Uri,
        headers: Map<String, String>?,
        body: String?
    ): NetworkRequest {
        // typeOf keeps the List element type, which List::class.java would erase, so the request
        // carries List<QuestionResponse> rather than a raw List.
        return NetworkRequest(
            type = typeOf<List<QuestionResponse>>().javaType,
            url = url,
            headers = headers,
            queries = emptyMap(),
            body = body,
        )

    }

    /**
     * Sends no headers or queries. The type is Unit, so no part of the reply is modelled.
     */
    fun setQuestions(
        url: Uri,
        body: String?
    ): NetworkRequest {
        return NetworkRequest(
            type = typeOf<Unit>().javaType,
            url = url,
            headers = emptyMap(),
            queries = emptyMap(),
            body = body,
        )

    }

    fun resetPinUsingSecurityQuestions(
        url: Uri,
        body: String?
    ): NetworkRequest {
        return NetworkRequest(
            type = typeOf<Unit>().javaType,
            url = url,
            headers = emptyMap(),
            queries = emptyMap(),
            body = body,
        )

    }

    fun setResetPin(
        url: Uri,
        body: String?
    ): NetworkRequest {
        return NetworkRequest(
            type = ResetPinResponse::class.java,
            url = url,
            headers = emptyMap(),
            queries = emptyMap(),
            body = body,
        )

    }

    /**
     * Passes Unit::class.java rather than typeOf<Unit>().javaType. For a non-generic class like
     * Unit, both give the same Class.
     */
    fun generateOtp(
        url: Uri,
        body: String?
    ): NetworkRequest {
        return NetworkRequest(
            type = Unit::class.java,
            url = url,
            headers = emptyMap(),
            queries = emptyMap(),
            body = body,
        )

    }

    /**
     * This is the only method whose body is a non-null String, so a validation request cannot be
     * built without a payload.
     */
    fun validateOtp(
        url: Uri,
        body: String
    ): NetworkRequest {
        return NetworkRequest(
            type = ValidateOtpResponse::class.java,
            url = url,
            headers = emptyMap(),
            queries = emptyMap(),
            body = body,
        )
    }

    /**
     * Takes only the Uri. The request goes out with no body, headers or queries.
     */
    fun getPinCode(
        uri: Uri,
    ): NetworkRequest {
        return NetworkRequest(
            type = GetPinResponse::class.java,
            url = uri,
            headers = emptyMap(),
            queries = emptyMap(),
            body = null,
        )
    }
}
