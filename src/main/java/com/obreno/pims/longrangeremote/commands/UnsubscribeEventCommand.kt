/*
 * Undoes an event subscription by storing false under both charge-flag keys in the application
 * store, then calling removeAll on the subscription manager with this command's name, reporting
 * success and calling callback. When the component is missing or not a LongRangeRemoteComponent,
 * the store and removal steps are skipped but success is still reported.
 */
package com.obreno.pims.longrangeremote.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.pims.longrangeremote.LongRangeRemoteComponent

class UnsubscribeEventCommand : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val gci = componentReference?.get()
        val component = (gci as? LongRangeRemoteComponent)

        component?.dataManager?.create(CHARGE_FINISHED, false, StoreMode.APPLICATION)
        component?.dataManager?.create(CHARGE_INTERRUPTED, false, StoreMode.APPLICATION)

        component?.subscriptionManager?.removeAll(name)
        success(emptyMap())

        callback()
    }
}
