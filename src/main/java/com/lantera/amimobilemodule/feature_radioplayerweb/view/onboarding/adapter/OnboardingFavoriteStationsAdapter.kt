/*
 * Feeds onboarding favorite-station items into a grid. Submitted lists are diffed by
 * FavoriteStationModelViewDiffUtil, each row is built by OnboardingFavoriteStationsHolder, and
 * taps flow back through IOnboardingFavoriteStationsAdapter. Through SpanSizeLookupOwner and
 * ItemDecorationOwner, the adapter also gives the RecyclerView that hosts it its own span sizes
 * and spacing.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.carousell.concatadapterextension.ItemDecorationOwner
import com.carousell.concatadapterextension.SpanSizeLookupOwner
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.adapter.diffutils.FavoriteStationModelViewDiffUtil
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.modelview.FavoriteStationModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration.Spacing
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration.SpacingItemDecoration

class OnboardingFavoriteStationsAdapter(
    private val listener: IOnboardingFavoriteStationsAdapter,
) : ListAdapter<FavoriteStationModelView, OnboardingFavoriteStationsHolder>(FavoriteStationModelViewDiffUtil()),
    SpanSizeLookupOwner,
    ItemDecorationOwner {

    /**
     * Every view type gets the same holder, because viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingFavoriteStationsHolder {
        return OnboardingFavoriteStationsHolder(parent)
    }

    /**
     * The same listener is handed to the holder at each bind, so every row reports taps to one
     * callback.
     */
    override fun onBindViewHolder(holder: OnboardingFavoriteStationsHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    override fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Each station takes one span, so a grid with three spans shows three stations per
                // row.
                return 1
            }
        }
    }

    /**
     * One spacing decoration is built, with 16 dp, converted through getDp, for both Spacing
     * arguments.
     */
    override fun getItemDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(
            SpacingItemDecoration(
                Spacing(
                    16.getDp(),
                    16.getDp()
                )
            )
        )
    }

    /**
     * The screen implements this to react when a station tile is tapped; it receives the bound
     * item, not its position.
     */
    interface IOnboardingFavoriteStationsAdapter {
        fun onItemClicked(item: FavoriteStationModelView)
    }
}
