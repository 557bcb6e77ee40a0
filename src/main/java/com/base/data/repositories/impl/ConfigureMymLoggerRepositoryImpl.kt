/*
 * Exposes logger configuration read from ConfigureMymLoggerDataSource: classes to ignore, tree
 * components, a default format and file rolling settings, each fetched straight from the data
 * source on every call without caching.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.ConfigureMymLoggerDataSource
import com.base.domain.repository.ConfigureMymLoggerRepository
import com.peldeto.logger.timber.format.DefaultFormat
import com.peldeto.logger.timber.tree.file.FileRollingTreeSettings
import com.peldeto.logger.timber.tree.lib.TreeComponent

class ConfigureMymLoggerRepositoryImpl(private val configureMymLoggerDataSource: ConfigureMymLoggerDataSource): ConfigureMymLoggerRepository {
    override  fun getClassesToIgnore(): List<String> =configureMymLoggerDataSource.getClassesToIgnore()

    override fun getComponentNames(): List<TreeComponent> =configureMymLoggerDataSource.getComponentNames()

    override fun getDefaultFormat(): DefaultFormat =configureMymLoggerDataSource.getDefaultFormat()

    /**
     * The caller chooses the format, for instance the value returned by getDefaultFormat, and it
     * is handed on unchanged.
     */
    override fun getFileRollingTreeSettings(logFormat: DefaultFormat): FileRollingTreeSettings =configureMymLoggerDataSource.getFileRollingTreeSettings(logFormat)

}
