package com.peldeto.mym.remote.view.utils

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Tints the image with a colour resource.
 */
fun ImageView.setColor(@ColorRes colorResId: Int) {
    setColorFilter(ContextCompat.getColor(context, colorResId))
}

/**
 * Sets the text colour from a colour resource.
 */
fun TextView.setColor(@ColorRes colorResId: Int) {
    setTextColor(ContextCompat.getColor(context, colorResId))
}
