/*
 * Enumerates accepted action parameter values, each carrying the string callers send.
 */
package com.obreno.pims.pimsdigitalkey.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class Action(override val value:String): EnumValue {
    PAIRINGSTATUS("pairingStatus");
}
