/*
 * Turns a list of day names into a seven-slot Monday-first 0/1 array.
 */
package com.obreno.pims.longrangeremote.util

object DaysUtils {
    /**
     * Each position follows Constants.days; e.g. a list holding Occurrence.Monday.value and
     * Occurrence.Friday.value gives 1,0,0,0,1,0,0. Unknown names and duplicates are ignored, and
     * an empty list gives all zeros.
     */
    fun toIntRecurrence(list: List<String>): IntArray {
        return Constants.days.map { if (list.contains(it)) 1 else 0 }.toIntArray()
    }
}
