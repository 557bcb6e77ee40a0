package com.lantera.amimobilemodule.tool_widgetcomponents.view.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp

/**
 * Horizontal space on both sides of each carousel page, so neighbouring pages do not touch.
 */
class CarouselItemSpacingDecoration(
    private val horizontalSpacing: Int = DEFAULT_SPACING_DP.dp,
) : RecyclerView.ItemDecoration() {

    private companion object {
        const val DEFAULT_SPACING_DP = 16
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
    }
}
