package com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * Class representing one bucket = a line of the letter chooser.
 * @property label Label visible in the bucket
 * @property isEnabled If false, the bucket is disabled
 * @property iconRes If not null, the label is replaced with an icon
 */
@Parcelize
data class LetterChooserBucket(
    val label: String,
    val isEnabled: Boolean,
    @DrawableRes
    val iconRes: Int? = null
) : Parcelable
