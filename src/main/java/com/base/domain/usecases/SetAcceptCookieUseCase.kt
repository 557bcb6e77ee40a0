/*
 * Sets whether the cookie manager accepts cookies, running the work asynchronously on a scope this
 * class owns, so invoke returns at once.
 */
package com.base.domain.usecases

import com.base.domain.repository.CookieManagerRepository
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetAcceptCookieUseCase(private val cookieManagerRepository: CookieManagerRepository) {

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    operator fun invoke(cookieAccepted: Boolean) {
        scope.launch {
            try {
                // A null cookie manager skips the call. Any exception is logged rather than
                // thrown, so the caller gets no signal of failure.
                cookieManagerRepository.getCookieManager()?.setAcceptCookie(cookieAccepted)
            } catch (e: Exception) {
                MyMLogger.e(e, "Cannot init CookieManager ${e.message}")
            }
        }
    }
}
