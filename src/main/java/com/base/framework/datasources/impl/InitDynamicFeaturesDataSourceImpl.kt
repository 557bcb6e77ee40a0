/*
 * Implements the dynamic-feature init data source by passing each requested feature straight to
 * the injected FeatureProvider, adding no logic of its own.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.InitDynamicFeaturesDataSource
import com.base.features.DynamicFeatures
import com.base.features.FeatureProvider

class InitDynamicFeaturesDataSourceImpl(
    val featureProvider: FeatureProvider
) : InitDynamicFeaturesDataSource {

    override fun initFeature(feature: DynamicFeatures) {
        featureProvider.initFeature(feature)
    }
}
