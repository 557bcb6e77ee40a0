/*
 * Decides, on the IO dispatcher, whether to reuse a cached SFID, fetch a fresh one or do nothing,
 * based on the eligibility string in shared preferences. Each path that proceeds passes the user
 * email, the other-notification flag and that eligibility to InitSalesforceUseCase. The cached
 * SFIDExtraBO is refreshed through getSFIDDetails when it is missing or expired, and the new value
 * is stored with a formatted timestamp that isSFIDExpire parses on later calls. invokeSuspend runs
 * the same flow as a CompletableFuture.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.SalesforceManagerRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.utils.getDateDiffInHour
import com.peldeto.bouser.mym.bo.SFIDExtraBO
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class GetSFIDUseCase(
    private val salesforceManagerRepository: SalesforceManagerRepository,
    private val userRepository: UserRepository,
    private val initSalesforceUseCase: InitSalesforceUseCase,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val isOtherNotificationEnableUseCase: IsOtherNotificationEnableUseCase
) {

    /**
     * Fetches or refreshes the SFID depending on the stored eligibility and initializes Salesforce
     */

    suspend operator fun invoke(): Unit =
        withContext(Dispatchers.IO) {
            val sfidExtraBO = salesforceManagerRepository.getSFIDExtraBO()
            val sfidEligibility = sharedPreferenceRepository.getSFIDEligibility()
            // All three values are read on every call, even for eligibilities that never use them.
            val otherNotificationServiceEnable =
                isOtherNotificationEnableUseCase.invoke()
            // There is no else branch, so a null or unrecognised eligibility finishes without
            // logging or initialising.
            when (sfidEligibility) {
                "ACTIVE_WITHOUT_SFID" -> {
                    this@GetSFIDUseCase.initSalesforceUseCase(
                        userRepository.getUserEmail(),
                        otherNotificationServiceEnable,
                        sfidEligibility
                    )
                }

                "INACTIVE" -> {
                    MyMLogger.d(LogCategory.API, "SFID is INACTIVE")
                }

                "ACTIVE" -> {
                    // Every path inside this block returns, so code after it runs only with a
                    // stored, unexpired SFIDExtraBO, which also lets sfidExtraBO be used as
                    // non-null below.
                    if (sfidExtraBO == null || isSFIDExpire(sfidExtraBO)) {
                        val sfidResponseEvent = salesforceManagerRepository.getSFIDDetails()
                        if (sfidResponseEvent is ResultEvent.Success) {
                            val sfidExtraBO1 = SFIDExtraBO()
                            sfidExtraBO1.setSfid(sfidResponseEvent.value.getSf_id())
                            // The stored timestamp must use the same pattern isSFIDExpire parses
                            // with, or the expiry check on later calls will not read it.
                            sfidExtraBO1.setSfidTimeStamp(
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                                    Date(System.currentTimeMillis())
                                )
                            )
                            salesforceManagerRepository.insertSfidDetails(sfidExtraBO1)
                            this@GetSFIDUseCase.initSalesforceUseCase(
                                userRepository.getUserEmail(),
                                otherNotificationServiceEnable,
                                sfidEligibility
                            )
                            return@withContext
                        } else if (sfidResponseEvent is ResultEvent.Failure) {
                            // A failed fetch still initialises Salesforce, but nothing new is
                            // stored, so the next call fetches again.
                            this@GetSFIDUseCase.initSalesforceUseCase(
                                userRepository.getUserEmail(),
                                otherNotificationServiceEnable,
                                sfidEligibility
                            )
                            return@withContext
                        } else {
                            // Any other ResultEvent subtype ends the call without initialising
                            // Salesforce.
                            return@withContext
                        }
                    }
                    // A cached SFID that is an empty string skips initialisation entirely.
                    if (!sfidExtraBO.sfid.equals("", ignoreCase = true))
                        this@GetSFIDUseCase.initSalesforceUseCase(
                            userRepository.getUserEmail(),
                            otherNotificationServiceEnable,
                            sfidEligibility
                        )
                }
            }
        }

    fun invokeSuspend(): CompletableFuture<Unit> {
        // A new scope is created per call and not kept anywhere, so the returned future is the
        // only handle to the work; invoke then moves itself onto the IO dispatcher.
        return CoroutineScope(Dispatchers.Default).future {
            invoke()
        }
    }

    // The stored SFID is considered expired once it is older than 12 hours
    private fun isSFIDExpire(sfidExtraBO: SFIDExtraBO?): Boolean {
        val currentTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis())).toString()
        // A stored SFIDExtraBO with a null timestamp makes this throw NullPointerException instead
        // of counting as expired.
        val sfidTimeStamp = sfidExtraBO?.sfidTimeStamp!!
        val diffInHour = getDateDiffInHour(
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
            sfidTimeStamp,
            currentTime
        )
        // The difference must exceed 12, so a result of exactly 12 still counts as not expired.
        return diffInHour > 12L
    }
}
