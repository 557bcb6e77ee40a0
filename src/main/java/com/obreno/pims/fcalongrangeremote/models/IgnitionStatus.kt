/*
 * Ignition states, ON or OFF, used by EvInfo.ignitionStatus.
 */
package com.obreno.pims.fcalongrangeremote.models

enum class IgnitionStatus {
    ON,

    OFF,
}
