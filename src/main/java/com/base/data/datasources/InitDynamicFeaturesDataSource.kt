/*
 * Initialises one DynamicFeatures feature, given by the caller, per call.
 */
package com.base.data.datasources

import com.base.features.DynamicFeatures

interface InitDynamicFeaturesDataSource {
    fun initFeature(feature: DynamicFeatures)
}

