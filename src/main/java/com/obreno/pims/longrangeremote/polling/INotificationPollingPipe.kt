/*
 * Contract for delivering events to callbacks that are registered per command id and event class.
 * It also removes the subscriptions of one command or of all commands.
 */
package com.obreno.pims.longrangeremote.polling

import com.obreno.pims.longrangeremote.model.Status
import com.obreno.pims.longrangeremote.mph.VehicleResult
import kotlinx.coroutines.CoroutineDispatcher

interface INotificationPollingPipe {

    fun <T> subscribe(commandId: String,
                      eventDispatcher: CoroutineDispatcher,
                      eventClass: Class<T>,
                      eventCallback: (VehicleResult<Status>) -> Unit)

    fun notify(event: Any)

    val hasSubscribers: Boolean

    fun unsubscribeAll()

    fun unsubscribe(commandId: String)
}
