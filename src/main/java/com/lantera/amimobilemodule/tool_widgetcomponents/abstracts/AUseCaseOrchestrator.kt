/*
 * Collects the app's sub-module facades and the list factories for menus, routes, settings, UI
 * routines and startup resources, and passes the init and routine-start calls on to each facade.
 * Each list property calls its factory again on every read, so callers get a freshly built list
 * rather than a cached one. Subclasses supply the landscape setting and the connection and
 * keep-screen-on flows.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.abstracts

import android.app.Service
import android.content.Context
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepGroup
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.IRouteAction
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.IStartupNetworkResource
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISettingsRow
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IUIRoutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class AUseCaseOrchestrator(
    private val subModuleList: List<SubModuleBundle>,
    val onboardingStepGroupList: List<AOnboardingStepGroup>,
    val homeManager: IHomeManager,
    private val menuActionListFactory: () -> List<ACommonAction>,
    private val menuBottomActionListFactory: () -> List<ACommonAction>,
    private val tutorialActionListFactory: () -> List<ACommonAction>,
    private val routeActionListFactory: () -> List<IRouteAction>,
    private val settingsRowListFactory: () -> List<ISettingsRow>,
    private val uiRoutineListFactory: () -> List<IUIRoutine>,
    private val phoneActionListFactory: () -> List<ACommonAction>,
    private val startupNetworkResourcesListFactory: () -> List<IStartupNetworkResource>,
    private val startupNetworkGlobalResourcesListFactory: () -> List<IStartupNetworkResource>,
    val theme: Int,
    val analyticsEventCategory: String
) {

    abstract val isLandscapeEnabled: Boolean

    abstract val isConnectedFlow: Flow<Boolean>

    abstract val isKeepScreenOnFlow: Flow<Boolean>

    open fun init(context: Context) {
        // Facades are initialised one after another in list order, on the caller's thread.
        subModuleList.forEach { it.facade.init(context) }
    }

    open suspend fun prefetchOnboardingSteps() {
        // Groups are prefetched sequentially, so one group's suspension delays the ones after it.
        onboardingStepGroupList.forEach {
            it.prefetchSkippedStepRemoval()
        }
    }

    open fun startRoutines(context: Context, coroutineScope: CoroutineScope) {
        subModuleList.forEach {
            // Each sub-module gets its own child coroutine, so a facade that suspends does not
            // hold up the others, and cancelling the given scope cancels them all. Without a
            // SupervisorJob in that scope, a failure in one also cancels its siblings.
            coroutineScope.launch {
                // The scope passed here belongs to the launched child coroutine, not the outer
                // one.
                it.facade.startRoutines(context, this)
            }
        }
    }

    val subModuleFacadeList: List<ISubModuleFacade>
        get() = subModuleList.map { it.facade }

    val menuActionList: List<ACommonAction>
        get() = menuActionListFactory()

    val menuBottomActionList: List<ACommonAction>
        get() = menuBottomActionListFactory()

    val tutorialActionList: List<ACommonAction>
        get() = tutorialActionListFactory()

    val routeActionList: List<IRouteAction>
        get() = routeActionListFactory()

    val settingsRowList: List<ISettingsRow>
        get() = settingsRowListFactory()

    val uIRoutineList: List<IUIRoutine>
        get() = uiRoutineListFactory()

    val phoneActionList: List<ACommonAction>
        get() = phoneActionListFactory()

    val startupNetworkResourcesList: List<IStartupNetworkResource>
        get() = startupNetworkResourcesListFactory()

    val startupNetworkGlobalResourcesList: List<IStartupNetworkResource>
        get() = startupNetworkGlobalResourcesListFactory()

    val autoLaunchServiceList: List<Class<out Service>>
        get() = subModuleFacadeList.flatMap { it.getAutoLaunchServiceList() }

    data class SubModuleBundle(
        val facade: ISubModuleFacade
    )
}
