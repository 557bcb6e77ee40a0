/*
 * Connects one Altran device to the app's AltranCallback and turns wrapper messages into app-level
 * events and VCTrip objects. init must run first: it builds the wrapper around the internal
 * message callback and registers the device connection callback. Until it runs, configureSmartapps
 * does nothing. Authentication, trip and error messages arrive through `callback`. Each trip is
 * parsed, stored by number so ackTrip can acknowledge it later, and forwarded. Availability is
 * reported once per authentication, either by the first trip or by a 5-second main-thread timer;
 * the `notified` flag under `lock` decides which one reports.
 */
package com.obreno.cd2.vehicleconnection.protocols.altran

import android.os.Handler
import android.os.Looper

import com.obreno.cd2.altranwrapper.AltranWrapperManager
import com.obreno.cd2.altranwrapper.AltranWrapperResponse
import com.obreno.cd2.altranwrapper.IAltranActivationCallback
import com.obreno.cd2.altranwrapper.IAltranWrapperCallback
import com.obreno.cd2.altranwrapper.models.AltranMsg
import com.obreno.cd2.altranwrapper.models.altrandatatypes.AcknowledgmentType
import com.obreno.cd2.altranwrapper.models.altrandatatypes.AltranHeadUnitType
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.AuthenticationRequestMessage
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.ErrorMessage
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.TripDataMessage
import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice
import com.obreno.cd2.careasyapps.devices.Altran.AltranDeviceError
import com.obreno.cd2.careasyapps.devices.Altran.IAltranDeviceConnectionCallback
import com.obreno.cd2.vehicleconnection.callbacks.internal.AltranCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCPosition
import com.obreno.cd2.vehicleconnection.model.VCTrip
import com.obreno.cd2.vehicleconnection.model.VCTripType
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

import java.util.Date

class AltranManager : IAltranManager {
    private var altranWrapper: AltranWrapperManager? = null
    private var altranCallback: AltranCallback? = null
    /**
     * Raw trip messages keyed by trip number, so ackTrip can send the acknowledgment for the
     * original message. A trip arriving again with the same number replaces the stored message.
     */
    private val trips = mutableMapOf<Int, AltranMsg>()
    /**
     * Head-unit type from the latest authentication. It is null until one arrives, or if that
     * payload is not an AuthenticationRequestMessage; availability then reports a null name.
     */
    @Volatile private var huType: AltranHeadUnitType? = null
    /**
     * Runs the delayed availability check on the main thread. Disappearance of the device clears
     * everything posted here.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True once availability has been reported for the current authentication. It is read outside
     * the lock as a fast path and checked again inside, so the timer and the first trip cannot
     * both report.
     */
    @Volatile private var notified = false
    private val lock = Any()

    private val callback = object : IAltranWrapperCallback {

        override fun onAuthenticationReceived(message: AltranMsg) {
            PIMSLogger.v("onAuthenticationReceived: ")
            PIMSLogger.v("message: $message")

            // The safe cast yields null instead of throwing when the payload has another type.
            huType = (message.payload as? AuthenticationRequestMessage)?.huType
            altranWrapper?.authenticate(message)
            // Reset before posting the timer, so every new authentication leads to a fresh
            // availability report.
            synchronized(lock) {
                notified = false
            }
            // Report availability if no trip has done it within 5 seconds
            handler.postDelayed( {
                // The unlocked read skips locking once reported. The re-check under the lock
                // covers a trip that reported on another thread in between.
                if (!notified) {
                    synchronized(lock) {
                        if (!notified) {
                            altranCallback?.onAltranAvailable(message.vin, huType?.name)
                            notified = true
                        }
                    }
                }
            }, 5000)
        }

        override fun onTripReceived(message: AltranMsg) {
            PIMSLogger.v("onTripReceived: ")
            PIMSLogger.v("message: $message")

            // The first trip after authentication reports availability at once, before the trip
            // itself is forwarded. This means listeners always see onAltranAvailable before that
            // trip's onTripReceived.
            if (!notified) {
                synchronized(lock) {
                    if (!notified) {
                        altranCallback?.onAltranAvailable(message.vin, huType?.name)
                        notified = true
                    }
                }
            }
            // A hard cast: a payload of another type throws ClassCastException, and nothing is
            // forwarded.
            val payload = message.payload as TripDataMessage
            val trip = parseTrip(payload)
            // Stored before forwarding, so a listener that calls ackTrip from onTripReceived finds
            // the message.
            trips[trip.number!!] = message
            altranCallback?.onTripReceived(message.vin, trip)
        }

        override fun onErrorReceived(message: AltranMsg) {
            PIMSLogger.v("onErrorReceived: ")
            PIMSLogger.v("message: $message")

            val payload = message.payload as ErrorMessage
            // The enum ordinal becomes the error code and its name the message.
            val error = VCError.AltranError(payload.type.ordinal, payload.type.name)
            altranCallback?.onError(error)
        }
    }

