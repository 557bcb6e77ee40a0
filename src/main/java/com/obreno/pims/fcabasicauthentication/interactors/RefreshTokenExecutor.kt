/*
 * Runs an AWS token refresh whenever a refresh-needed notification arrives, then reports the
 * result through the component's session and communication managers. start() registers a listener
 * inside a coroutine on the given scope. Each matching notification calls refreshToken(), which
 * launches its own coroutine, runs the refresh interactor for the current customer id, and then
 * either records a token error or broadcasts that a token is available. stop() unregisters the
 * same notification list.
 */
package com.obreno.pims.fcabasicauthentication.interactors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.fcabasicauthentication.BasicAuthentication
import com.obreno.pims.fcabasicauthentication.IIteractorsProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshTokenExecutor(
    private val scope: CoroutineScope,
    private val component: BasicAuthentication,
    private val interactorFactory: IIteractorsProvider
) {

    /**
     * start and stop share this list, so the notifications registered are the same ones removed.
     */
    private val notifications = listOf(
        PIMSNotification.AWSToken.RefreshNeeded,
    )

    fun start() {
        PIMSLogger.d("")
        scope.launch {
            // Refresh the token whenever a refresh is requested
            component.communicationManager.addNotificationToListen(
                notifications
            ) { notification ->
                PIMSLogger.d("RefreshTokenExecutor: $notification")
                // Only RefreshNeeded is subscribed, so the else branch ignores anything else
                // delivered.
                when (notification) {
                    PIMSNotification.AWSToken.RefreshNeeded -> {
                        refreshToken()
                    }
                    else -> Unit
                }
            }
        }
    }

    internal fun refreshToken() {
        PIMSLogger.d("")
        scope.launch {
            val userSession = component.userSessionManager.getUserSession()
            // With no session or customer id, the refresh still runs, using an empty id.
            val id = userSession?.customerId ?: ""
            val result = interactorFactory.interactors.refreshTokenInteractor().execute(id)
            PIMSLogger.d(result.toString())
            when (result) {
                is ResultInteractor.Failure -> {
                    // The error of a Failure is asserted non-null, so the !! throws if a Failure
                    // arrives without one.
                    component.userSessionManager.setTokenError(
                        tokenType = TokenType.AWSToken(), error = result.error!!
                    )
                }

                is ResultInteractor.Success -> {
                    // This notification is sent only after a successful refresh.
                    val notification = PIMSNotification.AWSToken.Available
                    component.communicationManager.sendNotification(notification)
                }
            }
        }
    }

    fun stop() {
        PIMSLogger.d("")
        // This only unregisters the listener; refresh coroutines that are already running still
        // finish and report.
        component.communicationManager.removeNotification(notifications)
    }
}
