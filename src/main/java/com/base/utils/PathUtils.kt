/*
 * Turns a content or file Uri into a filesystem path string, or null when it cannot. getPath
 * chooses a strategy by Uri kind. Storage-provider documents are rebuilt from their document id.
 * Download documents use the public Downloads directory plus a display name from getName. Media
 * documents and plain content Uris are looked up through getDataColumn. All lookups go through the
 * Context's ContentResolver, and every cursor is closed in a finally block.
 */
package com.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

class PathUtils(private val context: Context) {

    @Suppress("LocalVariableName", "NestedBlockDepth")
    @SuppressLint("NewApi")
    fun getPath(uri: Uri?): String? {
        // A null Uri yields null rather than an exception.
        if (uri == null) {
            return null
        }
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                // The document id is expected as type:relative path. For example,
                // primary:DCIM/a.jpg splits into primary and DCIM/a.jpg, which gives the external
                // storage root plus /DCIM/a.jpg.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                return if (type.equals("primary", ignoreCase = true)) {
                    Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                } else {
                    // non-primary volumes e.g. sdcard
                    null
                }
            } else if (isDownloadsDocument(uri)) {
                // The returned path assumes the file sits directly in the public Downloads
                // directory under its display name.
                val filename = getName(uri)
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path +
                    "/" + filename
            } else if (isMediaDocument(uri)) {
                var cursor: Cursor? = null
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                // Image, video and audio ids are resolved through the matching MediaStore table by
                // row id, which is split[1].
                when (split[0]) {
                    "image" -> return getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", arrayOf(split[1]))
                    "video" -> return getDataColumn(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=?", arrayOf(split[1]))
                    "audio" -> return getDataColumn(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?", arrayOf(split[1]))
                }
                // Reached only for other media types, and it returns the display name column of
                // the document itself, not a path.
                try {
                    cursor = context.contentResolver.query(uri, null, null, null, null)
                    if (cursor != null) {
                        val nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                        cursor.moveToFirst()
                        return cursor.getString(nameIndex)
                    }
                } finally {
                    cursor?.close()
                }
            }
        } else {
            // Non-document Uris: content Uris are queried for their data column, file Uris already
            // carry the path, and any other scheme falls through to null.
            if ("content".equals(uri.scheme as String?, ignoreCase = true)) {
                return getDataColumn(uri, null, null)
            } else if ("file".equals(uri.scheme as String?, ignoreCase = true)) {
                return uri.path
            }
        }
        return null
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     */
    private fun getDataColumn(
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String?>?
    ): String? {
        if (uri == null) {
            return null
        }
        // Only the data column is projected, so the result is the first matching row's stored file
        // path. It is null when the query returns no cursor or no rows.
        var cursor: Cursor? = null
        val column = MediaStore.Files.FileColumns.DATA
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(
                uri,
                projection,
                selection,
                selectionArgs as Array<String>?,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } finally {
            // Closing in finally also runs when the return inside try is taken.
            cursor?.close()
        }
        return null
    }

    @Suppress("NestedBlockDepth")
    private fun getName(uri: Uri): String? {
        // Prefers the provider's display name and falls back to the last path segment, so
        // /a/b/c.txt gives c.txt.
        var result: String? = null
        if (uri.scheme == "content") {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                }
            } finally {
                cursor?.close()
            }
        }
        // This covers non-content schemes and content queries that returned nothing.
        if (result == null) {
            val path = uri.path
            if (path != null && path.isNotEmpty()) {
                val cut = path.lastIndexOf('/')
                if (cut != -1) {
                    result = path.substring(cut + 1)
                }
            }
        }
        return result
    }

    /**
     * Each of these checks compares the Uri authority exactly against one system documents
     * provider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }
}
