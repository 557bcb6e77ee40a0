/*
 * Supplies back-office settings, wrapped in a ResultEvent, through one suspending call.
 */
package com.base.domain.repository

import com.base.data.datasources.boModels.SettingsBO
import com.base.domain.entities.ResultEvent

interface BOSettingsRepository {

    /**
     * Get BO settings
     */
    suspend fun getSettings(): ResultEvent<SettingsBO>
}
