/*
 * Door update time, opening items and lock states, each null when missing from the JSON.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

import androidx.annotation.Keep

@Keep
data class DoorsStateResponse(
    val updatedAt: String? = null,
    val opening: List<OpeningItem?>? = null,
    val lockedState: String? = null,
    val lockedStates: List<String?>? = null
)
