package com.peldeto.mym.dealer.domain.entities

/**
 * What a review configuration request ended with: the configuration on success, or the error code
 * and label of the back office (configData null).
 */
class BOGetAdvisorReviewConfigInfoData(
    val errorCode: Int = 0,
    val errorLabel: String? = null,
    val configData: BOGetAdvisorReviewConfigData? = null
)
