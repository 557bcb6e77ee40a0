/*
 * Keeps a TextView's text in sync with a LabelManager label whose key comes from the XML textKey
 * attribute or setTextKey. Each key change, and each window attach with a key set, cancels the
 * running collector, writes the current label at once, then collects later label changes on the
 * main thread until detach or the next change.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.helper

import android.util.AttributeSet
import android.widget.TextView

import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions.setTextWithHtmlCheck

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

internal class TextKeyHelper(private val textView : TextView) : ITextKeyComponent {
    // Properties
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    private var textKey : String? = null

    //  Life cycle events
    fun onCreate(attrs : AttributeSet? = null) {
        val attributesTextView = textView.context.obtainStyledAttributes(attrs, R.styleable.CustomTextView)
        setTextKey(attributesTextView.getString(R.styleable.CustomTextView_textKey))
        attributesTextView.recycle()
    }

    fun onAttachedToWindow() {
        // Without a key there is nothing to resume.
        if(textKey != null) addLoadTextFromKey()
    }

    fun onDetachedFromWindow() = removeLoadTextFromKey()

    // Obtain labels from LabelManager via textKey in XML
    override fun setTextKey(textKey : String?) {
        this.textKey = textKey
        addLoadTextFromKey()
    }

    private fun addLoadTextFromKey() {
        removeLoadTextFromKey()
        // Cancellation happens before this early return, so setting a null key stops updates while
        // keeping the last text shown.
        textView.setTextWithHtmlCheck(
            LabelManager.getLabel(textKey ?:return)
        )
        scope.launch {
            LabelManager.getLabelFlow(textKey!!)
                .drop(1)
                .collect {
                    textView.setTextWithHtmlCheck(it)
                }
        }
    }

    private fun removeLoadTextFromKey() = scope.coroutineContext.cancelChildren()
}
