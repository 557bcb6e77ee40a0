package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration

/**
 * Space between neighbouring items, in pixels: [horizontal] between columns, [vertical] between
 * rows.
 */
data class Spacing(
    val horizontal: Int = 0,
    val vertical: Int = horizontal,
)
