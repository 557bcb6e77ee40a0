package com.obreno.pims.fcalongrangeremote.models

/**
 * @property stateOfCharge Charge percentage
 * @property chargingStatus Current charging status
 * @property plugInStatus Plug in status
 * @property totalRange Estimated electric range + gas range
 * @property distanceToEmpty Electric range
 * @property timeToFullyChargeL3 Level 3 (DC Fast Charge) estimated charging time
 * @property timeToFullyChargeL2 Level 2 (AC Fast Charge) estimated charging time
 * @property timeToFullyChargeL1 Level 1 (AC Normal charge) estimated charging time
 */
data class Battery(
        val chargingLevel: ChargingLevel?,
        val chargingStatus: ChargingStatus?,
        val distanceToEmpty: ValueUnit,
        val plugInStatus: Boolean,
        val stateOfCharge: Double,
        val timeToFullyChargeL1: String?,
        val timeToFullyChargeL2: String?,
        val totalRange: String,
        val gasRange: String?,
        val timeToFullyChargeL3: String?
) {
    /**
     * status() returns these constant names as strings, so renaming a constant changes what
     * callers receive.
     */
    enum class EventChargingStatus {
        NOSIGNAL,
        error,
        notPluggedLowBattery,
        notPluggedAllGood,
        pluggedCharging,
        pluggedNotCharging,
        pluggedComplete
    }

    /**
     * SNA gives NOSIGNAL, then CHARGE_FAULT gives error, then plug state decides. A null
     * chargingStatus is not SNA, so it still reaches the plug checks.
     */
    fun status(): String {
        var status = EventChargingStatus.NOSIGNAL.name

        if (chargingStatus != ChargingStatus.SNA) {
            if (chargingStatus == ChargingStatus.CHARGE_FAULT) {
                status = EventChargingStatus.error.name
            } else if (plugInStatus) {
                // When plugged in, a charge of exactly 100.0 or CHARGE_COMPLETE counts as
                // complete; otherwise only CHARGING counts as charging.
                status = if ((stateOfCharge != 100.0) && (chargingStatus != ChargingStatus.CHARGE_COMPLETE))
                    if (chargingStatus == ChargingStatus.CHARGING)
                        EventChargingStatus.pluggedCharging.name
                    else
                        EventChargingStatus.pluggedNotCharging.name
                else
                    EventChargingStatus.pluggedComplete.name
            } else if (!stateOfCharge.isNaN()) {
                // When unplugged, a NaN charge stays NOSIGNAL. The limit is inclusive: 12.5 is
                // low, 12.6 is all good.
                status = if (stateOfCharge <= 12.5)
                    EventChargingStatus.notPluggedLowBattery.name
                else
                    EventChargingStatus.notPluggedAllGood.name
            }
        }

        return status
    }

    enum class ChargingLevel {
        DEFAULT, LEVEL_1, LEVEL_2, LEVEL_3
    }

    enum class ChargingStatus {
        NOT_CHARGING, CHARGING, CHARGE_COMPLETE, CHARGE_FAULT, SNA
    }
}
