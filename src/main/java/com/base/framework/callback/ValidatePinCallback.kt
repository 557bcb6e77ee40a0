/*
 * Outcome of a PIN check: the valid PIN, or a failure with no detail.
 */
package com.base.framework.callback

interface ValidatePinCallback {
    fun onPinValidSuccess(pin: String)

    fun onPinValidFail()
}
