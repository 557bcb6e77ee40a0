/*
 * Room type converters that store Boolean fields as Int columns and read them back, through helper
 * extensions.
 */
package com.peldeto.mym.evrouting.framework.db

import androidx.room.TypeConverter
import com.base.utils.toBoolean
import com.base.utils.toInt

class BooleanIntConverter {

    @TypeConverter
    fun booleanToInt(value: Boolean): Int{
        return value.toInt()
    }

    @TypeConverter
    fun intToBoolean(value: Int): Boolean{
        return value.toBoolean()
    }
}
