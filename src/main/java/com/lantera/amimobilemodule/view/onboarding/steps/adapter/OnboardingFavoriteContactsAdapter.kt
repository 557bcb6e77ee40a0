/*
 * Shows a mixed list of favorite contacts and headers through a ListAdapter that diffs with
 * FavoriteContactDiffUtil. getItemViewType maps contacts to 0 and headers to 1, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder repeats the same mapping and
 * casts the holder and item back. The class also supplies a span lookup and item decorations for
 * the concat-adapter extension.
 */
package com.lantera.amimobilemodule.view.onboarding.steps.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.carousell.concatadapterextension.ItemDecorationOwner
import com.carousell.concatadapterextension.SpanSizeLookupOwner
import com.lantera.amimobilemodule.view.onboarding.steps.adapter.diffutil.FavoriteContactDiffUtil
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactHeaderModelView
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView
import com.lantera.amimobilemodule.view.phone.modelview.IFavoriteContactModelView

/**
 * Contact adapter
 *
 */
class OnboardingFavoriteContactsAdapter(
    private val listener: IOnboardingFavoriteContactsAdapter,
) : ListAdapter<IFavoriteContactModelView, BaseOnboardingFavoriteContactHolder>(
    FavoriteContactDiffUtil()
), SpanSizeLookupOwner, ItemDecorationOwner {

    /**
     * Any view type other than 0 produces a header holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOnboardingFavoriteContactHolder {
        return when (viewType) {
            0 -> OnboardingFavoriteContactHolder(parent)
            else -> OnboardingFavoriteContactHeaderHolder(parent)
        }
    }

    /**
     * As an expression this when must be exhaustive. A new IFavoriteContactModelView subtype
     * therefore needs a branch here, a holder above and a case in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is FavoriteContactModelView -> {
                0
            }
            is FavoriteContactHeaderModelView -> {
                1
            }
        }
    }

    /**
     * The type is recomputed from the position, so each cast matches the holder type created for
     * that item.
     */
    override fun onBindViewHolder(holder: BaseOnboardingFavoriteContactHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                (holder as OnboardingFavoriteContactHolder).bind(getItem(position) as FavoriteContactModelView, listener)
            }
            else -> {
                val item = getItem(position) as FavoriteContactHeaderModelView
                (holder as OnboardingFavoriteContactHeaderHolder).bind(item)
            }
        }
    }

    /**
     * Every position, header or contact, takes exactly one span.
     */
    override fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = 1
    }

    /**
     * This adapter adds no decorations.
     */
    override fun getItemDecorations(): List<RecyclerView.ItemDecoration> = emptyList()

    /**
     * ITEM listeners
     *
     */
    fun interface IOnboardingFavoriteContactsAdapter {
        // Receives the contact whose row was clicked; it is wired in the contact holder's root
        // click.
        fun onItemClicked(item: FavoriteContactModelView)
    }
}
