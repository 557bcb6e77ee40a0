/*
 * Builds the item decorations for an app configuration list, where layout resource IDs serve as
 * view types. Each decoration sets the top offset of an item from its own view type and, for some
 * types, a neighbour's type; the last item also gets a bottom offset. RecyclerView adds the
 * offsets of all decorations together. The two decorations handle different view types, so each of
 * these item types gets its top spacing from only one of them.
 */
package com.lantera.amimobilemodule.view.home.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp

object AppConfigurationItemDecoration {

    fun getItemDecorations(context: Context): List<ItemDecoration> {
        return buildList<ItemDecoration> {
            addAll(getSpaceItemDecorations())
        }
    }

    private fun getSpaceItemDecorations(): List<ItemDecoration> {
        return buildList<ItemDecoration> {
            add(object : ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)

                    // Without an adapter there is no item count or neighbour type to check, so the
                    // offsets stay as super left them.
                    val adapter = parent.adapter ?: return

                    // This can be NO_POSITION (-1), for example while the item is being removed.
                    var position = parent.getChildViewHolder(view).bindingAdapterPosition

                    val itemType = parent.getChildViewHolder(view).itemViewType

                    // The last item gets 24dp at the bottom, in addition to any top offset set
                    // below.
                    if (position == adapter.itemCount - 1) {
                        outRect.bottom = 24.dp
                    }

                    if (itemType == R.layout.view_item_app_configuration_page_counter_item) {
                        // This also catches NO_POSITION, so the position - 1 lookup never gets an
                        // invalid index. For example, a counter at 0 gets 24dp, a counter at 3
                        // after a counter at 2 gets 16dp, and a counter at 3 after a section gets
                        // 24dp.
                        if (position <= 0) {
                            outRect.top = 24.dp
                        } else if (adapter.getItemViewType(position - 1) != R.layout.view_item_app_configuration_page_counter_item) {
                            outRect.top = 24.dp
                        } else {
                            outRect.top = 16.dp
                        }
                    } else if (itemType == R.layout.view_item_app_configuration_section_item) {
                        // Spacing above a section depends on the type of the item following it
                        if (position != RecyclerView.NO_POSITION && (position + 1 < adapter.itemCount)) {
                            // Only a following subsection changes the gap to 32dp; an installed
                            // item or any other type gives 24dp. A section that is last or has no
                            // position gets no top offset here.
                            if (adapter.getItemViewType(position + 1) == R.layout.view_item_app_configuration_installed_item) {
                                outRect.top = 24.dp
                            } else if (adapter.getItemViewType(position + 1) == R.layout.view_item_app_configuration_subsection_item) {
                                outRect.top = 32.dp
                            } else {
                                outRect.top = 24.dp
                            }
                        }
                    } else if (itemType == R.layout.view_item_app_configuration_subsection_item) {
                        outRect.top = 16.dp
                    }
                }
            })
            // These four types are not handled by the first decoration, so they get only this 8dp
            // top offset, plus the bottom offset if the item is last.
            add(
                ViewTypeVerticalSpaceItemDecoration(
                    8.dp,
                    R.layout.view_item_app_configuration_page_fixed_item,
                    R.layout.view_item_app_configuration_page_movable_item,
                    R.layout.view_item_app_configuration_installed_item,
                    R.layout.view_item_app_configuration_downloadable_item,
                )
            )
        }
    }

    private class ViewTypeVerticalSpaceItemDecoration(
        private val space: Int,
        private vararg val viewTypes: Int,
    ) : ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val adapter = parent.adapter ?: return
            val position = parent.getChildViewHolder(view).bindingAdapterPosition
            // Items without a binding position also get the space, and because of the
            // short-circuit, getItemViewType is never called with -1.
            if (position == RecyclerView.NO_POSITION || adapter.getItemViewType(position) in viewTypes) {
                outRect.top = space
            }

        }
    }
}
