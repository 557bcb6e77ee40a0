/*
 * Reports whether the O2X session is started, succeeding with that flag under key "o2x". When no
 * O2X is available it fails with the facade-not-initialized error instead, and the callback runs
 * in both cases.
 */
package com.obreno.pims.o2x.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.o2x.O2X
import com.obreno.pims.o2x.utils.ErrorFactory

class GetServiceStatusCommand() : Command() {
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        PIMSLogger.v("parameters: $parameters")
        // Null if there is no reference, if get() returns null, or if the object is not an O2X.
        val o2x = componentReference?.get() as? O2X

        if (o2x == null) {
            val error = ErrorFactory.facadeNotInitialized
            PIMSLogger.w(error.toString())
            failure(error.asMap())
        } else {
            success(mapOf("o2x" to o2x.session.isStarted))
        }
        callback()
    }
}
