/*
 * Holds the action string that wake-up requests send by default.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

const val WAKE_SATE = "state"
