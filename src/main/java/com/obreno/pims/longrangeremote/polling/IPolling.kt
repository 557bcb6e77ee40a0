/*
 * Polling contract: add or remove result callbacks per command, start polling with an optional
 * maximum, and stop.
 */
package com.obreno.pims.longrangeremote.polling

import com.obreno.pims.longrangeremote.model.Status
import com.obreno.pims.longrangeremote.mph.VehicleResult

interface IPolling {

    fun subscribe(commandId: String?, eventCallback: (VehicleResult<Status>) -> Unit)
    fun unsubscribe(commandId: String)

    fun poll(max: Int? = 0)
    fun stop()
}
