/*
 * Obtains a CEA token for a notification and records the outcome in the user session under the
 * token type that the notification maps to. getCEAToken first checks that the session holds
 * non-blank car data and uin, and on the first missing value it records error 2101 and stops.
 * Otherwise it removes the notification and hands off to requestCEAToken, which posts the request
 * in the given scope. On success, saveToken stores the response with a computed expiry time, and
 * on failure the error is stored. After either outcome, the component is asked to resume listening
 * for the notification.
 */
package com.obreno.pims.tokenmanager.interactors

import android.util.Base64
import com.google.gson.Gson
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.DataSerialization.asJson
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.userSession.model.YesSubToken
import com.obreno.pims.tokenmanager.TokenManagerComponent
import com.obreno.pims.tokenmanager.api.RequestFactory
import com.obreno.pims.tokenmanager.api.UserVehicleBody
import com.obreno.pims.tokenmanager.extensions.ceaVersion
import com.obreno.pims.tokenmanager.extensions.toTokenType
import com.obreno.pims.tokenmanager.model.CEAToken
import com.obreno.pims.tokenmanager.model.CEATokenDate
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The component is held weakly, so if it has been collected the resume call at the end of a
 * request is silently skipped.
 */
class GetCEATokenInteractor(private val scope: CoroutineScope,
                            private val communicationManager: ICommunicationManager,
                            private val userSessionManager: IUserSessionManager,
                            private var componentReference: WeakReference<TokenManagerComponent>) {

    fun getCEAToken(notification: PIMSNotification) {

        PIMSLogger.v("notification: $notification")
        val tokenType = notification.toTokenType()
        val carData = userSessionManager.carData
        PIMSLogger.d("carData: $carData")
        // Validation failures only set the error: the notification is not removed and listening is
        // not resumed on these paths.
        if(carData.isNullOrBlank()) {
            userSessionManager.setTokenError(
                tokenType,
                PIMSErrorFactory.create(
                    2101,
                    ErrorMessage.missingParams("cardata")
                )
            )
            return
        }
        val uin = userSessionManager.uin
        PIMSLogger.d("uin: $uin")
        // uin is only checked for presence here and is not passed on to the request.
        if(uin.isNullOrBlank()) {
            userSessionManager.setTokenError(
                tokenType,
                PIMSErrorFactory.create(
                    2101,
                    ErrorMessage.missingParams("uin")
                )
            )
            return
        }
    	// The notification is removed only after both checks pass, just before the network call is
    	// started.
    	communicationManager.removeNotification(listOf(notification))
        requestCEAToken(notification, tokenType, carData)
    }

    private fun requestCEAToken(notification: PIMSNotification, tokenType: TokenType, carData: String) {
        PIMSLogger.d("notification: $notification, tokenType: $tokenType, carData: $carData")
        val request = RequestFactory.getCeaToken(UserVehicleBody(carData, notification.ceaVersion()))
        scope.launch {
            // The post is always made with CVSToken, while the result is stored under the
            // tokenType derived from the notification.
            val apiResult = communicationManager.post<CEAToken>(request, TokenType.CVSToken)
            PIMSLogger.d("apiResult: $apiResult")
            when (apiResult) {
                is NetworkResponse.Success<*> -> saveToken(tokenType, apiResult.response as CEAToken)
                is NetworkResponse.Failure -> userSessionManager.setTokenError(tokenType, apiResult.error!!)
            }
            // This runs after both the success and the failure branch.
            componentReference.get()?.resumeListenToNotification(notification)
        }
    }

    private fun saveToken(tokenType: TokenType, response: CEAToken) {
        PIMSLogger.d("tokenType: $tokenType, response: $response")
        // The token is Base64-decoded, read as UTF-8 and parsed as a YesSubToken; a null token or
        // blank decoded text leaves subToken null.
        val subToken = response.token?.let {
            Base64.decode(it, Base64.DEFAULT) ?: byteArrayOf()
        }?.toString(Charsets.UTF_8)
            ?.let {
                if (it.isNotBlank()) Gson().fromJson(it, YesSubToken::class.java) else null
            }
        //get expiresIn date time
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // The expiry is now plus expiresIn seconds, for example 10:00:00 plus 3600 gives 11:00:00;
        // a null subToken adds zero, so the expiry is the current time.
        calendar.add(Calendar.SECOND, subToken?.expiresIn ?: 0)
        // The expiry is kept as epoch milliseconds alongside the full response.
        val ceaDateTokenObject = CEATokenDate(response, calendar.time.time)
        userSessionManager.setToken(ceaDateTokenObject.asJson<CEATokenDate>(Gson()), tokenType)
    }
}
