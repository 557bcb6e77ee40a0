/*
 * Hands out EventBus's process-wide default instance, so every resolution shares one bus.
 */
package com.base.framework.di

import de.greenrobot.event.EventBus
import org.koin.core.definition.Definition

val EventBusDefinition: Definition<EventBus> = { EventBus.getDefault() }
