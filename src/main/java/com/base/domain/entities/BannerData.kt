/*
 * Mutable banner state: whether it shows, its display type, text, button titles, related service
 * and update types, and user dismissal.
 */
package com.base.domain.entities

data class BannerData @JvmOverloads constructor(
    var isBannerVisible: Boolean = false,
    var bannerDisplayType: BannerDisplayType = BannerDisplayType.BANNER_NONE,
    var description: String = "",
    var cancelButtonTitleRes: Int = 0,
    var actionButtonTitleRes: Int = 0,
    var serviceType: ServiceType = ServiceType.NONE,
    var updateType: UpdateType = UpdateType.NONE,
    var isDismissedByUser: Boolean = false
)
