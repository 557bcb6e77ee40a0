/*
 * Refreshes the RCZ token: the notification is dropped from the pending list, the stored token is
 * read from secure storage, and its refresh token is posted to the refresh endpoint, or the
 * inherited getRCZToken fetch runs when nothing is stored. On success the new token is saved, its
 * expiry is computed and it is handed to the user session. A 400 status clears the token and
 * restarts the full fetch, while other failures record the error. The outcomes end by resuming
 * notification listening on the component, if the weak reference still holds it.
 */
package com.obreno.pims.tokenmanager.interactors

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.data.DataInterface
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.DataSerialization
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.tokenmanager.TokenManagerComponent
import com.obreno.pims.tokenmanager.api.RefreshRCZBody
import com.obreno.pims.tokenmanager.api.RequestFactory
import com.obreno.pims.tokenmanager.extensions.toZonedDateTime
import com.obreno.pims.tokenmanager.model.RCZToken
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Interactor to refresh rcz token
 */
class RefreshRCZInteractor(
    private val scope: CoroutineScope,
    private val communicationManager: ICommunicationManager,
    private val userSessionManager: IUserSessionManager,
    private val dataManager: IDataManager,
    private var componentReference: WeakReference<TokenManagerComponent>
) : GetRCZInteractor(scope, communicationManager, userSessionManager, dataManager, componentReference) {

    /**
     * Refresh the rcz token
     */
    fun refreshRCZToken(notification: PIMSNotification) {
        PIMSLogger.v("notification: $notification")

        // Remove notification from pending list
        communicationManager.removeNotification(listOf(notification))

        // A JsonSyntaxException while parsing the stored token is reported as error 2203 instead
        // of propagating.
        try {
            DataSerialization.asObject(
                RCZToken::class.java,
                dataManager.read("RCZToken", StoreMode.SECURE) as? String
            )?.let { rczToken ->
                fetchRCZToken(notification, rczToken.refreshToken ?: "")
            } ?: run {
                // No stored token could be read, so the full token fetch runs instead of a
                // refresh.
                getRCZToken(notification)
            }
        } catch (e: JsonSyntaxException) {
            userSessionManager.setTokenError(
                TokenType.RCZToken,
                PIMSErrorFactory.create(
                    2203,
                    "Invalid return: parsing error"
                )
            )
            // Resumes listening so that notification handling carries on after the parse failure.
            componentReference.get()?.resumeListenToNotification(notification)
        }
    }

    /**
     * Refresh RCZ token
     */
    private fun fetchRCZToken(notification: PIMSNotification, refreshToken: String) {

        PIMSLogger.d("notification: $notification")
        val apiRequest = RequestFactory.refreshRCZToken(
            RefreshRCZBody(
                refreshToken
            )
        )

        // The request is built before launching; the post and its handling run in a coroutine on
        // the given scope, so the caller returns before the result is known.
        scope.launch {

            val apiResult =
                (communicationManager.post<RCZToken>(apiRequest, TokenType.CVSToken) as NetworkResponse<RCZToken>)

            PIMSLogger.d("apiResult: ${apiResult::class.java.simpleName}")

            when (apiResult) {

                is NetworkResponse.Success -> {
                    (dataManager as DataInterface).create(
                        "RCZToken",
                        DataSerialization.asJson(apiResult.response, Gson()),
                        StoreMode.SECURE
                    )

                    // Expiration: received date plus the token lifetime in seconds
                    val calendar = Calendar.getInstance()
                    calendar.time = apiResult.response.receivedDate!!
                    // Example: received at 10:00:00 with expiresIn 3600 gives an expiry of
                    // 11:00:00.
                    calendar.add(Calendar.SECOND, apiResult.response.expiresIn)

                    userSessionManager.setToken(
                        apiResult.response.accessToken ?: "",
                        TokenType.RCZToken,
                        calendar.toZonedDateTime()
                    )
                    componentReference.get()?.resumeListenToNotification(notification)
                }

                is NetworkResponse.Failure -> {
                    val tokenError = apiResult.error

                    // A null error or sub-error falls through to the else branch.
                    when (tokenError?.subError?.status) {

                        // A 400 status discards the RCZ token and starts the full fetch in place
                        // of the refresh.
                        INVALID_GRAND_ERROR_CODE -> {
                            userSessionManager.removeToken(
                                TokenType.RCZToken
                            )
                            getRCZToken(notification)
                        }
                        else -> {
                            // Store the refresh error for this token type
                            tokenError?.let {
                                // When the error is null, no token error is stored.
                                userSessionManager.setTokenError(
                                    TokenType.RCZToken,
                                    it
                                )
                            }
                        }
                    }
                    // Runs after both failure branches, including the one that restarted the
                    // fetch.
                    componentReference.get()?.resumeListenToNotification(notification)
                }
            }
        }
    }
}
