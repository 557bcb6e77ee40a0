/*
 * Turns each title string a flow emits into a text module with the toolbar title style and sets it
 * as the wrapped toolbar's center module.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view

import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import kotlinx.coroutines.flow.FlowCollector

internal class ToolbarTitleCollector(private val toolbar: CustomToolbar) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        toolbar.setCenterModule(
            TextToolbarModule(
                value,
                R.style.Toolbar_Title
            )
        )
    }
}
