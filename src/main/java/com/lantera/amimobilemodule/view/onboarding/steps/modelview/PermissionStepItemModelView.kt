/*
 * Holds one permission step's label, completion flag, optional event tag and auto-trigger flag.
 */
package com.lantera.amimobilemodule.view.onboarding.steps.modelview

data class PermissionStepItemModelView(val label: String, var isCompleted: Boolean, val eventTag: String? = null, val autoTrigger: Boolean = false)
