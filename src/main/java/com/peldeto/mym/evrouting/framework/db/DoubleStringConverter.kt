package com.peldeto.mym.evrouting.framework.db

import androidx.room.TypeConverter

class DoubleStringConverter {

    // Non-positive values are stored as null and read back as 0.0
    @TypeConverter
    fun fromDoubleToString(value: Double): String? = if (value <= 0.0) null else value.toString()

    /**
     * Null reads back as 0.0; non-numeric stored text throws NumberFormatException.
     */
    @TypeConverter
    fun fromStringToDouble(value: String?): Double = value?.toDouble() ?: 0.0
}
