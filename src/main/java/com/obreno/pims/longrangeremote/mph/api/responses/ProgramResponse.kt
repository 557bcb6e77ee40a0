/*
 * Describes one scheduled program: enabled flag, recurrence, start text, days and slot number.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

class ProgramResponse {
    var enabled: Boolean = false
    var recurrence: RecurrenceResponse? = null
    var start: String? = null
    var occurence: Occurrence? = null
    var slot: Int = 0
}
