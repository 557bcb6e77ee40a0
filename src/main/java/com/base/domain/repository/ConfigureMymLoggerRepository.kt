/*
 * Declares where the timber-based logger gets its setup: a default format, file rolling tree
 * settings built for a given format, class names to ignore and the tree components to plant.
 */
package com.base.domain.repository

import com.peldeto.logger.timber.format.DefaultFormat
import com.peldeto.logger.timber.tree.file.FileRollingTreeSettings
import com.peldeto.logger.timber.tree.lib.TreeComponent

interface ConfigureMymLoggerRepository {
    fun getDefaultFormat(): DefaultFormat
    fun getFileRollingTreeSettings(logFormat : DefaultFormat): FileRollingTreeSettings
    fun getClassesToIgnore() : List<String>
    fun getComponentNames() : List<TreeComponent>
}
