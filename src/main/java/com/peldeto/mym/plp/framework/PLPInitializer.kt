/*
 * Sets up the PLP feature for the host app's feature framework: init registers the domain,
 * view-model and data Koin modules and records that it ran, and the two query methods report the
 * stored flags. The use cases are held as lazy Koin injections on the singleton.
 */
package com.peldeto.mym.plp.framework

import com.base.features.FeatureInitializer
import com.base.features.loyalty.usecases.IIsPLPMemberUseCase
import com.peldeto.mym.plp.domain.usecases.GetPLPAccessoriesLocalDataUseCase
import com.peldeto.mym.plp.domain.usecases.IsPLPAccessoriesEnabledUseCase
import com.peldeto.mym.plp.domain.usecases.IsPLPEnabledUseCase
import com.peldeto.mym.plp.domain.usecases.SavePLPAccessoriesDataUseCase
import com.peldeto.mym.plp.framework.di.dataPLPModules
import com.peldeto.mym.plp.framework.di.domainPLPModules
import com.peldeto.mym.plp.framework.di.vmPLPModules
import org.koin.core.component.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent
import kotlin.Lazy

object PLPInitializer : FeatureInitializer, KoinComponent {

    private var isFeatureInitialised = false
    /**
     * Nothing in this object sets this to true, so isFeatureInstalled reports false.
     */
    private var isFeatureInstalled = false

    /**
     * Each Lazy defers the Koin lookup until its value is first read, so creating this object does
     * not need the definitions to be registered yet.
     */
    private val isPLPMemberUseCase: Lazy<IIsPLPMemberUseCase> =
        KoinJavaComponent.inject(IIsPLPMemberUseCase::class.java)
    private val getPLPAccessoriesLocalDataUseCase: Lazy<GetPLPAccessoriesLocalDataUseCase> =
        KoinJavaComponent.inject(GetPLPAccessoriesLocalDataUseCase::class.java)
    private val savePLPAccessoriesDataUseCase: Lazy<SavePLPAccessoriesDataUseCase> =
        KoinJavaComponent.inject(SavePLPAccessoriesDataUseCase::class.java)
    private val isPLPEnabledUseCase: Lazy<IsPLPEnabledUseCase> =
        KoinJavaComponent.inject(IsPLPEnabledUseCase::class.java)
    private val isPLPAccessoriesEnabledUseCase: Lazy<IsPLPAccessoriesEnabledUseCase> =
        KoinJavaComponent.inject(IsPLPAccessoriesEnabledUseCase::class.java)

    override fun init() {
        // The flag is set only after this call returns, so if loading the modules throws,
        // isInitialised stays false.
        loadKoinModules(listOf(domainPLPModules, vmPLPModules, dataPLPModules))
        isFeatureInitialised = true
    }

    override fun isInitialised(): Boolean = isFeatureInitialised

    override fun isFeatureInstalled(): Boolean = isFeatureInstalled
}
