/*
 * Forwards each non-null smartphone-station analytics event to the analytics push use case,
 * collecting on an IO scope this class owns.
 */
package com.peldeto.mym.sps.domain.usecases

import com.base.domain.usecases.PushAnalyticsTagUseCase
import com.peldeto.mym.sps.domain.repositories.SmartPhoneStationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ObserveSmartPhoneStationAnalyticEventUseCase(
    private val smartPhoneStationRepository: SmartPhoneStationRepository, val pushAnalyticsTagUseCase: PushAnalyticsTagUseCase
) {

    private val scope =  CoroutineScope(Dispatchers.IO)
     /**
      * Each call starts another collector that keeps running while the scope is active, so calling
      * twice pushes each event twice.
      */
     fun invoke() {
        scope.launch {
            smartPhoneStationRepository.getSmartPhoneStationAnalyticsEvent().collect { taggingData ->
                taggingData?.let {
                    pushAnalyticsTagUseCase.invoke(taggingData)
                }
            }
        }
    }
}
