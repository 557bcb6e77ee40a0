/*
 * Describes an app built into the module by label key, fixed internal package id, optional icon
 * resource and the action that opens it. Through IApp it looks up the name from LabelManager on
 * each call and wraps the icon resource in an ImageBundle. Equality and hashing use only the
 * PackageName enum, so entries with the same one count as one app whatever their label, icon or
 * action.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.model.app

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IApp
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager

data class InternalApp(
    val labelKey: String,
    // Renamed getter avoids clashing with IApp.getPackageName()
    @get:JvmName("getPackageName_2")
    val packageName: PackageName,
    val iconResId: Int?,
    val action: ACommonAction
) : IApp {
    override fun getName(): String = LabelManager.getLabel(labelKey)

    override fun getIcon(): ImageBundle? = iconResId?.let { ImageBundle.from(it) }

    /**
     * Returns the enum's string id, e.g. PHONE gives "internal::phone".
     */
    override fun getPackageName(): String = packageName.packageName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InternalApp

        return packageName == other.packageName
    }

    override fun hashCode(): Int {
        return packageName.hashCode()
    }

    enum class PackageName(
        val packageName: String
    ) {
        RADIO_TUNER("internal::radio_tuner"),
        RADIO_PLAYER_WEB("internal::radio_player_web"),
        PHONE("internal::phone"),
        LIBRARY("internal::library")
    }

    companion object {
        private const val INTERNAL_PACKAGE_PREFIX = "internal::"
    }
}
