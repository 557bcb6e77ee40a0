/*
 * Records TaggingData events, returns or clears their history, exports a list to a file, and
 * clears stored user data at three scopes.
 */
package com.base.domain.repository

import com.base.domain.entities.TaggingData

interface TaggingRepository {
    fun pushTagEvent(taggingData: TaggingData)

    suspend fun exportToFile(list: List<TaggingData>, type: String): String?

    fun clearUserCarData()

    fun clearUserDealerPrefData()

    fun clearAllUserData()

    fun clearTagsHistory() : Boolean

    fun getTaggingHistory(): List<TaggingData>
}
