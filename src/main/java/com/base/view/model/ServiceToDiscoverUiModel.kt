/*
 * Holds display data for one service to discover; only the nested price model is required, while
 * every other field may be null.
 */
package com.base.view.model

data class ServiceToDiscoverUiModel(
    val isFreeTrial: Int?,
    val freeTrialDuration: Int?,
    val freeTrialDurationType: String?,
    val priceConnectedServiceUiModel: PriceConnectedServiceUiModel,
    val periodType: String?,
    val serviceID: String?,
    val title: String?,
    val description: String?,
    val enabled: Boolean?,
    val category: String?,
    val subscriptionURL: String?,
    val urlCvs: String?
)
