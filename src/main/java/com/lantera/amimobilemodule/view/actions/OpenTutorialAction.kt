/*
 * Opens the general tutorial by swapping in a new TutorialFragment on the back stack. No
 * permission is requested before the swap.
 */
package com.lantera.amimobilemodule.view.actions

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.view.tutorial.TutorialFragment

/**
 * Gives ACommonAction the name "OpenTutorialAction" and the key "ME_05".
 */
class OpenTutorialAction : ACommonAction(
	"OpenTutorialAction",
	"ME_05"
) {

	override suspend fun execute(
		activity: FragmentActivity,
		permissionCheck: suspend (Array<String>) -> Boolean
	) {
		activity.replaceFragment(
			TutorialFragment.newInstance(),
			"TutorialFragment",
			addToBackStack = true
		)
	}
}
