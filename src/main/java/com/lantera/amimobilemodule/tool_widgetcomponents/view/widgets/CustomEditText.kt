package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.helper.EditTextKeyHelper
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.helper.IEditTextKeyComponent

/**
 * Edit field whose text and hint may come from label keys (XML attributes textKey and
 * hintTextKey).
 */
class CustomEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), IEditTextKeyComponent {

    private val textKeyHelper by lazy {
        EditTextKeyHelper(this)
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

    override fun setTextHintKey(textKey: String?) {
        textKeyHelper.setTextHintKey(textKey)
    }
}
