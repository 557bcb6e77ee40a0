/*
 * Gives the Base64 text of an attachment by passing its path and uri to StringHelper; the result
 * may be null.
 */
package com.base.data.repositories.impl

import com.base.domain.entities.AttachmentMYM
import com.base.domain.repository.StringHelperRepository
import com.base.utils.StringHelper

class StringHelperRepositoryImpl(private val stringHelper: StringHelper) : StringHelperRepository {
    override fun getBase64(attachmentMYM: AttachmentMYM): String? =
        stringHelper.getBase64(attachmentMYM.path, attachmentMYM.uri)
}
