/*
 * Initializes features and reports their state by loading each feature's initializer class by name
 * and calling into its singleton object.
 */
package com.base.features

import kotlin.reflect.KClass

object FeatureProvider {
    fun initFeature(feature: DynamicFeatures) {
        // Class.forName throws ClassNotFoundException if the class is absent, and a non-object
        // class gives a null objectInstance, so the cast throws.
        val kotlinClass: KClass<*> = Class.forName(feature.path).kotlin
        (kotlinClass.objectInstance as FeatureInitializer).init()
    }

    fun isFeatureInitialised(feature: DynamicFeatures): Boolean {
        return (Class.forName(feature.path).kotlin.objectInstance as FeatureInitializer).isInitialised()
    }

    fun isFeatureInstalled(feature: DynamicFeatures): Boolean {
        // do not verify feature installation
        return true
    }
}
