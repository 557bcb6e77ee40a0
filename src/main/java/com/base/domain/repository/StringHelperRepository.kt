package com.base.domain.repository

import com.base.domain.entities.AttachmentMYM

interface StringHelperRepository {
    /** The attached file as Base64 text, null when it cannot be read. */
    fun getBase64(attachmentMYM: AttachmentMYM): String?
}
