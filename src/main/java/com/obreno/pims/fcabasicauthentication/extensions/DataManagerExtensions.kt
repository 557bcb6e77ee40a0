/*
 * Returns a per-install device identifier: a random UUID generated once, saved in
 * application-scope storage, and kept in memory for later calls.
 */
package com.obreno.pims.fcabasicauthentication.extensions

import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.tools.StoreMode
import java.util.UUID

private const val PREF_KEY_UNIQUE_ID = "PREF_UNIQUE_ID"
private var uniqueID: String = ""

@Synchronized
fun IDataManager.deviceId(): String {

    // A blank cached value means this is the first call, so the stored value is read before a new
    // one is generated.
    if (uniqueID.isBlank()) {
        uniqueID = read(PREF_KEY_UNIQUE_ID, StoreMode.APPLICATION) as? String ?: ""
        if (uniqueID.isBlank()) {
            uniqueID = UUID.randomUUID().toString()
            create(PREF_KEY_UNIQUE_ID, uniqueID, StoreMode.APPLICATION)
        }
    }

    return uniqueID
}
