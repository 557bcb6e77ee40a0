/*
 * Provides a toolbar module that inflates its add-button layout through a binding and sends its
 * action id to the toolbar listener when tapped. It ignores color updates, so the layout keeps its
 * own colors.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewToolbarModuleAddButtonBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.interfaces.AToolbarModule

class AddButtonModule(
    private val actionId: String
) : AToolbarModule() {
    override fun createView(context: Context, toolbarListener: CustomToolbar.ToolbarAction): View {
        // Inflating with no parent means the root's layout attributes from the XML are not applied
        // until the container adds the view.
        return ViewToolbarModuleAddButtonBinding.inflate(LayoutInflater.from(context))
            .apply {
                root.setOnClickListener {
                    toolbarListener.onActionPressed(actionId)
                }
            }
            .root
    }

    override fun updateColor(color: Int) {
        // Do nothing
    }
}
