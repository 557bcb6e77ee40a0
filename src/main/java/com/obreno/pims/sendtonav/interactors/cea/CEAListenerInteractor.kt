/*
 * Reacts to vehicle connection events by delivering a locally stored navigation destination to the
 * connected vehicle. start registers a connection callback, and each connect leads to
 * onDeviceFound, which either replays persisted requests for the VIN or checks privacy and then
 * sends the stored destination. Send outcomes end in onSuccess, which removes the stored
 * destination and notifies subscribers, or onFailure, which fails and clears the persisted
 * SEND_DESTINATION request. Server errors 500 and 503 go through a delayed retry loop instead.
 */
package com.obreno.pims.sendtonav.interactors.cea

import com.obreno.mmx.foundation.commandManager.defaultCommands.ISubscriptionManager
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.sendtonav.data.IPreferencesRepository
import com.obreno.pims.sendtonav.enums.Privacy
import com.obreno.pims.sendtonav.enums.RequestType
import com.obreno.pims.sendtonav.interactors.InteractorResult
import com.obreno.pims.sendtonav.interactors.InteractorsFactory
import com.obreno.pims.sendtonav.model.NavigationLocation
import com.obreno.pims.sendtonav.model.NavigationStoredLocation
import com.obreno.pims.sendtonav.utils.API
import com.obreno.pims.sendtonav.utils.asMap
import com.obreno.pims.sendtonav.utils.RequestPersistManager
import com.obreno.pims.sendtonav.vehicleconnection.ConnectionProcessor
import com.obreno.pims.sendtonav.vehicleconnection.IVCManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CEAListenerInteractor(
	val userManager: IUserSessionManager?,
	val subscriptionManager: ISubscriptionManager,
	val vehicleSessionManager: IVehicleSessionManager,
	val interactorsFactory: InteractorsFactory,
	val cea: IVCManager,
	val requestPersistManager: RequestPersistManager,
	val repository: IPreferencesRepository,
	private val scope: CoroutineScope,
) {

	/**
	 * Only OnConnect triggers work; the other events are only logged.
	 */
	fun start() {
		ConnectionProcessor(scope, { event ->
			PIMSLogger.d("onConnectionEvent: $event")
			when (event) {
				is ConnectionEvent.OnConnect -> {
					PIMSLogger.d("ConnectionEvent.OnConnect")
					onDeviceFound(event.vehicle.vin, subscriptionManager)
				}
				is ConnectionEvent.OnDisconnect -> {
					PIMSLogger.d("disconnected")
				}
				is ConnectionEvent.OnEvent -> {
					PIMSLogger.d("ConnectionEvent.OnEvent : ${event.name} ${event.description}")
				}
				is ConnectionEvent.OnFailure -> {
					PIMSLogger.d("ConnectionEvent.OnFailure: ${event.error}")
				}
			}
		}, vehicleSessionManager)
	}

	/**
	 * A persisted SEND_DESTINATION request takes priority: if one exists, pending requests for
	 * this VIN are replayed and the privacy and stored-destination path is skipped entirely.
	 */
	fun onDeviceFound(vin: String, subscriptionManager: ISubscriptionManager) {
		val request = requestPersistManager[RequestType.SEND_DESTINATION]
		if (request == null) {
			scope.launch {
				val result = interactorsFactory.getPrivacy().execute(vin = vin)
				PIMSLogger.d("privacy: $result")
				when (result) {
					is InteractorResult.Failed -> result.error.wLog()
					is InteractorResult.Success -> {
						when (result.response) {
							// The stored destination is sent only when privacy is NONE; any other
							// privacy value ends the flow silently.
							Privacy.NONE -> checkStoredDestination(vin, subscriptionManager)
							else -> {
							}
						}
					}
				}
			}
		} else {
			// execute all the pending request for a specific vin
			requestPersistManager.executePendingRequests(vin)
		}
	}

	/**
	 * Runs in its own coroutine, so the caller returns before the lookup or send completes.
	 */
	private fun checkStoredDestination(vin: String, subscriptionManager: ISubscriptionManager) {
		PIMSLogger.v("vin: $vin")
		scope.launch {
			val result = interactorsFactory.getDestinationLocalByVin().execute(vin = vin)
			PIMSLogger.d("$result")
			when (result) {
				is InteractorResult.Failed -> handleGetDestinationLocalFailure(result)
				is InteractorResult.Success -> {

					// A successful lookup with no stored destination means there is nothing to
					// send.
					val navLocation = result.response ?: return@launch
					val sendResult = interactorsFactory.sendDestination().execute(vin = vin, navLocation)
					PIMSLogger.d("$result")
					when (sendResult) {
						is InteractorResult.Success -> {
							onSuccess(vin, result.response, subscriptionManager)
						}
						is InteractorResult.Failed -> {
							// Only 500 and 503 hand off to the retry loop; any other status, or a
							// missing subError, fails the persisted request at once.
							when (sendResult.error.subError?.status) {
								500, 503 -> {
									PIMSLogger.d("sendDestination failed, start autoRetryProcess")
									retryToSendDestination(vin, result.response, subscriptionManager)
								}
								else -> onFailure(sendResult.error)
							}

						}
					}

				}
			}
		}
	}

	/**
	 * Acts only if a SEND_DESTINATION request is persisted; clearing it afterwards stops a later
	 * failure from reporting to the same command twice.
	 */
	internal fun handleGetDestinationLocalFailure(result: InteractorResult.Failed<NavigationLocation?>) {
		val request = requestPersistManager[RequestType.SEND_DESTINATION]
		if (request != null) {
			val error = result.error
			PIMSLogger.w("$error")
			request.command.failure(error.asMap())
			requestPersistManager.clear(request.type)
		}
	}

	/**
	 * Makes at most 3 more attempts, each preceded by a 15 s delay. The loop continues only after
	 * a 500 or 503. For example, 503, 503, 503 gives three attempts over about 45 s, while a 404
	 * on the first attempt stops after one.
	 */
	suspend fun retryToSendDestination(vin: String, destination: NavigationLocation, subscriptionManager: ISubscriptionManager) {
		var retry = true
		var retryCount = 0

		while (retry && retryCount < 3) {
			PIMSLogger.v("retryCount: $retryCount")
			retryCount++

			delay(15 * 1000L)
			val result = interactorsFactory.sendDestination().execute(vin = vin, destination = destination)
			PIMSLogger.d("retryCount: $retryCount, result: $result")
			when (result) {
				is InteractorResult.Failed -> {
					retry = when (result.error.subError?.status) {
						500, 503 -> true
						else -> false
					}
					PIMSLogger.w("retry: $retry, count: $retryCount, error: ${result.error}")
				}
				is InteractorResult.Success -> retry = false
			}
			// Every attempt's outcome is reported, not only the last one.
			when (result) {
				is InteractorResult.Success -> onSuccess(vin, destination, subscriptionManager)
				is InteractorResult.Failed -> onFailure(result.error)
			}
		}
	}

	fun onSuccess(vin: String, navLocation: NavigationLocation, subscriptionManager: ISubscriptionManager) {
		repository.removeDestination(vin)
		// Falls back to an empty user id when there is no user manager or session.
		val userLogin = userManager?.getUserSession()?.userLogin ?: ""
		val location = NavigationStoredLocation(userId = userLogin, vin = vin, location = navLocation)
		subscriptionManager.notifyResult(API.EVENT, location.asMap())
	}

	fun onFailure(error: PIMSError) {
		val request = requestPersistManager[RequestType.SEND_DESTINATION]
		if (request != null) {
			PIMSLogger.w("error: $error")
			request.command.failure(error.asMap())
			requestPersistManager.clear(request.type)
		}
	}
}
