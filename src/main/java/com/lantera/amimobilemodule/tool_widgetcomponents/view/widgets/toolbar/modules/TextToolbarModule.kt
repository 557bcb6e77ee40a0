/*
 * Supplies a toolbar module that shows fixed text and can recolor it later. createView builds the
 * text view and keeps a reference to it, and updateColor uses that reference, so a color update
 * before createView has no effect.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules

import android.content.Context
import android.graphics.text.LineBreaker
import android.view.ContextThemeWrapper
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.interfaces.AToolbarModule

class TextToolbarModule(private val text: String, private val style: Int) : AToolbarModule() {

    /**
     * Holds the most recently created view and stays null until createView runs.
     */
    private var textView: AppCompatTextView? = null

    override fun createView(context: Context, toolbarListener: CustomToolbar.ToolbarAction): View {
        // The style is applied by wrapping the context as a theme overlay, so the view picks up
        // its defaults from that theme.
        return AppCompatTextView(
            ContextThemeWrapper(
                context,
                style
            )
        ).apply {
            breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
            // The qualified this is needed because inside apply a bare text would resolve to the
            // view's own property and assign it to itself.
            text = this@TextToolbarModule.text
            textView = this
        }
    }

    override fun updateColor(color: Int) {
        textView?.setTextColor(color)
    }
}
