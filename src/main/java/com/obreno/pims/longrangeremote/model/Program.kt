/*
 * One program with an optional day array, hour, minute and an optional on state.
 */
package com.obreno.pims.longrangeremote.model

import com.obreno.pims.longrangeremote.enums.PrecondProgramState

data class Program(val day: IntArray? = null, val hour: Int = 0, val minute: Int = 0, val on: PrecondProgramState? = null)
