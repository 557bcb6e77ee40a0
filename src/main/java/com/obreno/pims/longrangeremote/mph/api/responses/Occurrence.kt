/*
 * Wraps the list of days that ProgramResponse holds in its occurence field.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

class Occurrence(var day: List<DaysResponse>)
