/*
 * An Action that runs the music provider's permission request and, once the provider calls back,
 * replaces the parent fragment's content with the songs list. The replace is added to the back
 * stack so the previous screen can be restored.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.open

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Action
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.MusicSearchSongsListFragment

class AllSongsAction(
    private val musicProvider: IMusicProvider,
    isEnabled: Boolean = true
) : Action(LABEL_KEY, ICON, isEnabled) {

    override fun callback(activity: FragmentActivity, parentFragment: Fragment) {
        // Navigation is deferred until askForMusicPermissions invokes this lambda.
        musicProvider.askForMusicPermissions(activity){
            parentFragment.replaceFragment(
                MusicSearchSongsListFragment.newInstance(),
                MusicSearchSongsListFragment::class.java.simpleName,
                addToBackStack = true
            )
        }
    }

    companion object {
        /**
         * Label key for the songs entry, passed to Action.
         */
        const val LABEL_KEY = "LI_04"
        /**
         * Theme attribute icon shared with the other open actions.
         */
        val ICON = R.attr.icMusicNote
    }
}
