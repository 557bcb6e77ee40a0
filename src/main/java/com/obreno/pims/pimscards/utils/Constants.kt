/*
 * Holds the cards service name, the request parameter keys and the command name for vehicle cards.
 */
package com.obreno.pims.pimscards.utils

import com.obreno.mmx.foundation.tools.CommandName

object Constants {
    const val SERVICE_NAME = "cards"
    const val PARAM_KEY_ACTION = "action"
    const val PARAM_KEY_START_CARD_SCAN = "startCardScan"
    const val CAR_ASSOCIATION_ID = "carAssociationId"

    val pimsVehicleCards = CommandName("pims.vehicle.cards")
}
