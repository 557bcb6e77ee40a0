/*
 * Supplies the home screen's configuration by calling the factory lambdas on every property read,
 * so each access builds fresh lists. The button flow turns each emission of favorite apps into a
 * full button list and also stores a copy in buttonList. getActionByTag searches that copy under
 * the same lock, so tag lookups only find buttons after the flow has been collected and has
 * emitted at least once.
 */
package com.lantera.amimobilemodule.repository.handler

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.orchestrator.AHomeButtonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IHomeUiPartModuleFactory
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import com.lantera.amimobilemodule.repository.FavoriteAppRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.IHomeManager
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.InternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.model.home.HomeConfig
import com.lantera.amimobilemodule.view.actions.homemultiplepages.OpenHomeMultiplePagesConfigAction
import com.lantera.amimobilemodule.view.actions.homemultiplepages.OpenHomeMultiplePagesExternalAppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent

class HomeManager(
    override val isMultiplePagesEnabled: Boolean = true,
    override val isConnectionBarEnabled: Boolean = true,
    private val uiPartModuleListFactory: () -> List<IHomeUiPartModuleFactory> = { listOf() },
    private val uiPartModuleLandscapeListFactory: () -> List<IHomeUiPartModuleFactory> = { listOf() },
    internal val defaultButtonListFactory: () -> List<AHomeButtonAction> = { listOf() },
    private val internalAppFactoryList: () -> List<InternalApp> = { listOf() },
    private val homeConfigFactory: () -> HomeConfig = { HomeConfig(
        emptyList()
    ) }
) : IHomeManager {

    private val appStateHandler: AppStateHandler by KoinJavaComponent.inject(AppStateHandler::class.java)
    // Holds the most recently emitted button list; it is written in homeButtonListFlow and read by
    // getActionByTag, both locked on this instance.
    internal val buttonList: MutableList<ACommonAction> = mutableListOf()

    private val favoriteAppRepository: FavoriteAppRepository by KoinJavaComponent.inject(FavoriteAppRepository::class.java)

    override val homeUiPartModuleFactoryList: List<IHomeUiPartModuleFactory> get() {
        // The landscape list is used only when the app is in landscape and that list is non-empty;
        // an empty landscape list falls back to the default list.
        return (uiPartModuleLandscapeListFactory.invoke().takeIf {
            appStateHandler.isLandscape && it.isNotEmpty()
        } ?: uiPartModuleListFactory.invoke())
    }

    // With three default buttons, two favorite apps and multiple pages enabled, each emission
    // gives 3 + 2 + 1 = 6 buttons; with multiple pages disabled, only the 3 defaults.
    override val homeButtonListFlow: Flow<List<AHomeButtonAction>> get() {
        return favoriteAppRepository.favoriteAppsFlow.map {
            val result =  mutableListOf<AHomeButtonAction>().apply {
                addAll(defaultButtonListFactory.invoke())
                if (isMultiplePagesEnabled) {
                    addAll(
                        it.map { app ->
                            OpenHomeMultiplePagesExternalAppAction(app.getPackageName(), null, app.getName() )
                        }
                    )
                    // add open config button
                    add(OpenHomeMultiplePagesConfigAction())
                }
            }
            // Clearing and refilling under one lock means a concurrent getActionByTag never sees a
            // half-filled list.
            synchronized(this) {
                buttonList.clear()
                buttonList.addAll(result)
            }
            result
        }
    }

    override val internalAppList: List<InternalApp> get() {
        return internalAppFactoryList.invoke()
    }

    // Returns the first button with that tag, so if tags repeat, default buttons win over favorite
    // apps; returns null if nothing matches or the flow has not yet emitted.
    override fun getActionByTag(tag: String): ACommonAction? = synchronized(this) {
        buttonList.find { it.tag == tag }
    }

    override val homeConfig: HomeConfig get() {
        return homeConfigFactory.invoke()
    }
}
