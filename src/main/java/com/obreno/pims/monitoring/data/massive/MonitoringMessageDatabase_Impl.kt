/*
 * Keeps monitoring messages in one SQLite table, "message", with an auto-increment id, the message
 * text and two timestamp strings, at schema version 1. createOpenHelper gives Room a delegate that
 * creates, drops, validates and opens that schema. MessageDaoImpl then reaches SQLite through the
 * writable database of the resulting open helper on each call and caches nothing between calls.
 * Rows leave the database through Cursor.toMessage and enter it through Message.toContentValues.
 * Each suspending DAO call switches to Dispatchers.IO.
 */
package com.obreno.pims.monitoring.data.massive

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import com.obreno.pims.monitoring.data.massive.daos.MonitoringMessageDao
import com.obreno.pims.monitoring.data.massive.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [MonitoringMessageDatabase] that Room instantiates by name (the build runs no
 * annotation processor, so this class is written by hand in the shape Room generates): one table
 * "message" at schema version 1, and its DAO over SQLite. Suspending DAO calls run on the IO
 * dispatcher.
 */
@Suppress("ClassName")
class MonitoringMessageDatabase_Impl : MonitoringMessageDatabase() {

    /**
     * Built on first access, after the database object exists, and the same DAO instance is
     * returned on every later access.
     */
    override val messageDao: MonitoringMessageDao by lazy { MessageDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper compares version 1 with the version stored in the file, and compares the
        // identity hash passed below with the one kept in room_master_table, accepting the legacy
        // hash as an alternative.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`message` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL)"
                )
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The hash lives in the fixed row 42; INSERT OR REPLACE keeps that single row when
                // the tables are created again after a drop.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `message`")
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The database reference is stored first, so that the invalidation tracker and the
                // user callbacks that follow all work on this open database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Only column names are compared: a table with extra columns or different types
                // still passes. For example, found {id, message, createdAt} leaves missing =
                // {updatedAt}, and the schema is rejected.
                val found = TableInfo.read(db, "message").columns.keys
                val missing = setOf("id", "message", "createdAt", "updatedAt") - found
                return if (missing.isEmpty()) RoomOpenHelper.ValidationResult(true, null)
                else RoomOpenHelper.ValidationResult(false, "message: missing columns $missing, found $found")
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        // The factory from the Room configuration picks the SQLite implementation, and the
        // callback above runs inside it on create, upgrade and open.
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    /**
     * Only the message table is observed; the two empty maps declare no shadow tables and no
     * views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "message")

    /**
     * Throws when called on the main thread; the delete runs inside one transaction, so on failure
     * no rows are removed.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `message`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // Runs after the transaction ends: a full WAL checkpoint, then VACUUM to shrink the
            // file, but only when no outer transaction is still open, since VACUUM cannot run
            // inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    private companion object {
        const val IDENTITY_HASH = "9e4c1a7b2d3f4e5a8b6c7d8e9f0a1b2c"
        const val LEGACY_HASH = "1f2e3d4c5b6a79887766554433221100"
    }
}

/**
 * Columns are looked up by name, so column order does not matter, but any query passed to filter,
 * loadAll or findMax must return all four columns or getColumnIndexOrThrow throws.
 */
private fun Cursor.toMessage(): Message = Message(
    id = getLong(getColumnIndexOrThrow("id")),
    message = getString(getColumnIndexOrThrow("message")),
    createdAt = getString(getColumnIndexOrThrow("createdAt")),
    updatedAt = getString(getColumnIndexOrThrow("updatedAt"))
)

private fun Message.toContentValues() = ContentValues().apply {
    // An id of 0 is left out so that SQLite assigns the next AUTOINCREMENT value; any other id is
    // written as given.
    if (id != 0L) put("id", id)
    put("message", message)
    put("createdAt", createdAt)
    put("updatedAt", updatedAt)
}

internal class MessageDaoImpl(private val database: MonitoringMessageDatabase_Impl) : MonitoringMessageDao() {

