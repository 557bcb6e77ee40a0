/*
 * Resolves dependencies straight from the root scope of the global Koin context, so no Koin
 * component is needed. koinEvoke lets resolution errors propagate, while koinEvokeOrNull wraps the
 * same lookup in runCatching and returns null on failure.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.lantera.amimobilemodule.basics_common.commons.extensions.koin

import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

inline fun <reified T> koinEvoke(qualifier: Qualifier? = null, noinline parameters: (() -> ParametersHolder)? = null): T = GlobalContext.get().scopeRegistry.rootScope.get(qualifier = qualifier, parameters = parameters)

inline fun <reified T : Any> koinEvokeOrNull(qualifier: Qualifier? = null, noinline parameters: (() -> ParametersHolder)? = null): T? = runCatching { GlobalContext.get().scopeRegistry.rootScope.get<T>(qualifier = qualifier, parameters) }.getOrNull()
