package com.base.domain.entities

/**
 * The valet service chosen in the appointment; null means no valet.
 */
data class OnlyYouValetSelectedData(var selectedValet: String?)
