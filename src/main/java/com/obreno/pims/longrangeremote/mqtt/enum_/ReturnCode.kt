/*
 * Maps the service's return codes to an Int code and a category message. Gson reads and writes
 * each annotated constant as the string in its SerializedName, and that string often differs from
 * the stored code: "100" becomes PARTNER_NOT_EXISTS, whose code is 400. The last three constants
 * have no SerializedName, so Gson matches them only by constant name.
 */
package com.obreno.pims.longrangeremote.mqtt.enum_

import com.google.gson.annotations.SerializedName

/**
 * Several constants share one code, so code alone cannot pick out a constant, and message is a
 * shared category label rather than text for one constant.
 */
enum class ReturnCode(val code: Int, val message: String) {

    @SerializedName("0")
    OK(0, "OK STATUS"),
    @SerializedName("1")
    OK_WITH_WARNINGS(1, "OK STATUS"),
    @SerializedName("100")
    PARTNER_NOT_EXISTS(400, "RIGHTS ERRORS"),
    @SerializedName("101")
    INACTIVE_PARTNER(400, "RIGHTS ERRORS"),
    @SerializedName("102")
    SERVICE_NOT_EXISTS(500, "TECHNICAL ERRORS"),
    @SerializedName("103")
    INACTIVE_SERVICE(500, "TECHNICAL ERRORS"),
    @SerializedName("104")
    RESOURCE_NOT_EXISTS(500, "TECHNICAL ERRORS"),
    @SerializedName("105")
    RESOURCE_NOT_EXISTS_FOR_GIVEN_SERVICE(500, "TECHNICAL ERRORS"),
    @SerializedName("110")
    MALFORMED_REQUEST(500, "TECHNICAL ERRORS"),
    @SerializedName("111")
    BAD_VALUES_IN_PARAMETERS(500, "TECHNICAL ERRORS"),
    @SerializedName("112")
    NO_CORRELATION_ID(500, "TECHNICAL ERRORS"),
    @SerializedName("113")
    NOT_UNIQUE_CORRELATION_ID(500, "TECHNICAL ERRORS"),
    /**
     * Wire values 300 to 303 all carry code 300.
     */
    @SerializedName("300")
    VEHICLE_HANDLE_REQUEST_TIMEOUT(300, "VEHICLE ERRORS"),
    @SerializedName("301")
    VEHICLE_NOT_FOUND(300, "VEHICLE ERRORS"),
    @SerializedName("302")
    VEHICLE_VALIDATION_ERROR(300, "VEHICLE ERRORS"),
    @SerializedName("303")
    VEHICLE_REQUEST_ERROR(300, "VEHICLE ERRORS"),
    @SerializedName("400")
    PERMISSION_DENIED(400, "RIGHTS ERRORS"),
    @SerializedName("404")
    NOT_FOUND(404, "NOT FOUND"),
    @SerializedName("420")
    WRONG_SEV_STATE(420, "RIGHTS ERRORS"),
    @SerializedName("421")
    WRONG_STOLEN_STATUS(400, "RIGHTS ERRORS"),
    @SerializedName("422")
    WRONG_PRIVACY_STATE(422, "RIGHTS ERRORS"),
    @SerializedName("423")
    CRITICAL_BATTERY_LEVEL(423, "RIGHTS ERRORS"),
    @SerializedName("500")
    TECHNICAL_FAIL(500, "TECHNICAL ERRORS"),
    @SerializedName("501")
    EXCEEDED_QUOTA(501, "TECHNICAL ERRORS"),
    @SerializedName("502")
    DUPLICATE_REQUEST(502, "SameActionInProgress"),
    @SerializedName("503")
    HORN_QUOTA_EXCEEDED(503, "TECHNICAL ERRORS"),
    @SerializedName("504")
    LIGHTS_QUOTA_EXCEEDED(504, "TECHNICAL ERRORS"),
    @SerializedName("505")
    WAKEUP_QUOTA_EXCEEDED(505, "TECHNICAL ERRORS"),
    /**
     * BAD_CORRELATION_ID and PARSING_ERROR both use code 2203 and differ only in message.
     */
    BAD_CORRELATION_ID(2203, "INVALID RETURN"),
    PARSING_ERROR(2203, "PARSING ERROR"),
    SERVER_ERROR(2204, "SERVER ERROR")
}
