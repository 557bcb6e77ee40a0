package com.base.framework.callback

/** The SMS code typed so far is complete (onSmsCodeOk) or not (onSmsCodeNotOk). */
interface TextSMSEditListener {
    fun onSmsCodeOk()

    fun onSmsCodeNotOk()
}
