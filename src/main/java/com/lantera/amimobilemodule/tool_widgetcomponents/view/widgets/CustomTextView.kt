package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.helper.ITextKeyComponent
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.helper.TextKeyHelper

/**
 * Text view whose text may come from a label key (XML attribute textKey, or [setTextKey]).
 */
open class CustomTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), ITextKeyComponent {

    private val textKeyHelper by lazy {
        TextKeyHelper(this)
    }

    init {
        textKeyHelper.onCreate(attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        textKeyHelper.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        textKeyHelper.onDetachedFromWindow()
    }

    override fun setTextKey(textKey: String?) {
        textKeyHelper.setTextKey(textKey)
    }
}
