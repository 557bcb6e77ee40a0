package com.base.domain.repository

import com.peldeto.bouser.mym.bo.ApiCall

/**
 * The back-office calls the app made, kept for the debug screen.
 */
interface ApiLogCallRepository {
    fun saveApiLogCall(apiCall: ApiCall)
    fun getApiLogCalls(): List<ApiCall>
    fun clearApiLogCalls(): Boolean
}
