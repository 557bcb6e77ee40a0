/*
 * Lazily loads three app fonts, each once on first access, using the Android Context from the
 * global Koin container, and caches the typeface, which may be null.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.constants

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import org.koin.core.context.GlobalContext

object TypefaceConstants {
    /**
     * Koin must already be started with a Context registered before first access; getFont returns
     * null if the font can't be retrieved.
     */
    val FONT_REGULAR: Typeface? by lazy {
        ResourcesCompat.getFont(
            GlobalContext.get().get<Context>(),
            R.font.font_regular,
        )
    }

    val FONT_LIGHT: Typeface? by lazy {
        ResourcesCompat.getFont(
            GlobalContext.get().get<Context>(),
            R.font.font_light,
        )
    }

    val FONT_BOLD: Typeface? by lazy {
        ResourcesCompat.getFont(
            GlobalContext.get().get<Context>(),
            R.font.font_bold
        )
    }
}
