/*
 * Action names exposed as string values through EnumValue.
 */
package com.obreno.pims.userinformation.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class Action(override val value: String) : EnumValue {

    RemoveProperty("removeProperty")
}
