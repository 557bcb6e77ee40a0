/*
 * Describes a source of music folders: a permission request that reports success through a
 * callback, flows of root and sub-folder content, and next-page calls that take the same folder
 * but return nothing.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Folder
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.FolderContent
import kotlinx.coroutines.flow.Flow

interface IMusicFolderProvider {
    fun askForFoldersPermissions(
        activity: FragmentActivity,
        onPermissionGranted: () -> Unit
    )

    fun getRootFolderContent(): Flow<List< FolderContent >>

    fun getRootFolderContentNextPage()

    fun getSubFolderContent(
        folder: Folder<*>
    ): Flow<List< FolderContent>>

    fun getSubFolderContentNextPage(
        folder: Folder<*>
    )

}
