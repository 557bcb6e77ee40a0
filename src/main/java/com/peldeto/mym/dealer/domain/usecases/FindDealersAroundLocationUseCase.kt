/*
 * Searches dealers around given coordinates for the current car's LCDVs, optionally narrowed by
 * business and to O2X dealers. On success each found dealer's id and caracRrdvi are stored through
 * the dealer repository before returning; on failure the error is logged. In every case the
 * repository's event is returned as is.
 */
package com.peldeto.mym.dealer.domain.usecases

import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.DealerRepository
import com.base.domain.usecases.CarUseCase
import com.peldeto.bouser.mym.bo.DealerExtraBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.dealer.domain.entities.DealerFoundData
import com.peldeto.mym.dealer.domain.repository.DealerLocatorRepository

class FindDealersAroundLocationUseCase(
    private val dealerLocatorRepository: DealerLocatorRepository,
    private val dealerRepository: DealerRepository,
    private val carUseCase: CarUseCase
) {

    suspend operator fun invoke(
        latitude: Float,
        longitude: Float,
        business: EnumBusinessMYM?,
        isTabO2XSelected: Boolean,
    ): ResultEvent<DealerFoundData> {
        val carLcdvs: List<String>? = carUseCase.getLcdvs()
        // Only the O2X tab sends the "o2x" dealer type; otherwise the type is null.
        val typeDealer = if (isTabO2XSelected) "o2x" else null
        val dealersAroundResults = dealerLocatorRepository.findDealersAroundLocation(
            latitude,
            longitude,
            business,
            carLcdvs,
            typeDealer
        )
        return when (dealersAroundResults) {
            is ResultEvent.Success -> {
                // A null dealer list skips storage, and the success event is still returned.
                dealersAroundResults.value.dealerBOs?.forEach { dealerBOMYM ->
                    val dealerExtraBO = DealerExtraBO(dealerBOMYM.id, dealerBOMYM.caracRrdvi)
                    dealerRepository.insertDealerDetails(dealerExtraBO)
                }
                dealersAroundResults
            }

            is ResultEvent.Failure -> {
                // The failure is logged with its code and label, then still returned to the
                // caller.
                MyMLogger.e("No dealers found around location: ${dealersAroundResults.errorCode} - ${dealersAroundResults.errorLabel}")
                dealersAroundResults
            }

            else -> dealersAroundResults
        }
    }
}
