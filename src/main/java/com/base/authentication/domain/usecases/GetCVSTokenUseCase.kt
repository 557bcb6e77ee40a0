/*
 * Fetches the CVS token from the account repository on the IO dispatcher and turns any non-Success
 * result into null, so callers never see the failure details.
 */
package com.base.authentication.domain.usecases

import com.base.authentication.domain.repository.AccountRepository
import com.base.domain.entities.ResultEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCVSTokenUseCase(private val accountRepository: AccountRepository) {

    suspend operator fun invoke(): String? = withContext(Dispatchers.IO) {
        val result = accountRepository.getCVSToken()
        return@withContext (result as? ResultEvent.Success)?.value
    }
}
