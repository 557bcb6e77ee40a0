/*
 * Forwards removal of a cached car image by key to CarHelperDataSource and returns its Boolean
 * result unchanged.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.CarHelperDataSource
import com.base.domain.repository.CarHelperRepository

class CarHelperRepositoryImpl(private val carHelperDataSource: CarHelperDataSource) :
    CarHelperRepository {
    override fun removeCarImageFromCache(key: String): Boolean {
        return carHelperDataSource.removeCarImageFromCache(key)
    }
}
