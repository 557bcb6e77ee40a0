/*
 * Initialises seven dynamic features through InitDynamicFeaturesRepository, one initFeature call
 * each, in the order written; nothing is returned and no dispatcher is switched.
 */
package com.base.domain.usecases

import com.base.domain.repository.InitDynamicFeaturesRepository
import com.base.features.DynamicFeatures

class InitDynamicFeaturesUseCase(private val initDynamicFeaturesRepository: InitDynamicFeaturesRepository) {
    /**
     * Runs on the caller's thread; each call completes before the next feature starts.
     */
    operator fun invoke() {
        initDynamicFeaturesRepository.initFeature(DynamicFeatures.DEALER)
        initDynamicFeaturesRepository.initFeature(DynamicFeatures.ONLYYOU)
        initDynamicFeaturesRepository.initFeature(DynamicFeatures.PLP)
        initDynamicFeaturesRepository.initFeature(DynamicFeatures.REMOTE)
        initDynamicFeaturesRepository.initFeature(DynamicFeatures.O2X)
        initDynamicFeaturesRepository.initFeature(DynamicFeatures.TMTS)
        initDynamicFeaturesRepository.initFeature(DynamicFeatures.SPS)
    }
}
