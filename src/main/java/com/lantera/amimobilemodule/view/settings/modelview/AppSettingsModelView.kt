/*
 * Immutable data for one app row: category, name, package, optional icon and favorite flag.
 */
package com.lantera.amimobilemodule.view.settings.modelview

import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle

data class AppSettingsModelView(
    val type: AppSettingsType,
    val name: String,
    val packageName: String,
    val icon: ImageBundle?,
    val isFavorite: Boolean,
)
