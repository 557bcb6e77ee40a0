/*
 * Gives the settings list the DraleLix library row, building a new row fragment on each getRowUi
 * call.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.settings

import androidx.fragment.app.Fragment

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISettingsRow

class LibraryDraleLixSettingsItemRow: ISettingsRow {
    override fun getRowUi(): Fragment {
        return LibraryDraleLixSettingsRowItemFragment()
    }
}
