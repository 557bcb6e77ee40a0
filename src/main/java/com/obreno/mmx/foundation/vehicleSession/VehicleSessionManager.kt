/*
 * Passes requests for privacy data, car data and a remote callback id through the component's
 * communication manager and returns each answer through a callback. A get method first checks its
 * preconditions and, on the first one that fails, calls the callback at once with a Failure.
 * Otherwise it registers a handler for the Available/Failed pair and then sends the Needed
 * notification. The answering side calls the matching set method, which stores the value in
 * SharedVehicleSession and sends Available, or sends Failed with the error. The handler
 * unregisters the pair, passes the stored value to the callback and clears it, while the
 * properties read and write session state in SharedVehicleSession.
 */
package com.obreno.mmx.foundation.vehicleSession

import com.obreno.mmx.foundation.communication.PIMSNotificationReference
import com.obreno.mmx.foundation.extensions.asError
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.ConnectionStatus
import com.obreno.mmx.foundation.tools.DataValidation
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.VinConfiguration

class VehicleSessionManager(
    val component: GenericCoreComponent
) : IVehicleSessionManager {

    /**
     * Each pair list is passed to addNotificationToListen when a request starts and to
     * removeNotification when its answer arrives, so the same list both registers and unregisters
     * the handler.
     */
    private val privacyNotifications = listOf(
        PIMSNotification.Privacy.Available,
        PIMSNotification.Privacy.Failed()
    )

    private val carDataNotifications = listOf(
        PIMSNotification.CarData.Available,
        PIMSNotification.CarData.Failed()
    )

    val remoteCallbackNotifications = listOf(
        PIMSNotification.RemoteCallback.Available,
        PIMSNotification.RemoteCallback.Failed()
    )

    /**
     * The caller's vin must be valid and must equal connectedVIN before the request is sent; every
     * failure is logged and reported through the callback, and no notification is sent.
     */
    override fun getPrivacy(vin: String?, callback: (VehicleResponse) -> Unit) {
        PIMSLogger.d("$vin: vin")

        // Branches are checked in order and only the first match runs. For example, with status
        // Discovering and an invalid vin, the callback gets smartPhoneNotPaired, not
        // invalidParameter.
        when {
            // If no component listens for Privacy.Needed, sending it would get no answer, so the
            // request fails as componentNotConfigured.
            !PIMSNotificationReference.hasComponentOnListen(PIMSNotification.Privacy.Needed) -> {
                PIMSFoundationError.componentNotConfigured("Foundation").apply {
                    PIMSLogger.w(toString())
                    callback(VehicleResponse.Failure(this))
                }
            }
            connectionStatus == ConnectionStatus.Discovering -> {
                PIMSFoundationError.smartPhoneNotPaired.apply {
                    PIMSLogger.w(toString())
                    callback(VehicleResponse.Failure(this))
                }
            }
            connectionStatus == ConnectionStatus.ServiceNotStarted -> {
                PIMSFoundationError.serviceNotStarted.apply {
                    PIMSLogger.w(toString())
                    callback(VehicleResponse.Failure(this))
                }
            }
            !DataValidation.isValidVIN(vin) -> {
                PIMSFoundationError.invalidParameter("vin").apply {
                    PIMSLogger.w(toString())
                    callback(VehicleResponse.Failure(this))
                }
            }
            // If no VIN is connected, connectedVIN is null and any valid vin ends up here as
            // a mismatch.
            vin != connectedVIN -> {
                PIMSFoundationError.vinNotMatch(connectedVIN, vin).apply {
                    PIMSLogger.w(toString())
                    callback(VehicleResponse.Failure(this))
                }
            }
            else -> {
                // The handler is registered before Needed is sent, so an answer sent back while
                // sendNotification is still running can still be received.
                component.communicationManager.apply {
                    addNotificationToListen(privacyNotifications) {
                        onPrivacyResponse(it, callback)
                    }
                    sendNotification(PIMSNotification.Privacy.Needed)
                }
            }
        }
    }

    /**
     * The value is stored in SharedVehicleSession before Available is sent, because
     * onPrivacyResponse reads it from there when the notification arrives.
     */
    override fun setPrivacy(result: VehicleResponse) {

        PIMSLogger.d("result: $result")

        component.communicationManager.sendNotification(
            when (result) {
                is VehicleResponse.Success -> {
                    SharedVehicleSession.privacy = result.value
                    PIMSNotification.Privacy.Available
                }
                is VehicleResponse.Failure -> PIMSNotification.Privacy.Failed(result.error)
            }
        )
    }

    /**
     * Works the same way as getPrivacy, but checks no VIN, so only the listener and the connection
     * status can reject the request.
     */
    override fun getCarData(callback: (VehicleResponse) -> Unit) {
        PIMSLogger.v("")

        when {
            !PIMSNotificationReference.hasComponentOnListen(PIMSNotification.CarData.Needed) -> {
                PIMSFoundationError.componentNotConfigured("Foundation").apply {
                    PIMSLogger.w(toString())
                    callback(VehicleResponse.Failure(this))
                }
            }
            connectionStatus == ConnectionStatus.Discovering -> {
                PIMSFoundationError.smartPhoneNotPaired.apply {
                    PIMSLogger.w(toString())
                    callback(VehicleResponse.Failure(this))
                }
            }
            connectionStatus == ConnectionStatus.ServiceNotStarted -> {
                PIMSFoundationError.serviceNotStarted.apply {
                    PIMSLogger.w(toString())
                    callback(VehicleResponse.Failure(this))
                }
            }
            else -> {
                component.communicationManager.apply {
                    addNotificationToListen(carDataNotifications) {
                        onCarDataResponse(it, callback)
                    }
                    sendNotification(PIMSNotification.CarData.Needed)
                }
            }
        }
    }

    /**
     * Follows the same store-then-notify order as setPrivacy, so onCarDataResponse finds carData
     * already set when Available arrives.
     */
    override suspend fun setCarData(result: VehicleResponse) {
        PIMSLogger.d("result: $result")
        component.communicationManager.sendNotification(
            when (result) {
                is VehicleResponse.Success -> {
                    SharedVehicleSession.carData = result.value
                    PIMSNotification.CarData.Available
                }
                is VehicleResponse.Failure -> PIMSNotification.CarData.Failed(result.error)
            }
        )
    }

    /**
     * Only checks that a listener for RemoteCallback.Needed exists; connection status is not
     * checked for this request.
     */
    override fun getRemoteCallback(callback: (VehicleResponse) -> Unit){
        when {
            !PIMSNotificationReference.hasComponentOnListen(PIMSNotification.RemoteCallback.Needed) -> {
                PIMSFoundationError.componentNotConfigured("Foundation").wLog().run {
                    callback(VehicleResponse.Failure(this))
                }.wLog()
            }
            else -> {
                component.communicationManager.run {
                    addNotificationToListen(remoteCallbackNotifications) {
                        onRemoteCallbackResponse(it, callback).dLog("called on reception")
                    }
                    sendNotification(PIMSNotification.RemoteCallback.Needed)
                }.dLog()
            }
        }
    }

    /**
     * On Success the id is stored before Available is sent. On Failure the error travels inside
     * the Failed notification and nothing is stored.
     */
    override fun setRemoteCallback(result: VehicleResponse) {
        result.dLog()
        component.communicationManager.sendNotification(
            when (result) {
                is VehicleResponse.Success -> {
                    SharedVehicleSession.callbackId = result.value
                    PIMSNotification.RemoteCallback.Available
                }
                is VehicleResponse.Failure -> {
                    PIMSNotification.RemoteCallback.Failed(result.error).wLog()
                }
            }.dLog("sending notification")
        )
    }

    /**
     * Reads and writes the status inside SharedVehicleSession.vehicleSession, so every user of
     * that shared object sees the same value.
     */
    override var connectionStatus: ConnectionStatus?
        get() {
            return SharedVehicleSession.vehicleSession.status
        }
        // A null status is ignored and the current one is kept
        set(value) {
            value?.let {
                SharedVehicleSession.vehicleSession.status = it
            }
        }

    /**
     * Unlike connectionStatus, null is stored here and clears the connected VIN.
     */
    override var connectedVIN: String?
        get() {
            return SharedVehicleSession.vehicleSession.vin
        }
        set(value) {
            SharedVehicleSession.vehicleSession.vin = value
        }

    /**
     * Each assignment, including null or an unchanged value, stores the VIN first and then sends
     * UserVin.Updated, so listeners read the new value.
     */
    override var userVIN: String?
        get() {
            return SharedVehicleSession.userVIN
        }
        set(value) {
            SharedVehicleSession.userVIN = value
            component.communicationManager.sendNotification(PIMSNotification.UserVin.Updated)
        }

    override var vinConfigurations: Set<VinConfiguration>?
        get() {
            return SharedVehicleSession.vehicleSession.vinConfigurations
        }
        set(value) {
            // Assigning null stores an empty set instead of null.
            SharedVehicleSession.vehicleSession.vinConfigurations = value ?: setOf()
        }

    /**
     * Unregisters the privacy pair before handling the notification, so this callback runs once
     * per request even if more privacy notifications follow.
     */
    private fun onPrivacyResponse(
        notification: PIMSNotification,
        callback: (VehicleResponse) -> Unit
    ) {
        PIMSLogger.d("$notification")
        component.communicationManager.removeNotification(privacyNotifications)
        when (notification) {
            is PIMSNotification.Privacy.Available -> {
                // If nothing is stored, for example a second Available with no setPrivacy between,
                // the callback gets noDataSaved.
                SharedVehicleSession.privacy?.let {
                    callback(VehicleResponse.Success(it))
                    // Clearing after handing over means a later request can't receive this old
                    // value.
                    SharedVehicleSession.privacy = null
                } ?: callback(VehicleResponse.Failure(PIMSFoundationError.noDataSaved))
            }
            is PIMSNotification.Privacy.Failed -> {
                callback(VehicleResponse.Failure(notification.asError()))
            }
            else -> {
                callback(VehicleResponse.Failure(PIMSFoundationError.unknownError))
                PIMSLogger.w("${notification.name} not handled")
            }
        }
    }

    /**
     * Works like onPrivacyResponse, but when Available arrives with no stored carData the callback
     * gets unknownError instead of noDataSaved.
     */
    private fun onCarDataResponse(
        notification: PIMSNotification,
        callback: (VehicleResponse) -> Unit
    ) {
        PIMSLogger.d("$notification")
        component.communicationManager.removeNotification(carDataNotifications)
        when (notification) {
            is PIMSNotification.CarData.Available -> {
                SharedVehicleSession.carData?.let {
                    callback(VehicleResponse.Success(it))
                    // The stored car data is cleared once delivered, so each stored value reaches
                    // only one callback.
                    SharedVehicleSession.carData = null
                } ?: callback(VehicleResponse.Failure(PIMSFoundationError.unknownError))
            }
            is PIMSNotification.CarData.Failed -> {
                callback(VehicleResponse.Failure(notification.asError()))
            }
            else -> {
                callback(VehicleResponse.Failure(PIMSFoundationError.unknownError))
                PIMSLogger.w("${notification.name} not handled")
            }
        }
    }

    /**
     * Unregisters the remote-callback pair first, then hands over and clears the stored
     * callbackId. If the id is missing, or any other notification arrives, the callback gets
     * unknownError.
     */
    private fun onRemoteCallbackResponse(
        notification: PIMSNotification,
        callback: (VehicleResponse) -> Unit
    ) {
        notification.dLog()
        component.communicationManager.removeNotification(remoteCallbackNotifications)
        when (notification) {
            is PIMSNotification.RemoteCallback.Available -> {
                SharedVehicleSession.callbackId?.let {
                    callback(VehicleResponse.Success(it))
                    SharedVehicleSession.callbackId = null
                } ?: callback(VehicleResponse.Failure(PIMSFoundationError.unknownError))
            }
            is PIMSNotification.RemoteCallback.Failed -> {
                callback(VehicleResponse.Failure(
                    notification.asError()
                ))
            }
            else -> {
                callback(VehicleResponse.Failure(PIMSFoundationError.unknownError).wLog())
            }
        }
    }
}
