/*
 * Opens the magic button usage tutorial by replacing the current fragment with a new
 * MagicButtonUsageTutorialFragment. The change is added to the back stack, and permissionCheck is
 * not consulted.
 */
package com.lantera.amimobilemodule.view.actions

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.view.tutorial.MagicButtonUsageTutorialFragment

/**
 * The name passed to ACommonAction is "OpenTutorialMagicButtonAction", shorter than the class
 * name, with the key "ME_35".
 */
class OpenTutorialMagicButtonUsageAction : ACommonAction(
    "OpenTutorialMagicButtonAction",
    "ME_35"
) {

    override suspend fun execute(
        activity: FragmentActivity,
        permissionCheck: suspend (Array<String>) -> Boolean
    ) {
        activity.replaceFragment(
                MagicButtonUsageTutorialFragment.newInstance(),
                "MagicButtonUsageTutorialFragment",
                addToBackStack = true
        )
    }
}
