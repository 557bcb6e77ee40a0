package com.obreno.pims.basicauthentication.interactors.useCase

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DefaultDispatcherProvider
import com.obreno.mmx.foundation.tools.DispatcherProvider
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.pims.basicauthentication.interactors.base.InteractorResult
import com.obreno.pims.basicauthentication.manager.IContextProvider
import com.obreno.pims.basicauthentication.network.result.ApiResult
import com.obreno.pims.basicauthentication.storage.CacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

/**
 * Interactor in charge of logout.
 *
 * Has the logic to clear the current session & Cache.
 */
@Suppress("TooManyFunctions")
class LogoutInteractor(
    private val coroutineScope: CoroutineScope,
    private var dispatcher: DispatcherProvider = DefaultDispatcherProvider(),
    private val contextProvider: IContextProvider,
    private val cache: CacheManager,
    private val refreshCVSInteractor: RefreshCVSInteractor,
    internal val communicationManager: ICommunicationManager,
) {

    /**
     * Logs out directly, without notifying the listening components first.
     * If required, attempts to refresh tokens and logs out again.
     *
     * @param withRetry Whether tokens may be refreshed and the logout retried on failure
     * @param result The callback to be invoked with the result of the operation.
     *               - [InteractorResult.Success]: Indicates a successful execution.
     *               - [InteractorResult.Failed]: Indicates a failure.
     */
    fun logoutForRefresh(withRetry: Boolean, result: (InteractorResult<String>) -> Unit) {
        PIMSLogger.v("withRetry: $withRetry")
        // A missing or blank idToken fails at once with 2301. No server call is made and the
        // callback runs on the caller's thread.
        cache.getIdToken()?.takeIf { it.isNotBlank() } ?: run {
            result(InteractorResult.Failed(PIMSErrorFactory.create(2301, "Need Basic Authentication")))
            return
        }
        logout(withRetry, result)
    }

    /**
     * Executes the process of logging out and performing token refresh if necessary.
     * Listening components are notified first and the logout waits until all of them allow it.
     *
     * @param withRetry Whether tokens may be refreshed and the logout retried on failure
     * @param result The callback to be invoked with the result of the operation.
     *               - [InteractorResult.Success]: Indicates a successful execution.
     *               - [InteractorResult.Failed]: Indicates a failure.
     */
    fun execute(withRetry: Boolean, result: (InteractorResult<String>) -> Unit) {
        PIMSLogger.v("withRetry: $withRetry")
        cache.getIdToken()?.takeIf { it.isNotBlank() } ?: run {
            result(InteractorResult.Failed(PIMSErrorFactory.create(2301, "Need Basic Authentication")))
            return
        }
        val listeningComponentsNumber = communicationManager.listeningComponents(
            PIMSNotification.UserSession.WillBeUnavailable,
        )

        PIMSLogger.d("listeningComponentsNumber: $listeningComponentsNumber")

        when {
            // With no listeners, logout starts at once without sending WillBeUnavailable.
            listeningComponentsNumber > 0 -> {
                // Logout runs once the number of CanBeReleased replies equals the listener count
                // read above. If any listener never replies, logout never runs for this call.
                var count by Delegates.observable(0) { _, _, newValue ->
                    if (newValue == listeningComponentsNumber) {
                        communicationManager.run {
                            // Stops listening before logging out, so later CanBeReleased
                            // notifications cannot push the count past the target or trigger a
                            // second logout.
                            removeNotification(listOf(PIMSNotification.UserSession.CanBeReleased))
                            logout(withRetry, result)
                        }
                    }
                }

                // Listening comes first: a component may answer CanBeReleased as soon as it is told.
                communicationManager.addNotificationToListen(
                    listOf(PIMSNotification.UserSession.CanBeReleased),
                ) {
                    when (it) {
                        PIMSNotification.UserSession.CanBeReleased -> count++
                        else -> {}
                    }
                }

                communicationManager.sendNotification(PIMSNotification.UserSession.WillBeUnavailable)
            }
            else -> logout(withRetry, result)
        }
    }

    internal fun logout(withRetry: Boolean, result: (InteractorResult<String>) -> Unit) {
        PIMSLogger.d("withRetry: $withRetry")
        // The callback runs on the IO dispatcher, not the caller's thread.
        coroutineScope.launch(dispatcher.io()) {
            val logoutResult = contextProvider.authHttp.logout(cache.getIdToken() ?: "")
            PIMSLogger.d("logoutResult $logoutResult")

            // The stored auth state is cleared whatever the server answered, including on failure
            // and before any refresh.
            cache.removeAuthState()

            when (logoutResult) {
                is ApiResult.Success -> result(InteractorResult.Success("logout"))
                is ApiResult.Failure -> if (withRetry && logoutResult.error.isRefreshNeeded()) {
                    refreshTokens(result)
                } else {
                    result(InteractorResult.Failed(logoutResult.error))
                }
            }
        }
    }

    internal fun refreshTokens(result: (InteractorResult<String>) -> Unit) {
        // On a successful refresh, logout goes back through execute with withRetry false.
        // Listeners are notified again, and a second failure is reported instead of refreshing
        // again.
        refreshCVSInteractor.execute(true) {
            when (it) {
                is InteractorResult.Failed -> result(InteractorResult.Failed(it.error))
                is InteractorResult.Success -> execute(false, result)
            }
        }
    }

    // Error 2204 whose sub error carries an HTTP 400 status
    private fun PIMSError.isRefreshNeeded(): Boolean =
        this.code == 2204 &&
            this.subError?.status == 400
}
