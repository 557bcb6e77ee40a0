/*
 * Is a button that passes its creation attributes, window attach and detach events, and text key
 * changes to a TextKeyHelper built around itself.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.helper.ITextKeyComponent
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.helper.TextKeyHelper

class CustomButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr), ITextKeyComponent {

    /**
     * The helper is lazy, but the init block reads it at once, so it is always created during
     * construction.
     */
    private val textKeyHelper by lazy {
        TextKeyHelper(this)
    }

    init {
        // Passes the constructor attributes, which may be null when the button is built in code.
        textKeyHelper.onCreate(attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs after the superclass attach, so the helper sees the view already attached.
        textKeyHelper.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        textKeyHelper.onDetachedFromWindow()
    }

    /**
     * Sets the text key
     *
     * @param textKey The text key
     */
    override fun setTextKey(textKey: String?) {
        // Delegates entirely to the helper, and null is passed through as given.
        textKeyHelper.setTextKey(textKey)
    }
}