    private val connectionCallback = object : IAltranDeviceConnectionCallback {
        override fun onAltranDeviceAppeared(device: AltranDevice) {
            PIMSLogger.v("onAltranDeviceAppeared: ")
            PIMSLogger.v("device: $device")

            altranCallback?.onAltranAppeared(device)
        }

        override fun onAltranDeviceDisappeared(device: AltranDevice) {
            PIMSLogger.v("onAltranDeviceDisappeared: ")
            PIMSLogger.v("device: $device")

            // Cancels any pending availability timer, so a lost device is not reported as
            // available 5 seconds later.
            handler.removeCallbacksAndMessages(null)

            altranCallback?.onAltranLost(device)
        }

        override fun onError(device: AltranDevice, error: AltranDeviceError) {
            PIMSLogger.v("onError: ")
            PIMSLogger.v("device: $device")
            PIMSLogger.v("error: $error")

            altranCallback?.onError(VCError.AltranError(error.code, error.message))
        }
    }

    override fun init(
        device: AltranDevice,
        vin: String,
        altranCallback: AltranCallback
    ) {
        // altranCallback is assigned last. Events arriving before that are dropped by the safe
        // calls on a null listener.
        altranWrapper = AltranWrapperManager(device, vin, callback)
        device.setConnectionCallback(connectionCallback)
        this.altranCallback = altranCallback
    }

    override fun configureSmartapps(
        activate: Boolean,
        positionRecording: Boolean,
        clearTrips: Boolean,
        success: () -> Unit,
        failure: (error: VCError) -> Unit
    ) {
        PIMSLogger.v("configureSmartapps: ")
        PIMSLogger.v("activate: $activate")
        PIMSLogger.v("positionRecording: $positionRecording")
        PIMSLogger.v("clearTrips: $clearTrips")

        // With no wrapper, because init has not run, neither success nor failure is ever invoked.
        altranWrapper?.sendActivationRequest(
            activate,
            positionRecording,
            clearTrips,
            object : IAltranActivationCallback{
                override fun success(message: AltranMsg?) {
                    PIMSLogger.v("configureSmartapps.success: ")
                    PIMSLogger.v("message: $message")

                    success()
                }

                override fun error(response: AltranWrapperResponse) {
                    PIMSLogger.v("configureSmartapps.error: ")
                    PIMSLogger.v("response: $response")

                    // The failing response's ordinal and name become the error code and message.
                    failure(VCError.AltranError(response.ordinal, response.name))
                }
            }
        )
    }

    override fun ackTrip(
        tripNumber: Int,
        success: () -> Unit,
        failure: (error: VCError) -> Unit
    ) {
        PIMSLogger.v("ackTrip: ")
        PIMSLogger.v("tripNumber: $tripNumber")

        // Only trips delivered through onTripReceived are known here. Any other number fails with
        // NoAltranMessageFound.
        val msg = trips[tripNumber]
        if (msg != null) {
            // The non-null assertion holds because entries only exist after the wrapper created in
            // init delivered them. The send happens synchronously, so the outcome is reported
            // before returning.
            val response = altranWrapper?.sendAckTrip(msg, AcknowledgmentType.SUCCESS)!!

            PIMSLogger.v("ackTrip.response: $response")

            if (response == AltranWrapperResponse.SUCCESS) {
                success()
            } else {
                failure(VCError.AltranError(response.ordinal, response.name))
            }

        } else {
            failure(VCError.NoAltranMessageFound)
        }
    }

