package com.base.domain.entities

/**
 * The analytics SDK a tag was sent to, as shown in the tagging log.
 */
enum class AnalyticsSDK {
    GTM,
    FIREBASE
}
