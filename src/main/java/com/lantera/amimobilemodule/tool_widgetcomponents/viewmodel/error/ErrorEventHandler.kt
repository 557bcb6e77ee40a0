/*
 * Routes failures from coroutines into errorSharedFlow as ErrorEvent values, either through
 * coroutineExceptionHandler for uncaught exceptions in launched coroutines or through catch for a
 * wrapped suspend block.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error

import com.lantera.amimobilemodule.basics_common.commons.common.PublisherFlow
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

class ErrorEventHandler {
    val errorSharedFlow: MutableSharedFlow<ErrorEvent> = PublisherFlow()

    val coroutineExceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable,
            ) {
                Timber.d("CATCHED ERROR :: ${exception.message}")
                // tryEmit does not suspend, so it can be called inside this non-suspending
                // callback; its Boolean result is ignored.
                errorSharedFlow.tryEmit(ErrorEvent(exception))
            }
        }

    suspend inline fun <T> catch(fn: suspend () -> T): T? {
        return try {
            fn.invoke()
        } catch (e: Throwable) {
            // Returning null means a caller cannot tell a failure from a null result when T is
            // nullable.
            errorSharedFlow.tryEmit(ErrorEvent(e))
            null
        }
    }
}
