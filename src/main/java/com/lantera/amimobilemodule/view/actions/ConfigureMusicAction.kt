/*
 * Menu action that opens the app settings screen on its music section. It supplies a label key and
 * a music-note icon, and execute pushes AppSettingsFragment onto the back stack without asking for
 * any permission.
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

class ConfigureMusicAction : ACommonAction(
    name = ConfigureMusicAction::class.java.simpleName,
    labelKey = "ME_03"
) {
    override suspend fun getIconImageBundle(context: Context): ImageBundle? {
        // Passes a theme attribute id, not a drawable id, to ImageBundle.
        return ImageBundle.from(R.attr.icMusicNote)
    }

    override suspend fun execute(
        activity: FragmentActivity,
        permissionCheck: suspend (permissions: Array<String>) -> Boolean
    ) {
        // Adding to the back stack lets back return to the screen that ran the action.
        activity.replaceFragment(
            fragment = AppSettingsFragment.newInstance(AppSettingsType.MUSIC),
            tag = "AppSettingsFragment",
            addToBackStack = true
        )
    }
}
