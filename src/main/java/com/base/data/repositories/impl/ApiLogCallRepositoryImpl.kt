/*
 * Exposes the API call log through the repository interface by handing each call straight to
 * ApiLogCallDataSource; it keeps no state of its own.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.ApiLogCallDataSource
import com.base.domain.repository.ApiLogCallRepository
import com.peldeto.bouser.mym.bo.ApiCall

class ApiLogCallRepositoryImpl(private val apiLogCallDataSource: ApiLogCallDataSource) : ApiLogCallRepository {
    override fun saveApiLogCall(apiCall: ApiCall) = apiLogCallDataSource.saveApiLogCall(apiCall)

    override fun getApiLogCalls(): List<ApiCall> = apiLogCallDataSource.getApiLogCalls()

    override fun clearApiLogCalls(): Boolean = apiLogCallDataSource.clearApiLogCalls()
}
