package com.base.authentication.domain.usecases

import com.base.domain.entities.ResultEvent

/**
 * The MyMarque back-office access token, null when none is kept.
 */
class GetMyMTokenUseCase(private val getTokensUseCase: GetTokensUseCase) {
    suspend operator fun invoke(): String? = (getTokensUseCase() as? ResultEvent.Success)?.value?.mymAccessToken
}
