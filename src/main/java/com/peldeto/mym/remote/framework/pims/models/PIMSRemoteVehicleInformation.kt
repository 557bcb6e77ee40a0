/*
 * Models the vehicle status payload as Gson reads it and converts it into the app's
 * RemoteVehicleInformation. The nested data classes follow the JSON. attributes carry the VIN,
 * brand and engine, and resources.status groups the preconditioning, electric, fuel and door
 * sections, any of which may be absent. toLRRVehicleInformationMYM converts each section on its
 * own: a missing section becomes null in the result, and a missing number becomes -1.0. Every
 * timestamp string goes through toDate, so the accepted date format is whatever GsonHelper.gson is
 * configured with.
 */
package com.peldeto.mym.remote.framework.pims.models

import com.base.features.remote.model.DoorState
import com.base.features.remote.model.RemoteChargingInformation
import com.base.features.remote.model.RemoteChargingMode
import com.base.features.remote.model.RemoteChargingState
import com.base.features.remote.model.RemoteDays
import com.base.features.remote.model.RemoteEnergyInformation
import com.base.features.remote.model.RemoteEnergyType
import com.base.features.remote.model.RemotePrecondInformation
import com.base.features.remote.model.RemotePrecondScheduling
import com.base.features.remote.model.RemotePrecondState
import com.base.features.remote.model.RemoteServiceType
import com.base.features.remote.model.RemoteVehicleDoorsState
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.utils.GsonHelper
import com.google.gson.reflect.TypeToken
import java.util.Date

private const val DEFAULT_DOUBLE_VALUE = -1.0

private const val DEFAULT_STRING_VALUE = ""

/**
 * Parses a timestamp in two steps. It first writes the string out as a JSON string literal, then
 * has GsonHelper.gson read that literal back as a Date. Null or empty input returns null before
 * Gson is called.
 */
private fun String?.toDate(): Date? {
    if (isNullOrEmpty()) return null
    val gson = GsonHelper.gson
    val json = gson.toJson(this)
    return gson.fromJson(json, object : TypeToken<Date?>() {}.type)
}

/**
 * Root of the payload: attributes identify the vehicle, and resources.status holds its reported
 * state.
 */
