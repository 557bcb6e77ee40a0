/*
 * Builds the dashboard state for one selected car, where each element is a UiState that carries a
 * value and an availability flag. The three build overloads each start from a default model and
 * pick a data source: remote vehicle information, trip data, or O2X vehicle information. Each then
 * calls private apply helpers that overwrite only the fields they own, and any field no helper
 * touches keeps its default UiState(). The order of these calls matters because several helpers
 * write the same fields, such as isRefreshing and lastUpdate, and the last write wins.
 */
package com.base.view.models

import com.base.domain.entities.CarInOrderData
import com.base.domain.entities.CarInfoMyM
import com.base.domain.entities.O2XVehicleInformationMYM
import com.base.domain.entities.O2XVehicleStatusMYM
import com.base.domain.entities.UserCarMYM
import com.base.features.remote.model.RemoteChargingState
import com.base.features.remote.model.RemoteEnergyInformation
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.view.model.RefreshButtonState
import com.peldeto.logger.MyMLogger
import java.util.Date
import kotlin.math.roundToInt

/**
 * Every property is a var, so the private helpers change the model in place instead of copying it.
 */
data class UiCarModel(
    //PLUG
    var isPlugged: UiState<Boolean?> = UiState(),
    //CHARGING
    var isCharging: UiState<Boolean?> = UiState(),
    //ELECTRIC LEVEL
    var electricProgressLevel: UiState<Int?> = UiState(),
    //ELECTRIC RANGE
    var electricRange: UiState<Int?> = UiState(),
    //IMAGE ELECTRIC
    var imageElectricBattery: UiState<Boolean?> = UiState(),
    //ELECTRIC RANGE UNIT
    var electricRangeUnit: UiState<String?> = UiState(),
    //FUEL LEVEL
    var fuelProgressLevel: UiState<Int?> = UiState(),
    //FUEL RANGE
    var fuelRange: UiState<Int?> = UiState(),
    //IMAGE FUEL
    var imageFuelBattery: UiState<Boolean?> = UiState(),
    //FUEL RANGE UNIT
    var fuelRangeUnit: UiState<String?> = UiState(),
    //IMAGE HYDROGEN
    var imageHydrogenBattery: UiState<Boolean?> = UiState(),
    //LAST UPDATE DATE
    var lastUpdate: UiState<Date?> = UiState(),
    //URL PATH IMAGE CAR
    var carImagePath: UiState<String?> = UiState(),
    //REFRESHING BUTTON
    var isRefreshing: UiState<RefreshButtonState?> = UiState(),

    var halo: UiState<Boolean?> = UiState(),
    var no_car: UiState<Boolean?> = UiState(),
    var car_in_order: UiState<CarInOrderData?> = UiState(),
    var isO2XCar: UiState<Boolean?> = UiState(),
    var isO2XFirstUse: UiState<Boolean?> = UiState(),
    var findStation: UiState<Boolean?> = UiState(),
    var o2xVehicleStatus: UiState<O2XVehicleStatusMYM?> = UiState(),
    var hasChargeLocator: UiState<Boolean?> = UiState(),
    var isConnected: UiState<Boolean?> = UiState(),
    var odometerRange: UiState<Int?> = UiState(),
    var odometerRangeUnit: UiState<String?> = UiState(),
    var o2xChargeEstimated: UiState<String?> = UiState(),
    var alerts: UiState<List<String>?> = UiState()
) {

    companion object {
        // Vehicle types: 0 = fuel, 3 = mixed, 4 = electric, 6 = hydrogen
        fun build(
            selectedCar: UserCarMYM,
            remoteInformation: RemoteVehicleInformation
        ): UiCarModel {
            val model = UiCarModel()
            val energyInfo = remoteInformation
            // The vehicle type decides which energy blocks are read. Any type not listed here gets
            // no energy fields, only lastUpdate and the selected-car fields. A null energy block
            // is skipped, so its fields stay at their defaults.
            when (selectedCar.typeVehicle) {
                0 -> energyInfo.fuelEnergyInformation?.let {
                    model.buildFuelInformationFromRemote(it)
                }

                4 -> energyInfo.electricEnergyInformation?.let {
                    model.buildElectricInformationFromRemote(it)
                }

                3 -> {
                    energyInfo.electricEnergyInformation?.let {
                        model.buildElectricInformationFromRemote(it)
                    }
                    energyInfo.fuelEnergyInformation?.let {
                        model.buildFuelInformationFromRemote(it)
                    }

                }

                // For type 6 the fuel block goes through the hydrogen helper instead of the fuel
                // helper.
                6 -> {
                    energyInfo.electricEnergyInformation?.let {
                        model.buildElectricInformationFromRemote(it)
                    }
                    energyInfo.fuelEnergyInformation?.let {
                        model.buildHydrogenInformationFromRemote(it)
                    }
                }
            }
            // This always overwrites lastUpdate. When the remote data has no date, the field is
            // marked unavailable rather than left at its default.
            model.lastUpdate = remoteInformation.lastUpdate?.let { UiState(value = it, isAvailable = true) }
                ?: UiState(isAvailable = false)
            // This runs last here, so its isRefreshing and image values are the final ones for
            // remote data.
            model.buildSelectedCar(selectedCar = selectedCar)
            return model


        }

        fun build(
            selectedCar: UserCarMYM,
            carInfoFromTrips: CarInfoMyM
        ): UiCarModel {
            val model = UiCarModel()
            // This runs first, so the trips helper can later overwrite isRefreshing and
            // lastUpdate. For types 4 and 6 nothing sets lastUpdate, so it keeps its default.
            model.buildSelectedCar(selectedCar)
            when (selectedCar.typeVehicle) {
                0 -> {
                    model.buildFuelInformationFromTrips(carInfoFromTrips)
                }

                3 -> {
                    model.buildFuelInformationFromTrips(carInfoFromTrips)
                    // Electric fields are marked available but get no value, because trip data has
                    // no electric readings.
                    model.buildDefaultElectricInformation()

                }

                6 -> model.buildDefaultElectricInformation()

                4 -> model.buildDefaultElectricInformation()

            }
            return model
        }

        fun build(selectedCar: UserCarMYM, o2XVehicleInformationMYM: O2XVehicleInformationMYM): UiCarModel {
            val model = UiCarModel()
            model.buildSelectedCar(selectedCar)
            // This must follow buildSelectedCar, which marks refresh as available. Swapping the
            // two lines would leave refresh available for O2X cars.
            model.isRefreshing = UiState()
            model.isConnected = UiState(value = o2XVehicleInformationMYM.isConnected, isAvailable = true)
            model.buildElectricInformationForO2X(o2XVehicleInformationMYM)
            return model
        }
    }


    private fun buildFuelInformationFromTrips(carInfoFromTrips: CarInfoMyM) = apply {
        // roundToInt rounds halves up: an autonomy of 12.5 becomes 13. A NaN input makes
        // roundToInt throw instead of returning a value.
        fuelRange = UiState(value = carInfoFromTrips.fuelAutonomy.roundToInt(), isAvailable = true)
        fuelProgressLevel = UiState(value = carInfoFromTrips.fuelLevel.roundToInt(), isAvailable = true)
        // The unit is marked available with no value, so this code supplies no unit string.
        fuelRangeUnit = UiState(isAvailable = true)
        imageFuelBattery = UiState(value = true, isAvailable = true)
        lastUpdate = UiState(value = carInfoFromTrips.dateInfo, isAvailable = true)
        isRefreshing = UiState(isAvailable = true)
    }

    private fun buildDefaultElectricInformation() = apply {
        electricProgressLevel = UiState(isAvailable = true)
        electricRange = UiState(isAvailable = true)
        electricRangeUnit = UiState(isAvailable = true)
        imageElectricBattery = UiState(isAvailable = true)
    }


    private fun buildFuelInformationFromRemote(fuel: RemoteEnergyInformation) = apply {
        // The autonomy is converted to Float before rounding, so 245.6 becomes 246.
        fuelRange = UiState(value = fuel.autonomy.toFloat().roundToInt(), isAvailable = true)
        fuelProgressLevel = UiState(value = fuel.chargingLevel.roundToInt(), isAvailable = true)
        imageFuelBattery = UiState(value = true, isAvailable = true)
        fuelRangeUnit = UiState(isAvailable = true)
    }

    /**
     * Hydrogen data reuses fuelRange and fuelRangeUnit but leaves fuelProgressLevel and
     * imageFuelBattery alone. Only imageHydrogenBattery marks the difference.
     */
    private fun buildHydrogenInformationFromRemote(fuel: RemoteEnergyInformation) = apply {
        fuelRange = UiState(value = fuel.autonomy.toFloat().roundToInt(), isAvailable = true)
        imageHydrogenBattery = UiState(value = true, isAvailable = true)
        fuelRangeUnit = UiState(isAvailable = true)
    }

    /**
     * When chargingInfo is null, both isPlugged and isCharging are marked unavailable. isCharging
     * is true only for the INPROGRESS state, and every other known state gives an available false.
     */
    private fun buildElectricInformationFromRemote(
        electric: RemoteEnergyInformation,
    ) = apply {
        //PLUG
        isPlugged = electric.chargingInfo?.let {
            UiState(value = it.isPlugged, isAvailable = true)
        } ?: UiState(isAvailable = false)
        //CHARGING
        isCharging = electric.chargingInfo?.let { chargingInfo ->
            chargingInfo.chargingState?.let { state ->
                UiState(value = (state == RemoteChargingState.INPROGRESS), isAvailable = true)
            } ?: UiState(isAvailable = false)
        } ?: UiState(isAvailable = false)
        //ELECTRIC LEVEL
        electricProgressLevel = UiState(value = electric.chargingLevel.roundToInt(), isAvailable = true)
        //ELECTRIC RANGE
        electricRange = UiState(value = electric.autonomy.toFloat().roundToInt(), isAvailable = true)
        //IMAGE ELECTRIC
        imageElectricBattery = UiState(value = true, isAvailable = true)
        //ELECTRIC RANGE UNIT
        electricRangeUnit = UiState(isAvailable = true)
    }

    /**
     * Numeric O2X readings arrive as strings. A value that is missing or does not parse falls back
     * to an available 0 rather than an unavailable field. For example, a batterySoc of "87.6"
     * gives 88, and "abc" gives 0.
     */
    private fun buildElectricInformationForO2X(o2XInfo: O2XVehicleInformationMYM) = apply {
        isO2XCar = UiState(value = true, isAvailable = true)
        lastUpdate = UiState(value = o2XInfo.receivedAt, isAvailable = true)
        //ELECTRIC LEVEL
        electricProgressLevel =
            o2XInfo.data?.batterySoc?.value?.toDoubleOrNull()?.roundToInt()?.let {
                UiState(
                    value = it,
                    isAvailable = true
                )
            } ?: UiState(
                value = 0,
                isAvailable = true
            )
        //ELECTRIC RANGE
        electricRange = o2XInfo.data?.remainingAutonomy?.value?.toDoubleOrNull()?.roundToInt()
            ?.let {
                UiState(
                    value = it,
                    isAvailable = true
                )
            } ?: UiState(
            value = 0,
            isAvailable = true
        )
        //ELECTRIC RANGE UNIT
        electricRangeUnit = UiState(isAvailable = true)
        //IMAGE ELECTRIC
        imageElectricBattery = UiState(value = true, isAvailable = true)

        // The odometer follows the same fallback. Its unit, however, becomes "" and is marked
        // unavailable when missing.
        odometerRange = o2XInfo.data?.totalOdometer?.value?.toDoubleOrNull()?.roundToInt()
            ?.let { UiState(value = it, isAvailable = true) }
            ?: UiState(value = 0, isAvailable = true)
        odometerRangeUnit =
            o2XInfo.data?.totalOdometer?.unit?.let { UiState(value = it, isAvailable = true) } ?: UiState(
                value = "",
                isAvailable = false
            )

        // Only the CHARGING status counts as charging. With no status the value is false, and
        // availability is left at the UiState default.
        isCharging =
            o2XInfo.status?.let { UiState(value = (it == O2XVehicleStatusMYM.CHARGING), isAvailable = true) } ?: UiState(
                value = false
            )

        // An empty or missing charge delay hides the estimate. Any other value is formatted by
        // getHour.
        o2xChargeEstimated =
            o2XInfo.data?.chargeDelay?.value?.let { value ->
                if (value.isEmpty()) {
                    UiState(value = "", isAvailable = false)
                } else {
                    UiState(value = getHour(value), isAvailable = true)
                }
            }
                ?: UiState(
                    value = "",
                    isAvailable = false
                )

        // With no current alerts, the alert list is marked unavailable rather than shown as empty.
        alerts =
            o2XInfo.currentAlerts?.toListOfCode()?.let { UiState(value = it, isAvailable = true) }
                ?: UiState(isAvailable = false)
    }

    // Formats a duration in minutes as "XhMM"
    private fun getHour(time: String): String {
        try {
            if (time.isEmpty()) return ""

            // The input is read as minutes and rounded to a whole number. For example, "135.4"
            // becomes 135, which is 2 hours and 15 minutes, giving "2h15". "65" gives "1h05"
            // because the zero pad applies to minutes under 10.
            val totalMinutes = time.toDouble().roundToInt()
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60
            return "${hours}h${if (minutes < 10) "0" else ""}$minutes"
        } catch (e: NumberFormatException) {
            MyMLogger.e(e, "Error: ${e.message}")
        }
        // This is reached only after a parse failure, so a non-numeric input such as "soon" is
        // logged and returned unchanged.
        return time
    }


    /**
     * This is shared by all three build paths. It sets the car image, marks refresh as available
     * and turns the halo on.
     */
    private fun buildSelectedCar(selectedCar: UserCarMYM) = apply {
        carImagePath = UiState(value = selectedCar.urlVisuel, isAvailable = true)
        isRefreshing = UiState(isAvailable = true)
        halo = UiState(value = true, isAvailable = true)
    }


}
