/*
 * Obtains an RCZ token by first reading the OTP token from the user session and then posting it to
 * the RCZ endpoint. The notification is removed before the OTP lookup, so it stays removed
 * whatever follows. On success, the raw response is saved to secure storage under RCZ_TOKEN_KEY,
 * and the access token with its computed expiration is set in the session. Any failure, from
 * either the OTP lookup or the network call, is recorded as an RCZToken error. In every branch,
 * the component is then asked to resume listening for the notification.
 */
package com.obreno.pims.tokenmanager.interactors

import com.google.gson.Gson
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.data.DataInterface
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.DataSerialization.asJson
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import com.obreno.pims.tokenmanager.TokenManagerComponent
import com.obreno.pims.tokenmanager.api.GetRCZBody
import com.obreno.pims.tokenmanager.api.RequestFactory
import com.obreno.pims.tokenmanager.extensions.toZonedDateTime
import com.obreno.pims.tokenmanager.model.RCZToken
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class GetRCZInteractor(
    private val scope: CoroutineScope,
    private val communicationManager: ICommunicationManager,
    private val userSessionManager: IUserSessionManager,
    private val dataManager: IDataManager,
    private var componentReference: WeakReference<TokenManagerComponent>
) {

    fun getRCZToken(notification: PIMSNotification) {
        PIMSLogger.v("notification: $notification")
        communicationManager.removeNotification(listOf(notification))
        userSessionManager.getToken(TokenType.OTPToken) { result ->
            PIMSLogger.d("result::$result")
            when (result) {
                is TokenResponse.Success -> onOTPSuccess(notification, result.token)
                is TokenResponse.Failure -> {
                    // An OTP failure is recorded under RCZToken, not OTPToken, because that is the
                    // token this flow was asked for.
                    userSessionManager.setTokenError(TokenType.RCZToken, result.error!!)
                    componentReference.get()?.resumeListenToNotification(notification)
                }
            }

        }
    }

    private fun onOTPSuccess(notification: PIMSNotification, token: String) {
        PIMSLogger.d("notification: $notification")
        val request = RequestFactory.getRCZToken(GetRCZBody(token))
        scope.launch {
            val apiResult = communicationManager.post<RCZToken>(request, TokenType.CVSToken)
            PIMSLogger.d("result::$apiResult")
            when (apiResult) {
                is NetworkResponse.Success<*> -> {
                    (dataManager as DataInterface).create(
                        RCZ_TOKEN_KEY,
                        apiResult.response.asJson(Gson()), StoreMode.SECURE
                    )
                    val rczToken = apiResult.response as RCZToken
                    //build date
                    val calendar = Calendar.getInstance()
                    // The expiration is receivedDate plus expiresIn seconds, for example 12:00:00
                    // plus 1800 gives 12:30:00, which is then converted to a ZonedDateTime.
                    calendar.time = rczToken.receivedDate!!
                    calendar.add(Calendar.SECOND, rczToken.expiresIn)
                    val expirationDate = calendar.toZonedDateTime()
                    // A null access token is stored as an empty string instead of being treated as
                    // a failure.
                    userSessionManager.setToken(
                        rczToken.accessToken
                            ?: "", TokenType.RCZToken, expirationDate
                    )
                    componentReference.get()?.resumeListenToNotification(notification)
                }
                is NetworkResponse.Failure -> {
                    userSessionManager.setTokenError(TokenType.RCZToken, apiResult.error!!)
                    componentReference.get()?.resumeListenToNotification(notification)
                }
            }
        }
    }
}
