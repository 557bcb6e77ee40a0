/*
 * Wraps the push-notification callback, monitor and vehicle endpoints of a remote service in
 * suspend calls that return NetworkResponse values. Each public method logs on entry, builds a
 * request through RequestFactory, serialising a body with toJson where one is needed, and sends it
 * through the injected communication manager with TokenType.CVSToken. The raw response is logged
 * and then normalised. Callback and monitor calls go through resultHandler, which turns a 404
 * failure into an empty success; fetchVehicleId unwraps the vehicle list instead. The
 * communication manager is the only state the class holds.
 */
package com.obreno.mmx.pushnotification.api

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.pushnotification.extensions.toJson
import com.obreno.mmx.pushnotification.model.Status

class NotificationNetworkManager(private val communicationManager: ICommunicationManager) {

    suspend fun fetchUserCallback(): NetworkResponse<UserCallbacksResponse?> {
        PIMSLogger.v("")

        val request = RequestFactory.forUserCallbacks()
        // The response is logged before normalisation, so a 404 appears in the log as a failure
        // even though the caller receives Success(null).
        val response = communicationManager.get<UserCallbacksResponse>(request, TokenType.CVSToken)
                .also { PIMSLogger.d("$it") }

        return response.resultHandler()
    }

    suspend fun updateListDevices(callbackId: String,
                                  devices: List<String>,
                                  label: String?,
                                  type: List<String>?)
            : NetworkResponse<RegisterCallbackResponse?> {

        // The device list is mapped only so it prints as a list in the log line.
        PIMSLogger.v("callbackId: $callbackId, devices: ${ devices.map { it } }, label: $label, type: $type")

        // The body nests the device list in Callback, then PushNotification, then Subscribe. A
        // null label becomes an empty string and a null type becomes an empty list before
        // serialisation, so the nullable parameters never reach toJson as null.
        val configuration = Callback(PushNotification(devices = devices))
        val bodyRequest = Subscribe(configuration,
                                    label = label.orEmpty(),
                                    type = type.orEmpty())
                .toJson()

        val request = RequestFactory.forUpdateListDevicesOfCallback(callbackId, bodyRequest)

        val response = communicationManager.update<RegisterCallbackResponse>(request, TokenType.CVSToken)
                .also { PIMSLogger.d("$it") }

        return response.resultHandler()
    }

    suspend fun registerCallback(devicePushToken: String?,
                                 label: String?,
                                 type: List<String>?) : NetworkResponse<RegisterCallbackResponse?> {

        PIMSLogger.v("devicePushToken: $devicePushToken, label: $label, type: $type")

        // A null push token is not dropped. It becomes a one-element list holding an empty string,
        // so registerCallback(null, null, null) sends devices [""] rather than an empty list.
        val configuration = Callback(PushNotification(devices = arrayListOf(devicePushToken.orEmpty())))

        val bodyRequest = Subscribe(configuration,
                                    label = label.orEmpty(),
                                    type = type.orEmpty())
                .toJson()

        // Unlike the update path, creation takes no callbackId, and the request is sent with post.
        val request = RequestFactory.forCreateCallback(bodyRequest)
        val response = communicationManager.post<RegisterCallbackResponse>(request, TokenType.CVSToken)
                .also { PIMSLogger.d("$it") }

        return response.resultHandler()
    }

    suspend fun deleteCallback(callbackId : String) : NetworkResponse<Unit?> {
        PIMSLogger.v("callbackId:$callbackId")

        val request = RequestFactory.forDeleteCallback(callbackId)
        val response = communicationManager.delete<Unit>(request, TokenType.CVSToken)
                .also { PIMSLogger.d("$it") }

        return response.resultHandler()
    }
    /**
     * Only callbackId is logged here, and the Status object itself is serialised as the whole
     * request body.
     */
    suspend fun updateCallbackStatus(callbackId: String, status : Status) : NetworkResponse<RegisterCallbackResponse?> {
        PIMSLogger.v("callbackId: $callbackId")

        val bodyRequest = status.toJson()
        val request = RequestFactory.forUpdateCallbackStatus(callbackId, bodyRequest)

        val response = communicationManager.update<RegisterCallbackResponse>(request, TokenType.CVSToken)
                .also { PIMSLogger.d("$it") }

        return response.resultHandler()
    }

