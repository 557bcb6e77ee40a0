/*
 * Holds one folder of a local music tree, built top-down by its Builder. The folder object is
 * created first, and then each child builder receives it as parent, which is why the child lists
 * use private setters instead of constructor values. The all-* getters and hasContent recurse
 * through subFolders on every call.
 */
package com.lantera.amimobilemodule.feature_localmusic.model

import android.net.Uri

class LocalFolder private constructor(
    override val parent: ILocalFolder,
    override val uri: Uri,
    override val childrenUri: Uri,
    override val name: String,
) : ILocalFile, ILocalFolder {

    override var subFolders: List<LocalFolder> = emptyList()
        private set
    override var playlists: List<LocalFile> = emptyList()
        private set
    override var audioFiles: List<LocalFile> = emptyList()
        private set
    override val allPlaylists: List<LocalFile>
        get() = playlists + subFolders.flatMap { it.allPlaylists }
    override val allAudioFiles: List<LocalFile>
        get() = audioFiles + subFolders.flatMap { it.allAudioFiles }

    /**
     * This folder's own playlists and audio files count, as does content in any subfolder.
     */
    override fun hasContent(): Boolean {
        return playlists.isNotEmpty() || audioFiles.isNotEmpty() || subFolders.any { it.hasContent() }
    }

    override fun toString(): String {
        return name
    }

    class Builder(
        val uri: Uri,
        val name: String,
        override val childrenUri: Uri,
        override var subFoldersBuilder: List<Builder> = emptyList(),
        override var playlistsBuilder: List<LocalFile.Builder> = emptyList(),
        override var audioFilesBuilder: List<LocalFile.Builder> = emptyList(),
    ) : ILocalFolder.Builder {
        fun build(parent: ILocalFolder): LocalFolder? {
            val folder = LocalFolder(
                parent,
                uri,
                childrenUri,
                name,
            )
            // Subfolder builders that return null are left out, so only folders that kept content
            // appear here. Children see this folder as parent while its own lists are still empty.
            folder.subFolders = subFoldersBuilder.mapNotNull { it.build(folder) }
            folder.playlists = playlistsBuilder.map { it.build(folder) }
            folder.audioFiles = audioFilesBuilder.map { it.build(folder) }
            // Folders with neither files nor non-empty subfolders are dropped
            return if (folder.hasContent() || folder.subFolders.isNotEmpty()) {
                folder
            } else {
                null
            }
        }
    }
}
