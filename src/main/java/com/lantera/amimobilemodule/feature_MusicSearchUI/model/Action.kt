/*
 * Base for actions that carry a label key, an optional drawable icon and an enabled flag, and run
 * a callback.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.model

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

abstract class Action(
    val labelKey: String,
    @DrawableRes val iconRes: Int? = null,
    val isEnabled: Boolean = true
) {
    abstract fun callback(activity: FragmentActivity, parentFragment: Fragment)
}
