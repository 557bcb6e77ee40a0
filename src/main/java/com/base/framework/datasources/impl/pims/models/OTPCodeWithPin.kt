package com.base.framework.datasources.impl.pims.models

/**
 * The one-time code PIMS computed from the PIN.
 */
data class OTPCodeWithPin(
    val otp: String?
)
