/*
 * Processes each subscribe-connection response by re-parsing the raw map with Gson into
 * PimsResponse<TnDConnection>. The status or error code decides what goes to the producer channel
 * and what goes to the data source's connection and privacy-status observables. Status checks run
 * in order (success, failure, result), so the first match wins, and the error code is read only
 * when none match. Sends use trySend, so they never suspend in the callback and their outcome is
 * not checked.
 */
package com.base.framework.datasources.impl.pims

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TnDConnection
import com.base.framework.network.AbstractErrorEvent
import com.base.utils.Failure
import com.base.utils.SubError
import com.base.utils.isPimsFailure
import com.base.utils.isPimsResult
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.userprofile.implementation.event.UserTokenInvalidEvent
import de.greenrobot.event.EventBus
import kotlinx.coroutines.channels.ProducerScope

/**
 * Parse subscribe connection response
 */
class SubscribeConnectionResponseHandler(private val scope: ProducerScope<ResultEvent<Unit>>,
                                         private val impl: PIMSTripNDriveDataSourceImpl) : (Map<String, Any?>) -> Unit {
    /**
     * Invoke handler
     * @param response as Map<String, Any>
     */
    override fun invoke(response: Map<String, Any?>) {
        // The response is typed nullable, so every check below uses a safe call and may pass a
        // null status.
        val pimsResponse: PimsResponse<TnDConnection>? = Gson().fromJson(Gson().toJson(response), SubscribeConnectionResponseType().type)

        when {
            // A plain success only acknowledges the subscription on the channel.
            isPimsSuccess(pimsResponse?.status) -> {
                MyMLogger.i("subscribeConnection is SUCCESS")
                scope.trySend(ResultEvent.Success(Unit))
                // do not post in observable
            }

            // A failure status reports ERROR_UNEXPECTED on the channel and the connection
            // observable, leaving privacy status untouched.
            isPimsFailure(pimsResponse?.status) -> {
                MyMLogger.i("subscribeConnection is FAILURE")
                scope.trySend(ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED, "subscribeConnection PIMS result : ${pimsResponse?.status}"))
                impl.connectionObservable.postError(Failure(AbstractErrorEvent.ERROR_UNEXPECTED, "PIMS result:  ${pimsResponse?.status}"))
            }
            isPimsResult(pimsResponse?.status) -> {
                MyMLogger.i("subscribeConnection isPimsResult ${pimsResponse?.status?.let { isPimsSuccess(it) }}")
                scope.trySend(ResultEvent.Success(Unit))
                // A result status first acknowledges on the channel, then publishes the connection
                // and, when present, its privacy status.
                pimsResponse?.result?.also { connection ->
                    impl.run {
                        MyMLogger.i("subscribeConnection tndConnexion status ${connection.connectionStatus}")
                        connectionObservable.postValue(connection)
                        connection.privacyStatus?.also { privacyStatusObservable.postValue(it) }
                    }
                } ?: run {
                    // Without a result payload the channel gets a Success followed by a Failure,
                    // and both observables get the same error.
                    impl.run {
                        val error = AbstractErrorEvent.ERROR_UNEXPECTED
                        val errorMessage = "No subscribeConnection information retrieved"
                        scope.trySend(ResultEvent.Failure(error, errorMessage))
                        connectionObservable.postError(Failure(error, errorMessage))
                        privacyStatusObservable.postError(Failure(error, errorMessage))
                    }
                }
            }
            // A null response, or one without an error object, sends and posts nothing.
            pimsResponse != null -> pimsResponse.error?.also { _error ->
                scope.run {
                    impl.run {
                        when (_error.code) {
                            // Code 2005 is answered with a Success on the channel.
                            2005 -> {
                                MyMLogger.i("subscribeConnection already done")
                                // do not post in observable
                                trySend(ResultEvent.Success(Unit))
                            }

                            2205 -> {
                                // With sub-code 2301 nothing is sent on the channel, and an
                                // invalid-token event goes to the default EventBus instead. Other
                                // 2205 sub-codes send a Failure.
                                if (_error.subCode?.code == 2301) {
                                    MyMLogger.e("subscribeConnection userDisconnected CVS token error: ${_error.code} ${_error.label}")
                                    //Publish that the access token is invalid
                                    EventBus.getDefault().post(UserTokenInvalidEvent())
                                } else {
                                    MyMLogger.e("subscribeConnection error: ${_error.code} ${_error.label}")
                                    trySend(ResultEvent.Failure(_error.code, _error.label))
                                }
                            }

                            else -> {
                                MyMLogger.e("subscribeConnection error: ${_error.code} ${_error.label}")
                                trySend(ResultEvent.Failure(_error.code, _error.label))
                            }
                        }
                        // Post the error to the observables
                        with(Failure(_error.code, _error.label, null, SubError(_error.subCode?.code, _error.subCode?.label))) {
                            // Whatever the code, the error and its sub-code are then posted to
                            // both observables.
                            connectionObservable.postError(this)
                            privacyStatusObservable.postError(this)
                        }
                    }
                }
            }
        }
    }
}
