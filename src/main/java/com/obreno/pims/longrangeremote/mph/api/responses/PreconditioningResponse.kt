/*
 * Wraps the air conditioning part of a vehicle's preconditioning data.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

data class PreconditioningResponse(
    val airConditioning: AirConditioningResponse? = null
)
