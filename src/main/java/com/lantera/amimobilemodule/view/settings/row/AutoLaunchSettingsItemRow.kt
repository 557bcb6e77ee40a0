package com.lantera.amimobilemodule.view.settings.row

import androidx.fragment.app.Fragment

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISettingsRow

/**
 * Auto launch settings row
 * @param isPermissionCheckRequired true if permission checking is required else false
 */
class AutoLaunchSettingsItemRow(
    private val isPermissionCheckRequired: Boolean = true,
    private val descriptionLabelKey: String? = null,
    private val showInfoDialog: Boolean = true,
): ISettingsRow {
    /**
     * Builds a new fragment on every call and passes the three constructor values as its
     * arguments.
     */
    override fun getRowUi(): Fragment {
        return AutoLaunchSettingsRowItemFragment.newInstance(
            isPermissionCheckRequired,
            descriptionLabelKey,
            showInfoDialog
        )
    }
}
