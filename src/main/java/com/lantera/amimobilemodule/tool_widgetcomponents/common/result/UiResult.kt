/*
 * Represents a UI outcome: success carrying a value, loading, or an error whose cause may be null.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.common.result

sealed class UiResult<out T> {

    data class Success<T>(val value: T) : UiResult<T>()

    object Loading : UiResult<Nothing>()

    data class Error(val throwable: Throwable?) : UiResult<Nothing>()
}
