package com.lantera.amimobilemodule.feature_localmusic.model

import android.net.Uri

/**
 * Represents a folder with audio files, playlist files and nested folders.
 */
interface ILocalFolder {

    /**
     * [Uri] of this folder
     */
    val childrenUri: Uri

    /**
     * All audio files in this folder and in any nested subfolder
     */
    val allAudioFiles: List<LocalFile>

    /**
     * All playlist files in this folder and in any nested subfolder
     */
    val allPlaylists: List<LocalFile>

    /**
     * All audio files nested in this folder
     */
    val audioFiles: List<LocalFile>

    /**
     * All playlist files nested in this folder
     */
    val playlists: List<LocalFile>

    /**
     * All subfolders nested in this folder
     */
    val subFolders: List<LocalFolder>

    /**
     * Builders hold child builders in mutable lists so a whole tree can be collected before any
     * folder exists. Files receive their parent only when built, which lets each child point back
     * to a finished folder.
     */
    interface Builder {

        /**
         * [Uri] of this folder
         */
        val childrenUri: Uri

        /**
         * [LocalFolder.Builder] of all subfolders nested in this folder
         */
        var subFoldersBuilder: List<LocalFolder.Builder>

        /**
         * [LocalFile.Builder] of all audio files nested in this folder
         */
        var audioFilesBuilder: List<LocalFile.Builder>

        /**
         * [LocalFile.Builder] of all playlist files nested in this folder
         */
        var playlistsBuilder: List<LocalFile.Builder>
    }

    /**
     * Check if this folder contains any audio file inside itself or inside any of subfolders.
     */
    fun hasContent(): Boolean
}
