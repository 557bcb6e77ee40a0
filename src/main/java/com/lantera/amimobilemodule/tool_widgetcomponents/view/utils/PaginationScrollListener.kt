/*
 * Declares a default buffer zone size of ten, private to this file.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.utils

private const val DEFAULT_BUFFER_ZONE_SIZE: Int = 10
