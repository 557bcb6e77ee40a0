/*
 * Keeps subscriptions in a map keyed by command id. Each command maps event classes to a
 * ResultPollingData built from the shared scope and the caller's dispatcher and callback. notify
 * passes an event to each command whose classes include the event's own class or its direct
 * superclass. Both unsubscribe paths cancel each ResultPollingData before dropping it from the
 * map.
 */
package com.obreno.pims.longrangeremote.polling

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.longrangeremote.model.Status
import com.obreno.pims.longrangeremote.mph.VehicleResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal class NotificationPollingPipe(private val scope: CoroutineScope) : INotificationPollingPipe {

    /**
     * Each command holds one entry per event class, so subscribing again with the same command and
     * class replaces the earlier entry.
     */
    private val subscribersList = mutableMapOf<String, MutableMap<Class<*>, ResultPollingData<*>>>()

    override fun <T> subscribe(commandId: String,
                               eventDispatcher: CoroutineDispatcher,
                               eventClass: Class<T>,
                               eventCallback: (VehicleResult<Status>) -> Unit) {

        PIMSLogger.v("commandId: $commandId, eventClass: ${eventClass.name}")

        // The inner map is created on the first subscription for a command id.
        val pipeList: MutableMap<Class<*>, ResultPollingData<*>> = if (subscribersList.containsKey(commandId)) {
            subscribersList[commandId]!!
        } else {
            val nPipe = mutableMapOf<Class<*>, ResultPollingData<*>>()
            subscribersList[commandId] = nPipe
            nPipe
        }

        PIMSLogger.d("pipeList: $pipeList")

        val eventData = ResultPollingData(scope, eventDispatcher, eventCallback)

        PIMSLogger.d("eventData: $eventData")

        pipeList[eventClass] = eventData
    }


    override fun notify(event: Any) {
        PIMSLogger.v("event: $event")
        // A shallow copy of the outer map, so the loop is unaffected by commands added or removed
        // meanwhile. The inner maps are still shared with subscribersList.
        val cloneContextList: MutableMap<String, MutableMap<Class<*>, ResultPollingData<*>>> = mutableMapOf()
        cloneContextList.putAll(subscribersList)

        PIMSLogger.d("cloneContextList: $cloneContextList")

        cloneContextList.forEach {
            val pipes = it.value
            // Only the exact class or its immediate superclass matches, never interfaces. If C
            // extends B extends A, a C event reaches a C or B subscription but not an A one. If
            // both match, insertion order decides which comes first.
            val clazz = pipes.keys.firstOrNull {
                it == event::class.java || it == event::class.java.superclass
            }

            clazz?.let {
                @Suppress("UNCHECKED_CAST")
                val eventData = pipes[clazz] as? ResultPollingData<Any>
                eventData?.send(event)
            }
        }
    }

    override fun unsubscribeAll() {
        PIMSLogger.v("")
        // An explicit iterator lets remove() drop each command while iterating over the same map.
        subscribersList.iterator().run {
            while (hasNext()) {
                val currentPipes = next()
                currentPipes.value.forEach { eventData ->
                    eventData.value.cancel()
                }
                remove()
            }
        }
    }

    override fun unsubscribe(commandId: String) {

        PIMSLogger.v("commandId: $commandId")

        val cloneContextList: MutableMap<String, MutableMap<Class<*>, ResultPollingData<*>>> = mutableMapOf()
        cloneContextList.putAll(subscribersList)
        PIMSLogger.d("cloneContextList: $cloneContextList")

        val pipesInContext = mutableMapOf<String, MutableMap<Class<*>, ResultPollingData<*>>>()

        cloneContextList.forEach {
            // Keys are unique, so at most one command is collected here.
            if (it.key == commandId) pipesInContext[it.key] = it.value
        }

        PIMSLogger.d("pipesInContext: $pipesInContext")

        pipesInContext.forEach { pipeContext ->
            pipeContext.value.forEach { eventData ->
                eventData.value.cancel()
            }
            // Clearing the shared inner map also empties it for any copy that notify may be
            // iterating at that moment.
            pipeContext.value.clear()
        }

        // Removing an unknown command id does nothing.
        subscribersList.remove(commandId)
    }

    /**
     * True while at least one command has been subscribed and not yet removed.
     */
    override val hasSubscribers: Boolean
        get() = !subscribersList.isEmpty()
}
