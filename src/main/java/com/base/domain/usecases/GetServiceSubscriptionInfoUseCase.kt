/*
 * Builds the subscription URL for a connected service after refreshing the ID token, returning it
 * in a ServiceSubscriptionInfo with a success flag and the caller's web-view flag unchanged. The
 * fresh token is passed to GetFormattedURLUseCase, the GA tracking source is appended, and
 * activation steps are marked for refresh once a token is obtained.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.ServiceSubscriptionInfo
import com.base.domain.repository.PimsRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.usecases.utility.GetFormattedURLUseCase
import com.peldeto.logger.MyMLogger
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

class GetServiceSubscriptionInfoUseCase(
    private val pimsRepository: PimsRepository,
    private val resourcesRepository: ResourcesRepository,
    private val setActivationStepsNeedRefreshUseCase: SetActivationStepsNeedRefreshUseCase,
    private val getFormattedURLUseCase: GetFormattedURLUseCase
) {

    suspend operator fun invoke(
        subscriptionUrl: String?,
        webViewFlagBO: Boolean
    ): ServiceSubscriptionInfo {
        val result = pimsRepository.refreshIdToken()
        // A failed refresh or an empty token returns the original URL with false before any side
        // effect, so activation steps are not flagged.
        if (result !is ResultEvent.Success || result.value.isNullOrEmpty()) {
            return ServiceSubscriptionInfo(subscriptionUrl, false, webViewFlagBO)
        }

        val gAServerSide = resourcesRepository.getTrackingSourceGA()
        // The refresh flag is set before the null-URL check, so a null URL still marks activation
        // steps and reports success with no URL.
        setActivationStepsNeedRefreshUseCase(true)
        if (subscriptionUrl == null) {
            return ServiceSubscriptionInfo(null, true, webViewFlagBO)
        }

        return try {
            var mURLGet = getFormattedURLUseCase(subscriptionUrl, result.value, webViewFlagBO)
            // The tracking source is concatenated directly onto the formatted URL; no separator is
            // added here.
            mURLGet += gAServerSide
            MyMLogger.i("Updated Subscription Url")
            ServiceSubscriptionInfo(mURLGet, true, webViewFlagBO)
        } catch (e: InvalidKeySpecException) {
            ServiceSubscriptionInfo(subscriptionUrl, false, webViewFlagBO)
        } catch (e: NoSuchAlgorithmException) {
            ServiceSubscriptionInfo(subscriptionUrl, false, webViewFlagBO)
        }
    }
}
