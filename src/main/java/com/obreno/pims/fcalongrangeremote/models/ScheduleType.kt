/*
 * Tells whether a ScheduleV1 charge window applies on weekdays or weekends.
 */
package com.obreno.pims.fcalongrangeremote.models

enum class ScheduleType {
    WEEKDAY,
    WEEKEND,
}
