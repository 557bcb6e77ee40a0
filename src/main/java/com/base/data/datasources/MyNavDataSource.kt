package com.base.data.datasources

import com.base.domain.entities.ResultEvent

/**
 * The MyNav deep links carry the car's VIN encrypted; the back office gives it back in clear.
 */
interface MyNavDataSource {
    suspend fun decryptVin(encryptedVin: String): ResultEvent<String>
}
