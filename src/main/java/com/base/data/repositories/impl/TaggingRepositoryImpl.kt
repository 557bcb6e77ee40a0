package com.base.data.repositories.impl

import com.base.data.datasources.TaggingLogDataSource
import com.base.domain.entities.TaggingData
import com.base.domain.repository.TaggingRepository
import com.base.framework.datasources.impl.FirebaseTagsDataSourceImpl
import com.base.framework.datasources.impl.GTMTagsDataSourceImpl

/**
 * Repository layer interface implementation for Tagging data access.
 * @property gtmTagsDataSource GTM tagging.
 * @property firebaseTagsDataSource Firebase tagging.
 * @property taggingLogDataSource App tagging log.
 */
class TaggingRepositoryImpl(
    private val gtmTagsDataSource: GTMTagsDataSourceImpl,
    private val firebaseTagsDataSource: FirebaseTagsDataSourceImpl,
    private val taggingLogDataSource: TaggingLogDataSource,
) : TaggingRepository {

    /** allows to push tag event fired from the UI */
    override fun pushTagEvent(taggingData: TaggingData) {
        // Firebase is pushed before GTM, and each non-null result is logged on its own. One event
        // can add up to two history entries. A null result from either source adds nothing for
        // that source.
        firebaseTagsDataSource.pushEvent(taggingData)?.let {
            taggingLogDataSource.addToHistory(it)
        }

        // The GTM push runs whatever the Firebase push returned. The two sources don't depend on
        // each other.
        gtmTagsDataSource.pushEvent(taggingData)?.let {
            taggingLogDataSource.addToHistory(it)
        }
    }

    /**
     * Get tagging history
     * @return List of [TaggingData]
     */
    override fun getTaggingHistory(): List<TaggingData> {
        return taggingLogDataSource.getHistory()
    }

    /**
     * Export tagging history
     * @param list Tagging data
     * @param type [String]
     */
    override suspend fun exportToFile(list: List<TaggingData>, type: String): String? {
        return taggingLogDataSource.exportToFile(list, type)
    }

    /**
     * Clear tagging history
     * @return [Boolean]
     */
    override fun clearTagsHistory(): Boolean {
        return taggingLogDataSource.clearHistory()
    }

    /**
     * This clears GTM and Firebase user data only. The tagging history is left alone;
     * clearTagsHistory clears that.
     */
    override fun clearAllUserData() {
        gtmTagsDataSource.clearAllUserData()
        firebaseTagsDataSource.clearAllUserData()
    }

    /**
     * Only the GTM source is cleared here. Firebase is left untouched.
     */
    override fun clearUserDealerPrefData() {
        gtmTagsDataSource.clearUserDealerPrefData()
    }

    /**
     * Only the GTM source is cleared here. Firebase is left untouched.
     */
    override fun clearUserCarData() {
        gtmTagsDataSource.clearUserCarData()
    }
}
