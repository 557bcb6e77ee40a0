package com.base.data.datasources.boModels

import com.base.features.remote.model.RemoteDays

/**
 * A day of the week of a preconditioning program, as the back office names it.
 */
enum class RemoteDaysBO {
    UNKNOWN, SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY;

    fun toRemoteDays(): RemoteDays = RemoteDays.valueOf(name)
}
