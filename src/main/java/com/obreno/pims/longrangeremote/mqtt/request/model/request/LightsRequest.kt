/*
 * Action value that LightsRemoteRequest puts in req_parameters by default.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

const val LIGHT_ACTION = "activate"
