/*
 * Wires the alert feature into Koin: init loads the view model, domain and data modules, then
 * marks the feature initialised, and isInitialised reports that. Since this is an object, its
 * flags are shared across the whole process.
 */
package com.peldeto.mym.tmts.framework

import com.base.features.FeatureInitializer
import com.peldeto.mym.tmts.framework.di.dataAlertModule
import com.peldeto.mym.tmts.framework.di.domainAlertModule
import com.peldeto.mym.tmts.framework.di.vmAlertModules

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.loadKoinModules

object TMTSInitializer : FeatureInitializer, KoinComponent {
    private var isFeatureInitialised = false
    private var isFeatureInstalled = false

    /**
     * Uses KoinComponent's default getKoin, so lookups go to the Koin context the modules were
     * loaded into.
     */
    override fun getKoin(): Koin = super<KoinComponent>.getKoin()

    override fun init() {
        loadKoinModules(
            listOf(
                vmAlertModules,
                domainAlertModule,
                dataAlertModule
            )
        )
        isFeatureInitialised = true
    }

    override fun isInitialised(): Boolean {
        return isFeatureInitialised
    }

    override fun isFeatureInstalled(): Boolean {
        return isFeatureInstalled
    }
}
