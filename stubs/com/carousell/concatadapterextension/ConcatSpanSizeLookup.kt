// Stands in for Carousell's ConcatAdapterExtension (com.carousell.concatadapterextension), served
// on JitPack only: span sizes of a ConcatAdapter taken from its sub-adapters.
package com.carousell.concatadapterextension

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Finds the sub-adapter holding a position of the concatenated list; a [SpanSizeLookupOwner]
 * answers with its lookup at the local position, any other adapter gets [spanSize].
 *
 * @param adaptersProvider the ConcatAdapter's adapters, read on every lookup
 */
class ConcatSpanSizeLookup(
    private val spanSize: Int,
    private val adaptersProvider: () -> List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        var localPosition = position
        for (adapter in adaptersProvider()) {
            val count = adapter.itemCount
            if (localPosition < count) {
                return (adapter as? SpanSizeLookupOwner)?.getSpanSizeLookup()?.getSpanSize(localPosition) ?: spanSize
            }
            localPosition -= count
        }
        return spanSize
    }
}
