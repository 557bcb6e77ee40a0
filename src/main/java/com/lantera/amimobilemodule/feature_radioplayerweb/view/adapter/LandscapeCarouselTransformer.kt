/*
 * Page transformer for a ViewPager2 carousel that pulls neighbouring pages toward the centre,
 * lowers them and fades them by their distance from the current page. Pages whose layout has no
 * R.id.square view are left untouched.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions.isRtl
import kotlin.math.abs

class LandscapeCarouselTransformer : ViewPager2.PageTransformer {

    companion object {
        private const val MIN_FADE = 0.3f
    }

    override fun transformPage(page: View, position: Float) {
        val square = page.findViewById<View>(R.id.square) ?: return

        val translationOffsetX = square.left + dpToPx(page.context, 4)
        val translationOffsetY = dpToPx(page.context, 20)

        // Example: square.left of 40 px plus 4 dp (8 px) gives an offset of 48, so the page at
        // position 1 moves -96 px. RTL flips the sign.
        page.translationX = translationOffsetX * -2f * position * if (page.isRtl()) -1f else 1f

        if (position == 0f) {
            page.translationY = 0f
        } else {
            page.translationY = abs(position) * translationOffsetY
        }

        when {
            // Alpha falls linearly from 1 at the centre to 0.3 at ±1 (0.65 at ±0.5), then from 0.3
            // to 0 at ±2.
            position < -1f -> page.alpha = MIN_FADE * (position + 2)
            position == -1f -> page.alpha = MIN_FADE
            position < 0f -> page.alpha = 1f + (0.7f * position)
            position == 0f -> {
                page.alpha = 1f
                page.translationX = 0f
            }
            position <= 1f -> page.alpha = 1f - (0.7f * position)
            position > 1f -> page.alpha = MIN_FADE * (2 - position)
        }
    }

    private fun dpToPx(context: Context, value: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value * 1f,
            context.resources.displayMetrics
        )
    }
}
