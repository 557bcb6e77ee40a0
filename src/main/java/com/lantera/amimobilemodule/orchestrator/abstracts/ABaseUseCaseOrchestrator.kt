/*
 * Passes every constructor argument unchanged, in the same order, to AUseCaseOrchestrator and adds
 * one abstract method. Sub modules and onboarding step groups arrive as ready lists. The menu,
 * bottom menu, tutorial, phone, route, settings row, UI routine and both startup network resource
 * lists arrive as factory functions, and this class never invokes those factories itself. Concrete
 * orchestrators extend it, so callers can hold any of them as one type and also ask it for home
 * landing permissions.
 */
package com.lantera.amimobilemodule.orchestrator.abstracts

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepGroup
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.IRouteAction
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.IStartupNetworkResource
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISettingsRow
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IUIRoutine
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.IHomeManager

abstract class ABaseUseCaseOrchestrator(
    subModuleList: List<AUseCaseOrchestrator.SubModuleBundle>,
    onboardingStepGroupList: List<AOnboardingStepGroup>,
    homeManager: IHomeManager,
    menuActionListFactory: () -> List<ACommonAction>,
    menuBottomActionListFactory: () -> List<ACommonAction>,
    tutorialActionListFactory: () -> List<ACommonAction>,
    routeActionListFactory: () -> List<IRouteAction>,
    settingsRowListFactory: () -> List<ISettingsRow>,
    uiRoutineListFactory: () -> List<IUIRoutine>,
    phoneActionListFactory: () -> List<ACommonAction>,
    startupNetworkResourcesListFactory: () -> List<IStartupNetworkResource>,
    startupNetworkGlobalResourcesListFactory: () -> List<IStartupNetworkResource>,
    theme: Int,
    analyticsEventCategory: String
): AUseCaseOrchestrator(
    subModuleList,
    onboardingStepGroupList,
    homeManager,
    menuActionListFactory,
    menuBottomActionListFactory,
    tutorialActionListFactory,
    routeActionListFactory,
    settingsRowListFactory,
    uiRoutineListFactory,
    phoneActionListFactory,
    startupNetworkResourcesListFactory,
    startupNetworkGlobalResourcesListFactory,
    theme,
    analyticsEventCategory
) {
    /**
     * Every concrete subclass must supply this array, and nothing here limits its contents, so it
     * may be empty.
     */
    abstract fun getHomeLandingPermissions(): Array<String>
}
