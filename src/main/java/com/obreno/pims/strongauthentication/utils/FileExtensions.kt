/*
 * Returns the file in this directory named the type's prefix plus key, matched case-insensitively
 * by default, or null when none matches.
 */
package com.obreno.pims.strongauthentication.utils

import com.obreno.pims.strongauthentication.enums.DataType
import java.io.File

internal fun File.getDataFile(key: String, type: DataType, ignoreCase: Boolean = true): File? {
    val files = this.listFiles { _, name -> name.startsWith(type.prefix) }
    val fileKey = type.prefix + key
    files.forEach {
        if (it.name.equals(fileKey, ignoreCase)) {
            return it
        }
    }
    return null
}
