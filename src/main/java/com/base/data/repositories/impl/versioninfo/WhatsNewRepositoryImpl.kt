/*
 * Handles version news by fetching it remotely through BOWhatsNewDataSource and by saving, reading
 * and deleting it through WhatsNewLocalDataSource. The class keeps no state and does no caching.
 * To keep fetched news for later, a caller must pass the fetched items to saveWhatsNewData.
 */
package com.base.data.repositories.impl.versioninfo

import com.base.data.datasources.versioninfo.BOWhatsNewDataSource
import com.base.data.datasources.versioninfo.WhatsNewLocalDataSource
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.versioninfo.WhatsNewRepository
import com.peldeto.bouser.mym.bo.WhatsNew
import com.peldeto.bouser.mym.bo.WhatsNewData

class WhatsNewRepositoryImpl(
    private val BOWhatsNewDataSource: BOWhatsNewDataSource,
    private val whatsNewLocalDataSource: WhatsNewLocalDataSource,
    ): WhatsNewRepository {

    /**
     * Language and country are nullable and go to the remote source as given.
     */
    override suspend fun getWhatsNewDataBO(language: String?, country: String?): ResultEvent<WhatsNewData> {
        return BOWhatsNewDataSource.getWhatsNewDataBO(language, country)
    }

    /**
     * The list is passed to the local source unchanged.
     */
    override suspend fun saveWhatsNewData(list: List<WhatsNew>): Boolean {
        return whatsNewLocalDataSource.saveWhatsNewData(list)
    }

    /**
     * This reads only local storage, so it returns what the last save stored until
     * deleteWhatsNewData is called.
     */
    override suspend fun getLocalWhatsNewData(): List<WhatsNew> {
        return whatsNewLocalDataSource.getWhatsNewData()
    }

    /**
     * The Int comes directly from the local source's delete call.
     */
    override suspend fun deleteWhatsNewData(): Int {
        return whatsNewLocalDataSource.deleteWhatsNewData()
    }

}
