/*
 * Gson model for a warning response that wraps its error object under the JSON key "error".
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

data class WarningResponseData(
    @SerializedName("error")
    var error: WarningResponseError
)
