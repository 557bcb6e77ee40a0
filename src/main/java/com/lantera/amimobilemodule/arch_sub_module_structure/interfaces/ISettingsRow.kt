package com.lantera.amimobilemodule.arch_sub_module_structure.interfaces

import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Extends Serializable, so every implementation must be serializable along with its state.
 */
interface ISettingsRow: Serializable {
    //region Public Properties

    fun getRowUi(): Fragment

    //endregion Public Properties
}
