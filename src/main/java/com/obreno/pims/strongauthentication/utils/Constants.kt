/*
 * Shared string and numeric constants; PIN_KEY and DATA_PREF_NAME serve DataLoader as file and
 * preference-key prefixes.
 */
package com.obreno.pims.strongauthentication.utils

const val DATA_SEP_KEY = "#"
const val PREF_NAME = "maccess"
const val PIN_KEY = "StrongAuthent_PIN_KEYdata"
const val DATA_PREF_NAME = "data"
const val PREF_VERSION = "Generator-"
const val PIN_CREATED = "PIN CREATED"
const val LANG = "fr"
const val IW_VERSION = "1.0"
const val TIMEOUT_NETWORK = 30000
