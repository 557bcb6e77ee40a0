package com.lantera.amimobilemodule.arch_sub_module_structure.interfaces

import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle

/**
 * This interface's the common structure of an app to display in the interface
 * @property [packageName]  Android app [packageName]
 * @property [icon]         Android app [icon]
 * @property [name]         Android app [name]
 */
interface IApp {
    fun getPackageName(): String
    /**
     * Nullable: an app may have no image. When set, it holds a resource id, a URL or a drawable.
     */
    fun getIcon(): ImageBundle?
    fun getName(): String
}
