/*
 * Menu action that opens the contact list after READ_CONTACTS is granted through the caller's
 * permissionCheck. Unlike ConfigurePhoneAction, a denial shows a permission error dialog instead
 * of replacing the screen, so the user stays where they were.
 */
package com.lantera.amimobilemodule.view.actions

import android.Manifest
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions.showPermissionErrorDialog
import com.lantera.amimobilemodule.view.phone.ContactListFragment

class OpenContactsAction : ACommonAction(
    name = OpenContactsAction::class.java.simpleName,
    labelKey = "PP_02"
) {
    override suspend fun getIconImageBundle(context: Context): ImageBundle? {
        return ImageBundle.from(R.attr.icContact)
    }

    override suspend fun execute(
        activity: FragmentActivity,
        permissionCheck: suspend (permissions: Array<String>) -> Boolean
    ) {
        val permissionGranted = permissionCheck(arrayOf(Manifest.permission.READ_CONTACTS))
        if (permissionGranted) {
            // The arguments are a label key for the list, the flag false and a theme background
            // attribute, passed to ContactListFragment as they stand.
            activity.replaceFragment(
                fragment = ContactListFragment.newInstance("PP_04", false, R.attr.backgroundPrimary),
                tag = "ContactListFragment",
                addToBackStack = true
            )
        } else {
            // Only a label key is passed; on denial there is no screen change and no back stack
            // entry.
            DialogUiManager.showPermissionErrorDialog(activity, "PR_01")
        }
    }
}
