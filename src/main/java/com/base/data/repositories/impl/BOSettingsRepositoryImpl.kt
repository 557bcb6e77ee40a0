/*
 * Fetches SettingsBO by forwarding to BOSettingsDataSource and returns its ResultEvent unchanged.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.BOSettingsDataSource
import com.base.data.datasources.boModels.SettingsBO
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.BOSettingsRepository

class BOSettingsRepositoryImpl(
    private val boSettingsDataSource: BOSettingsDataSource
) : BOSettingsRepository {

    override suspend fun getSettings(): ResultEvent<SettingsBO> {
        return boSettingsDataSource.getSettings()
    }
}
