/*
 * Treats a timestamp as expired two minutes before it actually passes, and logs the shifted value.
 */
package com.obreno.mmx.foundation.extensions

import java.time.ZonedDateTime

internal fun ZonedDateTime.isExpired(): Boolean {
    return this
        .minusMinutes(2)
        .dLog()
        .isBefore(ZonedDateTime.now())
}
