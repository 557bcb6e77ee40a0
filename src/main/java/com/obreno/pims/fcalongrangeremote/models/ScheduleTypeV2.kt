/*
 * Gives the kind of a ScheduleV2, which it forwards to EvSchedule.
 */
package com.obreno.pims.fcalongrangeremote.models

enum class ScheduleTypeV2 {
    NONE,
    CHARGE,
    CLIMATE
}
