/*
 * Data for a page app row like the fixed item, except that the icon defaults to null.
 */
package com.lantera.amimobilemodule.view.apps.adapter

import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle

data class AppConfigurationPageMovableItem(
    override val name: String,
    override val packageName: String,
    override val icon: ImageBundle? = null,
) : AppConfigurationItem(), AppConfigurationPageItem
