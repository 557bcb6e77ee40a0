/*
 * Pairs an opening's identifier with its state, both kept as raw strings.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

data class OpeningItem(
    val identifier: String? = null,
    val state: String? = null
)
