/*
 * Image-button module that reports ACTION_ID to the toolbar after optionally acting on the host
 * Activity. It either finishes the Activity or, with onlyBack set, runs its back handling instead.
 * Unlike the back module, it keeps wrap-content size and applies no tint.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar

class CloseButtonToolbarModule(
    private val autoBack: Boolean = true,
    private val onlyBack: Boolean = false,
    @DrawableRes imageResId: Int = R.drawable.ic_baseline_close_24
) : ImageButtonToolbarModule(imageResId, ACTION_ID) {

    override fun createView(
        context: Context,
        toolbarListener: CustomToolbar.ToolbarAction
    ): View {
        val bckListener = object : CustomToolbar.ToolbarAction {
            override fun onActionPressed(actionId: String) {
                if (autoBack) {
                    val activity = context as? Activity
                    // onlyBack matters only when autoBack is true; with autoBack false the
                    // Activity is left alone.
                    when (onlyBack) {
                        true -> activity?.onBackPressed()
                        else -> activity?.finish()
                    }
                }
                // Runs after the Activity call, so finish or back handling has already been
                // requested when listeners react.
                toolbarListener.onActionPressed(actionId)
            }
        }

        return super.createView(context, bckListener)
    }

    companion object {
        const val ACTION_ID = "close_button_toolbar_module"
    }
}
