/*
 * Keeps the folder tree chosen for local playlists: it takes persistable read and write access to
 * a picked tree URI, stores the URI in the repository, and reports whether one is stored.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.lantera.amimobilemodule.feature_localmusic.repository.persistence.StorageAccessFrameworkTreeRepository
import org.koin.java.KoinJavaComponent.inject

class LocalPlaylistsPermissionRequestViewModel : ViewModel() {
    private val safTreeRepository: StorageAccessFrameworkTreeRepository by inject(
        StorageAccessFrameworkTreeRepository::class.java,
    )

    /**
     * Reads the repository on every call, as playlistUri does, so nothing is cached here.
     */
    fun hasPlaylistUri(): Boolean = safTreeRepository.getPlaylistTreeUri() != null

    val playlistUri: Uri?
        get() = safTreeRepository.getPlaylistTreeUri()

    fun setPlaylistFolderTreeUri(context: Context, selectedTreeUri: Uri) {
        context.contentResolver.takePersistableUriPermission(
            selectedTreeUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
        )
        // Reached only after takePersistableUriPermission returns; if that call throws, nothing is
        // stored.
        this.safTreeRepository.setPlaylistTreeUri(selectedTreeUri)
    }
}
