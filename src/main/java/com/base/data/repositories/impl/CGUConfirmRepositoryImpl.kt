/*
 * Confirms the general terms of use by passing the site code, language and culture unchanged to
 * the data source and returning its ResultEvent as is.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.BOCGUConfirmDataSource
import com.base.domain.entities.CGUConfirmResult
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CGUConfirmRepository

class CGUConfirmRepositoryImpl(private val boCGUConfirmDataSource: BOCGUConfirmDataSource) : CGUConfirmRepository {
    override suspend fun confirmCGU(siteCode: String, language: String, culture: String): ResultEvent<CGUConfirmResult> =
        boCGUConfirmDataSource.confirmCGU(siteCode, language, culture)
}
