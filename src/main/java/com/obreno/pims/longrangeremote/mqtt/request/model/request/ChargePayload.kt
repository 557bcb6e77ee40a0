/*
 * Pairs a charge time with its start mode to form the req_parameters object.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.Expose

data class ChargePayload(@Expose var program: ChargeProgram,
                         @Expose var type: ChargeAction)
