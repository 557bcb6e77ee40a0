/*
 * Pushes one tagging event and clears all user tagging data.
 */
package com.base.data.datasources

import com.base.domain.entities.TaggingData

interface TaggingDataSource {
    fun pushEvent(taggingData: TaggingData): TaggingData?
    fun clearAllUserData()
}

