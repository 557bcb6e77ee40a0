/*
 * Returns AccountRepository.createAccount's ResultEvent unchanged; AccountRepositoryImpl hands
 * that call on to the PIMS data source.
 */
package com.base.authentication.domain.usecases

import com.base.authentication.domain.repository.AccountRepository
import com.base.domain.entities.ResultEvent

/**
 * Opens the PIMS account creation pages.
 */
class CreateUserAccountUseCase(private val accountRepository: AccountRepository) {
    suspend operator fun invoke(): ResultEvent<Unit> = accountRepository.createAccount()
}
