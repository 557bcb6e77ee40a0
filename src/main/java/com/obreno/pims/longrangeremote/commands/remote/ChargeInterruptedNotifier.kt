/*
 * Cancels the command's charge-interrupted timer, then, if the command's last known vehicle state
 * still reports an interrupted charge, sends a map holding the RemoteChargeInterrupted
 * notification value as an event through the command's subscription manager.
 */
package com.obreno.pims.longrangeremote.commands.remote

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.pims.longrangeremote.enums.NotificationType
import com.obreno.pims.longrangeremote.mqtt.extensions.isChargeInterrupted
import com.obreno.pims.longrangeremote.util.Constants

/**
 * Charge interruption
 */
internal class ChargeInterruptedNotifier(
    private val command: BaseRemoteCommand
) : () -> Unit {
    override fun invoke() {
        // Cancelling the timeout check...
        command.chargeInterruptedTimer?.cancel()
        // dLog is used inside the condition, so its Boolean result decides whether the event is
        // sent.
        if (command.oldVehicleState.isChargeInterrupted().dLog("vChargeInterrupted:")) {
            // Charge is still interrupted: notify the event.
            mapOf("notification" to NotificationType.RemoteChargeInterrupted.value)
                .also { command.component.subscriptionManager.notifyResult(Constants.API.EVENT, it) }
        }
    }
}
