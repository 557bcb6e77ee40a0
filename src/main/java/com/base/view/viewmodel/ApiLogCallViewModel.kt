/*
 * loadApiCalls reads every logged call from the use case and builds the list on the calling
 * thread, remembering the chosen mode in groupByService so that clearApiCalls and later reloads
 * keep it.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.usecases.ApiLogCallUseCase
import com.base.view.activities.BaseActivityViewModel
import com.base.view.adapter.ApiCallCellItem
import com.base.view.adapter.ApiCallViewHolder
import com.peldeto.bouser.mym.bo.ApiCall

/**
 * The API call log of the debug screens, newest first, either grouped under the service called
 * (the URL without its query) or as one list by date.
 */
class ApiLogCallViewModel(private val apiLogCallUseCase: ApiLogCallUseCase) : BaseActivityViewModel() {

    private val _apiCalls = MutableLiveData<List<ApiCallCellItem>>()
    val apiCalls: LiveData<List<ApiCallCellItem>>
        get() = _apiCalls

    var groupByService: Boolean = true
        /**
         * Only loadApiCalls changes it.
         */
        private set

    fun loadApiCalls(byService: Boolean = groupByService) {
        groupByService = byService
        val calls = apiLogCallUseCase()
        _apiCalls.value = if (byService) {
            // groupBy keeps the order in which services first appear; e.g. a/x?p=1, b/y, a/x?p=2
            // gives section a/x with two rows, then section b/y with one.
            calls.groupBy { serviceOf(it.url) }.flatMap { (service, group) ->
                listOf<ApiCallCellItem>(ApiCallCellItem.Section(service)) + group.map { toItem(it, ApiCallViewHolder.BY_SERVICE) }
            }
        } else {
            // One flat list in the use case's order, without sections.
            calls.map { toItem(it, ApiCallViewHolder.BY_DATE) }
        }
    }

    fun clearApiCalls() {
        apiLogCallUseCase.clear()
        // Reloads in the current mode so observers see the list as it is after clearing.
        loadApiCalls()
    }

    /**
     * A URL without '?' is returned whole.
     */
    private fun serviceOf(url: String): String = url.substringBefore('?')

    private fun toItem(call: ApiCall, type: String) = ApiCallCellItem.ApiResponse(
        type, call.date, call.url, call.method, call.status, call.duration, call.header, call.response
    )
}
