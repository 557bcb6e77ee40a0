/*
 * Lists the values a ScheduleV3 may hold in its optional climateParameters field.
 */
package com.obreno.pims.fcalongrangeremote.models

/**
 * Climate parameters for scheduling
 */
enum class ScheduleV3ClimateParameters {
    PARAMS_NOT_SET,
    ALWAYS,
    ONLY_IF_PLUGGED_IN,
    ONLY_IF_PLUGGED_IN_AND_IN_CHARGE_SCHEDULE
}
