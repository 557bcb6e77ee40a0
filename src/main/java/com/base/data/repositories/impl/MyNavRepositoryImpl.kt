/*
 * Decrypts an encrypted VIN by delegating to MyNavDataSource and returning its ResultEvent
 * unchanged; it holds no state.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.MyNavDataSource
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.MyNavRepository

class MyNavRepositoryImpl(private val myNavDataSource: MyNavDataSource) : MyNavRepository {
    override suspend fun decryptVin(encryptedVin: String): ResultEvent<String> =
        myNavDataSource.decryptVin(encryptedVin)
}
