/*
 * Builds NetworkRequest descriptions for the strong-authentication endpoints under
 * applications/cvs/v4/mobile: account reset, trusted phone lookup and changes, SMS codes, PIN
 * reset and enrollment. Each builder fills only a path, headers, an empty query map and a body,
 * and picks a type of Unit, Any or EnrollmentServerOtp for its endpoint. Requests without a
 * payload use an empty string body, and nothing is sent here.
 */
package com.obreno.pims.strongauthentication.api

import com.obreno.mmx.foundation.extensions.asJson
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.strongauthentication.model.EnrollmentServerOtp

internal object RequestFactory {

    fun forResetEnrollment() = NetworkRequest(
        type = Unit::class.java,
        path = "applications/cvs/v4/mobile/account",
        headers = mapOf("accept" to "application/json"),
        queries = emptyMap(),
        body = ""
    )

    /**
     * This shares its path with forValidatePhone and forGetTrustPhone; the separate otp goes in
     * the 2fa-otp header while smsCode and the phone number travel in the body.
     */
    fun forUpdatePhone(smsCode: String, phoneNumber: String, otp: String) = NetworkRequest(
        type = Unit::class.java,
        path = "applications/cvs/v4/mobile/trustedPhoneNumber",
        headers = mapOf(
            "accept" to "application/json",
            "2fa-otp" to otp
        ),
        queries = emptyMap(),
        body = asJson(hashMapOf("mobile_phone" to phoneNumber, "sms_code" to smsCode))
    )

    /**
     * This reuses smsCode as the 2fa-otp header value and sends only the phone number in the body.
     */
    fun forValidatePhone(smsCode: String, phoneNumber: String) = NetworkRequest(
        type = Unit::class.java,
        path = "applications/cvs/v4/mobile/trustedPhoneNumber",
        headers = mapOf(
            "accept" to "application/json",
            "2fa-otp" to smsCode
        ),
        queries = emptyMap(),
        body = asJson(hashMapOf("mobile_phone" to phoneNumber))
    )


    /**
     * The arguments come phone first, then code, the reverse of the two builders above; no accept
     * header is sent, and smsCode appears in both the otp header and the body.
     */
    fun forEnrollmentValidatePhone(phoneNumber: String, smsCode: String) = NetworkRequest(
        type = EnrollmentServerOtp::class.java,
        path = "applications/cvs/v4/mobile/trustedPhoneNumber/check",
        headers = mapOf("otp" to smsCode),
        queries = emptyMap(),
        body = asJson(hashMapOf("mobile_phone" to phoneNumber, "sms_code" to smsCode))
    )


    fun forGetTrustPhone() = NetworkRequest(
        type = Any::class.java,
        path = "applications/cvs/v4/mobile/trustedPhoneNumber",
        headers = mapOf(
            "accept" to "application/json"
        ),
        queries = emptyMap(),
        body = ""
    )

    /**
     * The body holds only mobile_phone, and no code is sent.
     */
    fun forCertification(phoneNumber: String) = NetworkRequest(
        type = Any::class.java,
        path = "applications/cvs/v4/mobile/trustedPhoneNumber/smsCode",
        headers = mapOf(
            "accept" to "application/json"
        ),
        queries = emptyMap(),
        body = asJson(mapOf("mobile_phone" to phoneNumber))
    )

    fun forResetPin() = NetworkRequest(
        type = Unit::class.java,
        path = "applications/cvs/v4/mobile/resetPin",
        headers = mapOf(
            "accept" to "application/json"
        ),
        queries = emptyMap(),
        body = ""
    )

    fun forEnrollment() = NetworkRequest(
        type = Unit::class.java,
        path = "applications/cvs/v4/mobile/smsCode",
        headers = mapOf(
            "accept" to "application/json"
        ),
        queries = emptyMap(),
        body = ""
    )
}
