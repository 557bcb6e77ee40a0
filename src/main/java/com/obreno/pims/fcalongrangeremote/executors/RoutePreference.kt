/*
 * Lists the route preferences, whose value strings are capitalized words rather than the
 * upper-case constant names.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.extensions.EnumValue

enum class RoutePreference(override val value: String) : EnumValue {
    DEFAULT("Default"),
    FAST("Fast"),
    SHORT("Short"),
    ECONOMICAL("Economical"),
    RECOMMENDATION("Recommendation")
}
