/*
 * Decides which screen the EV routing app card opens, working on the IO dispatcher. It first looks
 * up the user's contract for the EV routing app. A missing contract or one of the listed statuses
 * settles the answer at once; only contracts with other statuses go on to the CCL check. The CCL
 * result then picks between the app, the CCL flow and an error. Each path logs its choice and
 * returns one EVRoutingAppCardNavigation value.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.IsCCLDoneUseCase
import com.base.domain.usecases.contract.GetUserContractUseCase
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.evrouting.domain.entities.EVRoutingAppCardNavigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EVRoutingAppCardNavigationUseCase(
    private val getUserContractUseCase: GetUserContractUseCase,
    private val isCCLDoneUseCase: IsCCLDoneUseCase,
) {

    suspend operator fun invoke(): EVRoutingAppCardNavigation {
        return withContext(Dispatchers.IO) {
            // The contract is looked up by the fixed key EV_ROUTING_APP, and a null result means
            // the user has no such contract.
            val appContract = getUserContractUseCase("EV_ROUTING_APP")

            if (appContract == null) {
                return@withContext EVRoutingAppCardNavigation.OPEN_DISCOVER_PAGE
            }

            // Status is checked before CCL, so a terminated, active or pending contract never
            // triggers the CCL lookup. Any unlisted value, such as 5, falls through to the else
            // branch.
            when (appContract.status) {
                // Terminated contract statuses
                8, 104, 111, 108 -> {
                    // Show Discovery page.
                    MyMLogger.i("Contract is terminated. Since user is eligible, showing discover page.")
                    return@withContext EVRoutingAppCardNavigation.OPEN_DISCOVER_PAGE
                }

                // Active contract
                2 -> {
                    // Open EvRouting page.
                    MyMLogger.i("Contract is active. Open EvRouting App.")
                    return@withContext EVRoutingAppCardNavigation.OPEN_EVROUTING_APP
                }

                // Pending subscription
                103 -> {
                    // Open ServiceDetailPage
                    MyMLogger.i("Contract is pending subscription. Open Service Detail page.")
                    return@withContext EVRoutingAppCardNavigation.OPEN_SERVICE_DETAIL_PAGE
                }

                else -> {} // Continue
            }

            // check whether CCL is done
            val isCCLDone = isCCLDoneUseCase()

            when (isCCLDone) {
                is ResultEvent.Success -> {
                    // True opens the app directly. False returns NAVIGATE_TO_CCL so the caller can
                    // lead the user to the CCL flow.
                    if (isCCLDone.value) {
                        // Open EvRouting page
                        MyMLogger.i("CCL is done. Open EvRouting App.")
                        return@withContext EVRoutingAppCardNavigation.OPEN_EVROUTING_APP
                    } else {
                        // HP to navigate to the relevant page.
                        MyMLogger.i("CCL is pending. HP to navigate to relevant page.")
                        return@withContext EVRoutingAppCardNavigation.NAVIGATE_TO_CCL
                    }
                }

                is ResultEvent.Failure -> {
                    MyMLogger.e("Error in ccl: ${isCCLDone.errorCode} - ${isCCLDone.errorLabel}")
                    return@withContext EVRoutingAppCardNavigation.ERROR
                }

            }
        }
    }

}
