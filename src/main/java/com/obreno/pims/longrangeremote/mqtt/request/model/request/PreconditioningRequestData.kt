package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.Expose

/**
 * Request for Preconditioning
 */
data class PreconditioningRequestData(
    @Expose
    var asap: PreconditioningAction,
    @Expose
    var programs: PreconditioningPrograms
)