data class PIMSRemoteVehicleInformation(
    val attributes: RemoteVehicleAttributes,
    val resources: RemoteVehicleResources
) {
    data class RemoteVehicleAttributes(
        val vin: String,
        val brand: String,
        val engine: RemoteVehicleEngine?
    )

    data class RemoteVehicleResources(
        val status: RemoteVehicleStatus
    )

    /**
     * This lastUpdate is the overall timestamp and becomes the date of RemoteVehicleInformation.
     * Each section below also has its own lastUpdate.
     */
    data class RemoteVehicleStatus(
        val lastUpdate: String?,
        val precondInformation: RemoteVehiclePrecondInformation?,

        val electricInformation: EnergyInformation?,
        val fuelInformation: EnergyInformation?,

        val doorStateInformation: DoorStateInformation?
    ) {
        data class RemoteVehiclePrecondInformation(
            val status: RemoteVehiclePrecondStatus?,
            val lastUpdate: String?,
            val precondScheduling: List<RemoteVehiclePrecondScheduling>?
        ) {
            /**
             * hour, minute, isEnabled and slot are passed unchanged into RemotePrecondScheduling.
             * occurrence is converted day by day to RemoteDays.
             */
            data class RemoteVehiclePrecondScheduling(
                val isEnabled: Boolean,
                val hour: Int,
                val minute: Int,
                val occurrence: List<Days>?,
                val slot: Int,
                val recurrence: Recurrence?
            )
        }

        /**
         * Used by both electricInformation and fuelInformation. Only the electric section's
         * chargingInformation is converted; the fuel section always ends up with null charging
         * details.
         */
        data class EnergyInformation(
            val lastUpdate: String?,
            val chargingLevel: Double?,
            val consumption: Double?,
            val type: String?,
            val autonomy: Double?,

            val chargingInformation: ChargingInformation?
        ) {
            data class ChargingInformation(
                val isPlugged: Boolean?,
                val chargingRate: Double?,
                val chargingState: RemoteVehicleChargingState?,
                val chargingMode: RemoteVehicleChargingMode?,
                val remainingTime: String?,
                val nextDeferredChargingTime: String?
            )
        }

        /**
         * state may list several lock states at once, and a null list becomes an empty list after
         * conversion. The opening flags are plain Booleans passed straight through.
         */
        data class DoorStateInformation(
            val state: List<PIMSDoorState>?,

            val isDriverDoorOpened: Boolean,
            val isPassengerDoorOpened: Boolean,
            val isRearLeftDoorOpened: Boolean,
            val isRearRightDoorOpened: Boolean,
            val isTrunkOpened: Boolean,
            val isRearWindowOpened: Boolean,
            val isRoofWindowOpened: Boolean,

            val lastUpdate: String
        )
    }

    /**
     * Exact JSON texts that the energy type string is compared against. HYBRID becomes
     * RemoteEnergyType.PHEV rather than a hybrid constant.
     */
    enum class Type(val value: String) {
        ELECTRIC("Electric"), FUEL("Fuel"), HYBRID("Hybrid")
    }

    /**
     * Builds the preconditioning, electric, fuel and door sections one after another. It then
     * combines them with the VIN, the overall lastUpdate and the service type. Sections missing
     * from the payload stay null instead of getting defaults.
     */
    fun toLRRVehicleInformationMYM(): RemoteVehicleInformation {
        val mymPrecond = resources.status.precondInformation?.let { pimsPreCond ->
            val status = when (pimsPreCond.status) {
                RemoteVehiclePrecondStatus.DISABLED -> RemotePrecondState.DISABLED
                RemoteVehiclePrecondStatus.ENABLED -> RemotePrecondState.ENABLED
                RemoteVehiclePrecondStatus.FINISHED -> RemotePrecondState.FINISHED
                RemoteVehiclePrecondStatus.FAILURE -> RemotePrecondState.FAILURE
                RemoteVehiclePrecondStatus.UNKNOWN -> RemotePrecondState.UNKNOWN
                null -> RemotePrecondState.UNKNOWN
            }
            // A missing schedule list, or a slot with no occurrence days, becomes an empty list.
            // For example, two slots with occurrence [Mon, Fri] and null give day lists [MONDAY,
            // FRIDAY] and [].
            val scheduling = pimsPreCond.precondScheduling?.map {
                RemotePrecondScheduling(it.occurrence?.map { days ->
                    when (days) {
                        Days.MONDAY -> RemoteDays.MONDAY
                        Days.TUESDAY -> RemoteDays.TUESDAY
                        Days.WEDNESDAY -> RemoteDays.WEDNESDAY
                        Days.THURSDAY -> RemoteDays.THURSDAY
                        Days.FRIDAY -> RemoteDays.FRIDAY
                        Days.SATURDAY -> RemoteDays.SATURDAY
                        Days.SUNDAY -> RemoteDays.SUNDAY
                    }
                } ?: emptyList(), it.hour, it.minute, it.isEnabled, it.slot)
            } ?: emptyList()
            RemotePrecondInformation(
                pimsPreCond.lastUpdate.toDate(),
                status,
                scheduling.toMutableList()
            )
        }

        // The electric section is the only place where charging details are converted.
        val mymCharging = resources.status.electricInformation?.let { pimsEnergyInformation ->
            val charging = pimsEnergyInformation.chargingInformation?.let { pimsChargingInformation ->
                val isPlugged = pimsChargingInformation.isPlugged ?: false
                val state = when (pimsChargingInformation.chargingState) {
                    RemoteVehicleChargingState.DISCONNECTED -> RemoteChargingState.DISCONNECTED
                    RemoteVehicleChargingState.INPROGRESS -> RemoteChargingState.INPROGRESS
                    RemoteVehicleChargingState.FAILURE -> RemoteChargingState.FAILURE
                    RemoteVehicleChargingState.STOPPED -> RemoteChargingState.STOPPED
                    RemoteVehicleChargingState.FINISHED -> RemoteChargingState.FINISHED
                    RemoteVehicleChargingState.UNKNOWN -> RemoteChargingState.UNKNOWN
                    null -> RemoteChargingState.UNKNOWN
                }
                // -1.0 marks a missing value, here and for level, consumption and autonomy below.
                // For example, a payload with no chargingRate gives -1.0, not 0.0, so consumers
                // must not treat it as a real rate.
                val chargingRate = pimsChargingInformation.chargingRate ?: -1.0
                // remainingTime stays a string, and null becomes an empty string.
                // nextDeferredChargingTime is passed through and may still be null.
                val remainingTimeMillis = pimsChargingInformation.remainingTime ?: ""
                val nextDeferredChargingTimeMillis = pimsChargingInformation.nextDeferredChargingTime
                // A null mode maps to UNKNOWN, the same as an explicit "Unknown".
                val mode = when (pimsChargingInformation.chargingMode) {
                    RemoteVehicleChargingMode.NO -> RemoteChargingMode.NO
                    RemoteVehicleChargingMode.SLOW -> RemoteChargingMode.SLOW
                    RemoteVehicleChargingMode.QUICK -> RemoteChargingMode.QUICK
                    RemoteVehicleChargingMode.UNKNOWN -> RemoteChargingMode.UNKNOWN
                    null -> RemoteChargingMode.UNKNOWN
                }
                RemoteChargingInformation(isPlugged, state, chargingRate, remainingTimeMillis, nextDeferredChargingTimeMillis, mode)
            }
            val lastUpdate = pimsEnergyInformation.lastUpdate.toDate()
            // Comparison is exact and case-sensitive. "Hybrid" gives PHEV, while "hybrid", an
            // unlisted text or null gives UNKNOWN.
            val type = when (pimsEnergyInformation.type) {
                Type.ELECTRIC.value -> RemoteEnergyType.ELECTRIC
                Type.FUEL.value -> RemoteEnergyType.FUEL
                Type.HYBRID.value -> RemoteEnergyType.PHEV
                else -> RemoteEnergyType.UNKNOWN
            }
            val chargingLevel = pimsEnergyInformation.chargingLevel ?: -1.0
            val consumption = pimsEnergyInformation.consumption ?: -1.0
            val autonomy = pimsEnergyInformation.autonomy ?: -1.0
            RemoteEnergyInformation(lastUpdate, type, chargingLevel, consumption, autonomy, charging)
        }

        // The fuel section follows the same type matching and -1.0 defaults as the electric one,
        // but passes null for charging details.
        val mymFuel = resources.status.fuelInformation?.let { pimsEnergyInformation ->
            val lastUpdate = pimsEnergyInformation.lastUpdate.toDate()
            val type = when (pimsEnergyInformation.type) {
                Type.ELECTRIC.value -> RemoteEnergyType.ELECTRIC
                Type.FUEL.value -> RemoteEnergyType.FUEL
                Type.HYBRID.value -> RemoteEnergyType.PHEV
                else -> RemoteEnergyType.UNKNOWN
            }
            val chargingLevel = pimsEnergyInformation.chargingLevel ?: -1.0
            val consumption = pimsEnergyInformation.consumption ?: -1.0
            val autonomy = pimsEnergyInformation.autonomy ?: -1.0
            RemoteEnergyInformation(lastUpdate, type, chargingLevel, consumption, autonomy, null)
        }

        // The flags are passed by position in this order: driver, passenger, rear right, rear
        // left, trunk, rear window, then the mapped lock states. Any change to the
        // RemoteVehicleDoorsState parameters must keep this order in line.
        val mymDoorState = resources.status.doorStateInformation?.let {
            RemoteVehicleDoorsState(
                it.isDriverDoorOpened, it.isPassengerDoorOpened, it.isRearRightDoorOpened,
                it.isRearLeftDoorOpened, it.isTrunkOpened, it.isRearWindowOpened,
                it.state?.map { doorState ->
                    when (doorState) {
                        PIMSDoorState.UNLOCKED -> DoorState.UNLOCKED
                        PIMSDoorState.LOCKED -> DoorState.LOCKED
                        PIMSDoorState.SUPER_LOCKED -> DoorState.SUPER_LOCKED
                        PIMSDoorState.DRIVER_DOOR_UNLOCKED -> DoorState.DRIVER_DOOR_UNLOCKED
                        PIMSDoorState.CABIN_DOORS_UNLOCKED -> DoorState.CABIN_DOORS_UNLOCKED
                        PIMSDoorState.CARGO_DOORS_LOCKED -> DoorState.CARGO_DOORS_LOCKED
                        PIMSDoorState.CARGO_DOORS_UNLOCKED -> DoorState.CARGO_DOORS_UNLOCKED
                        PIMSDoorState.REAR_DOORS_UNLOCKED -> DoorState.REAR_DOORS_UNLOCKED
                        PIMSDoorState.REAR_DOORS_LOCKED -> DoorState.REAR_DOORS_LOCKED
                        PIMSDoorState.TRUNK_LOCKED -> DoorState.TRUNK_LOCKED
                        PIMSDoorState.TRUNK_UNLOCKED -> DoorState.TRUNK_UNLOCKED
                        PIMSDoorState.UNKNOWN -> DoorState.UNKNOWN
                    }
                } ?: emptyList()
            )
        }

        // A missing engine gives a null service type. The else branch covers UNKNOWN, which
        // becomes RemoteServiceType.UNKNOWN.
        val serviceType = this.attributes.engine?.let {
            when (it) {
                RemoteVehicleEngine.BEV -> RemoteServiceType.BEV
                RemoteVehicleEngine.PHEV -> RemoteServiceType.PHEV
                RemoteVehicleEngine.ICE -> RemoteServiceType.ICE
                else -> RemoteServiceType.UNKNOWN
            }
        }

        // The top-level date comes from resources.status.lastUpdate, not from any section's own
        // timestamp.
        return RemoteVehicleInformation(this.attributes.vin, this.resources.status.lastUpdate.toDate(), mymPrecond, mymCharging, mymFuel, mymDoorState, serviceType)
    }
}
