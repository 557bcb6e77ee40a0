package com.base.framework.datasources.impl

import de.greenrobot.event.EventBus

/**
 * Base of the data sources that get back-office answers as events on the bus: their onEvent
 * handlers run only between register and unregister. Registering twice or unregistering an
 * unregistered source does nothing.
 */
abstract class EventBusDataSource(private val bus: EventBus) {

    fun register() {
        if (!bus.isRegistered(this)) bus.register(this)
    }

    fun unregister() {
        if (bus.isRegistered(this)) bus.unregister(this)
    }
}
