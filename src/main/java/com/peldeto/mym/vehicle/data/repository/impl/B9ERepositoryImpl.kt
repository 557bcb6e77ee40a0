package com.peldeto.mym.vehicle.data.repository.impl

import com.peldeto.mym.Parameters
import com.peldeto.mym.vehicle.domain.repository.B9ERepository

/**
 * Reads the URL from the app parameters (urlKuantic).
 */
class B9ERepositoryImpl(private val parameters: Parameters) : B9ERepository {

    override fun getKuanticUrl(): String = parameters.urlKuantic.orEmpty()
}
