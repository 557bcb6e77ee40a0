/*
 * Enumerates two actions, each carrying the lowercase string it exposes through EnumValue.
 */
package com.obreno.pims.fcastrongauthentication.commands

import androidx.annotation.Keep
import com.obreno.mmx.foundation.extensions.EnumValue

@Keep
enum class Action(override val value: String) : EnumValue {
    Create("create"),
    Update("update");
}
