package com.obreno.pims.fcalongrangeremote.models

import com.obreno.mmx.foundation.networkManager.NetworkRequest

/**
 * Expand model that provide updating charging schedule on remote server
 *
 * @property schedules Array of schedules that we need to update on the remote server
 */
open class ChargeDeferredTimeRemote(
    override var commandId: String?,
    override val serviceType: VehicleServiceType,
    private val schedules: List<ScheduleV2>,
    override val suffix: String?
) : BaseRemoteRequest() {

    /**
     * Schedules go under the "schedules" key, not "params". A null baseUrl makes the URI start at
     * "/v1" or "/v2".
     */
    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(
            CommandResponse::class.java,
            generateUri(baseUrl ?: ""),
            mapOf(),
            null,
            generateBody(schedules, "schedules")
        )
    }

}
