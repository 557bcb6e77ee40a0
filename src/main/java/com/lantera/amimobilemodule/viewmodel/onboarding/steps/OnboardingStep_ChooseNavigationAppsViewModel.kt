/*
 * Backs an onboarding step where the user picks a favorite navigation app. init must run first: it
 * seeds the favorite from the onboarding flow's first value, then reloads the installed navigation
 * apps from the app manager on each emission. Each list is posted as model views flagged against
 * the current favorite. Any change to the favorite posts a new step-buttons state, and failures in
 * that coroutine reach the error handler whose flow the view observes.
 */
package com.lantera.amimobilemodule.viewmodel.onboarding.steps

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.IAppManager
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.FavoriteAppModelView
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.StepButtonsModelView

import kotlin.properties.Delegates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class OnboardingStep_ChooseNavigationAppsViewModel(application: Application) :
    AndroidViewModel(application) {

    private val appManager: IAppManager by KoinJavaComponent.inject(IAppManager::class.java)

    private val _installedApps = MutableLiveData<List<FavoriteAppModelView>>()
    val installedApps: LiveData<List<FavoriteAppModelView>>
        get() = _installedApps

    private val _stepButtons = MutableLiveData<StepButtonsModelView>();
    val stepButtons: LiveData<StepButtonsModelView>
        get() = _stepButtons

    /**
     * Every assignment, including those in loadApps and updateFavorite, posts a new buttons state
     * telling whether a favorite is set; assigning null posts false.
     */
    private var _favoriteApp: ExternalApp? by Delegates.observable<ExternalApp?>(
        null
    ) { _, _, newValue ->
        _stepButtons.postValue(StepButtonsModelView(newValue != null))
    }

    val favoriteApp: ExternalApp?
        get() = _favoriteApp

    private var errorHandler: ErrorEventHandler = ErrorEventHandler()
    private val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow
    fun getErrorSharedFlow(): Flow<ErrorEvent> = errorSharedFlow

    fun init(onboardingBundleFlow: Flow<ExternalApp>) {
        viewModelScope.launch(errorHandler.coroutineExceptionHandler) {

            // Only the first emission is read, so later bundle values are ignored, and the
            // coroutine suspends until one arrives.
            _favoriteApp = onboardingBundleFlow.first()

            appManager
                .getExternalAppsFlow(
                    ExternalApp.Type.NAVIGATION,
                    true
                )
                .map {
                    // The map plus an empty collect runs loadApps for every list the app manager
                    // emits until viewModelScope is cancelled.
                    loadApps(it)
                }
                .collect()
        }
    }

    private fun loadApps(it: List<ExternalApp>) {
        _installedApps.postValue(it.mapIndexed { index, app ->
           // A single available app becomes the favorite when none is chosen yet
           if (_favoriteApp == null && it.size == 1 && index == 0)
               _favoriteApp = app

            FavoriteAppModelView(
                app = app,
                isFavorite = _favoriteApp == app
            )
        })
    }

    fun updateFavorite(item: FavoriteAppModelView) {
        _favoriteApp = item.app
        // If no list has been delivered yet, only the favorite changes, and the flags catch up
        // when loadApps next runs.
        _installedApps.value?.let { apps ->
            _installedApps.postValue(apps.map { it.copy(isFavorite = it.app.getPackageName() == item.app.getPackageName()) })
        }
    }
}
