/*
 * Opens the magic button battery tutorial by swapping a new MagicButtonBatteryTutorialFragment in
 * for the current fragment. The change is added to the back stack so back returns to the prior
 * screen.
 */
package com.lantera.amimobilemodule.view.actions

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.view.tutorial.MagicButtonBatteryTutorialFragment

/**
 * Passes the name and the key "ME_117" to ACommonAction.
 */
class OpenTutorialMagicButtonBatteryAction: ACommonAction(
	"OpenTutorialMagicButtonBatteryAction",
	"ME_117"
) {

	override suspend fun execute(
		activity: FragmentActivity,
		permissionCheck: suspend (
			Array<String>
		) -> Boolean
	) {
		activity.replaceFragment(
			MagicButtonBatteryTutorialFragment.newInstance(),
			"MagicButtonBatteryTutorialFragment",
			addToBackStack = true
		)
	}
}
