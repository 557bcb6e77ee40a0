/*
 * Vehicle information actions, where getValue returns camel-case strings such as
 * "refreshWithWakeUp".
 */
package com.obreno.pims.longrangeremote.enums

enum class VehicleInformationAction(private val value: String) : EnumValue {
    Get("get"),
    Refresh("refresh"),
    RefreshWithWakeUp("refreshWithWakeUp");

    override fun getValue() = value
}
