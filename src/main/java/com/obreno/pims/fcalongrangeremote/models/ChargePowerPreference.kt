/*
 * Enumerates NOT_USED_VALUE and five charge power levels, LEVEL_ONE through LEVEL_FIVE.
 */
package com.obreno.pims.fcalongrangeremote.models

enum class ChargePowerPreference {
    NOT_USED_VALUE, LEVEL_ONE, LEVEL_TWO, LEVEL_THREE, LEVEL_FOUR, LEVEL_FIVE
}
