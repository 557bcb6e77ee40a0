/*
 * Holds one radio option's label, checked state and an optional untyped payload.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.modelview

data class RadioButtonModelView(
    val label: String,
    val isChecked: Boolean,
    val rawData: Any? = null
)
