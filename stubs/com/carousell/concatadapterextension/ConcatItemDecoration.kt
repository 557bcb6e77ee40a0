// Stands in for Carousell's ConcatAdapterExtension (com.carousell.concatadapterextension), served
// on JitPack only: item decorations of a ConcatAdapter taken from its sub-adapters.
package com.carousell.concatadapterextension

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Applies to each item the decorations of the sub-adapter it belongs to, when that adapter is an
 * [ItemDecorationOwner]. The decorations see the positions of the whole concatenated list.
 *
 * @param adaptersProvider the ConcatAdapter's adapters, read on every pass
 */
class ConcatItemDecoration(
    private val adaptersProvider: () -> List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>,
) : RecyclerView.ItemDecoration() {

    private fun decorationsOf(parent: RecyclerView, view: View): List<RecyclerView.ItemDecoration> {
        val holder = parent.getChildViewHolder(view) ?: return emptyList()
        val owner = holder.bindingAdapter as? ItemDecorationOwner ?: return emptyList()
        return if (adaptersProvider().any { it === owner }) owner.getItemDecorations() else emptyList()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val decorationRect = Rect()
        decorationsOf(parent, view).forEach { decoration ->
            decorationRect.setEmpty()
            decoration.getItemOffsets(decorationRect, view, parent, state)
            outRect.left += decorationRect.left
            outRect.top += decorationRect.top
            outRect.right += decorationRect.right
            outRect.bottom += decorationRect.bottom
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        adaptersProvider().filterIsInstance<ItemDecorationOwner>()
            .flatMap { it.getItemDecorations() }
            .distinct()
            .forEach { it.onDraw(c, parent, state) }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        adaptersProvider().filterIsInstance<ItemDecorationOwner>()
            .flatMap { it.getItemDecorations() }
            .distinct()
            .forEach { it.onDrawOver(c, parent, state) }
    }
}
