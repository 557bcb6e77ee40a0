/*
 * Forwards a DynamicFeatures value to InitDynamicFeaturesDataSource for initialisation, and the
 * repository holds no state besides that data source.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.InitDynamicFeaturesDataSource
import com.base.domain.repository.InitDynamicFeaturesRepository
import com.base.features.DynamicFeatures

class InitDynamicFeaturesRepositoryImpl(
    var initDynamicFeaturesDataSource: InitDynamicFeaturesDataSource
): InitDynamicFeaturesRepository {
    override fun initFeature(feature: DynamicFeatures) {
        initDynamicFeaturesDataSource.initFeature(feature)
    }
}
