/*
 * A settings row that returns a new CalendarSettingsRowItemFragment each time getRowUi is called.
 */
package com.lantera.amimobilemodule.view.settings.row

import androidx.fragment.app.Fragment

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISettingsRow

/**
 * Calendar settings row
 */
class CalendarSettingsItemRow : ISettingsRow {
    override fun getRowUi(): Fragment {
        return CalendarSettingsRowItemFragment()
    }
}
