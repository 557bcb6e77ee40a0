/*
 * Backs the home screen by exposing menu lists, home buttons and connection state from the
 * injected use-case orchestrator, with labels taken from the current label bundle. Construction
 * may start a detection of default music and navigation apps, then starts a coroutine that
 * rebuilds both menu lists on every label bundle emission. Home buttons come from the label bundle
 * combined with the orchestrator's button flow and are shared among collectors. All coroutines run
 * in viewModelScope and stop when the ViewModel is cleared.
 */
package com.lantera.amimobilemodule.viewmodel.home

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.repository.FavoriteAppRepository
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_languagemanagement.common.getLabel
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.IAppManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseAndroidViewModel
import com.lantera.amimobilemodule.view.home.modelview.HomeButtonItemModelView
import com.lantera.amimobilemodule.view.menu.modelview.MenuItemModelView

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent

class HomeViewModel(
    application: Application,
) :
    ABaseAndroidViewModel(application) {

    /**
     * Each dependency is resolved lazily from the global Koin container on first access, so the
     * Koin graph must already be started by then.
     */
    private val appStateHandler: AppStateHandler by KoinJavaComponent.inject(AppStateHandler::class.java)
    private val appManager: IAppManager by KoinJavaComponent.inject(IAppManager::class.java)
    private val favoriteAppRepository: FavoriteAppRepository by KoinJavaComponent.inject(FavoriteAppRepository::class.java)
    private val useCaseOrchestrator: AUseCaseOrchestrator by KoinJavaComponent.inject(AUseCaseOrchestrator::class.java)


    // region Attributes (menu) ---------------------------------------------------------------------------
    private val _menuListData =
        MutableLiveData<List<MenuItemModelView>>()
    /**
     * Read-only view of the main menu; only initMenuRoutine writes it.
     */
    val menuListLiveData: LiveData<List<MenuItemModelView>> = _menuListData

    private val _menuBottomListData =
        MutableLiveData<List<MenuItemModelView>>()
    val menuBottomListLiveData: LiveData<List<MenuItemModelView>> = _menuBottomListData

    /**
     * Init runs before the later _buttonListFlow initializer, so nothing called from here may read
     * that property.
     */
    init {
        initCommonAppFavoriteFallbackRoutine()
        initMenuRoutine(application)
    }

    /**
     * Returns the first main-menu action whose tag matches, so with duplicate tags the earliest
     * wins; returns null when none matches.
     */
    fun getMenuActionRedirection(actionTag: String) : ACommonAction?{
        return useCaseOrchestrator.menuActionList.firstOrNull() {
            it.tag == actionTag
        }
    }
    /**
     * Same lookup over the bottom menu actions.
     */
    fun getBottomMenuActionRedirection(actionTag: String) : ACommonAction?{
        return useCaseOrchestrator.menuBottomActionList.firstOrNull() {
            it.tag == actionTag
        }
    }

    /**
     * Hands back the orchestrator's flow as is, without sharing or buffering.
     */
    fun isConnectedFlow() : Flow<Boolean>{
        return useCaseOrchestrator.isConnectedFlow
    }

    /**
     * Does nothing when multiple pages are enabled; otherwise starts detection only for types
     * whose favourite is still null, so a stored choice is never overwritten here.
     */
    private fun initCommonAppFavoriteFallbackRoutine() {
        if (useCaseOrchestrator.homeManager.isMultiplePagesEnabled) {
            return
        }
        if (favoriteAppRepository.favoriteMusicApp == null) {
            startFirstAppDetectionRoutine(ExternalApp.Type.MUSIC)
        }
        if (favoriteAppRepository.favoriteNavigationApp == null) {
            startFirstAppDetectionRoutine(ExternalApp.Type.NAVIGATION)
        }
    }

    private fun startFirstAppDetectionRoutine(externalAppType: ExternalApp.Type){
        // Declared before launch so the coroutine body can cancel its own job through this
        // variable.
        var internalJob : Job? = null
        internalJob = viewModelScope.launch {
            // Reacts only to true foreground emissions; each one takes the first list of apps of
            // the type and picks the first whose package is installed. If none is installed,
            // collection continues and the next return to the foreground retries.
            appStateHandler.isAppForegroundFlow
                .filter { it }
                .collect {
                    val apps = appManager.getExternalAppsFlow(externalAppType, true).firstOrNull()
                    val app = apps?.firstOrNull {
                        ExternalIntentUtils.isPackageInstalled(getApplication(), it.getPackageName())
                    }
                    if (app != null) {
                        when(externalAppType){
                            // The favourite is stored as the package name of the matched app.
                            ExternalApp.Type.NAVIGATION -> favoriteAppRepository.favoriteNavigationApp = app.getPackageName()
                            ExternalApp.Type.MUSIC -> favoriteAppRepository.favoriteMusicApp = app.getPackageName()
                            else -> throw RuntimeException()
                        }
                        // Cancelling ends the collection, so detection stops after the first
                        // success.
                        internalJob?.cancel("$externalAppType first search completed")
                    }
                }
        }
    }

    // region Attributes (widgets) ---------------------------------------------------------------------------
    private val _buttonListFlow: SharedFlow<List<HomeButtonItemModelView>> = LabelManager.labelBundleFlow
        .combine(useCaseOrchestrator.homeManager.homeButtonListFlow) { bundle, actions ->
            actions.map { action ->
                HomeButtonItemModelView(
                    label = bundle.getLabel(action.labelKey, true),
                    iconDrawable = action.getIconImageBundle(GlobalContext.get().get<Context>()),
                    action = action,
                    isFullSpan = action.isFullSpan
                )
            }
        }
        // Déléguer le cycle de vie de map au viewModelScope
        .shareIn(
            scope = viewModelScope,
            // Commencer à partager quand au moins un collecteur est actif
            started = SharingStarted.WhileSubscribed(),
            // Garder la dernière émission en mémoire
            replay = 1
        )

    /**
     * Upstream combine runs only while at least one collector is subscribed, and stops as soon as
     * the last one leaves. The one replayed list gives a new collector the last built buttons at
     * once. Any change to labels or buttons rebuilds the whole list.
     */
    fun getButtonListFlow(): Flow<List<HomeButtonItemModelView>> {
        return _buttonListFlow
    }

    // region RoutineInits ---------------------------------------------------------------------------
    private fun initMenuRoutine(application: Application) {
        // Collects for the ViewModel's lifetime; each new bundle remaps both menus, so a language
        // change relabels them. The action lists are reread on each emission but not observed, so
        // they only refresh when labels change.
        viewModelScope.launch {
            LabelManager.labelBundleFlow
                .collect { bundle ->
                    _menuListData.value =
                        useCaseOrchestrator.menuActionList.map { action ->
                            MenuItemModelView(
                                action.getIconImageBundle(application)?.imageResId,
                                bundle.getLabel(action.labelKey),
                                action.tag
                            )
                        }
                    // Built the same way from the bottom actions and set in the same emission, so
                    // both menus carry labels from the same bundle.
                    _menuBottomListData.value = useCaseOrchestrator.menuBottomActionList.map { action ->
                        MenuItemModelView(
                            action.getIconImageBundle(application)?.imageResId,
                            bundle.getLabel(action.labelKey),
                            action.tag
                        )
                    }

                }
        }
    }

}
