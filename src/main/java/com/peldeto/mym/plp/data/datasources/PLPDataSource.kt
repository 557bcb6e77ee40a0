/*
 * Confirms terms and conditions, returning the outcome wrapped in a ResultEvent.
 */
package com.peldeto.mym.plp.data.datasources

import com.base.domain.entities.PLPResponse
import com.base.domain.entities.ResultEvent

interface PLPDataSource {
    suspend fun confirmPLPTermsAndConditions(): ResultEvent<PLPResponse>
}
