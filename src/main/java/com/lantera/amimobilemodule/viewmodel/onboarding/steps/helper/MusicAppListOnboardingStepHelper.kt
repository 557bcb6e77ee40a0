/*
 * Onboarding step for picking one favorite music app. The page sets its choice through
 * setFavoriteMusicApp and can observe it through getFavoriteMusicFlow. saveCurrentState persists
 * only the chosen app's package name to FavoriteAppRepository. IAppManager decides whether the
 * step can be skipped: with no music app installed there is nothing to choose.
 */
package com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepHelper
import com.lantera.amimobilemodule.repository.FavoriteAppRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.IAppManager
import com.lantera.amimobilemodule.view.onboarding.steps.OnboardingStep_ChooseMusicAppsFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.java.KoinJavaComponent.inject

class MusicAppListOnboardingStepHelper : AOnboardingStepHelper(TAG, isNumberedStep = true) {

    companion object {
        const val TAG = "MusicAppListOnboardingStepHelper"
    }

    private val appManager : IAppManager by inject(IAppManager::class.java)
    private val favAppStateFlow = MutableStateFlow<ExternalApp?>(null)
    private val favoriteAppRepository: FavoriteAppRepository by inject(FavoriteAppRepository::class.java)

    fun setFavoriteMusicApp(app : ExternalApp?){
        this.favAppStateFlow.value = app
    }

    fun getFavoriteMusicFlow(): StateFlow<ExternalApp?> = favAppStateFlow.asStateFlow()

    /**
     * A pending choice wins. Otherwise the step is done when no music app is installed or a
     * favorite was already saved. For example, with nothing picked but a stored package name, the
     * result is true.
     */
    override suspend fun isCompleted(): Boolean {
        return if (favAppStateFlow.value != null) {
            true
        } else {
            (!appManager.hasExternalAppInstalled(ExternalApp.Type.MUSIC)) || (favoriteAppRepository.favoriteMusicApp != null)
        }
    }

    override suspend fun isSkipConditionVerified(): Boolean =
        !appManager.hasExternalAppInstalled(ExternalApp.Type.MUSIC)

    override fun createStepPageFragment(): OnboardingStep_ChooseMusicAppsFragment {
        return OnboardingStep_ChooseMusicAppsFragment.newInstance()
    }

    /**
     * With no choice pending, null is assigned to favoriteMusicApp.
     */
    override suspend fun saveCurrentState() {
        favoriteAppRepository.favoriteMusicApp = favAppStateFlow.value?.getPackageName()
    }
}
