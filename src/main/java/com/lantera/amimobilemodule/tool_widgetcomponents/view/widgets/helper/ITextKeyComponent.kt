package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.helper

/**
 * A view whose text comes from a label key of the LabelManager, and follows the label's changes.
 */
interface ITextKeyComponent {
    fun setTextKey(textKey: String?)
}

/**
 * An edit field whose text and hint come from label keys.
 */
interface IEditTextKeyComponent : ITextKeyComponent {
    fun setTextHintKey(textKey: String?)
}
