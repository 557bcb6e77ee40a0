/*
 * Gives a ContentProvider base in which insert, query, update, delete and getType each throw a
 * generic Exception. Subclasses still have to supply onCreate and override the operations they
 * actually serve.
 */
package com.obreno.cd2.vehicleconnection.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Base provider whose operations are all unimplemented and throw.
 */
abstract class EmptyProvider: ContentProvider() {

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Any operation a subclass does not override fails at call time instead of returning null
        // or zero.
        throw Exception("unimplemented")
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        throw Exception("unimplemented")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw Exception("unimplemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw Exception("unimplemented")
    }

    override fun getType(uri: Uri): String? {
        throw Exception("unimplemented")
    }
}
