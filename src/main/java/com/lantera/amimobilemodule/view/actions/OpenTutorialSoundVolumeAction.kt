package com.lantera.amimobilemodule.view.actions

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.view.tutorial.SoundVolumeTutorialFragment

/**
 * Opens the tutorial on the sound volume; its label is the tutorial's title.
 */
class OpenTutorialSoundVolumeAction : ACommonAction(
    "OpenTutorialSoundVolumeAction",
    "ME_18"
) {
    /**
     * No permission is needed to show the tutorial, so permissionCheck is not called.
     */
    override suspend fun execute(
        activity: FragmentActivity,
        permissionCheck: suspend (Array<String>) -> Boolean
    ) {
        activity.replaceFragment(
            SoundVolumeTutorialFragment.newInstance(),
            "SoundVolumeTutorialFragment",
            addToBackStack = true
        )
    }
}
