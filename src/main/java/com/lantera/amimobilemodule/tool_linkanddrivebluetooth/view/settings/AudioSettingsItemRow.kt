/*
 * Supplies the audio settings row, giving a new AudioSettingsRowItemFragment on each getRowUi
 * call.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.settings

import androidx.fragment.app.Fragment
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISettingsRow

class AudioSettingsItemRow : ISettingsRow {
    override fun getRowUi(): Fragment {
        return AudioSettingsRowItemFragment()
    }
}
