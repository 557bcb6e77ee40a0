/*
 * Resumes the waiting coroutine with Unit when the token registration reply arrives, after logging
 * the raw message; the reply's content never changes the outcome.
 */
package com.peldeto.mym.remote.framework.datasources

import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class RegisterDeviceFCMTokenResponseHandler(val coroutine: CancellableContinuation<Unit>) :
    (Map<String?, Any?>) -> Unit {
    override fun invoke(message: Map<String?, Any?>) {
        MyMLogger.d(
            LogComponentName.REMOTE,
            "RegisterDeviceFCMToken response : $message"
        )
        coroutine.resume(Unit)
    }
}
