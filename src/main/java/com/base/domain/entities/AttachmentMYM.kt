package com.base.domain.entities

import android.net.Uri
import kotlin.annotation.AnnotationRetention

class AttachmentMYM(val path: String?, val uri: Uri?) {

    @Retention(AnnotationRetention.SOURCE)
    annotation class StatusMode

    var name: String? = null
        private set
    var status: Int = 0

    init {
        setName()
        status = STATUS_NONE
    }

    // The file name is the last segment of the path
    private fun setName() {
        // With a null path, name stays null.
        this.path?.let { path ->
            val splitPath = path.split("/".toRegex()).toTypedArray()
            // A trailing slash gives an empty name; a path without slashes is used whole.
            name = splitPath[splitPath.size - 1]
        }
    }

    companion object {
        const val STATUS_NONE = 0
        const val STATUS_DONE = 1
        const val STATUS_ERROR = 2
        const val STATUS_UPLOADING = 3
    }


}

/**
 * An attachment the customer service stored: known by its URL there (its name is the URL's last
 * segment), and uploaded.
 */
fun com.peldeto.bouser.mym.rest.mapping.Attachment.toMYM(): AttachmentMYM =
    AttachmentMYM(url, null).also { it.status = AttachmentMYM.STATUS_DONE }
