/*
 * Holds one image source: a drawable resource id, a URL string or a Drawable. Instances come only
 * from the companion's from overloads, and each overload sets exactly one field. The string
 * overload first tries to resolve a marked resource name, and keeps the raw string as imageUrl
 * only when that yields null.
 */
package com.lantera.amimobilemodule.arch_sub_module_structure.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.lantera.amimobilemodule.arch_sub_module_structure.extensions.tryToExtractDrawableResId

class ImageBundle private constructor() {

    var imageResId: Int? = null
    var imageUrl: String? = null
    var imageDrawable: Drawable? = null

    companion object {
        fun from(@DrawableRes imageResId: Int): ImageBundle {
            return ImageBundle().apply {
                this.imageResId = imageResId
            }
        }

        /**
         * Try to convert [imageUrl] to related drawable resource if it's
         * a correct [Resources] string path
         *
         * Store URL as a [String] otherwise
         */
        fun from(context: Context?, imageUrl: String): ImageBundle {
            // With a null context no lookup runs, so the string always lands in imageUrl. A marked
            // name with no matching drawable also lands there.
            val resId = context?.let(imageUrl::tryToExtractDrawableResId)
            return ImageBundle().apply {
                resId?.also {
                    imageResId = resId
                } ?: let {
                    this.imageUrl = imageUrl
                }
            }
        }

        fun from(imageDrawable: Drawable): ImageBundle {
            return ImageBundle().apply {
                this.imageDrawable = imageDrawable
            }
        }
    }
}
