/*
 * Groups four doors, each in its own non-null field of a distinct type.
 */
package com.obreno.pims.fcavehicleinformation.model

data class Doors(
        val driver: Driver,
        val leftRear: LeftRear,
        val passenger: Passenger,
        val rightRear: RightRear
)
