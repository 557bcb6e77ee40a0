/*
 * Binds an EditText's text and hint to LabelManager labels, keyed by strings read from XML
 * attributes or set later. Every key change and each window attach cancel the current collectors
 * and start new ones for whichever keys are non-empty; detaching cancels them. All collectors run
 * in one main-thread scope whose SupervisorJob survives cancelChildren, so the scope can be
 * restarted repeatedly.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.helper

import android.util.AttributeSet
import android.widget.EditText

import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class EditTextKeyHelper(private val editText : EditText) : IEditTextKeyComponent {
    // Properties
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    private var textKey : String? = null
    private var textHintKey : String? = null

    //  Life cycle events
    fun onCreate(attrs : AttributeSet? = null) {
        val attributesTextView = editText.context.obtainStyledAttributes(attrs, R.styleable.CustomTextView)
        val attributesEditText = editText.context.obtainStyledAttributes(attrs, R.styleable.CustomEditText)
        setTextKey(attributesTextView.getString(R.styleable.CustomTextView_textKey))
        setTextHintKey(attributesEditText.getString(R.styleable.CustomEditText_hintTextKey))
        attributesTextView.recycle()
        attributesEditText.recycle()
    }

    fun onAttachedToWindow() = updateLoadTextFromKey()

    fun onDetachedFromWindow() = removeLoadTextFromKey()

    // Obtain labels from LabelManager via [textKey] [textHintKey] in XML
    override fun setTextKey(textKey : String?) {
        this.textKey = textKey
        updateLoadTextFromKey()
    }

    override fun setTextHintKey(textKey : String?) {
        textHintKey = textKey
        updateLoadTextFromKey()
    }

    /**
     * Restarts both collectors even when only one key changed; a null or empty key just leaves
     * that field unbound.
     */
    private fun updateLoadTextFromKey() {
        removeLoadTextFromKey()
        if (textKey.isNullOrEmpty().not()) {
            scope.launch {
                // The key is re-read when the coroutine runs; if it has become null by then, the
                // coroutine ends without collecting.
                LabelManager.getLabelFlow(textKey ?: return@launch).collect { editText.setText(it) }
            }
        }
        if (textHintKey.isNullOrEmpty().not()) {
            scope.launch {
                LabelManager.getLabelFlow(textHintKey ?: return@launch).collect { editText.hint = it }
            }
        }
    }

    private fun removeLoadTextFromKey() = scope.coroutineContext.cancelChildren()
}
