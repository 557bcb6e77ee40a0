package com.obreno.mmx.foundation.data.store.massiveStore

import android.database.sqlite.SQLiteException
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.obreno.mmx.foundation.data.DataMaintenanceInterface
import com.obreno.mmx.foundation.data.store.PimsDaoException
import com.obreno.mmx.foundation.extensions.setNullableFiled
import com.obreno.mmx.foundation.extensions.toWhereClause
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DataFormat
import com.obreno.mmx.foundation.tools.DataSerialization
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

abstract class BaseDao<T : BaseEntity>(private val tableName: String) : DataMaintenanceInterface {

    /**
     * import data in SQL table
     * @param type type of the table entity
     * @param format type of [DataFormat]
     * @param data to import data in DB
     * @throws PimsDaoException if the import failed
     */
    @Throws(PimsDaoException::class)
    override suspend fun import(
        type: Class<*>,
        format: DataFormat,
        data: String
    ) {
        PIMSLogger.v("type: ${type.simpleName}, format: $format, data: $data")

        try {
            when (val json = JSONTokener(data).nextValue()) {
                is JSONObject -> {
                    val result = DataSerialization.asObject(type, data) as? T
                    create(result)
                }
                is JSONArray -> {
                    DataSerialization.toList(type, JSONArray(data))?.forEach {
                        create(it as? T)
                    }
                }
                else -> return
            }
        } catch (e: Exception) {
            PIMSLogger.e(e, "Failed to import table: $tableName for type: ${type.simpleName}")
            throw PimsDaoException(PIMSErrorFactory.create(2373, ErrorMessage.cannotImportTable(tableName)))
        }
    }

    /**
     * export data from SQL table
     * @param format type of [DataFormat]
     * @param whereClause conditions used to filter the exported rows, all rows when null or empty
     * @param skipFields fields left out of the export
     * @param nullableFields fields set as nullable in the exported JSON
     * @throws PimsDaoException if the export failed
     */
    @Throws(PimsDaoException::class, JSONException::class)
    override suspend fun export(
        format: DataFormat,
        whereClause: Map<String, Any?>?,
        skipFields: List<String>?,
        nullableFields: List<String>?
    ): String {
        PIMSLogger.v("whereClause: $whereClause, format: $format")
        try {
            val resp =
                if (whereClause.isNullOrEmpty()) {
                    read()
                }
                else {
                    val query = SimpleSQLiteQuery("SELECT * FROM $tableName WHERE ${whereClause.toWhereClause()}")
                    filter(query)
                }
            val gson = GsonBuilder()
                .serializeNulls()
                .addSerializationExclusionStrategy(object : ExclusionStrategy {
                    override fun shouldSkipField(field: FieldAttributes): Boolean {
                        return if (skipFields != null) {
                            skipFields.contains(field.name.lowercase(Locale.ROOT))
                        } else {
                            false
                        }
                    }

                    override fun shouldSkipClass(aClass: Class<*>?): Boolean {
                        return false
                    }
                })
                .create()
            val result = if (nullableFields.isNullOrEmpty()) {
                DataSerialization.asJson(resp, gson)
            }
            else {
                JSONArray(DataSerialization.asJson(resp, gson)).setNullableFiled(nullableFields)
            }
            PIMSLogger.d("<-- result: $result")
            return result
        } catch (e: SQLiteException) {
            PIMSLogger.e(e, "Failed to export table: $tableName")
            throw PimsDaoException(PIMSErrorFactory.create(2374, ErrorMessage.cannotExportTable(tableName)))
        }
    }

    /**
     * Store a record in the database.
     * @param entity to create
     */
    protected abstract suspend fun create(entity: T?): Long

    /**
     * Store set of record in the database.
     * @param entities The list of records to create
     */
    abstract suspend fun create(vararg entities: T): List<Long>

    /**
     * Update set of record in the database.
     * @param entities The list of records to update
     */
    abstract suspend fun update(vararg entities: T): Int

    /**
     * Delete entities from the database.
     * @param entities The list of records to delete
     */
    abstract suspend fun delete(vararg entities: T): Int

    /**
     * load all data from database.
     */
    suspend fun read(): List<T> {
        PIMSLogger.v("-->")

        val query = SimpleSQLiteQuery("SELECT * FROM $tableName")
        val result = loadAll(query)
        PIMSLogger.d("<-- result: $result")
        return result
    }

    /**
     * return the last on row request.
     *
     * @return the entity stored in the row with the highest rowid
     */
    suspend fun findLast(): T? {
        PIMSLogger.v("-->")

        val query = SimpleSQLiteQuery("select MAX(rowid) from $tableName")
        var primaryKey = findPrimaryKey(query)

        val finqQuery = SimpleSQLiteQuery("SELECT * FROM  $tableName WHERE rowid =$primaryKey")

        val result = findMax(finqQuery)
        PIMSLogger.d("<-- result: $result")
        return result
    }

    /**
     * get the rows whose column equals the given value, all rows when no column or value is given.
     *
     * @return list of matching entities, null on SQLite error
     */
    suspend fun find(
        columnName: String?,
        value: Any?
    ): List<T>? {
        PIMSLogger.v("columnName: $columnName, value: $value")
        return try {
            val query = if (!columnName.isNullOrEmpty() && value != null)
                SimpleSQLiteQuery(
                    "SELECT * FROM $tableName WHERE $columnName = ?",
                    arrayOf(value)
                )
            else {
                SimpleSQLiteQuery(
                    "SELECT * FROM $tableName"
                )
            }
            val result = filter(query)
            PIMSLogger.d("<-- result: $result")
            result
        } catch (ex: SQLiteException) {
            PIMSLogger.e(ex)
            null
        }
    }

    suspend fun find(
        query: String
    ): List<T>? {
        return try {
            val stmt = SimpleSQLiteQuery(query)
            val result = loadAll(stmt)
            PIMSLogger.d("<-- result: $result")
            result
        } catch (ex: SQLiteException) {
            PIMSLogger.e(ex)
            null
        }
    }


    /**
     * Get database entries matching the query.
     *
     * @param query query which will be filtered
     *
     * @return {@link List}
     */
    protected abstract suspend fun filter(query: SupportSQLiteQuery): List<T>

    /**
     * Get max entry according database entries and their fields according conditions.
     *
     * @param query  which will be filtered
     *
     * @return {@link T}
     */
    protected abstract suspend fun findMax(query: SupportSQLiteQuery): T?

    /**
     * Get all entries according database entries and their fields according conditions.
     *
     * @param query  which will be filtered
     *
     * @return {@link List}
     */
    protected abstract suspend fun loadAll(query: SupportSQLiteQuery): List<T>

    /**
     * Get the primary key returned by the query.
     *
     * @param query  which will be filtered
     *
     * @return {@link String}
     */
    protected abstract suspend fun findPrimaryKey(query: SupportSQLiteQuery): String

    /**
     * delete  all specified records from database table.
     *
     * @param query {@link SupportSQLiteQuery} to execute
     *
     * @return {@link Integer}
     */
    protected abstract suspend fun deleteAll(query: SupportSQLiteQuery): Int

    /**
     * delete  all records from specified table from database .
     *
     */
    suspend fun deleteAll() {
        val query = SimpleSQLiteQuery("DELETE FROM $tableName")
        PIMSLogger.v("query: $query, tableName: $tableName")
        deleteAll(query)
    }
}
