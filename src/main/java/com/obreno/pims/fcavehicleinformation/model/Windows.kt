package com.obreno.pims.fcavehicleinformation.model

/**
 * Opening state of every window and of the roof and rear slider, one typed field per position.
 */
data class Windows(
    val driver: DriverWindow,
    val passenger: PassengerWindow,
    val leftRear: LeftRearWindow,
    val rightRear: RightRearWindow,
    val sunroof: Sunroof,
    val ramRear: RamRear
)
