/*
 * Scans a Storage Access Framework document tree for playlist and audio files and returns the
 * playlists it finds. getPlaylists reads the stored tree URI, and scanTree walks that tree from
 * its root. Each folder's children are listed through getDocumentsAtUri, which queries the content
 * resolver for each child's id, name and MIME type. The scan sorts every child into a sub-folder,
 * playlist or audio builder and recurses into the sub-folders. It builds the root only after the
 * whole walk has filled the builders in place.
 */
package com.lantera.amimobilemodule.feature_localmusic.repository.persistence

import android.content.ContentResolver
import android.net.Uri
import android.provider.DocumentsContract
import android.webkit.MimeTypeMap
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.parallelMap
import com.lantera.amimobilemodule.basics_common.commons.utils.ContentResolverUtils
import com.lantera.amimobilemodule.feature_localmusic.model.ILocalFolder
import com.lantera.amimobilemodule.feature_localmusic.model.LocalFile
import com.lantera.amimobilemodule.feature_localmusic.model.LocalFolder
import com.lantera.amimobilemodule.feature_localmusic.model.LocalTreeRoot
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class PlaylistScannerFromStorageAccessFramework(private val coroutineContext: CoroutineContext = Dispatchers.IO) {
    private val contentResolver: ContentResolver by KoinJavaComponent.inject(ContentResolver::class.java)
    private val safTreeRepository: StorageAccessFrameworkTreeRepository by KoinJavaComponent.inject(StorageAccessFrameworkTreeRepository::class.java)

    /**
     * The visitor is called once per returned row with document id, display name and MIME type in
     * that order; getColumnIndexOrThrow throws if the provider leaves out any of the three
     * columns.
     */
    private suspend fun getDocumentsAtUri(documentUri: Uri, visitor: (String, String, String) -> Unit) {
        withContext(coroutineContext) {
            ContentResolverUtils.visitItems(
                contentResolver,
                ContentResolverUtils.Query(
                    documentUri,
                    arrayOf(
                        DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                        DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                        DocumentsContract.Document.COLUMN_MIME_TYPE
                    )
                ),
                coroutineContext
            ) {
                val id = it.getString(it.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_DOCUMENT_ID))
                val name = it.getString(it.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_DISPLAY_NAME))
                val mime = it.getString(it.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_MIME_TYPE))

                visitor(id, name, mime)
            }
        }
    }

    private suspend fun scanTree(rootUri: Uri): LocalTreeRoot = withContext(coroutineContext) {
        // The root's own children URI starts the walk; every child URI further down is built
        // against rootChildrenUri using the child's document id.
        val rootChildrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(rootUri, DocumentsContract.getTreeDocumentId(rootUri))
        val rootBuilder = LocalTreeRoot.Builder(rootUri, rootChildrenUri)

        // Recursively lists a folder's children and sorts them into sub-folders, playlists and audio files
        suspend fun scanFolder(currentFolder: ILocalFolder.Builder): ILocalFolder.Builder = withContext(this@withContext.coroutineContext) {
            val childrenUri = currentFolder.childrenUri

            val subFolders = mutableListOf<LocalFolder.Builder>()
            val playlists = mutableListOf<LocalFile.Builder>()
            val audioFiles = mutableListOf<LocalFile.Builder>()

            getDocumentsAtUri(childrenUri) { id, displayName, mimeType ->
                val fileUri = DocumentsContract.buildDocumentUriUsingTree(rootChildrenUri, id)

                // Directories start with empty lists, which the recursive scan below replaces.
                if (mimeType == DocumentsContract.Document.MIME_TYPE_DIR) {
                    val subDirectoriesUri = DocumentsContract.buildChildDocumentsUriUsingTree(rootChildrenUri, id)
                    subFolders.add(LocalFolder.Builder(fileUri, displayName, subDirectoriesUri, listOf(), listOf(), listOf()))
                } else {
                    val suffix = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                    // Strips the extension the MIME type maps to, e.g. audio/mpeg gives mp3, so
                    // song.mp3 becomes song; a display name ending in some other extension, or an
                    // unmapped type, keeps its full name.
                    val name = suffix?.let { displayName.removeSuffix(".$suffix") } ?: displayName
                    val file = LocalFile.Builder(fileUri, name, displayName)

                    // The playlist check comes first, so a playlist with an audio MIME type is not
                    // also counted as audio; files matching neither test are dropped.
                    if (suffix != null && LocalPlaylistsRepository.isPlaylist(suffix)) {
                        playlists.add(file)
                    } else if (mimeType.contains("audio", ignoreCase = true)) {
                        audioFiles.add(file)
                    }
                }
            }

            // The cast holds because subFolders only ever contains LocalFolder.Builder and
            // scanFolder returns the builder it was given.
            currentFolder.subFoldersBuilder = subFolders.parallelMap { scanFolder(it) as LocalFolder.Builder }
            currentFolder.playlistsBuilder = playlists
            currentFolder.audioFilesBuilder = audioFiles

            currentFolder
        }

        scanFolder(rootBuilder)

        // Building must come after scanFolder, because scanning fills rootBuilder in place rather
        // than returning a new root.
        rootBuilder.build()
    }

    internal suspend fun getPlaylists(): List<LocalFile> = withContext(coroutineContext) {
        // With no stored tree URI, no scan runs and the result is an empty list.
        safTreeRepository.getPlaylistTreeUri()?.let { uri -> scanTree(uri).allPlaylists } ?: emptyList()
    }
}
