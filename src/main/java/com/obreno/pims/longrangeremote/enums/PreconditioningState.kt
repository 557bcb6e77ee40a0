/*
 * Preconditioning states keyed by integer codes 0 to 8, where codes 4 to 7 name reasons
 * preconditioning is not available.
 */
package com.obreno.pims.longrangeremote.enums

enum class PreconditioningState(val value: Int) {
    RCZ_VEHICLE_PRECOND_STATUS_INACTIVE(0), // 0
    RCZ_VEHICLE_PRECOND_STATUS_ACTIVE(1), // 1
    RCZ_VEHICLE_PRECOND_STATUS_FINISHED(2), // 2
    RCZ_VEHICLE_PRECOND_STATUS_DEFECT(3), // 3
    RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_DOORS_OPEN_OR_UNLOCK(4), // 4
    RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_LOW_SOC_BATTERY(5), // 5
    RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_LOW_FUEL_LEVEL(6), // 6
    RCZ_VEHICLE_PRECOND_STATUS_NOT_AVAILABLE_TOO_MANY_ACTIVE(7), // 7
    RCZ_VEHICLE_PRECOND_STATUS_PROGRAMMED_ACTIVE(8); // 8

    companion object {
        /**
         * Scans every constant in order, so 3 gives RCZ_VEHICLE_PRECOND_STATUS_DEFECT, while a
         * code with no match, such as 9, returns null.
         */
        fun getPreconditioningStateByValue(value: Int): PreconditioningState? = values().firstOrNull {it.value == value}
    }
}
