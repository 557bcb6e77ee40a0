package com.obreno.pims.pimsdigitalkey.commands

import com.obreno.mmx.foundation.extensions.EnumValue
import com.obreno.pims.pimsdigitalkey.utils.Constants

/**
 * Actions of the digital key set command; incoming action strings are matched against value,
 * ignoring case.
 */
enum class ActionType(override val value: String) : EnumValue {
    ConfigureSecureElement(Constants.KEY_CONFIGURE_SECURE_ELEMENT_KEY),
    InitPairing("InitPairing");
}
