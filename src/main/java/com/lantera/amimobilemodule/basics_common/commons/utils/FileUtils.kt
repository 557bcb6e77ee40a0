package com.lantera.amimobilemodule.basics_common.commons.utils

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

object FileUtils {
    /** Authority suffix of the module's file provider (declared in the manifest). */
    const val FILE_PROVIDER_AUTHORITY_SUFFIX = ".sps.fileprovider"

    /**
     * An intent opening [file] in a viewer app, through the module's file provider, with read
     * access granted to that app.
     */
    fun createIntentViewForFile(context: Context, file: File): Intent {
        val uri = FileProvider.getUriForFile(context, context.packageName + FILE_PROVIDER_AUTHORITY_SUFFIX, file)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "text/plain"
        return Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
