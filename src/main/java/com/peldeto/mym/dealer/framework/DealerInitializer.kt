/*
 * Makes the dealer feature's dependency graph available to the rest of the app by adding its Koin
 * modules to the running global Koin context. init loads five module lists in one call, then
 * raises the initialised flag that isInitialised reports, so callers can check the flag before
 * resolving dealer types.
 */
package com.peldeto.mym.dealer.framework

import com.base.features.FeatureInitializer
import com.peldeto.mym.dealer.framework.di.dataDealerAppointmentModule
import com.peldeto.mym.dealer.framework.di.dealerDataModules
import com.peldeto.mym.dealer.framework.di.dealerDomainModules
import com.peldeto.mym.dealer.framework.di.domainDealerAppointmentModule
import com.peldeto.mym.dealer.framework.di.vmDealerAppointmentViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.context.loadKoinModules

object DealerInitializer : FeatureInitializer, KoinComponent {

    private var isFeatureInitialised = false
    private var isFeatureInstalled = false

    override fun init() {
        // loadKoinModules adds to the global context, so Koin must already have been started
        // before init runs; otherwise the call throws and the feature stays uninitialised.
        loadKoinModules(
                listOf(
                        dealerDomainModules,
                        dealerDataModules,
                        vmDealerAppointmentViewModel,
                        domainDealerAppointmentModule,
                        dataDealerAppointmentModule

                )
        )

        // Set only after loading returns, so a failure inside loadKoinModules leaves isInitialised
        // reporting false.
        isFeatureInitialised = true
    }

    override fun isInitialised(): Boolean = isFeatureInitialised

    override fun isFeatureInstalled(): Boolean = isFeatureInstalled
}
