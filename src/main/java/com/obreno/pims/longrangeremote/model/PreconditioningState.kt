/*
 * Immutable preconditioning summary of asap, availability, programs and status, defaulting to zero
 * or null.
 */
package com.obreno.pims.longrangeremote.model

import com.obreno.pims.longrangeremote.enums.PrecondAvailable
import com.obreno.pims.longrangeremote.mqtt.response.Programs

data class PreconditioningState(val asap: Int = 0, val available: PrecondAvailable? = null, val programs: Programs? = null, val status: Int = 0)
