/*
 * Loads this feature's Koin modules into the global Koin context and records that this has
 * happened, so callers can query the state through the FeatureInitializer methods. Koin must
 * already be started, because GlobalContext.loadKoinModules adds to the running global instance.
 */
package com.peldeto.mym.sps.framework

import com.base.features.FeatureInitializer
import com.peldeto.mym.sps.framework.di.dataSmartPhoneStationModule
import com.peldeto.mym.sps.framework.di.domainPlayHomeModule
import com.peldeto.mym.sps.framework.di.presentationPlayHomeModule
import com.peldeto.mym.sps.framework.di.presentationPlayModules
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

object SPSInitializer : FeatureInitializer, KoinComponent {

    private var isFeatureInitialised: Boolean = false

    private var isFeatureInstalled: Boolean = false

    override fun isInitialised(): Boolean = isFeatureInitialised

    override fun isFeatureInstalled(): Boolean = isFeatureInstalled

    override fun init() {
        GlobalContext.loadKoinModules(
            listOf(
                presentationPlayModules,
                domainPlayHomeModule,
                presentationPlayHomeModule,
                dataSmartPhoneStationModule
            )
        )
        // The flag is set only after loading returns, so if loading throws, isInitialised() stays
        // false.
        isFeatureInitialised = true
    }

}
