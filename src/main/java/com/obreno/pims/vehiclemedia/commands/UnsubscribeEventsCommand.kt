package com.obreno.pims.vehiclemedia.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.ConnectionStatus
import com.obreno.pims.vehiclemedia.PIMSVehicleMediaComponent
import com.obreno.pims.vehiclemedia.utils.ErrorFactory

internal class UnsubscribeEventsCommand : Command() {
    override suspend fun execute(callback: () -> Unit) {
        // Removes subscriptions held under this command's name, but only when the component exists
        // and its session is Connected. Otherwise it logs a warning, reports failure and calls
        // callback.
        PIMSLogger.v("")

        val localContextInfo = componentReference?.get() as? PIMSVehicleMediaComponent
        if (localContextInfo == null) {
            val facadeNotInit = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(facadeNotInit)
            failure(facadeNotInit.asMap())
            callback()
            return
        }

        // A null status also fails this check, so nothing is removed while the session is down.
        val connectionStatus: ConnectionStatus? = localContextInfo.vehicleSessionManager.connectionStatus
        if (connectionStatus != ConnectionStatus.Connected) {
            val serviceNotStarted = ErrorFactory.serviceNotStarted
            PIMSLogger.w(serviceNotStarted)
            failure(serviceNotStarted.asMap())
            callback()
            return
        }

        // Removing the name from subscribedCommands clears the entry that SubscribeEventCommand's
        // duplicate check tests for.
        componentReference?.get()?.let {
            val info = it as? PIMSVehicleMediaComponent
            info?.subscribedCommands?.remove(this.name!!.toString())
        }

        // The subscription manager is cleared by the same name after the name record is removed;
        // success follows either way.
        localContextInfo.subscriptionManager.removeAll(this.name)

        success()
        callback()
    }
}
