/*
 * A single suspend call that fetches the back-office settings inside a ResultEvent.
 */
package com.base.data.datasources

import com.base.data.datasources.boModels.SettingsBO
import com.base.domain.entities.ResultEvent

interface BOSettingsDataSource {
    suspend fun getSettings(): ResultEvent<SettingsBO>
}

