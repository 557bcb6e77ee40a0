/*
 * Parcelable pair of a permission string and its info label key.
 */
package com.lantera.amimobilemodule.view.tutorial.modelview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PermissionTutorialInfoModelView(
    val permission: String,
    val infoLabelKey: String,
): Parcelable
