/*
 * Lists the loadable features, each paired with the fully qualified class name of its initializer,
 * which FeatureProvider loads by reflection.
 */
package com.base.features

/**
 * Each path must name a Kotlin object implementing FeatureInitializer, or FeatureProvider's calls
 * throw.
 */
enum class DynamicFeatures(val path : String) {
    DEALER("com.peldeto.mym.dealer.framework.DealerInitializer"),
    REMOTE("com.peldeto.mym.remote.framework.RemoteInitializer"),
    ONLYYOU("com.peldeto.mym.onlyyou.framework.OnlyYouInitializer"),
    PLP("com.peldeto.mym.plp.framework.PLPInitializer"),
    O2X("com.peldeto.mym.o2x.framework.O2XInitializer"),
    TMTS("com.peldeto.mym.tmts.framework.TMTSInitializer"),
    SPS("com.peldeto.mym.sps.framework.SPSInitializer")


}
