// Stands in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, hosted only in
// the vendor's own repository): the modules the SDK is configured with; only the push module here.
package com.salesforce.marketingcloud.sfmcsdk

import com.salesforce.marketingcloud.MarketingCloudConfig

class SFMCSdkModuleConfig private constructor(val pushModuleConfig: MarketingCloudConfig?) {

    class Builder {
        private var push: MarketingCloudConfig? = null

        fun setPushModuleConfig(config: MarketingCloudConfig) = apply { push = config }

        fun build(): SFMCSdkModuleConfig = SFMCSdkModuleConfig(push)
    }
}
