package com.base.domain.entities

/**
 * What checking a typed mileage gave, and the mileage to keep ([validMileageData]: the one typed when
 * VALID, else the one the car had).
 */
class EditMileageData {
    var editMileageState: EditMileageState = EditMileageState.EMPTY
    var validMileageData: String = ""
}
