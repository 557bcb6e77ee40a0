/*
 * Base reply read from JSON: correlation ID, return code, a text taken from the key reason, date,
 * VIN and a resp_data body holding an error number. error is @Transient, so JSON never fills or
 * writes it. remoteResponseType has no SerializedName and subclasses may override it.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.pims.longrangeremote.mqtt.enum_.RemoteResponseType
import com.obreno.pims.longrangeremote.mqtt.enum_.ReturnCode
import java.util.Date

open class RemoteResponse {

    @SerializedName("correlation_id")
    var correlationId: String? = null

    @SerializedName("return_code")
    var returnCode: ReturnCode? = null

    @SerializedName("reason")
    var returnMessage: String? = null

    @SerializedName("resp_date")
    var responseDate: Date? = null
        private set

    @SerializedName("vin")
    var vin: String? = null
        private set

    @SerializedName("resp_data")
    var body: ResponseData? = null

    @Transient
    var error: PIMSError? = null

    open var remoteResponseType: RemoteResponseType? = null

    /**
     * Omits the message, body and error.
     */
    override fun toString(): String {
        return "responseDate: $responseDate, vin: $vin, correlationId: $correlationId, returnCode: $returnCode"
    }
}
