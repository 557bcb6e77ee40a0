package com.obreno.pims.carkey.utils.extensions

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.pims.carkey.CarKeyComponent

/**
 * Returns the CommunicationManager from the command's [CarKeyComponent].
 * Throws if the component is missing or is not a [CarKeyComponent].
 */
fun Command.api(): ICommunicationManager {
    // An absent reference and a null get() both reach the cast as null, and the cast then throws.
    return (componentReference?.get() as CarKeyComponent).communicationManager
}
