/*
 * Gives the settings list the local-only library row, building a new fragment each getRowUi call.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.settings

import androidx.fragment.app.Fragment

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISettingsRow

class LibraryLocalOnlySettingsItemRow: ISettingsRow {
    override fun getRowUi(): Fragment {
        return LibraryLocalOnlySettingsRowItemFragment()
    }
}
