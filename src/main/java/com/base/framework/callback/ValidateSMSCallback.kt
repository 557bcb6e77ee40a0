package com.base.framework.callback

import com.base.utils.Failure

/** Outcome of the SMS code check of the strong authentication. */
interface ValidateSMSCallback {
    fun onSMSCodeSuccess(strongAuthStatus: String)

    fun onSMSCodeFailure(amError: Failure)
}
