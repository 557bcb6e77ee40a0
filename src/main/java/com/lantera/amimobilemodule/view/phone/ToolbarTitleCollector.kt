/*
 * Turns a flow of strings into toolbar titles: each emitted value replaces the toolbar's center
 * module with a text module styled as a toolbar title.
 */
package com.lantera.amimobilemodule.view.phone

import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import kotlinx.coroutines.flow.FlowCollector

internal class ToolbarTitleCollector(
    private val toolbar: CustomToolbar
): FlowCollector<String> {

    override suspend fun emit(value: String) {
        toolbar.setCenterModule(
            TextToolbarModule(
                value,
                R.style.Toolbar_Title
            )
        )
    }
}
