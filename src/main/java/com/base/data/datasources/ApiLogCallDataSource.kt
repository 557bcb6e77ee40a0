/*
 * Saves, lists and clears logged ApiCall entries; clearing returns a Boolean.
 */
package com.base.data.datasources

import com.peldeto.bouser.mym.bo.ApiCall

interface ApiLogCallDataSource {
    fun saveApiLogCall(apiCall: ApiCall)
    fun getApiLogCalls(): List<ApiCall>
    fun clearApiLogCalls(): Boolean
}
