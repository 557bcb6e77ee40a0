/*
 * Bounded in-memory log of API calls; all three methods synchronize on this object, so threads
 * cannot interleave saves, reads and clears.
 */
package com.base.framework.datasources.impl

import android.content.Context
import com.base.data.datasources.ApiLogCallDataSource
import com.peldeto.bouser.mym.bo.ApiCall

/**
 * Keeps the last MAX_CALLS calls in memory, newest last; older ones are dropped.
 */
class ApiLogCallDataSourceImpl(private val context: Context) : ApiLogCallDataSource {

    private val calls = ArrayDeque<ApiCall>()

    @Synchronized
    override fun saveApiLogCall(apiCall: ApiCall) {
        // With 500 already kept, a new save drops the oldest call first.
        if (calls.size >= MAX_CALLS) {
            calls.removeFirst()
        }
        calls.addLast(apiCall)
    }

    /**
     * Returns a copy, so later saves do not change it.
     */
    @Synchronized
    override fun getApiLogCalls(): List<ApiCall> = calls.toList()

    @Synchronized
    override fun clearApiLogCalls(): Boolean {
        calls.clear()
        return true
    }

    private companion object {
        const val MAX_CALLS = 500
    }
}
