package com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error

/**
 * An error to show, as published on ErrorEventHandler.errorSharedFlow.
 */
data class ErrorEvent(val throwable: Throwable)
