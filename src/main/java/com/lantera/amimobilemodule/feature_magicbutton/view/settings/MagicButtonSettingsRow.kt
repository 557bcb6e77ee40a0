/*
 * Gives the ISettingsRow contract a new MagicButtonSettingsRowFragment on each getRowUi call, so
 * no fragment instance is shared between calls.
 */
package com.lantera.amimobilemodule.feature_magicbutton.view.settings

import androidx.fragment.app.Fragment
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISettingsRow

/**
 * Settings row of the magic button.
 */
class MagicButtonSettingsRow : ISettingsRow {
    override fun getRowUi(): Fragment = MagicButtonSettingsRowFragment()
}
