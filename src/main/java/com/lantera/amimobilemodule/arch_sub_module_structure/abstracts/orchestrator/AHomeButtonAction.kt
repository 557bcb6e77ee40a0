package com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.orchestrator

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction

/**
 * Represents an action triggered from a button in the Home screen.
 *
 * The optional [isFullSpan] property indicates whether the button should span
 * the entire width of the row.
 * By default, buttons occupy only one cell.
 *
 * @param tag Identifier of the button
 * @param labelKey Key used for localization of the button's label
 * @param isFullSpan If true, the button will span the full width of the row.
 *                   Default is false.
 */
abstract class AHomeButtonAction(
    tag: String,
    labelKey: String,
    val isFullSpan: Boolean = false
): ACommonAction(tag, labelKey)
