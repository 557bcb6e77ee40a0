/*
 * A singleton VCError callback that ignores every error passed to it.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError

internal object ButtonsUnsubscribeErrorHandler : (VCError) -> Unit {
    override fun invoke(error: VCError) {}
}