    override fun fixTripsStuck(
        device: AltranDevice,
        onUpdate: () -> Unit,
        onFinish: () -> Unit,
        onFailure: () -> Unit
    ) {
        PIMSLogger.v("fixTripsStuck: ")

        // onUpdate fires before the request is sent. The request enables activation and position
        // recording and clears the stored trips; onFinish is passed straight through as the
        // success handler.
        onUpdate()
        configureSmartapps(true, true, true,
            success = onFinish,
            failure = { error ->
                PIMSLogger.v("fixTripsStuck.failure: ")
                PIMSLogger.v("error: $error")

                onFailure()
            }
        )
    }

    /**
     * Maps the wrapper's trip payload onto VCTrip, converting units and encodings. The type is
     * always UNKNOWN, and the other-energy type is carried as its enum ordinal.
     */
    private fun parseTrip(altranTrip: TripDataMessage): VCTrip {
        val tripNumber = altranTrip.tripNumber
        val consommation = altranTrip.consumption
        val fuelAutonomy = altranTrip.fuelAutonomy
        val otherEnergyAutonomy = altranTrip.otherEnergyAutonomy
        val otherEnergyLevel = altranTrip.otherEnergyLevel
        val otherEnergyType = altranTrip.otherEnergyType.ordinal
        val maintenanceDays = altranTrip.maintenanceDays
        val fuelLevel = altranTrip.fuelLevel
        val mileageBeforeMaintenance = altranTrip.maintenanceDistance
        val maintenanceDone = altranTrip.isMaintenancePassed
        val misc = altranTrip.misc

        // Each misc byte becomes two uppercase hex digits; for example, bytes 0x0A and 0xFF give
        // "0AFF". Negative bytes also format as two digits, because the formatter treats Byte
        // values as unsigned for hex.
        val hexString = misc.joinToString(separator = "") { "%02X".format(it) }
        val miscAlerts = hexString

        // Coordinates are scaled by 100000 and truncated, so 48.856614 becomes 4885661. The date
        // is multiplied by 1000, treating it as seconds and producing milliseconds for Date.
        // Mileage is divided by 10, so 123456 becomes 12345.6.
        val startPosition = VCPosition(
            altitude = altranTrip.startAltitude,
            latitude = (altranTrip.startLatitude * 100_000.0).toInt(),
            longitude = (altranTrip.startLongitude * 100_000.0).toInt(),
            time = Date(altranTrip.startDate * 1000),
            mileage = altranTrip.startMileage / 10F,
            quality = altranTrip.startPositionQuality.id.toInt()
        )

        val endPosition = VCPosition(
            altitude = altranTrip.endAltitude,
            latitude = (altranTrip.endLatitude * 100_000.0).toInt(),
            longitude = (altranTrip.endLongitude * 100_000.0).toInt(),
            time = Date(altranTrip.endDate * 1000),
            mileage = altranTrip.endMileage / 10F,
            quality = altranTrip.endPositionQuality.id.toInt()
        )

        // The destination carries only scaled coordinates and the street text, with no altitude,
        // time, mileage or quality.
        val destinationPosition = VCPosition(
            latitude = (altranTrip.destinationLatitude * 100_000.0).toInt(),
            longitude = (altranTrip.destinationLongitude * 100_000.0).toInt(),
            street = altranTrip.destinationAddress
        )

        // otherEnergyLevel is converted with toInt for VCTrip. miscAlerts is the hex string built
        // above.
        return VCTrip(
            number = tripNumber,
            fuelConsumption = consommation,
            fuelAutonomy = fuelAutonomy,
            otherEnergyAutonomy = otherEnergyAutonomy,
            otherEnergyLevel = otherEnergyLevel.toInt(),
            otherEnergyType = otherEnergyType,
            daysForNextMaintenance = maintenanceDays,
            fuelLevel = fuelLevel,
            kmBeforeNextMaintenance = mileageBeforeMaintenance,
            maintenanceExceed = maintenanceDone,
            address = destinationPosition,
            start = startPosition,
            end = endPosition,
            type = VCTripType.UNKNOWN,
            miscAlerts = miscAlerts
        )
    }
}
