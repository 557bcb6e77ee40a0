/*
 * Holds a single activation code string as an immutable data class.
 */
package com.obreno.pims.strongauthentication.model

data class EnrollmentServerOtp(
        val activation_code: String
)
