/*
 * Top of a local music tree for one picked tree URI. It holds the same child lists and recursive
 * totals as LocalFolder but has no parent or name. Its Builder creates the root first and then
 * builds each child with the root as parent.
 */
package com.lantera.amimobilemodule.feature_localmusic.model

import android.net.Uri

class LocalTreeRoot(
    val treeUri: Uri,
    override val childrenUri: Uri,
) : ILocalFolder {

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
     * The root's own playlists and audio files count, as does content in any subfolder.
     */
    override fun hasContent(): Boolean {
        return playlists.isNotEmpty() || audioFiles.isNotEmpty() || subFolders.any { it.hasContent() }
    }

    class Builder(
        val treeUri: Uri,
        override val childrenUri: Uri,
        override var subFoldersBuilder: List<LocalFolder.Builder> = emptyList(),
        override var playlistsBuilder: List<LocalFile.Builder> = emptyList(),
        override var audioFilesBuilder: List<LocalFile.Builder> = emptyList(),
    ) : ILocalFolder.Builder {
        /**
         * Unlike LocalFolder.Builder.build, this returns the root even when no content survives.
         * Subfolder builders that yield null are dropped, so an all-empty tree gives a root with
         * three empty lists.
         */
        fun build(): LocalTreeRoot {
            val treeRoot = LocalTreeRoot(
                treeUri,
                childrenUri,
            )
            treeRoot.subFolders = subFoldersBuilder.mapNotNull { it.build(treeRoot) }
            treeRoot.playlists = playlistsBuilder.map { it.build(treeRoot) }
            treeRoot.audioFiles = audioFilesBuilder.map { it.build(treeRoot) }
            return treeRoot
        }
    }
}
