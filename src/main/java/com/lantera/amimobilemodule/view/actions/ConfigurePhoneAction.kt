/*
 * Menu action for configuring phone contacts that first asks for READ_CONTACTS through the
 * caller-supplied permissionCheck. When granted it pushes ContactConfigureFragment; when denied it
 * pushes a full-page error built from labels, with an AppSettingsLinkInterceptor attached. Either
 * screen is added to the back stack, so back returns to where the action started.
 */
package com.lantera.amimobilemodule.view.actions

import android.Manifest
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.error.FullPageErrorFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.error.linkinterceptor.AppSettingsLinkInterceptor
import com.lantera.amimobilemodule.view.phone.ContactConfigureFragment

class ConfigurePhoneAction : ACommonAction(
    name = ConfigurePhoneAction::class.java.simpleName,
    labelKey = "ME_02"
) {
    override suspend fun getIconImageBundle(context: Context): ImageBundle? {
        return ImageBundle.from(R.attr.icPhone)
    }

    override suspend fun execute(
        activity: FragmentActivity,
        permissionCheck: suspend (permissions: Array<String>) -> Boolean
    ) {
        // Suspends until the caller's check finishes, and its result alone decides which screen
        // follows.
        val permissionGranted = permissionCheck(arrayOf(Manifest.permission.READ_CONTACTS))
        if (permissionGranted) {
            // The tag is "ContactListFragment", the same one OpenContactsAction uses for its
            // contact list, even though this pushes ContactConfigureFragment.
            activity.replaceFragment(
                fragment = ContactConfigureFragment.newInstance(),
                tag = "ContactListFragment",
                addToBackStack = true
            )
        }
        else {
            // let only scopes the new interceptor as it; the error fragment is tagged with its own
            // class name.
            AppSettingsLinkInterceptor().let {
                activity.replaceFragment(
                    FullPageErrorFragment.newInstance("",
                        LabelManager.getLabel("PR_01"),
                        LabelManager.getLabel("DI_03"),
                        "dismiss_mode_back",
                        it
                    ),
                    FullPageErrorFragment::class.java.simpleName,
                    true
                )
            }
        }
    }
}
