/*
 * Pairs a RequestType and vin with a Command; only sendDestinationLocation is var, and it defaults
 * to null.
 */
package com.obreno.pims.sendtonav.model

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.pims.sendtonav.enums.RequestType

data class PendingRequest(
    val type: RequestType,
    val vin: String,
    var sendDestinationLocation: NavigationLocation? = null,
    val preserve: Boolean = false,
    val command: Command
)
