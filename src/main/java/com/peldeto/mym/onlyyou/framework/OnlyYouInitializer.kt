/*
 * Registers the feature's view-model, domain and data Koin modules and reports whether that
 * registration has happened. init loads the three modules and then sets the initialised flag,
 * which isInitialised reads, while isFeatureInstalled reports a separate flag. The use-case
 * properties are lazy Koin injections, so they resolve only when first read and depend on init
 * having loaded their modules.
 */
package com.peldeto.mym.onlyyou.framework

import com.base.features.FeatureInitializer
import com.peldeto.mym.onlyyou.domain.usecases.GetOnlyYouAccessoriesLocalDataUseCase
import com.peldeto.mym.onlyyou.domain.usecases.IsOnlyYouMemberUseCase
import com.peldeto.mym.onlyyou.domain.usecases.SaveOnlyYouAccessoriesDataUseCase
import com.peldeto.mym.onlyyou.framework.di.dataOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.domainOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.vmOnlyYouModules
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules

internal object OnlyYouInitializer : FeatureInitializer, KoinComponent {

    private var isFeatureInitialised: Boolean = false
    private var isFeatureInstalled: Boolean = false

    override fun init() {
        loadKoinModules(
            listOf(
                vmOnlyYouModules,
                domainOnlyYouModule,
                dataOnlyYouModule
            )
        )
        // The flag is set only after loadKoinModules returns, so a throw while loading leaves
        // isInitialised false.
        isFeatureInitialised = true
    }

    private val isOnlyYouMemberUseCase: IsOnlyYouMemberUseCase by inject()
    private val saveOnlyYouAccessoriesDataUseCase: SaveOnlyYouAccessoriesDataUseCase by inject()
    private val getOnlyYouAccessoriesLocalDataUseCase: GetOnlyYouAccessoriesLocalDataUseCase by inject()

    override fun isInitialised(): Boolean {
        return isFeatureInitialised
    }

    override fun isFeatureInstalled(): Boolean {
        return isFeatureInstalled
    }
}
