/*
 * Reports whether an attachment's file is strictly over 10 × 1024 × 1024 bytes; exactly that size,
 * or a null path, gives false.
 */
package com.base.domain.usecases

import com.base.domain.entities.AttachmentMYM
import java.io.File

class IsFileSizeExceededUseCase {
    operator fun invoke(attachmentMYM: AttachmentMYM): Boolean {
        val attachmentFile = attachmentMYM.path?.let { File(it) }
        // Size in megabytes
        val size = attachmentFile?.length()?.toFloat()?.div(1024f)?.div(1024f)
        return size?.let { it > 10f } ?: false
    }
}
