package com.obreno.pims.fcavehicleinformation.model

/**
 * Tc model
 *
 * @property globalapp
 */
data class Tc(
    val globalapp: Globalapp
)
