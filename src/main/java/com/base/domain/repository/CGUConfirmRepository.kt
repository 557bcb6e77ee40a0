/*
 * Asks the back office to confirm the terms of use for a site code, language and culture.
 */
package com.base.domain.repository

import com.base.domain.entities.CGUConfirmResult
import com.base.domain.entities.ResultEvent

interface CGUConfirmRepository {
    suspend fun confirmCGU(siteCode: String, language: String, culture: String): ResultEvent<CGUConfirmResult>
}
