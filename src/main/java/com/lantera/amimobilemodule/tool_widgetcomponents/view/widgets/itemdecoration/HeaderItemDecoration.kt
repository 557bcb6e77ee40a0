/*
 * Draws a text header above the first item of each run of positions that share the same header
 * text, and reserves room for it. The adapter must implement Callback, and both getItemOffsets and
 * onDrawOver throw if it does not. getItemOffsets adds the header height as a top offset.
 * onDrawOver then paints a freshly inflated header into that gap above the child. The height is
 * measured once, so every header reserves the same space whatever its text.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class HeaderItemDecoration(
    private val context: Context,
    @LayoutRes private val headerLayoutRes: Int,
    @IdRes private val headerTextViewId: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Measured during construction, so an unusable header layout fails here and not at first draw.
     */
    private val headerHeight = measureHeaderHeight()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val callback = getCallback(parent)
            ?: throw IllegalStateException("The RecyclerView Adapter must implement the HeaderDividerItemDecoration.Callback interface")

        (0 until parent.childCount).forEach { i ->
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition == RecyclerView.NO_POSITION) {
                return@forEach
            }

            if (shouldAddHeader(position = childPosition, callback = callback)) {
                val x = child.x + child.paddingStart
                // Places the header's top headerHeight above the child, inside the top offset that
                // getItemOffsets reserved.
                val y = child.y - headerHeight
                // Save the canvas state before applying translation
                val saveCount = c.save()

                // Apply translation to the canvas
                c.translate(x, y)

                // Restoring in finally undoes the translation even if getHeaderAt or inflation
                // throws, so later children draw at their own coordinates.
                try {
                    // Inflate and draw the header
                    inflateHeader(child, callback.getHeaderAt(childPosition)).draw(c)
                } finally {
                    // Restore the canvas state after drawing
                    c.restoreToCount(saveCount)
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val callback = getCallback(parent)
            ?: throw IllegalStateException("The RecyclerView Adapter must implement the HeaderDividerItemDecoration.Callback interface")

        val adapterPosition = parent.getChildAdapterPosition(view)

        // NO_POSITION is checked first so that shouldAddHeader never calls getHeaderAt with -1.
        if (adapterPosition != RecyclerView.NO_POSITION && shouldAddHeader(position = adapterPosition, callback = callback)) {
            outRect.top = headerHeight
        }
    }

    /**
     * Inflates a new view on every draw call. It is sized to the item width minus its start and
     * end padding, takes its content height, and follows the item's layout direction.
     */
    private fun inflateHeader(itemView: View, text: String): View {
        val header: View = View.inflate(context, headerLayoutRes, null)
        header.findViewById<TextView>(headerTextViewId).text = text

        // Measure the view
        header.measure(
            View.MeasureSpec.makeMeasureSpec(itemView.width - itemView.paddingStart - itemView.paddingEnd, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // Layout the view so it has a size
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)

        // Set layout direction
        header.layoutDirection = itemView.layoutDirection

        return header
    }

    /**
     * Measures with unspecified width and height before any header text is set.
     */
    private fun measureHeaderHeight(): Int = View.inflate(context, headerLayoutRes, null).run {
        findViewById<TextView>(headerTextViewId)
            ?: throw IllegalStateException("The header layout must contain a textview with the id specified")

        // Measure the view
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        measuredHeight
    }

    /**
     * Given the current position and the header callback, returns whether a header should be shown on top of the current item
     */
    private fun shouldAddHeader(position: Int, callback: Callback): Boolean = if (position == 0) {
        // Texts are compared by value. For example, headers A, A, B give a header at positions 0
        // and 2 only.
        true
    } else callback.getHeaderAt(position - 1) != callback.getHeaderAt(position)

    /**
     * Get the callback from the recyclerView adapter
     */
    private fun getCallback(recyclerView: RecyclerView): Callback? {
        // Returns null when no adapter is set, because null is not a Callback.
        return if (recyclerView.adapter !is Callback) {
            null
        } else recyclerView.adapter as Callback
    }

    /**
     * Implemented by the adapter. The index is an adapter position, from 0 to itemCount - 1.
     */
    interface Callback {
        /**
         * Get the text of the header at specific position
         */
        fun getHeaderAt(index: Int): String
    }
}
