/*
 * Declares the what's-new data contract: a suspending remote fetch by language and country that is
 * wrapped in ResultEvent, plus local read, save and delete.
 */
package com.base.domain.repository.versioninfo

import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.bo.WhatsNew
import com.peldeto.bouser.mym.bo.WhatsNewData

interface WhatsNewRepository {
    /**
     * Call the API whats new dowload data
     */
    suspend fun getWhatsNewDataBO(language: String?, country: String?): ResultEvent<WhatsNewData>
    suspend fun getLocalWhatsNewData(): List<WhatsNew>
    suspend fun saveWhatsNewData(list: List<WhatsNew>): Boolean
    suspend fun deleteWhatsNewData(): Int

}
