/*
 * Turns an attachment Uri, possibly null, into a nullable path string.
 */
package com.base.data.datasources

import android.net.Uri

interface AttachmentDataSource {
    suspend fun getAttachmentPath(uri: Uri?): String?
}

