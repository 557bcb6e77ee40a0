package com.base.domain.entities

/**
 * A mileage the user typed ([validMileageData], trimmed) and what checking it gave.
 */
class EditMileageData {
    var editMileageState: EditMileageState = EditMileageState.EMPTY
    var validMileageData: String = ""
}
