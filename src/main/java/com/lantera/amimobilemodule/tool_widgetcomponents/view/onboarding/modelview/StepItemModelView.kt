/*
 * One onboarding step: content tag, current flag, and a lambda that builds its Fragment.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.modelview

import androidx.fragment.app.Fragment

data class StepItemModelView(
    val stepContentTag: String,
    val isCurrent: Boolean,
    val factory: () -> Fragment,
)
