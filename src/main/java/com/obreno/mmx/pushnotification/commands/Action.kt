/*
 * Maps the two push-token actions to the string values exposed through EnumValue.
 */
package com.obreno.mmx.pushnotification.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class Action(override val value: String) : EnumValue {
    RegisterPushToken("registerPushToken"),
    UnregisterPushToken("unregisterPushToken")
}
