package com.obreno.cd2.vehicleconnection.model

/**
 * Back-end environment, mapped to the CarEasyApps environment by parseToCEA.
 */
enum class VCEnvironment {
    PREPROD,
    PROD
}
