/*
 * Shows favorite contacts as a reorderable list with a single holder type. Each holder reports a
 * press on its drag handle through the listener, passing itself, so the caller can start a drag
 * for that row. The adapter also provides one spacing decoration.
 */
package com.lantera.amimobilemodule.view.onboarding.steps.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.carousell.concatadapterextension.ItemDecorationOwner
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.basics_common.commons.extensions.wrapToList
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.GridSpacingItemDecoration
import com.lantera.amimobilemodule.view.onboarding.steps.adapter.diffutil.FavoriteContactDiffUtil
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView
import com.lantera.amimobilemodule.view.phone.modelview.IFavoriteContactModelView

/**
 * Contact adapter
 *
 */
class OnboardingSortContactsAdapter(
    private val listener: IOnboardingSortContactsAdapter,
) : ListAdapter<IFavoriteContactModelView, OnboardingSortContactsHolder>(FavoriteContactDiffUtil()), ItemDecorationOwner {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingSortContactsHolder {
        return OnboardingSortContactsHolder(parent)
    }

    override fun onBindViewHolder(holder: OnboardingSortContactsHolder, position: Int) {
        val item = getItem(position)
        // The cast assumes every item is a FavoriteContactModelView; a header in this list would
        // throw ClassCastException.
        holder.bind(item as FavoriteContactModelView, listener)
    }

    override fun getItemDecorations(): List<RecyclerView.ItemDecoration> {
        // Each call builds a new spacing decoration from two zeros and two 16 dp values, wrapped
        // with wrapToList.
        return GridSpacingItemDecoration(
            0,
            0,
            16.getDp(),
            16.getDp()
        ).wrapToList()
    }

    /**
     * ITEM listeners
     *
     */
    fun interface IOnboardingSortContactsAdapter {
        /**
         * Receives the holder whose drag handle was pressed, rather than the item.
         */
        fun onHandleClick(viewHolder: RecyclerView.ViewHolder)
    }
}
