/*
 * Names the two information actions, each carried as a string value.
 */
package com.obreno.pims.fcalongrangeremote.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class Action( override val value: String) : EnumValue{
    REFRESH("refresh"),
    GET("get")
}
