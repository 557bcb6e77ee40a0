package com.lantera.amimobilemodule.tool_widgetcomponents.view.routes.internal

/**
 * Namespace of the module's internal routes (links such as "internal://sys_permission_drive" that
 * label texts hold and the module handles itself); each feature declares its own routes on it.
 */
object RouteInternalConstants
