/*
 * Describes an app outside this module by name, package, optional icon URL and category, and
 * exposes it through IApp without a bundled icon. Equality and hashing use only the package name,
 * so sets and maps treat entries sharing a package as one app.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.model.app

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IApp
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle

data class ExternalApp(
    private val name: String,
    private val packageName: String,
    val iconUrl: String?,
    val type: Type
) : IApp {
    override fun getName(): String = name

    override fun getPackageName(): String = packageName

    override fun getIcon(): ImageBundle? = null

    enum class Type {
        MUSIC,
        NAVIGATION,
        OTHER;

        companion object {
            /**
             * Matches a category string to a Type name ignoring case, e.g. "music" gives MUSIC; an
             * unknown string gives null.
             */
            fun from(category: String): Type? {
                return values().find { it.toString().contentEquals(category, ignoreCase = true) }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExternalApp

        return packageName == other.packageName
    }

    override fun hashCode(): Int {
        return packageName.hashCode()
    }
}
