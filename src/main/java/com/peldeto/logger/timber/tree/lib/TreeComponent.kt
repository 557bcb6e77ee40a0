package com.peldeto.logger.timber.tree.lib

import com.peldeto.logger.LogComponentName

/**
 * Classes whose name starts with [id] (a package or a class name) log as [componentName].
 */
data class TreeComponent(val id: String, val componentName: LogComponentName)
