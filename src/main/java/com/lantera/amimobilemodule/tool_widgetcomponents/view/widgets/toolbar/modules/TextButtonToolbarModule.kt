/*
 * Text-button module that shows a label, reports actionId on click, and keeps the created view so
 * updateColor can recolor it later. A nonzero fixedColor pins the text color: it is set at
 * creation, and updateColor then leaves it untouched.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.interfaces.AToolbarModule

open class TextButtonToolbarModule(
    private val labelString: String,
    private val actionId: String,
    @ColorInt private val fixedColor: Int = 0
) : AToolbarModule() {

    private lateinit var labelView: TextView

    override fun createView(
        context: Context,
        toolbarListener: CustomToolbar.ToolbarAction
    ): View {
        val inflater = LayoutInflater.from(context)

        labelView = (inflater.inflate(R.layout.view_toolbar_module_text_button, null) as TextView)
            .apply {
                // 0 stands for no fixed color, so the layout's own text color stays until
                // updateColor runs; 0 itself cannot be pinned.
                if (fixedColor != 0) {
                    setTextColor(fixedColor)
                }
                text = labelString
                setOnClickListener {
                    toolbarListener.onActionPressed(actionId)
                }
            }
        return labelView
    }

    override fun updateColor(@ColorInt color: Int) {
        // With fixedColor 0xFFFF0000, updateColor(Color.BLACK) does nothing, while with 0 the
        // label turns black; createView must run first because labelView is lateinit.
        if (fixedColor == 0) {
            labelView.setTextColor(color)
        }
    }
}
