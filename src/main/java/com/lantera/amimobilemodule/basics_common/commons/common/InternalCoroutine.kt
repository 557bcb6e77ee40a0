/*
 * Provides three lazily created shared coroutine scopes (default dispatcher, IO, Main), each with
 * a SupervisorJob so one failing child leaves its siblings running.
 */
package com.lantera.amimobilemodule.basics_common.commons.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object InternalCoroutine {
    val SCOPE_VOLATILE by lazy { CoroutineScope(SupervisorJob()) }
    val SCOPE_IO by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
    val SCOPE_MAIN by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }
}
