package com.peldeto.mym.smartapps.domain.entities

/**
 * The label of the selected trip filter period: a string resource, or for the custom period the
 * formatted dates in dateLabel.
 */
data class DateLabelData(
    var dateLabel: String = "",
    var dateLabelResId: Int = 0
)
