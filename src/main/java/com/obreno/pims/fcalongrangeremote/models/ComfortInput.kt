/*
 * Pairs a comfort state with the Params sent for it.
 */
package com.obreno.pims.fcalongrangeremote.models

import com.obreno.pims.fcalongrangeremote.executors.ComfortState

data class ComfortInput(val state: ComfortState, val paramsComfort: Params) {
}
