/*
 * Common properties of page app rows, so fixed and movable items can be read alike.
 */
package com.lantera.amimobilemodule.view.apps.adapter

import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle

interface AppConfigurationPageItem {
    val name: String
    val packageName: String
    val icon: ImageBundle?
}
