// Stands in for Carousell's ConcatAdapterExtension (com.carousell.concatadapterextension), served
// on JitPack only: an adapter inside a ConcatAdapter that brings its own item decorations.
package com.carousell.concatadapterextension

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose items get the decorations it lists, and only those.
 */
interface ItemDecorationOwner {
    fun getItemDecorations(): List<RecyclerView.ItemDecoration>
}
