/*
 * Function object that logs any throwable it gets as a warning tagged "Channel on completion".
 */
package com.obreno.pims.longrangeremote.commands.remote

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal object ChannelCompletionLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        PIMSLogger.w(throwable, "Channel on completion")
    }
}
