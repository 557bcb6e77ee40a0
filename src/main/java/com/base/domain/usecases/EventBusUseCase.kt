package com.base.domain.usecases

/**
 * A use case that listens to back-office events on the event bus between register and
 * unregister.
 */
interface EventBusUseCase {
    fun register()

    fun unregister()
}
