package com.base.framework.callback

/** An SMS code was sent to phoneNumber. */
interface SMSRequestSentCallback {
    fun onSMSRequestSent(phoneNumber: String?)
}
