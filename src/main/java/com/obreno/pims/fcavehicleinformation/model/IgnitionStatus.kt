/*
 * Declaration order fixes the ordinals: NA is 0 through AUTO at 3.
 */
package com.obreno.pims.fcavehicleinformation.model

enum class IgnitionStatus {
    NA,
    ON,
    OFF,
    AUTO
}
