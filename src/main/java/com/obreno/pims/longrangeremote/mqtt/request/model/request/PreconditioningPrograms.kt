/*
 * Holds up to four program slots, each null by default; Gson omits null fields unless
 * serializeNulls is enabled.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.Expose

data class PreconditioningPrograms(
 @Expose var program1: PreconditioningProgram? = null,
 @Expose var program2: PreconditioningProgram? = null,
 @Expose var program3: PreconditioningProgram? = null,
 @Expose var program4: PreconditioningProgram? = null,
)
