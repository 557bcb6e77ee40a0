package com.base.data.datasources

import com.base.domain.entities.CGUConfirmResult
import com.base.domain.entities.ResultEvent

interface BOCGUConfirmDataSource {
    /** Tells the back office the user accepted the general terms of use. */
    suspend fun confirmCGU(siteCode: String, language: String, culture: String): ResultEvent<CGUConfirmResult>
}
