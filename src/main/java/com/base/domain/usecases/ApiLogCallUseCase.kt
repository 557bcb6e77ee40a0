package com.base.domain.usecases

import com.base.domain.repository.ApiLogCallRepository
import com.peldeto.bouser.mym.bo.ApiCall

/**
 * The back-office calls shown on the debug screen, newest first.
 */
class ApiLogCallUseCase(private val apiLogCallRepository: ApiLogCallRepository) {
    operator fun invoke(): List<ApiCall> = apiLogCallRepository.getApiLogCalls().asReversed()

    fun clear(): Boolean = apiLogCallRepository.clearApiLogCalls()
}
