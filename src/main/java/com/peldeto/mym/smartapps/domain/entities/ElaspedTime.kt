package com.peldeto.mym.smartapps.domain.entities

/**
 * A trip length as whole hours and the remaining whole minutes.
 */
data class ElaspedTime(
    val hours: Long = 0L,
    val minutes: Long = 0L
)
