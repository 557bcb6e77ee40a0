package com.base.domain.entities

/**
 * A request to go back to the operations step; [isEdition] tells it an appointment is edited.
 */
data class EditOperationSelection(var isEdition: Boolean)
