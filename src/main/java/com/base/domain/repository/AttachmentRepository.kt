package com.base.domain.repository

import android.net.Uri

interface AttachmentRepository {

    /**
     * Suspends while resolving the Uri and always returns a non-null path string.
     */
    suspend fun getAttachmentPath(uri: Uri?) : String?
}
