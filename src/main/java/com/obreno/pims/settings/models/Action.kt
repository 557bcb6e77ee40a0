/*
 * Action names, each exposing its string value through EnumValue.
 */
package com.obreno.pims.settings.models

import com.obreno.mmx.foundation.extensions.EnumValue

enum class Action(override val value: String) : EnumValue {
    RegisterPushToken("registerPushToken"),
    UnRegisterPushToken("unregisterPushToken"),
    ConfigFireBase("configFireBase")
}
