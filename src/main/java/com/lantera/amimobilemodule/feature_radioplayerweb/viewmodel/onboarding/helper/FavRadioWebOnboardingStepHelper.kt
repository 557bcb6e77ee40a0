package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.onboarding.helper

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepHelper
import com.lantera.amimobilemodule.basics_common.commons.BlacklistManager
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.RadioPlayerRepository
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.steps.OnboardingStep_ChooseRadiosFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.java.KoinJavaComponent

/**
 * Onboarding step of the feature : choose the favorite radio stations
 */
class FavRadioWebOnboardingStepHelper : AOnboardingStepHelper(TAG, true) {
    companion object {
        /**
         * Also passed to the base helper's constructor.
         */
        const val TAG = "FavRadioWebOnboardingStepHelper"
    }

    //######################################################################################################################
    //region Injections


    /// Repositories

    private val radioPlayerRepository : RadioPlayerRepository by KoinJavaComponent.inject(RadioPlayerRepository::class.java)

    //endregion Injections
    //######################################################################################################################

    /**
     * Flag used to know if the user has manually closed the Fav radio step
     */
    var hasUserSkippedRadioOnboarding = false

    //######################################################################################################################
    //region State flows

    // Favorite radio stations

    /**
     * State flow to get the last list of favorites radios
     */
    private var favStationListStateFlow = MutableStateFlow<List<Station>>(emptyList())


    //endregion State flows
    //######################################################################################################################

    //######################################################################################################################
    //region AOnboardingStepHelper implementation

    /**
     * The condition(s) that will determine if the Fav radio onboarding step should NOT be done
     */
    override suspend fun isSkipConditionVerified(): Boolean {
        // The step is skipped whenever the "radioPlayerWeb" feature is not enabled.
        return  ! BlacklistManager.isFeatureEnabled("radioPlayerWeb")
    }

    /**
     * Will determine if the Fav radio step is completed (skipped by the user, or at least one favorite radio)
     */
    override suspend fun isCompleted(): Boolean {
        // Checked cheapest first: the skip flag, then the in-memory selection, and only then the
        // repository, which is queried only when both are false. An empty selection falls through
        // to the stored favorites.
        return hasUserSkippedRadioOnboarding
                || favStationListStateFlow.value.isNotEmpty()
                || radioPlayerRepository.hasFavoriteStations()
    }

    override fun createStepPageFragment(): OnboardingStep_ChooseRadiosFragment {
        return OnboardingStep_ChooseRadiosFragment.newInstance()
    }

    /**
     * Save the user favorites radios stations
     */
    override suspend fun saveCurrentState() {
        // Writes whatever list is held now, including an empty one if nothing was chosen.
        radioPlayerRepository.setFavoriteStations(favStationListStateFlow.value)
    }
    //endregion AOnboardingStepHelper implementation
    //######################################################################################################################


    //######################################################################################################################
    //region Public API

    fun setFavoriteStationList(stationList : List<Station>) {
        // tryEmit never fails on a MutableStateFlow. A new list of copied stations is stored, so
        // the caller's list is not shared with this helper.
        favStationListStateFlow.tryEmit(stationList.map { it.copy() })
    }

    //endregion Public API
    //######################################################################################################################


    //######################################################################################################################
    //region Observers


    fun getStationListStateFlow() : StateFlow<List<Station>> {
        // Exposed read-only; outside callers change the list only through setFavoriteStationList.
        return favStationListStateFlow.asStateFlow()
    }

    //endregion Observers
    //######################################################################################################################
}
