/*
 * Told either the PIN accepted for a reset, or that validation failed.
 */
package com.base.framework.callback

interface ResetPinCodeCallback {
    fun onValidateResetCodePinSuccess(pin: String)

    fun onPinValidFail()
}
