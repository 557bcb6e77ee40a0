package com.obreno.pims.longrangeremote.model

import com.obreno.pims.longrangeremote.enums.Recurrence
import com.obreno.pims.longrangeremote.mph.models.PreconditioningScheduling

/**
 * One preconditioning program of the vehicle. occurrence holds the day codes, e.g. "mon".
 * Being a data class with a List, two schedulings are equal when every field has the same value.
 */
data class Scheduling(
    val isEnabled: Boolean = false,
    val hour: Int = 0,
    val minutes: Int = 0,
    val occurrence: List<String>? = null,
    val recurrence: Recurrence? = null,
    val slot: Int = 0
) {
    constructor(scheduling: PreconditioningScheduling) : this(
        isEnabled = scheduling.isEnabled,
        hour = scheduling.hour,
        minutes = scheduling.minutes,
        occurrence = scheduling.occurrence?.toList(),
        recurrence = scheduling.recurrence,
        slot = scheduling.slot
    )
}
