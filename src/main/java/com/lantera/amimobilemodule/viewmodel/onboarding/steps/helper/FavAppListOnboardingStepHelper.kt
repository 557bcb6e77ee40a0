/*
 * Onboarding step for choosing favorite apps. The page's selection is held in memory through
 * setFavoriteAppList and is written to FavoriteAppRepository only when saveCurrentState runs.
 * Completion is judged from the repository, not from the pending list.
 */
package com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepHelper
import com.lantera.amimobilemodule.repository.FavoriteAppRepository
import com.lantera.amimobilemodule.view.onboarding.steps.OnboardingStep_ChooseAppListFragment
import org.koin.java.KoinJavaComponent.inject

class FavAppListOnboardingStepHelper : AOnboardingStepHelper(TAG, isNumberedStep = true) {

    companion object {
        const val TAG = "AppListOnboardingStepHelper"
    }

    private var favAppList : List<String> = emptyList()
    private val favoriteAppRepository : FavoriteAppRepository by inject(FavoriteAppRepository::class.java)

    fun setFavoriteAppList(appList : List<String>){
        this.favAppList = appList
    }


    /**
     * Reads only the stored list, so a selection made but not yet saved does not make the step
     * complete.
     */
    override suspend fun isCompleted(): Boolean = favoriteAppRepository.favoriteApps.isNotEmpty()

    override fun createStepPageFragment(): OnboardingStep_ChooseAppListFragment {
        return OnboardingStep_ChooseAppListFragment.newInstance()
    }

    override suspend fun saveCurrentState() {
        favoriteAppRepository.favoriteApps = favAppList
    }
}
