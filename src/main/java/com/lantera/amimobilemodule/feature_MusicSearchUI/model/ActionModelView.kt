/*
 * Counterpart of Action that holds a label string instead of a key, and holds its callback as a
 * function value.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.model

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

data class ActionModelView(
    val label: String,
    @DrawableRes val iconRes: Int? = null,
    val isEnabled: Boolean = true,
    val callback: (activity: FragmentActivity, parentFragment: Fragment) -> Unit
)
