package com.base.framework.datasources.impl.pims.models

/**
 * The map every PIMS callback answers with, read back through Gson: status is "SUCCESS"
 * (or "SUCCEEDED"), "FAILED" or "RESULT"; result holds the payload on success, error the
 * failure otherwise.
 */
data class PimsResponse<T>(
    val status: String?,
    val result: T,
    val error: PIMSError?
)
