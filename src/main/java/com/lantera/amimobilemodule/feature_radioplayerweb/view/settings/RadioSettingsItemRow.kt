/*
 * Supplies the settings row UI by creating a new RadioSettingsRowItemFragment on every getRowUi
 * call.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.settings

import androidx.fragment.app.Fragment

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISettingsRow

class RadioSettingsItemRow : ISettingsRow {
    override fun getRowUi(): Fragment {
        return RadioSettingsRowItemFragment()
    }
}
