/*
 * Hands out the CookieManager supplied by CookieManagerDataSource and adds no handling of its own.
 */
package com.base.data.repositories.impl

import android.webkit.CookieManager
import com.base.data.datasources.CookieManagerDataSource
import com.base.domain.repository.CookieManagerRepository

class CookieManagerRepositoryImpl(val cookieManagerDataSource: CookieManagerDataSource) : CookieManagerRepository {
    override fun getCookieManager(): CookieManager = cookieManagerDataSource.getCookieManager()
}
