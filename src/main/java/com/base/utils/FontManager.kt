package com.base.utils

import android.content.Context
import android.graphics.Typeface

/**
 * Loads the app's fonts from its assets for the screens that get it through Koin; typefaces are
 * cached by the app-wide [com.peldeto.mym.view.FontManager].
 */
class FontManager(private val context: Context) {

    /** The typeface of the asset at path [font], loaded once and then taken from the cache. */
    fun getTypeface(font: String): Typeface =
        com.peldeto.mym.view.FontManager.getInstance().getTypeface(context, font)
}
