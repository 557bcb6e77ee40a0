/*
 * Passes through the REMOTELEV Cgu URL from the parameters repository unchanged.
 */
package com.base.domain.usecases

import com.base.domain.repository.ParametersRepository

class GetUrlCguRemoteLevUseCase(
  private val parametersRepository: ParametersRepository
) {

  operator fun invoke(): String = parametersRepository.getUrlCguREMOTELEV()

}
