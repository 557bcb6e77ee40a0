package com.base.domain.usecases

import android.net.Uri
import com.base.domain.repository.AttachmentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case to get attachment file path from URI.
 * 
 * @param attachmentRepository Repository for attachment operations
 */
class GetAttachmentPathUseCase(
    private val attachmentRepository: AttachmentRepository
) {
    /**
     * Get file path for the URI.
     * 
     * @param uri URI of the file to get path for
     * @return File path string
     */
    suspend operator fun invoke(uri: Uri?): String? =
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher to keep path resolution off the caller's thread. The
            // result may be null.
            attachmentRepository.getAttachmentPath(uri)
        }
}
