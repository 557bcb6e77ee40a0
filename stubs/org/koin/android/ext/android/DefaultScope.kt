// Stands in for getDefaultScope(), an extension of older koin-android releases that 3.5.6 no
// longer has (it has getKoinScope): the scope a component resolves its dependencies from.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getDefaultScope(): Scope = getKoinScope()
