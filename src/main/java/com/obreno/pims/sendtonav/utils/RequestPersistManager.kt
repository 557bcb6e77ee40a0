/*
 * Holds at most one pending navigation request per RequestType and answers each one later through
 * its command callback. Requests wait in pendingRequests until executePendingRequests receives the
 * head unit VIN, or until onFailure fails all of them at once. A matching VIN launches a coroutine
 * on the given scope that checks privacy and may send the destination. A mismatched VIN either
 * saves the destination locally or fails the request. Each path that answers a request also
 * removes it from the map, which frees that type's slot.
 */
package com.obreno.pims.sendtonav.utils

import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.sendtonav.enums.NavigationStatus
import com.obreno.pims.sendtonav.enums.Privacy
import com.obreno.pims.sendtonav.enums.RequestType
import com.obreno.pims.sendtonav.enums.SaveLocationReason
import com.obreno.pims.sendtonav.interactors.InteractorResult
import com.obreno.pims.sendtonav.interactors.InteractorsFactory
import com.obreno.pims.sendtonav.model.PendingRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class RequestPersistManager(
        private val interactors: InteractorsFactory,
        private val scope: CoroutineScope,
        val pendingRequests: ConcurrentHashMap<RequestType, PendingRequest> = ConcurrentHashMap(RequestType.values().size)
) {

    /**
     * Returns null when no request of that type is waiting.
     */
    operator fun get(requestType: RequestType): PendingRequest? {
        return pendingRequests[requestType]
    }

    fun clear(requestType: RequestType) {
        pendingRequests.remove(requestType)
    }

    /**
     * Fails every pending request with the same error map and empties the map. ConcurrentHashMap
     * iteration does not throw when entries are removed during forEach.
     */
    fun onFailure(error: PIMSError) {
        PIMSLogger.w("error: $error")
        PIMSLogger.d(" $pendingRequests")
        pendingRequests.forEach { (_, pendingRequest) ->
            pendingRequest.command.failure(error.asMap())
            pendingRequests.remove(pendingRequest.type)
        }
    }

    /**
     * Only a request whose vin exactly matches vinHU is executed. Every other request is settled
     * right away on the calling thread.
     */
    fun executePendingRequests(vinHU: String) {
        PIMSLogger.v("vinHU: $vinHU")

        pendingRequests.forEach { (type, pendingRequest) ->
            if (vinHU.contentEquals(pendingRequest.vin)) {
                // Each matched request runs in its own coroutine, so this method returns before
                // that work finishes. The request is cleared only inside
                // sendDestinationWithPrivacy.
                scope.launch {
                    // Request types other than SEND_DESTINATION are neither answered nor removed,
                    // so they stay in the map.
                    when (type) {
                        RequestType.SEND_DESTINATION -> {
                            sendDestinationWithPrivacy(pendingRequest)
                        }
                        else -> {
                            //do not forget to add new request type here
                        }
                    }
                }
            } else {
                // With preserve set, a mismatched VIN does not fail the request. Its destination
                // is stored locally and the success map carries the reason CHECK_CEA_FAILED.
                if (pendingRequest.preserve) {
                    saveDestination(pendingRequest, SaveLocationReason.CHECK_CEA_FAILED)
                } else {
                    val error = PIMSFoundationError.vinNotMatch(vinHU, pendingRequest.vin)
                    PIMSLogger.w(error.toString())

                    val errorMap = error.asMap()
                    // The request is removed before its failure callback runs.
                    pendingRequests.remove(pendingRequest.type)
                    pendingRequest.command.failure(errorMap)
                }
            }
        }
    }

    /**
     * Answers with STORED, with the status returned by sendDestination, or with the
     * sendDestination error. When privacy is NONE, sendDestinationLocation must be non-null or the
     * !! throws.
     */
    internal suspend fun sendDestinationWithPrivacy(request: PendingRequest) {
        PIMSLogger.d(request.toString())
        val vin = request.vin

        val privacyResult = interactors.getPrivacy().execute(vin)
        PIMSLogger.d("privacyResult: $privacyResult")

        // Only Privacy.NONE sends the destination; GEOLOCATION, FULL and a failed privacy lookup
        // report STORED. The request is cleared once it has been answered.
        when (privacyResult) {
            is InteractorResult.Success -> {
                when (privacyResult.response) {
                    Privacy.GEOLOCATION, Privacy.FULL, null -> {
                        NavigationStatus.STORED.also {
                            PIMSLogger.d(it.toString())
                            val result = it.asMap()
                            request.command.success(result)
                        }
                        clear(request.type)
                    }
                    Privacy.NONE -> {
                        val sendResult: InteractorResult<NavigationStatus> = interactors.sendDestination().execute(
                                vin,
                                request.sendDestinationLocation!!
                        )
                        PIMSLogger.d(sendResult.toString())
                        when (sendResult) {
                            is InteractorResult.Success -> {
                                // A Success with a null response throws here, before the request
                                // is cleared.
                                sendResult.response!!.also {
                                    PIMSLogger.d(it.toString())
                                    val result = it.asMap()
                                    request.command.success(result)
                                }
                            }
                            is InteractorResult.Failed -> {
                                val error = sendResult.error
                                PIMSLogger.w(error.toString())
                                val result = error.asMap()
                                request.command.failure(result)
                            }
                        }
                        // The request is cleared whether the send succeeded or failed.
                        clear(request.type)
                    }
                }
            }
            is InteractorResult.Failed -> {
                // The lookup error itself is not passed to the caller.
                NavigationStatus.STORED.also {
                    PIMSLogger.d(it.toString())
                    val result = it.asMap()
                    request.command.success(result)
                }
                clear(request.type)
            }
        }
    }

    /**
     * Stores the destination through saveDestinationLocal and answers from its callback, so the
     * request stays pending until that callback runs.
     */
    private fun saveDestination(request: PendingRequest, reason: SaveLocationReason?) {
        PIMSLogger.v("request: $request, reason: $reason")

        interactors.saveDestinationLocal()
                .execute(
                        vin = request.vin,
                        location = request.sendDestinationLocation
                ) { saveResult: InteractorResult<NavigationStatus> ->

                    PIMSLogger.d("saveResult: $saveResult")

                    when (saveResult) {
                        is InteractorResult.Success -> {
                            // A non-null reason adds a "reason" key holding the enum name, for
                            // example "reason" to "CHECK_CEA_FAILED". A null response passes null
                            // to success.
                            request.command.success(saveResult.response?.asMap()?.let { saveResultMap ->
                                reason?.let {
                                    saveResultMap + mapOf("reason" to it.name)
                                } ?: saveResultMap
                            })
                        }
                        is InteractorResult.Failed -> {
                            val error = saveResult.error
                            PIMSLogger.w(error.toString())

                            val result = error.asMap()
                            request.command.failure(result)
                        }
                    }
                    // The request is cleared after either outcome, inside the callback.
                    clear(request.type)
                }
    }
}
