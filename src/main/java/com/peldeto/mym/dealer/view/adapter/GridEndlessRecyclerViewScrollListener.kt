/*
 * Asks for more data when a rightward scroll shows the grid's last item. The loading flag blocks
 * repeat requests until the item count differs from the count recorded at the last request. reset
 * clears both.
 */
package com.peldeto.mym.dealer.view.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldeto.mym.dealer.domain.entities.LoadMoreListener

class GridEndlessRecyclerViewScrollListener(
    private val gridLayoutManager: GridLayoutManager?,
    private val dataLoader: LoadMoreListener
) : RecyclerView.OnScrollListener() {

    private var loading = false
    private var previousItemCount = -1

    init {
        reset()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Leftward scrolls and purely vertical ones (dx is zero) never load.
        if (dx <= 0) return
        val layoutManager = gridLayoutManager ?: return
        val totalItemCount = layoutManager.itemCount
        if (totalItemCount != previousItemCount) {
            loading = false
        }
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // With 20 items, seeing position 19 triggers a load and records 20.
        if (!loading && lastVisibleItemPosition >= totalItemCount - 1) {
            previousItemCount = totalItemCount
            // A false result lets the next scroll ask again.
            loading = dataLoader.onLoadMore()
        }
    }

    fun reset() {
        loading = false
        previousItemCount = -1
    }
}
