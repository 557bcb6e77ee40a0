/*
 * Shifts ViewPager2 pages so that neighbours slide toward the centre and drop lower, measured from
 * an anchor view inside each page.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.viewpager2.widget.ViewPager2
import com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions.isRtl
import kotlin.math.abs

internal class CarouselTranslationTransformer(@IdRes val anchorId: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        (page.parent as? ViewGroup)?.clipChildren = false
        // A page without the anchor view keeps whatever translation it already had.
        val anchor = page.findViewById<View>(anchorId) ?: return
        val offsetX = anchor.left.toFloat()
        val offsetY = anchor.height.toFloat() / 2f

        // Example: anchor.left 40 at position 1 gives -80 in LTR and +80 in RTL, pulling the next
        // page inward by twice the anchor's left inset.
        page.translationX = -2f * position * offsetX * (if(page.isRtl()) -1 else 1)
        when (position) {
            0f -> page.translationY = 0f
            else -> {
                // The drop grows with distance: half the anchor's height per page of offset.
                page.translationY = offsetY * abs(position)
            }
        }
    }
}
