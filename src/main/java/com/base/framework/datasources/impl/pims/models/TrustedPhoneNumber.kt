package com.base.framework.datasources.impl.pims.models

/**
 * The phone number PIMS holds as trusted for strong authentication.
 */
data class TrustedPhoneNumber(
    val phoneNumber: String?
)
