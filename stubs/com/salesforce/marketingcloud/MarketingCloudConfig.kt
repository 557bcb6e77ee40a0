// Stands in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, hosted only in
// the vendor's own repository): the push module settings.
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

class MarketingCloudConfig private constructor(val mid: String?) {

    /**
     * The stand-in registers with no Marketing Cloud server, so of the push settings it keeps only
     * the mid its log names.
     */
    class Builder internal constructor() {
        private var mid: String? = null

        fun setApplicationId(value: String) = this
        fun setAccessToken(value: String) = this
        fun setSenderId(value: String) = this
        fun setMarketingCloudServerUrl(value: String) = this
        fun setMid(value: String) = apply { mid = value }
        fun setAnalyticsEnabled(value: Boolean) = this
        fun setPiAnalyticsEnabled(value: Boolean) = this
        fun setDelayRegistrationUntilContactKeyIsSet(value: Boolean) = this
        fun setNotificationCustomizationOptions(value: NotificationCustomizationOptions) = this

        fun build(context: Context): MarketingCloudConfig = MarketingCloudConfig(mid)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
