/*
 * Lists service states, each carrying the string value exposed through EnumValue.
 */
package com.obreno.pims.core.v2.models

import com.obreno.mmx.foundation.extensions.EnumValue

enum class ServiceStatus(override val value: String): EnumValue {
    Started("started"),
    Stopped("stopped"),
    NotLoaded("notLoaded")
}
