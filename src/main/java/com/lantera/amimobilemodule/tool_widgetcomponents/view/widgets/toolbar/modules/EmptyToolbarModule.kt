/*
 * Fills a toolbar slot with the inflated empty-module layout. It never reports to the toolbar
 * listener, and it keeps the base class's no-op recolouring and container changes.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewToolbarModuleEmptyBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.interfaces.AToolbarModule

/**
 * Leaves the slot empty (for instance to drop the default back button).
 */
class EmptyToolbarModule : AToolbarModule() {
    /**
     * Inflated with no parent and not attached to anything; toolbarListener is not used.
     */
    override fun createView(context: Context, toolbarListener: CustomToolbar.ToolbarAction): View =
        ViewToolbarModuleEmptyBinding.inflate(LayoutInflater.from(context)).root
}
