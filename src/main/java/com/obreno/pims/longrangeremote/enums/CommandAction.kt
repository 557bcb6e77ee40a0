/*
 * Command actions, each paired with a string exposed through EnumValue.
 */
package com.obreno.pims.longrangeremote.enums

enum class CommandAction(private val value: String) : EnumValue {
    Preconditioning("preconditioning"),
    Charge("charge"),
    ChargeDeferredTime("chargeDeferredTime"),
    Doors("doors"),
    Warning("warning"),
    Horn("horn");

    /**
     * Returns the stored string rather than the name, e.g. Horn yields "horn".
     */
    override fun getValue() = value
}
