package com.peldeto.bouser.mym.models

/**
 * One measure of the O2X dongle: its value as text and its unit.
 */
data class O2XDetailsModel(
    var value: String? = null,
    var unit: String? = null
)
