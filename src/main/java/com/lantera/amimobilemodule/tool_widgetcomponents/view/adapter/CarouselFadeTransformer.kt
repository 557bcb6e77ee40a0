/*
 * Fades ViewPager2 pages as they move away from the centred position.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.adapter

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast

internal class CarouselFadeTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Alpha falls by 0.7 per page of offset: position 0.5 gives 0.65, and from one page away
        // the 0.3 floor holds.
        page.alpha = (1f - abs(position) * 0.7f).coerceAtLeast(0.3f)
    }
}
