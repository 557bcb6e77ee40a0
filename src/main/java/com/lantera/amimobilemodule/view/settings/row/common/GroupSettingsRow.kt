/*
 * Settings row that, when asked for its UI, builds a group fragment showing the title key above
 * the given child rows.
 */
package com.lantera.amimobilemodule.view.settings.row.common

import androidx.fragment.app.Fragment
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISettingsRow

class GroupSettingsRow(private val titleKey: String,
                       private val rowFactoryList: List<ISettingsRow>) : ISettingsRow {

    override fun getRowUi(): Fragment =
        GroupSettingsRowFragment.newInstance(this.titleKey, this.rowFactoryList)

}
