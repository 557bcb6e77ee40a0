/*
 * Immutable data holder pairing a label with an optional icon and action; action defaults to null
 * and isFullSpan to false.
 */
package com.lantera.amimobilemodule.view.home.modelview

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle

data class HomeButtonItemModelView(
    val label: String,
    val iconDrawable: ImageBundle?,
    val action: ACommonAction? = null,
    val isFullSpan: Boolean = false
)
