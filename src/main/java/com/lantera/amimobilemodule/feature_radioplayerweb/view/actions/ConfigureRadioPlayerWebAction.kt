/*
 * Menu action that opens the radio configuration screen by swapping in a new
 * RadioConfigureFragment, and supplies the radio icon.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.actions

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.view.RadioConfigureFragment

class ConfigureRadioPlayerWebAction : ACommonAction(
    "ConfigureRadioPlayerWebAction",
    "ME_04"
) {

    override suspend fun getIconImageBundle(context: Context): ImageBundle {
        // The icon comes from a theme attribute, so which drawable is shown depends on the active
        // theme.
        return ImageBundle.from(R.attr.icRadio)
    }

    override suspend fun execute(activity: FragmentActivity, permissionCheck: suspend (Array<String>) -> Boolean) {
        // Each run builds a fresh fragment instance, tagged so it can be found by name.
        activity.replaceFragment(RadioConfigureFragment.newInstance(), "RadioConfigureFragment", true)
    }
}