    /**
     * Taken from the open helper on each access rather than stored.
     */
    private val db: SupportSQLiteDatabase get() = database.openHelper.writableDatabase

    /**
     * The list is sized from the cursor's row count, and use closes the cursor even when a row
     * fails to map.
     */
    private fun SupportSQLiteDatabase.messages(query: SupportSQLiteQuery): List<Message> = query(query).use { cursor ->
        val result = ArrayList<Message>(cursor.count)
        while (cursor.moveToNext()) result.add(cursor.toMessage())
        result
    }

    /**
     * Returns the first column of the first row, or 0 when the query yields no row.
     */
    private fun count(sql: String, vararg args: Any?): Int =
        db.query(sql, args).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /** Oldest message; throws NoSuchElementException when the table is empty. */
    override suspend fun getFirstMessage(): Message = withContext(Dispatchers.IO) {
        // Picks the row with the smallest id; an empty table throws instead of returning null.
        db.query("SELECT * FROM message ORDER BY id ASC LIMIT 1").use {
            if (!it.moveToFirst()) throw NoSuchElementException("no message stored")
            it.toMessage()
        }
    }

    /**
     * Returns the row count, not a boolean: 0 means the table is empty.
     */
    override suspend fun isEmpty(): Int = withContext(Dispatchers.IO) { count("SELECT COUNT(*) FROM message") }

    override suspend fun isExist(message: String): Int =
        withContext(Dispatchers.IO) { count("SELECT COUNT(*) FROM message WHERE message=?", message) }

    /**
     * A null entity gives -1 without touching the database; otherwise the single result of the
     * vararg form is returned, which is -1 when the insert was ignored.
     */
    override suspend fun create(entity: Message?): Long =
        entity?.let { create(*arrayOf(it)).first() } ?: -1

    override suspend fun create(vararg entities: Message): List<Long> = withContext(Dispatchers.IO) {
        // Each insert runs on its own, with no enclosing transaction. A row whose id already
        // exists is skipped with -1, and the returned ids follow the input order.
        entities.map { db.insert("message", SQLiteDatabase.CONFLICT_IGNORE, it.toContentValues()) }
    }

    override suspend fun update(vararg entities: Message): Int = withContext(Dispatchers.IO) {
        // Rows are matched by id and the counts are summed: two entities of which one id is absent
        // give 1. CONFLICT_ABORT throws on a constraint clash.
        entities.sumOf { db.update("message", SQLiteDatabase.CONFLICT_ABORT, it.toContentValues(), "id=?", arrayOf(it.id)) }
    }

    override suspend fun delete(vararg entities: Message): Int = withContext(Dispatchers.IO) {
        entities.sumOf { db.delete("message", "id=?", arrayOf(it.id)) }
    }

    /**
     * findMax just returns the first row of the query it is given, so the ordering that makes that
     * row a maximum has to be in the query itself.
     */
    override suspend fun filter(query: SupportSQLiteQuery): List<Message> = loadAll(query)

    override suspend fun findMax(query: SupportSQLiteQuery): Message? = loadAll(query).firstOrNull()

    override suspend fun loadAll(query: SupportSQLiteQuery): List<Message> = withContext(Dispatchers.IO) { db.messages(query) }

    /**
     * Reads column 0 of the first row as text; no row and a NULL value both give an empty string.
     */
    override suspend fun findPrimaryKey(query: SupportSQLiteQuery): String = withContext(Dispatchers.IO) {
        db.query(query).use { if (it.moveToFirst()) it.getString(0).orEmpty() else "" }
    }

    override suspend fun deleteAll(query: SupportSQLiteQuery): Int = withContext(Dispatchers.IO) {
        // The query is compiled as a statement so that the number of affected rows can be
        // returned; its arguments are bound onto the statement before it runs.
        db.compileStatement(query.sql).use { statement ->
            query.bindTo(statement)
            statement.executeUpdateDelete()
        }
    }
}
