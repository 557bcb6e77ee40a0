/*
 * Serializable flags for whether a pin is set; qna defaults to null when not passed.
 */
package com.obreno.pims.fcastrongauthentication.model

import java.io.Serializable

class GetPinResponse(
    val pin: Boolean, val qna: Boolean? = null
) : Serializable
