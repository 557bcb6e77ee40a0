package com.base.framework.callback

/** The SMS code was checked; phoneNumber is the number it was sent to. */
interface SMSCodeSuccessCallback {
    fun onSMSCodeSuccess(phoneNumber: String)
}
