package com.base.domain.usecases.utility

import com.base.domain.repository.UnitServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case to initialize the unit service
 */
class InitializeUnitServiceUseCase(private val unitServiceRepository: UnitServiceRepository) {

    /**
     * Executes use case and initializes the unit service
     */
     suspend operator fun invoke(): Unit =
        withContext(Dispatchers.IO) {
            unitServiceRepository.initUnitService()
        }
}
