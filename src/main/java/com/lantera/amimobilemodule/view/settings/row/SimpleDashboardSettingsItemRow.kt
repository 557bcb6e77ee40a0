/*
 * Settings row that keeps the weather-support flag and passes it to the row fragment it builds for
 * display.
 */
package com.lantera.amimobilemodule.view.settings.row

import androidx.fragment.app.Fragment
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISettingsRow

class SimpleDashboardSettingsItemRow(private val isWeatherSupported: Boolean) : ISettingsRow {
    override fun getRowUi(): Fragment = SimpleDashboardSettingsRowItemFragment.newInstance(isWeatherSupported)
}
