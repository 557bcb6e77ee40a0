/*
 * Tracks the user's chosen music app during onboarding and feeds the UI with a selectable app list
 * and the step-button state. init first takes the initial favorite from the bundle flow, then
 * follows the app manager's music-app flow, rebuilding the list with selection flags on each
 * emission. Every assignment to the favorite posts new button state, enabled only while a favorite
 * is set. Failures inside init's coroutine go to the error handler, whose events are exposed as a
 * flow.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import org.koin.java.KoinJavaComponent

class OnboardingStep_ChooseMusicAppsViewModel(application: Application) : AndroidViewModel(application) {

    private val appManager by KoinJavaComponent.inject<IAppManager>(IAppManager::class.java)

    private val _installedApps = MutableLiveData<List<FavoriteAppModelView>>()
    fun getInstalledApps(): LiveData<List<FavoriteAppModelView>> = _installedApps

    private val _stepButtons = MutableLiveData<StepButtonsModelView>()
    fun getStepButtons(): LiveData<StepButtonsModelView> = _stepButtons

    /**
     * The callback runs on every assignment, even to the same value, but not for the initial null,
     * so the buttons have no value until the first assignment.
     */
    private var _favoriteApp: ExternalApp? by Delegates.observable(null) { _, _, newValue ->
        _stepButtons.postValue(StepButtonsModelView(newValue != null))
    }
    fun getFavoriteApp(): ExternalApp? = _favoriteApp

    private var errorHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    fun init(onboardingBundleFlow: Flow<ExternalApp>) {
        viewModelScope.launch(errorHandler.coroutineExceptionHandler) {
            // Suspends until the bundle flow emits; collection of the music apps starts only after
            // that.
            _favoriteApp = onboardingBundleFlow.first()
            // map is used only for its side effect, and collect() keeps following emissions until
            // viewModelScope is cancelled.
            appManager.getExternalAppsFlow(ExternalApp.Type.MUSIC, true)
                .map { loadApps(it) }
                .collect()
        }
    }

    private fun loadApps(externalApps: List<ExternalApp>) {
        val apps: MutableList<FavoriteAppModelView> = mutableListOf()
        externalApps.forEachIndexed { index, app ->
            // A single available app is selected automatically when none is chosen yet
            if (_favoriteApp == null && externalApps.size ==1 && index == 0) {
                _favoriteApp = app
            }
            // Selection here uses ExternalApp equality, while updateFavorite compares package
            // names.
            apps.add(FavoriteAppModelView(app, _favoriteApp == app))
        }

        _installedApps.postValue(apps)
    }

    fun updateFavorite(item: FavoriteAppModelView) {
        _favoriteApp = item.app
        // If no list has been loaded yet, only the favorite changes.
        val installedApps = _installedApps.value ?: return
        _installedApps.postValue(installedApps.map {
            // Marks as selected every item whose package name matches the tapped one and clears
            // the rest.
            return@map FavoriteAppModelView(it.app, it.app.getPackageName() == item.app.getPackageName())
        })
    }
}
