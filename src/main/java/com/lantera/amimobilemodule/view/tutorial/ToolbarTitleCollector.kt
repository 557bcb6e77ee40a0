/*
 * Puts each string the flow emits into the tutorial toolbar as a centred text module styled as a
 * toolbar title, setting the centre module again on every emission.
 */
package com.lantera.amimobilemodule.view.tutorial

import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.databinding.FragmentPermissionTutorialBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import kotlinx.coroutines.flow.FlowCollector

class ToolbarTitleCollector(private val binding: FragmentPermissionTutorialBinding) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        binding.toolbarView.setCenterModule(
            TextToolbarModule(value, R.style.Toolbar_Title),
        )
    }
}
