package com.base.view.adapter

/**
 * A row of the API call log (debug): a section title (the service called) or one call.
 */
sealed class ApiCallCellItem {

    data class Section(val title: String) : ApiCallCellItem()

    /**
     * One call; [type] is ApiCallViewHolder.BY_SERVICE (listed under its service) or BY_DATE (in a
     * flat list by date).
     */
    data class ApiResponse(
        val type: String,
        val date: String,
        val url: String,
        val method: String,
        val status: String,
        val duration: Long,
        val header: String,
        val response: String
    ) : ApiCallCellItem()
}
