package com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.chooser

import androidx.annotation.StyleRes

/**
 * Pairs a toolbar title label with its style resource.
 */
data class ToolbarTitleModelView(val label: String, @StyleRes val style: Int)
