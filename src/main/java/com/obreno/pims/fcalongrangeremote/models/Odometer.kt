/*
 * Wraps a single, non-null odometer reading as a ValueUnit.
 */
package com.obreno.pims.fcalongrangeremote.models

data class Odometer(
        val odometer: ValueUnit)
