package com.obreno.pims.fcalongrangeremote.models

/**
 * Tyre pressure measures and status.
 *
 * @property pressure the pressure of the tyre
 * @property status the current state
 * @property type the type of measure corresponding to the tyre
 * @property warning true if a warning is needed, false otherwise
 */
data class TyrePressure(
    val pressure: ValueUnit,
    val status: String?,
    val type: String,
    val warning: Boolean
)
