package com.base.utils

import com.peldeto.logger.MyMLogger

/**
 * Listener of a GenericObservable or of a callback-style call: invoke gets each value, onError
 * each failure. A listener that does not handle errors gets them logged.
 */
interface CallBackListener<T> {
    fun invoke(result: T)

    fun onError(error: Failure) {
        MyMLogger.e("Unhandled callback error: code=${error.errorCode} label=${error.errorLabel}")
    }
}
