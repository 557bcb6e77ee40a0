/*
 * Pairs a flag for starting immediately with Params as the input for an air conditioning command.
 */
package com.obreno.pims.fcalongrangeremote.models

data class AirConditioningInput (
        val startNow: Boolean,
        val params: Params

)
