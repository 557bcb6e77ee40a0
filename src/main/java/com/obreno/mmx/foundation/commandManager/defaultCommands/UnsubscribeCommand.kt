/*
 * Passes this command's name to removeAll on the referenced GenericCoreComponent's subscription
 * manager; success and the callback follow even without such a component.
 */
package com.obreno.mmx.foundation.commandManager.defaultCommands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent

class UnsubscribeCommand: Command() {
    override suspend fun execute(callback: () -> Unit) {
        (componentReference?.get() as? GenericCoreComponent)?.subscriptionManager?.removeAll(this.name)
        success()
        callback()
    }

}
