/*
 * Resolves a possibly null Uri to a path string by delegating to PathUtils.getPath.
 */
package com.base.framework.datasources.impl

import android.net.Uri
import com.base.data.datasources.AttachmentDataSource
import com.base.utils.PathUtils

class AttachmentDataSourceImpl(private val pathUtils: PathUtils) : AttachmentDataSource {

    override suspend fun getAttachmentPath(uri: Uri?): String? = pathUtils.getPath(uri)

}
