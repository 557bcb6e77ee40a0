/*
 * Round-trips values through application-scope storage as JSON strings: persist writes them and
 * asModal reads them back as a given type.
 */
package com.obreno.pims.longrangeremote.util.extensions

import com.google.gson.Gson
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.tools.DataSerialization
import com.obreno.mmx.foundation.tools.StoreMode

/**
 * A stored value that is not a String is passed on as null.
 */
inline fun <reified T> IDataManager.asModal(key: String): T? = DataSerialization.asObject(
    T::class.java,
    read(key, StoreMode.APPLICATION) as? String,
)

fun <T> IDataManager.persist(key: String, data: T) {
    create(key, DataSerialization.asJson(data, Gson()), StoreMode.APPLICATION)
}
