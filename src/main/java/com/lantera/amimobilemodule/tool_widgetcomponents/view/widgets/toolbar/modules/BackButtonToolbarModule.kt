/*
 * Image-button module that, by default, triggers the host Activity's back handling and then
 * reports ACTION_ID to the toolbar. It uses the icBack attribute as its icon, at 40 dp square,
 * tinted from navBarIconColor.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar

class BackButtonToolbarModule(
    private val autoBack: Boolean = true, @AttrRes attrResId: Int = R.attr.icBack
) : ImageButtonToolbarModule(
    attrResId,
    ACTION_ID,
    getDp(40),
    getDp(40),
    R.attr.navBarIconColor
) {

    override fun createView(
        context: Context,
        toolbarListener: CustomToolbar.ToolbarAction
    ): View {
        val bckListener = object : CustomToolbar.ToolbarAction {
            override fun onActionPressed(actionId: String) {
                // When the context is not an Activity the cast yields null, and only the toolbar
                // listener is told.
                if (autoBack) {
                    val activity = context as? Activity
                    activity?.onBackPressed()
                }
                // Forwarded in every case, after any back handling has run.
                toolbarListener.onActionPressed(actionId)
            }
        }

        return super.createView(context, bckListener)
    }

    companion object {
        const val ACTION_ID = "back_button_toolbar_module"
    }
}
