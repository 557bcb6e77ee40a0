package com.base.features

/**
 * Entry point of a dynamic feature module: FeatureProvider finds its object by class name and
 * starts it once the module is installed.
 */
interface FeatureInitializer {
    /** Loads the feature's modules and starts what it needs at launch. */
    fun init()

    fun isInitialised(): Boolean

    fun isFeatureInstalled(): Boolean
}
