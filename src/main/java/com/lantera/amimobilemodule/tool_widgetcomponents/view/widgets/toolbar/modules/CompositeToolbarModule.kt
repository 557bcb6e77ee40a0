/*
 * Groups several modules into one slot. Each child module builds its own view, and these are added
 * in argument order into an inflated container. All children share the same toolbar listener, and
 * color updates fan out to every child.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.interfaces.AToolbarModule

class CompositeToolbarModule(private vararg val modules: AToolbarModule) : AToolbarModule() {

    override fun createView(context: Context, toolbarListener: CustomToolbar.ToolbarAction): View {
        val itemSpacePx = context.resources.getDimensionPixelSize(R.dimen.toolbar_item_space)
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the root's layout attributes from the XML are not applied
        // here.
        return inflater.inflate(R.layout.view_toolbar_module_composite, null).also { v ->
            val container = (v as ViewGroup)
            modules.forEach { module ->
                module.createView(context, toolbarListener).also { itemView ->
                    itemView.setPadding(
                        itemView.paddingLeft + itemSpacePx,
                        itemView.paddingTop,
                        itemView.paddingRight,
                        itemView.paddingBottom
                    )
                    container.addView(itemView)
                }
            }
        }
    }

    override fun updateColor(color: Int) {
        modules.forEach { it.updateColor(color) }
    }

}
