// Stands in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, hosted only in
// the vendor's own repository). A plain stand-in: configure keeps the settings and reports
// SUCCESS when a push module is given, FAILURE otherwise; requestSdk hands out the configured SDK,
// and requests made before configure are served once it has run.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.MarketingCloudSdk

class SFMCSdk private constructor(val config: SFMCSdkModuleConfig) {

    val identity: Identity = Identity()

    /** A short description of the modules, for logs. */
    val sdkState: String
        get() = "push=" + if (MarketingCloudSdk.getInstance() != null) "READY" else "NONE"

    companion object {
        private val lock = Any()
        private var instance: SFMCSdk? = null
        private val pending = mutableListOf<(SFMCSdk) -> Unit>()

        @JvmStatic
        fun configure(context: Context, config: SFMCSdkModuleConfig, listener: (InitializationStatus) -> Unit) {
            val push = config.pushModuleConfig
            if (push == null) {
                listener(InitializationStatus(InitializationStatus.FAILURE))
                return
            }
            MarketingCloudSdk.init(push)
            val waiting: List<(SFMCSdk) -> Unit>
            val sdk: SFMCSdk
            synchronized(lock) {
                // A later configure keeps the contact already set.
                sdk = instance ?: SFMCSdk(config)
                instance = sdk
                waiting = pending.toList()
                pending.clear()
            }
            MarketingCloudSdk.log(MCLogListener.INFO, "SFMCSdk configured for mid ${push.mid}")
            listener(InitializationStatus(InitializationStatus.SUCCESS))
            waiting.forEach { it(sdk) }
        }

        @JvmStatic
        fun requestSdk(ready: (SFMCSdk) -> Unit) {
            val sdk = synchronized(lock) {
                instance ?: run {
                    pending += ready
                    null
                }
            }
            sdk?.let(ready)
        }
    }
}
