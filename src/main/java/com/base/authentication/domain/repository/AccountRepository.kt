/*
 * Each operation returns a ResultEvent; the Unit ones report only success or failure, while the
 * two getters carry the email or CVS token.
 */
package com.base.authentication.domain.repository

import com.base.domain.entities.ResultEvent

/**
 * The user's account, signed in through PIMS.
 */
interface AccountRepository {
    suspend fun authenticateUser(): ResultEvent<Unit>
    suspend fun getUserEmail(): ResultEvent<String>
    suspend fun getCVSToken(): ResultEvent<String>
    suspend fun createAccount(): ResultEvent<Unit>
    suspend fun updatePassword(): ResultEvent<Unit>
    suspend fun updateLogin(): ResultEvent<Unit>
    suspend fun logout(): ResultEvent<Unit>
}
