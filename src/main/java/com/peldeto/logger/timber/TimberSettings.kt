package com.peldeto.logger.timber

import com.peldeto.logger.timber.tree.lib.TreeComponent

/**
 * [classesToIgnore]: classes skipped when looking for the calling code (log wrappers).
 * [componentNames]: how calling classes map to components; the first matching id wins.
 */
data class TimberSettings(
    val classesToIgnore: List<String>,
    val componentNames: List<TreeComponent>
)
