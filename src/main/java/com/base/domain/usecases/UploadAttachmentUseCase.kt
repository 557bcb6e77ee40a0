/*
 * Provides Base64 encoding and upload for incident attachments: callers can get a Base64 string
 * from getBase64, then invoke the use case to upload it on the IO dispatcher.
 */
package com.base.domain.usecases

import com.base.domain.entities.AttachmentMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.IncidentRepository
import com.base.domain.repository.StringHelperRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadAttachmentUseCase(
    private val stringHelperRepository: StringHelperRepository,
    private val incidentRepository: IncidentRepository,

    ) {

    fun getBase64(attachmentMYM: AttachmentMYM): String? {
        return stringHelperRepository.getBase64(attachmentMYM)
    }

    suspend operator fun invoke(
        incidentId: String,
        attachmentName: String,
        base64: String,
        url: String?
    ): ResultEvent<AttachmentMYM> = withContext(Dispatchers.IO) {
        val fileName = attachmentName.replace("@", "-")
        incidentRepository.uploadAttachment(incidentId, fileName, base64, url)
    }
}
