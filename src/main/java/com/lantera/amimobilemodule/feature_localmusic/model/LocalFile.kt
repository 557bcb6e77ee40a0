/*
 * Local file node that can be created only through Builder, so its parent folder is supplied at
 * build time. toString returns the name without the extension.
 */
package com.lantera.amimobilemodule.feature_localmusic.model

import android.net.Uri

class LocalFile private constructor(
    override val parent: ILocalFolder,
    override val uri: Uri,
    override val name: String,
    val nameWithExtension: String,
) : ILocalFile {

    /**
     * Holds the file data until a parent folder exists. Each build call creates a new LocalFile
     * tied to the given parent.
     */
    class Builder(
        val uri: Uri,
        val name: String,
        val nameWithExtension: String,
    ) {
        /**
         * Builds the file with the given parent folder
         */
        fun build(parent: ILocalFolder): LocalFile {
            return LocalFile(
                parent = parent,
                uri = uri,
                name = name,
                nameWithExtension = nameWithExtension,
            )
        }
    }

    override fun toString(): String {
        return name
    }
}
