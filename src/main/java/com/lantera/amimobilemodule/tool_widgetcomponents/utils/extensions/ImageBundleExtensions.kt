/*
 * Builds an ImageBundle from a URL with a Context taken from Koin's root scope. Null is passed
 * instead if Koin is not started or holds no Context.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.lantera.amimobilemodule.tool_widgetcomponents.utils.extensions

import android.content.Context
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import org.koin.core.context.GlobalContext

fun ImageBundle.Companion.from(imageUrl: String): ImageBundle =
    from(
        runCatching { GlobalContext.get().scopeRegistry.rootScope.get<Context>() }.getOrNull(),
        imageUrl
    )
