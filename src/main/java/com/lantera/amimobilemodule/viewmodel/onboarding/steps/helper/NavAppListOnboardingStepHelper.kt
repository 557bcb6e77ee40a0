/*
 * Onboarding step for picking one favorite navigation app. The page sets its choice through
 * setFavoriteNavigationApp and can observe it through getFavoriteNavigationFlow. saveCurrentState
 * persists only the chosen app's package name to FavoriteAppRepository. IAppManager decides
 * whether the step can be skipped: with no navigation app installed there is nothing to choose.
 */
package com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepHelper
import com.lantera.amimobilemodule.repository.FavoriteAppRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.IAppManager
import com.lantera.amimobilemodule.view.onboarding.steps.OnboardingStep_ChooseNavigationAppsFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.java.KoinJavaComponent.inject

class NavAppListOnboardingStepHelper : AOnboardingStepHelper(TAG, isNumberedStep = true) {

    companion object {
        const val TAG = "NavAppListOnboardingStepHelper"
    }

    private val appManager : IAppManager by inject(IAppManager::class.java)
    private val favAppStateFlow = MutableStateFlow<ExternalApp?>(null)
    private val favoriteAppRepository: FavoriteAppRepository by inject(FavoriteAppRepository::class.java)

    fun setFavoriteNavigationApp(app : ExternalApp?){
        this.favAppStateFlow.value = app
    }

    fun getFavoriteNavigationFlow(): StateFlow<ExternalApp?> = favAppStateFlow.asStateFlow()

    /**
     * A pending choice wins. Otherwise the step is done when no navigation app is installed or a
     * favorite was already saved. For example, with nothing picked and no navigation app
     * installed, the result is true.
     */
    override suspend fun isCompleted(): Boolean {
        return if (favAppStateFlow.value != null) {
            true
        } else {
            (!appManager.hasExternalAppInstalled(ExternalApp.Type.NAVIGATION)) || (favoriteAppRepository.favoriteNavigationApp != null)
        }
    }

    override suspend fun isSkipConditionVerified(): Boolean =
        !appManager.hasExternalAppInstalled(ExternalApp.Type.NAVIGATION)

    override fun createStepPageFragment(): OnboardingStep_ChooseNavigationAppsFragment {
        return OnboardingStep_ChooseNavigationAppsFragment.newInstance()
    }

    override suspend fun saveCurrentState() {
        // With no choice pending, null is assigned to favoriteNavigationApp.
        favoriteAppRepository.favoriteNavigationApp = favAppStateFlow.value?.getPackageName()
    }
}
