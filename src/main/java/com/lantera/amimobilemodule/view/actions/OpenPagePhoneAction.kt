/*
 * Handles the home page phone button by first logging a click event whose screen and label depend
 * on the screen orientation. It then asks the caller's permissionCheck for contact read access. If
 * access is granted it opens the phone screen, and if not it opens a full page error. Both
 * outcomes replace the current fragment and add the change to the back stack, so pressing back
 * returns to the home page. The button icon is a fixed drawable resource.
 */
package com.lantera.amimobilemodule.view.actions

import android.Manifest
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.utils.MDUtil
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.orchestrator.AHomeButtonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_analyticstracker.AnalyticsTracker
import com.lantera.amimobilemodule.tool_analyticstracker.model.AnalyticsEvent
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.error.FullPageErrorFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.error.linkinterceptor.AppSettingsLinkInterceptor
import com.lantera.amimobilemodule.view.phone.PhoneFragment

/**
 * Supplies AHomeButtonAction with this action's name and the key "HP_01".
 */
class OpenPagePhoneAction: AHomeButtonAction("PhoneOpenAction", "HP_01") {

	override suspend fun getIconImageBundle(
		context: Context
	) = ImageBundle.from(R.drawable.ic_0032_n01phone_solid_ami_v1_to_remove)

	override suspend fun execute(
		activity: FragmentActivity,
		permissionCheck: suspend (
			Array<String>
		) -> Boolean
	) {

		// isLandscape is an extension declared inside MDUtil, so with(MDUtil) brings it into
		// scope. Landscape clicks are logged under a separate screen name and label from portrait
		// clicks.
		if (with(MDUtil) { activity.isLandscape() }) {
			AnalyticsTracker.track(
				AnalyticsEvent.action(
					"homepage/landscape",
					"click::Button",
					"open-phone-landscape"
				)
			)
		} else {
			AnalyticsTracker.track(
				AnalyticsEvent.action(
					"homepage",
					"click::Button",
					"open-phone"
				)
			)
		}

		// Suspends until the caller's permissionCheck returns. Only a true result for
		// READ_CONTACTS leads to the phone screen.
		if (permissionCheck(arrayOf(Manifest.permission.READ_CONTACTS))) {
			activity.replaceFragment(
				PhoneFragment.newInstance(),
				"PhoneFragment",
				addToBackStack = true
			)
		} else {
			// When the result is false, the error page gets an empty first argument, two labels
			// resolved through LabelManager, the dismiss mode "dismiss_mode_back" and a new
			// AppSettingsLinkInterceptor.
			activity.replaceFragment(
				FullPageErrorFragment.newInstance(
					"",
					LabelManager.getLabel("PR_01"),
					LabelManager.getLabel("DI_03"),
					"dismiss_mode_back",
					AppSettingsLinkInterceptor()
				), "FullPageErrorFragment", addToBackStack = true
			)
		}
	}
}
