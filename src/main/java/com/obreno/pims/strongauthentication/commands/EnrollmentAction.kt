/*
 * Names the three enrollment actions, each tied to the string it exposes as its EnumValue value.
 */
package com.obreno.pims.strongauthentication.commands

import com.obreno.mmx.foundation.extensions.EnumValue

internal enum class EnrollmentAction(override val value: String) : EnumValue {
    Enroll("enroll"),
    EnrollWithPhoneNumber("enrollWithPhoneNumber"),
    Remove("remove")
}
