/*
 * Provides a toolbar module whose view is inflated from a layout binding and sends its action id
 * to the toolbar listener when tapped. It ignores color updates, so the layout keeps its own
 * colors.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewToolbarModuleAbcBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.interfaces.AToolbarModule

class ABCButtonToolbarModule(
    private val actionId: String
) : AToolbarModule() {
    override fun createView(context: Context, toolbarListener: CustomToolbar.ToolbarAction): View {
        return ViewToolbarModuleAbcBinding.inflate(LayoutInflater.from(context))
            .apply {
                // The listener sits on the root, so a tap anywhere in the inflated layout reports
                // actionId.
                root.setOnClickListener {
                    toolbarListener.onActionPressed(actionId)
                }
            }.root
    }

    override fun updateColor(color: Int) {
        // Do nothing
    }
}
