/*
 * Callback that only logs the Boolean result at debug level.
 */
package com.obreno.pims.fcabasicauthentication.commands

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal object ClearCacheCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        PIMSLogger.d("$result")
    }
}
