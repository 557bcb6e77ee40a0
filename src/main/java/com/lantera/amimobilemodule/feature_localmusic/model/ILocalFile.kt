package com.lantera.amimobilemodule.feature_localmusic.model

import android.net.Uri

/**
 * A file inside a local folder tree, always linked to its parent folder.
 */
interface ILocalFile {

    /**
     * Parent folder of this file
     */
    val parent: ILocalFolder

    /**
     * File's [Uri]
     */
    val uri: Uri

    /**
     * File's name without extension.
     */
    val name: String
}
