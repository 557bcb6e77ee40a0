/*
 * Menu action that opens the app settings screen on its navigation section with a map icon. It
 * mirrors the music action, differing only in label key, icon and the AppSettingsType passed.
 */
package com.lantera.amimobilemodule.view.actions

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.view.settings.AppSettingsFragment
import com.lantera.amimobilemodule.view.settings.modelview.AppSettingsType

class ConfigureNavigationAction : ACommonAction(
    name = ConfigureNavigationAction::class.java.simpleName,
    labelKey = "ME_01"
) {
    override suspend fun getIconImageBundle(context: Context): ImageBundle? {
        return ImageBundle.from(R.attr.icMap)
    }

    /**
     * No permission is needed here, so permissionCheck is never called.
     */
    override suspend fun execute(
        activity: FragmentActivity,
        permissionCheck: suspend (permissions: Array<String>) -> Boolean
    ) {
        // Uses the same "AppSettingsFragment" tag as the music action, so a lookup by that tag
        // cannot tell the two sections apart.
        activity.replaceFragment(
            fragment = AppSettingsFragment.newInstance(AppSettingsType.NAVIGATION),
            tag = "AppSettingsFragment",
            addToBackStack = true
        )
    }
}
