/*
 * Counts finished button subscriptions in a shared IntRef and calls onSuccess once the count
 * equals the number of buttons.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCButtonType
import kotlin.jvm.internal.Ref

internal class VehicleConnectionImplSubscribeButtonsCounter(
        private val nSubscribes: Ref.IntRef,
        private val buttons: Array<VCButtonType>,
        private val onSuccess: () -> Unit) : () -> Unit {
    override fun invoke() {
        // With 3 buttons, calls 1 and 2 do nothing and call 3 fires. A 4th call gives 4 and never
        // fires again, and an empty array never fires.
        if(++nSubscribes.element == buttons.size) {
            onSuccess()
        }
    }
}
