package com.base.domain.repository

import com.base.domain.entities.ResultEvent

interface MyNavRepository {
    /** The VIN in clear for the encrypted VIN of a MyNav link. */
    suspend fun decryptVin(encryptedVin: String): ResultEvent<String>
}
