/*
 * Resolves an Android Uri to a path string by passing it straight to AttachmentDataSource.
 */
package com.base.data.repositories.impl

import android.net.Uri
import com.base.data.datasources.AttachmentDataSource
import com.base.domain.repository.AttachmentRepository

/**
 * Implementation of the AttachmentRepository that delegates operations to AttachmentDataSource.
 */
class AttachmentRepositoryImpl(
    private val attachmentDataSource: AttachmentDataSource
) : AttachmentRepository {

    /**
     * A null uri is forwarded as is, and the returned path may itself be null.
     */
    override suspend fun getAttachmentPath(uri: Uri?): String? {
        return attachmentDataSource.getAttachmentPath(uri)
    }
}
