/*
 * Defines a menu action that first asks the playlist provider for permission to read playlists. It
 * passes the provider a block that replaces the parent fragment with the playlists list and adds
 * that transaction to the back stack, so Back returns to the screen that launched it.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.open

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Action
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicPlaylistProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.MusicSearchPlaylistsListFragment

/**
 * Action that opens playlists listing
 */
internal class PlaylistsAction(private val playlistsProvider: IMusicPlaylistProvider, isEnabled: Boolean = true) : Action(labelKey = LABEL_KEY, iconRes = ICON, isEnabled = isEnabled) {

    companion object {
        /**
         * This is a theme attribute rather than a drawable id, so it must be resolved against a
         * themed context.
         */
        val ICON = R.attr.icMusicNote
        const val LABEL_KEY = "LI_01"
    }

    override fun callback(activity: FragmentActivity, parentFragment: Fragment) {
        playlistsProvider.askForPlaylistsReadPermissions(activity = activity) {
            parentFragment.replaceFragment(
                frag = MusicSearchPlaylistsListFragment.newInstance(),
                tag = "MusicSearchPlaylistsListFragment",
                addToBackStack = true
            )
        }
    }
}
