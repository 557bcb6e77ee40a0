package com.lantera.amimobilemodule.view.tutorial.modelview

import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager

/**
 * An entry of the tutorial list: the label of its name and the tag of the action opening it.
 */
data class TutorialModelView(
    private val nameLabelKey: String,
    val actionTag: String,
) {
    /** The name in the current language. */
    fun getName(): String = LabelManager.getLabel(nameLabelKey)
}
