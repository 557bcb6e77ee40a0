package com.lantera.amimobilemodule.basics_common.commons.extensions.view

import android.content.res.ColorStateList
import android.graphics.drawable.InsetDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.lantera.amimobilemodule.basics_common.commons.extensions.orZero

/**
 * Check whether the first item from RecyclerView is totally visible in screen
 *
 * @return [Boolean]
 *          [true] if the first item is totally visible on the screen
 *          [false] if otherwise
 */
fun RecyclerView.isFirstItemVisible(): Boolean {
    // Throws if the layout manager is not a LinearLayoutManager; an empty list gives NO_POSITION,
    // so false.
    return (this.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
}

/**
 * Check whether the last item from RecyclerView is totally visible in screen
 *
 * @return [Boolean]
 *          [true] if the last item is totally visible on the screen
 *          [false] if otherwise
 */
fun RecyclerView.isLastItemVisible(): Boolean {
    val lastItemIndex = (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
    // With 10 items, index 9 fully visible gives 9 >= 9, so true; with no items or no adapter the
    // bound is -1, so NO_POSITION also counts as visible.
    return lastItemIndex >= (adapter?.itemCount.orZero() - 1)
}

/**
 * Adds divider to RecyclerView
 *
 * The divider orientation is vertical.
 * @param drawableRes to specify the color of the divider
 * @param paddingLeft to specify left padding
 * @param paddingTop to specify top padding
 * @param paddingRight to specify right padding
 * @param paddingBottom to specify bottom padding
 */
fun RecyclerView.setDivider(
    @DrawableRes drawableRes: Int,
    paddingLeft: Int = 0,
    paddingTop: Int = 0,
    paddingRight: Int = 0,
    paddingBottom: Int = 0
) {
    val divider = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)
    // A decoration is only added when the drawable resolves, and each call adds another one.
    ContextCompat.getDrawable(context, drawableRes)?.let { drawable ->
        InsetDrawable(drawable, paddingLeft, paddingTop, paddingRight, paddingBottom)
    }?.let {
        divider.setDrawable(it)
        this.addItemDecoration(divider)
    }

}

/**
 * Adds divider to RecyclerView
 *
 * The divider orientation is vertical.
 * @param drawableRes to specify the color of the divider
 * @param paddingHorizontal to specify the padding in horizontal could be use for left and right padding
 * @param paddingVertical to specify the padding in vertical could be used for Top and bottom padding
 */
fun RecyclerView.setDivider(
    @DrawableRes drawableRes: Int,
    paddingHorizontal: Int = 0,
    paddingVertical: Int = 0
) {
    setDivider(
        drawableRes = drawableRes,
        paddingLeft = paddingHorizontal,
        paddingTop = paddingVertical,
        paddingRight = paddingHorizontal,
        paddingBottom = paddingVertical
    )
}

/**
 * Adds divider to RecyclerView
 *
 * The divider orientation is vertical.
 * @param drawableRes to specify the color of the divider
 * @param padding to specify same padding space in every side
 */
fun RecyclerView.setDivider(
    @DrawableRes drawableRes: Int,
    padding: Int = 0
) {
    setDivider(
        drawableRes = drawableRes,
        paddingLeft = padding,
        paddingTop = padding,
        paddingRight = padding,
        paddingBottom = padding
    )
}

/**
 *  Apply round to the block of this recycler view.
 *  the rounded block is the first and last item which are determined by the adapter
 *  [adapter] Adapter of this recyclerview. must specified since as
 *       it is hard to access recycler view adapter from this function
 *  [position] the position of the block
 *  [radius] to specify the border radius of the block
 *  [backgroundColor] to change the color of the block
 *  [viewType] of the block
 */
fun RecyclerView.ViewHolder.applyRoundBlock(
    adapter: RecyclerView.Adapter<*>?,
    position: Int,
    radius:Int,
    backgroundColor:Int,
    vararg viewType: Int
){
    // A block is a run of adjacent items whose view types are in viewType; boundaries are found
    // from the neighbours' types.
    val isFirst: Boolean = isFirst(
        adapter = adapter,
        position = position,
        viewType = *viewType
    )
    val isLast: Boolean = isLast(
        adapter = adapter,
        position = position,
        viewType = *viewType
    )
    // Only a first item gets top radii and only a last item gets bottom radii; a one-item block
    // gets all four.
    val shapeAppearanceModel = ShapeAppearanceModel
        .builder()
        .setTopLeftCorner(
            CornerFamily.ROUNDED,
            if (isFirst) radius.toFloat() else 0f
        )
        .setTopRightCorner(
            CornerFamily.ROUNDED,
            if (isFirst) radius.toFloat() else 0f
        )
        .setBottomLeftCorner(
            CornerFamily.ROUNDED,
            if (isLast) radius.toFloat() else 0f
        )
        .setBottomRightCorner(
            CornerFamily.ROUNDED,
            if (isLast) radius.toFloat() else 0f
        ).build()
    val drawable = MaterialShapeDrawable(shapeAppearanceModel)
    drawable.fillColor = ColorStateList.valueOf(backgroundColor)
    // Replaces any existing item background on every call.
    itemView.background = drawable
}

/**
 * Check if the item is the first of it's block
 * [adapter] of the recycler view
 * [position] of the queried item
 */
fun RecyclerView.ViewHolder.isFirst(
    adapter: RecyclerView.Adapter<*>?,
    position: Int,
    vararg viewType: Int
): Boolean = if (position == 0) true else runCatching {
    // A failing or missing adapter lookup becomes null, and the item is then not first.
    adapter?.getItemViewType(position - 1)
}.getOrNull().run {
    // With viewType (2, 3), a previous item of type 2 means not first, while type 5 means first.
    this != null && !viewType.contains(this)
}

/**
 * Check if the item is the last of it's block
 * [adapter] of the recycler view
 * [position] of the queried item
 */
fun RecyclerView.ViewHolder.isLast(
    adapter: RecyclerView.Adapter<*>?,
    position: Int,
    vararg viewType: Int
): Boolean = if (position == (adapter?.itemCount ?: 0) - 1) true else runCatching {
    adapter?.getItemViewType(position + 1)
}.getOrNull().run {
    this != null && !viewType.contains(this)
}
