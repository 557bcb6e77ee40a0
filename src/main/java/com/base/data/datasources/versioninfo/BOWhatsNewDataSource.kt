/*
 * Declares a single suspend fetch of WhatsNewData for an optional language and country, wrapped in
 * ResultEvent.
 */
package com.base.data.datasources.versioninfo

import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.bo.WhatsNewData

interface BOWhatsNewDataSource {
    suspend fun getWhatsNewDataBO(language: String?, country: String?): ResultEvent<WhatsNewData>
}
