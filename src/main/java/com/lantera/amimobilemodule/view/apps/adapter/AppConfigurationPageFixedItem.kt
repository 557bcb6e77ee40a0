/*
 * Data for a page app row with name, package name and optional icon, exposed through
 * AppConfigurationPageItem.
 */
package com.lantera.amimobilemodule.view.apps.adapter

import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle

data class AppConfigurationPageFixedItem(
    override val name: String,
    override val packageName: String,
    override val icon: ImageBundle?,
) : AppConfigurationItem(), AppConfigurationPageItem
