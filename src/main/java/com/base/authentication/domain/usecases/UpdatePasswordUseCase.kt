/*
 * Hands the password change to the account repository and returns its result as is, adding no step
 * of its own.
 */
package com.base.authentication.domain.usecases

import com.base.authentication.domain.repository.AccountRepository
import com.base.domain.entities.ResultEvent

/**
 * Opens the PIMS password change pages.
 */
class UpdatePasswordUseCase(private val accountRepository: AccountRepository) {
    suspend operator fun invoke(): ResultEvent<Unit> = accountRepository.updatePassword()
}
