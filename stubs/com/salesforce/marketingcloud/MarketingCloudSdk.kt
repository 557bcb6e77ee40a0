// Stands in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, hosted only in
// the vendor's own repository). A plain stand-in: it keeps the log settings and the push settings
// it is configured with, and registers with no Marketing Cloud server, so there is no system
// token.
package com.salesforce.marketingcloud

import com.salesforce.marketingcloud.registration.RegistrationManager

class MarketingCloudSdk internal constructor(val config: MarketingCloudConfig) {

    val registrationManager: RegistrationManager = RegistrationManager()

    companion object {
        @Volatile
        private var instance: MarketingCloudSdk? = null

        var logLevel: Int = MCLogListener.ERROR
            private set
        var logListener: MCLogListener? = null
            private set

        @JvmStatic
        fun setLogLevel(level: Int) {
            logLevel = level
        }

        @JvmStatic
        fun setLogListener(listener: MCLogListener?) {
            logListener = listener
        }

        /** The configured SDK; null until SFMCSdk.configure has run. */
        @JvmStatic
        fun getInstance(): MarketingCloudSdk? = instance

        internal fun init(config: MarketingCloudConfig): MarketingCloudSdk =
            MarketingCloudSdk(config).also { instance = it }

        internal fun log(level: Int, message: String) {
            if (level >= logLevel) logListener?.out(level, "~!MarketingCloudSdk", message, null)
        }
    }
}
