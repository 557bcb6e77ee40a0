/*
 * Pushes an analytics tag for the change-email action, then asks the account repository to update
 * the login and returns its result event. The tag is sent first, whatever the update's outcome.
 */
package com.base.authentication.domain.usecases

import com.base.authentication.domain.repository.AccountRepository
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TaggingData
import com.base.domain.usecases.PushAnalyticsTagUseCase
import javax.inject.Inject

/**
 * This use case enables to change the login/mail of an user
 */
class UpdateLoginUseCase @Inject constructor(private val accountRepository: AccountRepository,
                                             private val pushAnalyticsTagUseCase: PushAnalyticsTagUseCase) {

    suspend operator fun invoke(): ResultEvent<Unit> {
        pushAnalyticsTagUseCase(TaggingData(email = "ACCOUNT_CHANGEEMAIL"))
        return accountRepository.updateLogin()
    }
}
