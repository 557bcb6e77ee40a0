/*
 * An hour and minute pair; Gson reads fields by reflection, so the private fields still appear as
 * program.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.Expose

data class ChargeProgram(@Expose private val hour: Int,
                         @Expose private val minute: Int)
