/*
 * Turns the intent returned by the authorization step into an AppAuth AuthState or a PIMSError. A
 * null intent counts as a cancelled login. Otherwise the response and the exception are read from
 * the intent, and a missing response becomes an error built from the exception when there is one.
 */
package com.obreno.pims.basicauthentication.manager.login.authorization.result

import android.content.Intent

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.basicauthentication.utils.extensions.asJson

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

class AuthorizationResultHandler {
    fun handleResponse(requestIntentResult: Intent?): Either<AuthState, PIMSError> {
        // Code 2368 sets a user cancel apart from the 2203 codes, which are used when an intent
        // arrived but held no usable response.
        if (requestIntentResult == null) {
            return PIMSErrorFactory.create(
                2368,
                "Login canceled".wLog("Result handler")
            )
                .let {
                    Either.Negative(it)
                }
        }
        requestIntentResult.data.dLog("Authorization response data")
        var response = AuthorizationResponse.fromIntent(requestIntentResult)
        var ex = AuthorizationException.fromIntent(requestIntentResult)
        // The elvis branch returns Negative non-locally, so the AuthState line runs only when the
        // response produced JSON. For example, a null response with an exception yields 2203
        // "Authorization error".
        return (response?.asJson().dLog("Authorization response")
            ?: run {
                (ex?.run {
                    PIMSErrorFactory.create(
                        2203,
                        "Authorization error".wLog(toJsonString())
                    ).withLog()
                }
                    ?: PIMSErrorFactory.create(
                        2203,
                        "no response or error received"
                    ).withLog())
                    .let { return Either.Negative(it) }
            })
            .let {
                AuthState(response, ex)
                    .let {
                        return Either.Positive(it)
                    }
            }
    }
}
