/*
 * Holds an optional TipContainer for each of five driving aspects, any possibly null.
 */
package com.obreno.pims.fcatripndrive.data.response.ecocoaching

data class TipsContainerWsResponse(
    val acceleration: TipContainer?,
    val deceleration: TipContainer?,
    val gear: TipContainer?,
    val regeneration: TipContainer?,
    val speed: TipContainer?
)
