/*
 * Opens the calendar tutorial by placing a new CalendarTutorialFragment in place of the current
 * fragment and adding that change to the back stack.
 */
package com.lantera.amimobilemodule.view.actions

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_calendar.view.CalendarTutorialFragment

/**
 * Registers with ACommonAction under "OpenTutorialCalendarAction" and the key "ME_119".
 */
class OpenTutorialCalendarAction: ACommonAction(
	"OpenTutorialCalendarAction",
	"ME_119"
) {

	override suspend fun execute(
		activity: FragmentActivity,
		permissionCheck: suspend (
			Array<String>
		) -> Boolean
	) {
		// The fragment tag given here is "MagicButtonUsageTutorialFragment".
		activity.replaceFragment(
			CalendarTutorialFragment.newInstance(),
			"MagicButtonUsageTutorialFragment",
			addToBackStack = true
		)
	}
}
