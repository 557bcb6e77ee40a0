/*
 * Initialises Salesforce through the repository on the IO dispatcher. Coroutine callers use the
 * suspending invoke. Callers outside coroutines use invokeSuspend, which runs that same invoke
 * inside a CompletableFuture.
 */
package com.base.domain.usecases

import com.base.domain.repository.SalesforceManagerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext
import java.util.concurrent.CompletableFuture
import javax.inject.Inject

class InitSalesforceUseCase @Inject constructor(
    private val salesforceManagerRepository: SalesforceManagerRepository
) {

    suspend operator fun invoke(userEmail : String?, isOtherNotificationEnable : Boolean, sfidEligibility : String?): Unit =
        withContext(Dispatchers.IO){
            salesforceManagerRepository.initSalesForce(userEmail, isOtherNotificationEnable, sfidEligibility)
        }
    /**
     * Each call creates a fresh IO scope that nothing here cancels. The future completes when
     * invoke returns and completes exceptionally if it throws. Unlike invoke, userEmail must be
     * non-null here.
     */
    fun invokeSuspend(
        userEmail: String,
        isOtherNotificationEnable: Boolean,
        sfidEligibility: String?): CompletableFuture<Unit> = CoroutineScope(Dispatchers.IO).future {
            invoke(userEmail, isOtherNotificationEnable, sfidEligibility)
        }
}
