/*
 * Defines what the home screen reads: button actions as a flow, static config, UI part factories,
 * internal apps and feature toggles.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.abstracts

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.orchestrator.AHomeButtonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IHomeUiPartModuleFactory
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.InternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.model.home.HomeConfig
import kotlinx.coroutines.flow.Flow

interface IHomeManager {
    val homeButtonListFlow: Flow<List<AHomeButtonAction>>
    val homeConfig: HomeConfig
    val homeUiPartModuleFactoryList: List<IHomeUiPartModuleFactory>
    val internalAppList: List<InternalApp>
    val isConnectionBarEnabled: Boolean
    val isMultiplePagesEnabled: Boolean

    /**
     * Returns null when no action matches the tag.
     */
    fun getActionByTag(tag: String): ACommonAction?
}
