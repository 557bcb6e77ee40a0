/*
 * The inner door payload, holding the nullable action for req_parameters.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.Expose

data class DoorsRequestData(@Expose var action: DoorsAction?)
