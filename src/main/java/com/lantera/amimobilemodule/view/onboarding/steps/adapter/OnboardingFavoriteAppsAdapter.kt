/*
 * Shows FavoriteAppModelView rows, each bound by an OnboardingFavoriteAppsHolder with the
 * adapter's listener. ListAdapter diffs each submitted list against the previous one and matches
 * rows by app package name, so an app that stays in the list keeps its row and is only rebound
 * when its item changes.
 */
package com.lantera.amimobilemodule.view.onboarding.steps.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.FavoriteAppModelView

/**
 * Apps to choose from in an onboarding step (music, navigation), the chosen one marked favorite.
 */
class OnboardingFavoriteAppsAdapter(
    private val listener: IOnboardingFavoriteAppsAdapter,
) : ListAdapter<FavoriteAppModelView, OnboardingFavoriteAppsHolder>(FavoriteAppModelViewDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OnboardingFavoriteAppsHolder(parent)

    override fun onBindViewHolder(holder: OnboardingFavoriteAppsHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    /**
     * Has a single abstract method, so a lambda can be passed as the listener.
     */
    fun interface IOnboardingFavoriteAppsAdapter {
        fun onItemClicked(item: FavoriteAppModelView)
    }

    /** Apps are the same row when their package names match. */
    private class FavoriteAppModelViewDiffUtil : DiffUtil.ItemCallback<FavoriteAppModelView>() {
        override fun areItemsTheSame(oldItem: FavoriteAppModelView, newItem: FavoriteAppModelView) =
            oldItem.app.getPackageName() == newItem.app.getPackageName()

        /**
         * Uses FavoriteAppModelView's equals; when it returns false, the row is rebound.
         */
        override fun areContentsTheSame(oldItem: FavoriteAppModelView, newItem: FavoriteAppModelView) =
            oldItem == newItem
    }
}
