package com.base.framework.datasources.impl.pims.models

import com.base.utils.Failure
import com.base.utils.SubError

/**
 * The "error" entry of a PIMS answer: its code and label, and the HTTP status and body of the
 * call that failed under subCode when there was one.
 */
data class PIMSError(
    val code: Int,
    val label: String?,
    val subCode: PIMSSubError?
)

data class PIMSSubError(
    val code: Int?,
    val label: String?
)

fun PIMSError.toFailure(): Failure =
    Failure(code, label, null, SubError(subCode?.code, subCode?.label))
