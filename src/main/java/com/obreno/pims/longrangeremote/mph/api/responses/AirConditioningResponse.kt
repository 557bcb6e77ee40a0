/*
 * Air conditioning update time, status, programs and failure cause from a response; each is null
 * when missing.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

import androidx.annotation.Keep

@Keep
data class AirConditioningResponse(
    val updatedAt: String? = null,
    val status: AirConditioningStatus? = null,
    val programs: List<ProgramResponse?>? = null,
    val failureCause: String? = null
)
