package com.base.domain.repository

import android.net.Uri

interface AttachmentRepository {

    /**
     * Suspends while resolving the Uri; null when it gives no path.
     */
    suspend fun getAttachmentPath(uri: Uri?) : String?
}
