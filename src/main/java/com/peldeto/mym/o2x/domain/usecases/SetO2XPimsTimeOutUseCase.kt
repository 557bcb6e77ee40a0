/*
 * Asks the repository to apply the O2X timeouts and returns its Result as is.
 */
package com.peldeto.mym.o2x.domain.usecases

import com.base.features.o2x.ISetO2XPimsTimeOutUseCase
import com.peldeto.mym.o2x.domain.repositories.O2XRepository

class SetO2XPimsTimeOutUseCase(private val o2XRepository: O2XRepository) : ISetO2XPimsTimeOutUseCase {
    override suspend operator fun invoke() = o2XRepository.setO2XTimeOuts()
}
