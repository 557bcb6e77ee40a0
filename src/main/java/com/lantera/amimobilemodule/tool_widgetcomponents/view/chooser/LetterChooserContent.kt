package com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Model class to instantiate the list of buckets.
 * @property buckets List of buckets to put into the widget
 */
@Parcelize
data class LetterChooserContent(val buckets: List<LetterChooserBucket>) : Parcelable
