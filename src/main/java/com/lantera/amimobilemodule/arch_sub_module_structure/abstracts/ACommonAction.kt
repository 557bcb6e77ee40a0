package com.lantera.amimobilemodule.arch_sub_module_structure.abstracts

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle

/**
 * An action a menu entry, a home button or a shortcut runs.
 *
 * @param name identifier of the action, looked up as [tag]
 * @param labelKey key of the label shown for the action
 */
abstract class ACommonAction(
    name: String,
    val labelKey: String,
) {
    val tag: String = name

    /**
     * Icon of the action; none by default.
     */
    open suspend fun getIconImageBundle(context: Context): ImageBundle? = null

    /**
     * Runs the action from [activity]. [permissionCheck] asks for the given permissions and
     * tells whether all of them are granted.
     */
    abstract suspend fun execute(
        activity: FragmentActivity,
        permissionCheck: suspend (Array<String>) -> Boolean,
    )
}
