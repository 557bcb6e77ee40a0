/*
 * Logs each user code string in the result entry, then passes that same string to onResult.
 */
package com.obreno.cd2.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class VehicleConnectionManagerSubscribeUserCodeResult(private val onResult: (userCode: String) -> Unit) : (String) -> Unit {
    override fun invoke(userCode: String) {
        PIMSLogger.d("<<< result($userCode)")
        onResult.invoke(userCode)
    }
}
