/*
 * Calls itemsLoader whenever a scroll brings the visible window within bufferZoneSize items of the
 * end of a linear list.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearPaginationScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val bufferZoneSize: Int = 10,
    private val itemsLoader: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val totalItemCount: Int = layoutManager.itemCount
        val lastVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()
        val visibleItemCount = layoutManager.childCount
        // lastVisibleItem is really the first visible position. With 50 items and buffer 10, the
        // threshold is 40, so first position 35 plus 6 children gives 41 and loads.
        val isLastItem: Boolean = lastVisibleItem + visibleItemCount >= totalItemCount - bufferZoneSize
        if (isLastItem) {
            // Repeats on every qualifying scroll, so the loader should ignore calls made while a
            // load is running.
            itemsLoader.invoke()
        }
    }

}
