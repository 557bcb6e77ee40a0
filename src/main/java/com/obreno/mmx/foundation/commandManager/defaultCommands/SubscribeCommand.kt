/*
 * Registers this command with the referenced GenericCoreComponent's subscription manager; success
 * and the callback follow even when no such component exists.
 */
package com.obreno.mmx.foundation.commandManager.defaultCommands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent

class SubscribeCommand: Command() {
    override suspend fun execute(callback: () -> Unit) {
        (componentReference?.get() as? GenericCoreComponent)?.subscriptionManager?.add(this)
        success()
        callback()
    }
}
