/*
 * Lists weekdays with their three-letter lowercase codes, exposed as value, plus an Unknown entry.
 */
package com.obreno.pims.longrangeremote.model

import com.obreno.mmx.foundation.extensions.EnumValue

enum class Occurrence(override val value: String) : EnumValue {
    Monday("mon"), Tuesday("tue"), Wednesday("wed"), Thursday("thu"), Friday("fri"), Saturday("sat"), Sunday("sun"), Unknown(
            "unknown"
    );
}
