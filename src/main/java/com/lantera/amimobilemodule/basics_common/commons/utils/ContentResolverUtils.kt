package com.lantera.amimobilemodule.basics_common.commons.utils

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Utils to query device contents through a [ContentResolver]
 */
 object ContentResolverUtils {

    /**
     * Simple class that contains the query parameters
     */
    class Query (
        val contentLocation: Uri,
        val projection: Array<String>,
        val selection: String? = null,
        val selectionArgs: Array<String>? = null,
        val sorting: String? = null
    )

    /**
     * Iterates over each item of the query result, passing the cursor to a visitor function
     * @param contentResolver [ContentResolver] object
     * @param query The [Query]
     * @param coroutineContext CoroutineContext, defaulted to [Dispatchers.IO]
     * @param visitor [suspend] function to pass the query result to
     */
    suspend fun visitItems(
        contentResolver: ContentResolver,
        query: Query,
        coroutineContext: CoroutineContext = Dispatchers.IO,
        visitor: suspend (Cursor) -> Unit
    ) {
        /**
         * The query and every visitor call run in this context, IO by default.
         */
        withContext(coroutineContext) {
            val cursor: Cursor? = contentResolver.query(
                query.contentLocation,
                query.projection,
                query.selection,
                query.selectionArgs,
                query.sorting
            )

            // A null cursor means the visitor is never called.
            if (cursor == null) {
                return@withContext
            }

            // An empty result is closed without calling the visitor.
            if (!cursor.moveToFirst()) {
                cursor.close()
                return@withContext
            }

            // Stops early if the coroutine gets cancelled
            try {
                do {
                    // The visitor sees the current row; moving the cursor changes which row moveToNext
                    // reaches.
                    visitor.invoke(cursor)

                } while (cursor.moveToNext() && isActive)
            } finally {
                // Also reached after cancellation or when the visitor throws.
                cursor.close()
            }
        }
    }

}
