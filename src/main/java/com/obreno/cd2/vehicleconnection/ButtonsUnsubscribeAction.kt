/*
 * A singleton no-argument callback whose invoke returns at once and does nothing.
 */
package com.obreno.cd2.vehicleconnection

internal object ButtonsUnsubscribeAction : () -> Unit {
    override fun invoke() {}
}
