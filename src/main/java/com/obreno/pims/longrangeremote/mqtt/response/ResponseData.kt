package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

/**
 * Contains the error parameter of a response.
 */
class ResponseData(@SerializedName("error") val error: Int?)
