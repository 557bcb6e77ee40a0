/*
 * Maps eight command types to their string values; casing differs, for example TRIPBYID maps to
 * "tripByID".
 */
package com.obreno.pims.fcatripndrive.data.enum_

import com.obreno.mmx.foundation.extensions.EnumValue

enum class CommandType(override val value: String): EnumValue {
    PROFILES("profiles"),
    LASTTRIP("lastTrip"),
    TRIP("trip"),
    BESTTRIP("bestTrip"),
    SUGGESTIONS("suggestions"),
    TRIPBYID("tripByID"),
    GETLASTTRIP("getLastTrip"),
    SETTINGS("settings");
}
