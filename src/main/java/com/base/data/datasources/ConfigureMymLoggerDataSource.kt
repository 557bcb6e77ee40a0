/*
 * Supplies the logger setup: default format, rolling-file settings for a given format, classes to
 * ignore and tree components; getDefaultFormat's result can feed the file settings.
 */
package com.base.data.datasources

import com.peldeto.logger.timber.format.DefaultFormat
import com.peldeto.logger.timber.tree.file.FileRollingTreeSettings
import com.peldeto.logger.timber.tree.lib.TreeComponent

interface ConfigureMymLoggerDataSource {
    fun getFileRollingTreeSettings(logFormat: DefaultFormat): FileRollingTreeSettings
    fun getClassesToIgnore(): MutableList<String>
    fun getDefaultFormat(): DefaultFormat
    fun getComponentNames(): MutableList<TreeComponent>
}

