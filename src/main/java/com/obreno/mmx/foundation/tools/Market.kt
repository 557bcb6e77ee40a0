/*
 * Pairs each market with the lowercase string held in value.
 */
package com.obreno.mmx.foundation.tools

enum class Market(val value: String) {
    NONE("none"),
    EMEA("emea"),
    NAFTA("nafta"),
    LATAM("latam")
}
