/*
 * Lock and unlock door commands, each carrying the string value exposed through EnumValue.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.extensions.EnumValue

enum class DoorState(override val value: String) : EnumValue {
    Lock("lock"),
    Unlock("unlock"),
}
