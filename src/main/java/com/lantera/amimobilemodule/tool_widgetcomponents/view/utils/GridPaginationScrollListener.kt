/*
 * Calls itemsLoader whenever a scroll leaves the visible window within bufferZoneSize rows of the
 * end of a grid, with each row counted as spanCount items.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridPaginationScrollListener(
    private val layoutManager: GridLayoutManager,
    private val bufferZoneSize: Int = 10,
    private val itemsLoader: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val totalItemCount: Int = layoutManager.itemCount
        val lastVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()
        val visibleItemCount = layoutManager.childCount
        // lastVisibleItem holds the first visible position. With 100 items, buffer 10 and 3 spans,
        // the threshold is 70, so first position 60 plus 12 children gives 72 and triggers a load.
        val isLastItem: Boolean =
            lastVisibleItem + visibleItemCount >= totalItemCount - (bufferZoneSize * layoutManager.spanCount)
        if (isLastItem) {
            // Runs on every scroll event inside the zone, so it can fire many times before new
            // items arrive.
            itemsLoader.invoke()
        }
    }
}
