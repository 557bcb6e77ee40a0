package com.peldeto.mym.dealer.domain.entities

import com.base.domain.entities.DealerMYM

/**
 * Dealers found around a point, with the point searched from.
 */
data class DealerFoundData(
    val latitude: Float,
    val longitude: Float,
    val dealerBOs: List<DealerMYM>?
)
