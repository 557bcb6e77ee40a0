/*
 * A fixed action string that HornRemoteRequest puts into its default horn payload.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

const val HORN_ACTION = "activate"
