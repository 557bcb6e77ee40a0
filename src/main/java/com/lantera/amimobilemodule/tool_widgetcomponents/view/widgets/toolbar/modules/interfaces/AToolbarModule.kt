package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.interfaces

import android.content.Context
import android.view.View
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewCustomToolbarBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar

/**
 * Content of one slot (left, center or right) of a [CustomToolbar].
 */
abstract class AToolbarModule {

    /**
     * Builds the slot's view; presses are reported to [toolbarListener] with the module's action id.
     */
    abstract fun createView(context: Context, toolbarListener: CustomToolbar.ToolbarAction): View

    /** Recolours the module's content; nothing to recolour by default. */
    open fun updateColor(color: Int) = Unit

    /** Changes the module makes to the toolbar's containers when it is set; none by default. */
    open fun applyContainerChanges(containerBinding: ViewCustomToolbarBinding) = Unit

    /** Undoes [applyContainerChanges] when the module is replaced; none by default. */
    open fun removeContainerChanges(containerBinding: ViewCustomToolbarBinding) = Unit
}
