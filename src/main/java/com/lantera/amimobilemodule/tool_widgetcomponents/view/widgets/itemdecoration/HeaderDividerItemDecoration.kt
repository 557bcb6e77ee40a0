package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Reserves space above the first item of each header group and below items for a divider, then
 * draws both in onDrawOver. The adapter must implement this class's Callback, otherwise both
 * overrides throw.
 */
class HeaderDividerItemDecoration(
    private val context: Context,
    @LayoutRes private val headerLayoutRes: Int,
    @IdRes private val headerTextViewId: Int,
    @LayoutRes private val dividerLayoutRes: Int,
    private val addDividerLastItem: Boolean = true,
) : RecyclerView.ItemDecoration() {

    private val dividerHeight = measureDividerHeight()
    /**
     * Both heights are measured once, at construction, from the layouts as inflated and not from
     * the real header text. Measuring the header here also fails fast when the text view id is
     * missing.
     */
    private val headerHeight = measureHeaderHeight()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val callback = getCallback(parent)
            ?: throw IllegalStateException("The RecyclerView Adapter must implement the HeaderDividerItemDecoration.Callback interface")

        val itemCount = parent.adapter?.itemCount ?: 0

        (0 until parent.childCount).forEach { i ->
            val child = parent.getChildAt(i)
            // Children being removed or animated can report NO_POSITION and are skipped.
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition == RecyclerView.NO_POSITION) {
                return@forEach
            }

            if (shouldAddHeader(position = childPosition, callback = callback)) {
                val x = child.x + child.paddingStart
                // Draws inside the top offset that getItemOffsets reserved, just above the child.
                val y = child.y - headerHeight
                // Save the canvas state before applying translation
                val saveCount = c.save()

                // Apply translation to the canvas
                c.translate(x, y)

                // The finally block restores the canvas even if getHeaderAt or the inflation
                // throws, so later children are not drawn with a shifted canvas.
                try {
                    // Inflate and draw the header
                    inflateHeader(child, callback.getHeaderAt(childPosition)).draw(c)
                } finally {
                    // Restore the canvas state after drawing
                    c.restoreToCount(saveCount)
                }
            }

            // With addDividerLastItem false, only the item at itemCount - 1 goes without a
            // divider.
            if (shouldAddDivider(position = childPosition, itemCount = itemCount)) {
                val x = child.x + child.paddingStart
                // Draws inside the bottom offset, directly under the child.
                val y = child.y + child.height

                // Save the canvas state before applying translation
                val saveCount = c.save()

                // Apply translation to the canvas
                c.translate(x, y)

                try {
                    // Inflate and draw the divider
                    inflateDivider(child).draw(c)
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

        val itemCount = parent.adapter?.itemCount ?: 0
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        // The conditions here must match onDrawOver, or drawn headers and dividers will overlap
        // items or leave empty gaps.
        if (shouldAddHeader(position = adapterPosition, callback = callback)) {
            outRect.top = headerHeight
        }

        if (shouldAddDivider(position = adapterPosition, itemCount = itemCount)) {
            outRect.bottom = dividerHeight
        }
    }

    /**
     * A new view is inflated on every draw pass. Its width is fixed to the item's content width,
     * and the layout direction is copied so right-to-left text lines up with the item.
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

    private fun inflateDivider(itemView: View): View {
        val divider = View.inflate(context, dividerLayoutRes, null)

        // Measure the view
        divider.measure(
            View.MeasureSpec.makeMeasureSpec(itemView.width - itemView.paddingStart - itemView.paddingEnd, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // Layout the view so it has a size
        divider.layout(0, 0, divider.measuredWidth, divider.measuredHeight)

        return divider
    }

    /**
     * Throws when the header layout has no view with headerTextViewId.
     */
    private fun measureHeaderHeight(): Int = View.inflate(context, headerLayoutRes, null).run {
        findViewById<TextView>(headerTextViewId)
            ?: throw IllegalStateException("The header layout must contain a textview with the id specified")

        // Measure the view
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        measuredHeight
    }

    private fun measureDividerHeight(): Int = View.inflate(context, dividerLayoutRes, null).run {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        measuredHeight
    }

    /**
     * Given the current position and the header callback, returns whether a header should be shown on top of the current item
     */
    private fun shouldAddHeader(position: Int, callback: Callback): Boolean = if (position == 0) {
        // Position 0 always gets a header. After that, a header appears only where the text
        // differs from the previous item, compared by string equality.
        true
    } else callback.getHeaderAt(position - 1) != callback.getHeaderAt(position)

    /**
     * Given the position, the number of elements and the boolean responsible to deternime if add a divider on last item should be added, returns whether a divider
     * should be shown on the bottom of the current item
     */
    private fun shouldAddDivider(position: Int, itemCount: Int): Boolean = addDividerLastItem || position != itemCount - 1

    /**
     * Get the callback from the recyclerView adapter
     */
    private fun getCallback(recyclerView: RecyclerView): Callback? {
        return if (recyclerView.adapter !is Callback) {
            null
        } else recyclerView.adapter as Callback
    }

    /**
     * getHeaderAt is called for both the current and the previous position, so it must return a
     * value for every adapter position.
     */
    interface Callback {
        /**
         * Get the text of the header at specific position
         */
        fun getHeaderAt(index: Int): String
    }
}
