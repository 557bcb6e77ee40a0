/*
 * Declares a single call that initialises one DynamicFeatures entry.
 */
package com.base.domain.repository

import com.base.features.DynamicFeatures

interface InitDynamicFeaturesRepository {

    fun initFeature(feature : DynamicFeatures)
}
