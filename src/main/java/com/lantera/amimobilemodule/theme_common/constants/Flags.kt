/*
 * Holds switches shared across the whole module.
 */
package com.lantera.amimobilemodule.theme_common.constants

import com.lantera.amimobilemodule.BuildConfig

object Flags {
    var IS_RELEASE_PRODUCTION: Boolean = false
    var IS_HTTP_ENABLED = true
    /**
     * Computed once on first read, so later changes to IS_HTTP_ENABLED do not affect it.
     */
    val IS_DEV_LOG_ENABLED by lazy { IS_HTTP_ENABLED || BuildConfig.DEBUG }

    val IS_ONLY_LOCAL_LABELS = false

}
