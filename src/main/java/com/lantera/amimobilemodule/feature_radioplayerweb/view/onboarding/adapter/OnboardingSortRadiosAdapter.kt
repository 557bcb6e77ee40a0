/*
 * Lists the chosen favorite stations for reordering during onboarding, diffing submissions with
 * FavoriteStationModelViewDiffUtil and binding each one to an OnboardingSortRadiosHolder. The
 * adapter keeps no drag state. Holders report a press on their drag handle through
 * IOnboardingSortRadiosAdapter, and the caller decides what to do with that holder.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.carousell.concatadapterextension.ItemDecorationOwner
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.basics_common.commons.extensions.wrapToList
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.adapter.diffutils.FavoriteStationModelViewDiffUtil
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.modelview.FavoriteStationModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.GridSpacingItemDecoration

class OnboardingSortRadiosAdapter(
    private val listener: IOnboardingSortRadiosAdapter,
) : ListAdapter<FavoriteStationModelView, OnboardingSortRadiosHolder>(FavoriteStationModelViewDiffUtil()),
    ItemDecorationOwner {

    /**
     * A fun interface, so callers can pass a lambda; it receives the holder itself rather than an
     * item or position.
     */
    fun interface IOnboardingSortRadiosAdapter {
        fun onHandleClick(viewHolder: RecyclerView.ViewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingSortRadiosHolder {
        return OnboardingSortRadiosHolder(parent)
    }

    override fun onBindViewHolder(holder: OnboardingSortRadiosHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    /**
     * Only spacing is supplied here: the decoration gets zero for its first two arguments and 16
     * dp for the last two.
     */
    override fun getItemDecorations(): List<RecyclerView.ItemDecoration> {
        return GridSpacingItemDecoration(
            0,
            0,
            16.getDp(),
            16.getDp()
        ).wrapToList()
    }
}
