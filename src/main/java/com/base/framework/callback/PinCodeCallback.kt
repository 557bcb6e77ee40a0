package com.base.framework.callback

/** The PIN code typed on the PIN screen was accepted. */
interface PinCodeCallback {
    fun onValidateCodePinSuccess(pin: String)
}
