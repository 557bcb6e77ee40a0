/*
 * Implements the account repository by handing every call straight to the PIMS authentication data
 * source, so each result comes back unchanged as that source's ResultEvent, success or failure.
 */
package com.base.authentication.data.repositories.impl

import com.base.authentication.data.datasources.PimsAuthentManagerDataSource
import com.base.authentication.domain.repository.AccountRepository
import com.base.domain.entities.ResultEvent

class AccountRepositoryImpl(
    private val pimsAuthentManagerDataSource: PimsAuthentManagerDataSource
) : AccountRepository {
    override suspend fun authenticateUser(): ResultEvent<Unit> = pimsAuthentManagerDataSource.authenticateUser()

    override suspend fun getUserEmail(): ResultEvent<String> = pimsAuthentManagerDataSource.getUserEmail()

    /**
     * GetTokensUseCase reads this; any result other than Success there leaves the CVS token null
     * instead of failing.
     */
    override suspend fun getCVSToken(): ResultEvent<String> = pimsAuthentManagerDataSource.getCVSToken()

    override suspend fun createAccount(): ResultEvent<Unit> = pimsAuthentManagerDataSource.createAccount()

    override suspend fun updatePassword(): ResultEvent<Unit> = pimsAuthentManagerDataSource.updatePassword()

    override suspend fun updateLogin(): ResultEvent<Unit> = pimsAuthentManagerDataSource.updateLogin()

    override suspend fun logout(): ResultEvent<Unit> = pimsAuthentManagerDataSource.logout()
}
