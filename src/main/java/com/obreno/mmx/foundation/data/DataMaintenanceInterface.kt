package com.obreno.mmx.foundation.data

import com.obreno.mmx.foundation.data.store.PimsDaoException
import com.obreno.mmx.foundation.tools.DataFormat

/**
 * Import and export of a massive store table as text.
 */
interface DataMaintenanceInterface {

    /**
     * Fills the table from [data], one JSON object or an array of them, read as [type].
     */
    @Throws(PimsDaoException::class)
    suspend fun import(type: Class<*>, format: DataFormat, data: String)

    /**
     * The rows matching [whereClause] (all rows when null or empty), without [skipFields], with
     * [nullableFields] written as explicit nulls.
     */
    @Throws(PimsDaoException::class)
    suspend fun export(
        format: DataFormat,
        whereClause: Map<String, Any?>? = null,
        skipFields: List<String>? = null,
        nullableFields: List<String>? = null
    ): String
}
