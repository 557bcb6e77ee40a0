/*
 * Keeps a history of tagging events that can be listed, cleared or exported to a file, the export
 * returning a String.
 */
package com.base.data.datasources

import com.base.domain.entities.TaggingData

interface TaggingLogDataSource {
    fun getHistory(): List<TaggingData>
    fun addToHistory(taggingData: TaggingData)
    fun clearHistory(): Boolean
    suspend fun exportToFile(list: List<TaggingData>?, type: String?): String
}

