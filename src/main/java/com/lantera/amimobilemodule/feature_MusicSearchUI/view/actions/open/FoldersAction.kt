/*
 * An Action that opens folder browsing. Unlike the other open actions, it asks a folder provider
 * for folder permissions rather than asking the music provider. When the provider calls back, it
 * replaces the parent fragment's content with the folder content list, and the back stack entry
 * lets Back return to the screen that triggered it.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.open

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Action
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicFolderProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.MusicSearchFolderContentListFragment

/**
 * Action for folders access
 */
class FoldersAction(
    private val foldersProvider: IMusicFolderProvider,
    isEnabled: Boolean = true
) : Action(LABEL_KEY, ICON, isEnabled) {

    override fun callback(activity: FragmentActivity, parentFragment: Fragment) {
        // The folder list is shown only if askForFoldersPermissions invokes this lambda.
        foldersProvider.askForFoldersPermissions(activity){
            parentFragment.replaceFragment(
                MusicSearchFolderContentListFragment.newInstance(),
                MusicSearchFolderContentListFragment::class.java.simpleName,
                addToBackStack = true
            )
        }
    }

    companion object {
        /**
         * Label key for the folders entry, passed to Action.
         */
        const val LABEL_KEY = "LI_05"
        /**
         * Uses the same theme attribute icon as the music actions, resolved against the current
         * theme.
         */
        val ICON = R.attr.icMusicNote
    }
}
