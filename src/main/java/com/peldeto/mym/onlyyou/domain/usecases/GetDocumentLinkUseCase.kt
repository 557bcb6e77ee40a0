/*
 * Resolves the loyalty presentation document URL on the IO dispatcher. It prefers the stored
 * presentation data. When nothing is stored, it runs the all-services load once and then reads the
 * store again. A failed load, or a store that is still null or empty afterwards, yields an ERROR
 * introduction. Otherwise the result is SUCCESS carrying the first entry's docUrl.
 */
package com.peldeto.mym.onlyyou.domain.usecases

import com.base.domain.repository.loyalty.LoyaltyContentRepository
import com.base.domain.usecases.loyalty.GetLoyaltyContentAllServicesDataUseCase
import com.base.features.loyalty.model.LoyaltyContentState
import com.base.features.loyalty.model.LoyaltyIntroduction
import com.base.features.loyalty.model.LoyaltyState
import com.base.features.loyalty.usecases.IGetDocumentLinkUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * class for providing the loyalty document link
 */
class GetDocumentLinkUseCase(
    private val loyaltyContentRepository: LoyaltyContentRepository,
    private val allServicesDataUseCase: GetLoyaltyContentAllServicesDataUseCase
) :
    IGetDocumentLinkUseCase {

    /**
     * invoke method which gives document url from feature
     * @return loyalty introduction holding the url of the document
     */
    override suspend operator fun invoke(): LoyaltyIntroduction = withContext(Dispatchers.IO) {
        var loyaltyContentLocalData = loyaltyContentRepository.getLoyaltyPresentationLocalData()
        if (loyaltyContentLocalData == null || loyaltyContentLocalData.isEmpty()) {
            // No local data yet: load all services, then read the stored presentation again
            val loyaltyContentObj = allServicesDataUseCase()
            // A SUCCESS state is not enough on its own; loyaltyArrayListObj must also be non-null,
            // or the lookup ends in ERROR without reading the store.
            if (loyaltyContentObj.state == LoyaltyState.SUCCESS && loyaltyContentObj.loyaltyArrayListObj != null) {
                loyaltyContentLocalData =
                    loyaltyContentRepository.getLoyaltyPresentationLocalData()
                // The load may succeed yet leave no stored presentation, so this second empty
                // check guards the get(0) below.
                if (loyaltyContentLocalData == null || loyaltyContentLocalData.isEmpty())
                    return@withContext LoyaltyIntroduction(LoyaltyContentState.ERROR)
                loyaltyContentLocalData =
                    loyaltyContentRepository.getLoyaltyPresentationLocalData()
            } else
                return@withContext LoyaltyIntroduction(LoyaltyContentState.ERROR)
        } else {
            loyaltyContentLocalData =
                loyaltyContentRepository.getLoyaltyPresentationLocalData()
        }
        // Only the first entry is used. If its docUrl is null, the empty string is returned, still
        // reported as SUCCESS.
        val docUrl = loyaltyContentLocalData?.get(0)?.docUrl ?: ""
        return@withContext LoyaltyIntroduction(LoyaltyContentState.SUCCESS,docUrl)
    }
}
