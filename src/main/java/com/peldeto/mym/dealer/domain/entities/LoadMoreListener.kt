package com.peldeto.mym.dealer.domain.entities

/**
 * Asked for the next page of the agenda when the grid is scrolled to its end.
 */
interface LoadMoreListener {
    /**
     * @return true when a load was started; no new request is made until the item count changes
     */
    fun onLoadMore(): Boolean
}
