/*
 * Builds the Timber tree that forwards warnings and errors into the given shared flow.
 */
package com.lantera.amimobilemodule.utils.logs

import com.lantera.amimobilemodule.utils.logs.model.LogInfo

import kotlinx.coroutines.flow.MutableSharedFlow

import timber.log.Timber

object LogPropagationUtils {

    fun getLogTree(nextFlow: MutableSharedFlow<LogInfo>): Timber.Tree {
        return PropagationTree(nextFlow)
    }
}
