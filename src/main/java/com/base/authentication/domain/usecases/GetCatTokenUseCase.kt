package com.base.authentication.domain.usecases

import com.base.authentication.domain.repository.TokenStorageRepository

/**
 * The customer ticket (CAT) the v1 back-office services are called with, null when none is kept.
 */
class GetCatTokenUseCase(private val tokenStorageRepository: TokenStorageRepository) {
    operator fun invoke(): String? = tokenStorageRepository.getCatToken()
}