    suspend fun fetchUserMonitors(vehicleId : String, callbackId : String) : NetworkResponse<UserMonitorsResponse?> {
        PIMSLogger.v("id: $vehicleId, callbackId: $callbackId")

        val request = RequestFactory.forUserMonitors(vehicleId, callbackId)
        val response = communicationManager.get<UserMonitorsResponse>(request, TokenType.CVSToken)
                .also { PIMSLogger.d("$it") }

        return response.resultHandler()
    }

    /**
     * The body is passed through unchanged, so the caller must supply it already serialised.
     */
    suspend fun createMonitor(vehicleId: String, callbackId: String, body : String) : NetworkResponse<Unit?> {
        PIMSLogger.v("vehicleId: $vehicleId, callbackId: $callbackId, body: $body")

        val request = RequestFactory.forCreateMonitor(vehicleId, callbackId, body)
        val response = communicationManager.post<Unit>(request, TokenType.CVSToken)
                .also { PIMSLogger.d("$it") }

        return response.resultHandler()
    }

    /**
     * This follows the same pattern as updateCallbackStatus, with the serialised Status as the
     * body, but it is addressed by vehicle, callback and monitor ids.
     */
    suspend fun updateMonitorStatus(vehicleId: String, callbackId: String, monitorId: String, status : Status) : NetworkResponse<Unit?> {
        PIMSLogger.v("vehicleId:$vehicleId, callbackId:$callbackId, monitorId:$monitorId, status:$status")

        val bodyRequest = status.toJson()
        val request = RequestFactory.forUpdateStatusMonitor(vehicleId, callbackId, monitorId, bodyRequest)
        val response = communicationManager.update<Unit>(request, TokenType.CVSToken)
                .also { PIMSLogger.d("$it") }

        return response.resultHandler()
    }

    suspend fun deleteMonitor(vehicleId: String, callbackId: String, monitorId: String) : NetworkResponse<Unit?> {
        PIMSLogger.v("vehicleId:$vehicleId, callbackId:$callbackId, monitorId:$monitorId")

        val request = RequestFactory.forDeleteMonitor(vehicleId, callbackId, monitorId)
        val response = communicationManager.delete<Unit>(request, TokenType.CVSToken)
                .also { PIMSLogger.d("$it") }

        return response.resultHandler()
    }

    /**
     * This call skips resultHandler, so a 404 stays a Failure here, and a success carries a
     * non-null list.
     */
    suspend fun fetchVehicleId(): NetworkResponse<List<VehiclesItem>> {
        PIMSLogger.d("")
        val request = RequestFactory.vehicleIdRequest()
                        .also { PIMSLogger.d("request: $it") }
        val response = communicationManager.get<VehicleIdResponse>(request, TokenType.CVSToken)
                        .also { PIMSLogger.d("result: $it") }

        return when (response) {
            is NetworkResponse.Success -> {
                // Missing data or a missing vehicles field both yield an empty list, so callers
                // never get null inside Success.
                val vehicles = response.response.data?.vehicles ?: arrayListOf()
                NetworkResponse.Success(vehicles)
            }
            is NetworkResponse.Failure -> {
                // The failure is rebuilt with the same error so that it fits the
                // List<VehiclesItem> result type.
                NetworkResponse.Failure(response.error)
            }
        }
    }

    /**
     * The payload type is widened to T? so a 404 can be reported as a success with no payload. A
     * Success is returned as is. For a Failure, a null error or a null subError falls through to
     * the else branch. For example, a subError status of 404 gives Success(null), while a status
     * of 500 gives a new Failure with the same error.
     */
    private fun <T> NetworkResponse<T>.resultHandler(): NetworkResponse<T?> {
        return when (this) {
            is NetworkResponse.Success -> {
                this
            }
            is NetworkResponse.Failure -> {
                // A 404 is not propagated as an error.
                if( this.error?.subError?.status == 404){
                    // Callers therefore have to treat a null payload in Success as "not found".
                    NetworkResponse.Success(null)
                }
                else {
                    NetworkResponse.Failure(this.error)
                }
            }
        }
    }
}
