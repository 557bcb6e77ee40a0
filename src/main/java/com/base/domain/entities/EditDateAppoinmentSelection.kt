package com.base.domain.entities

/**
 * A request to go back to the date step; [isEdition] tells it an appointment is edited.
 */
data class EditDateAppoinmentSelection(var isEdition: Boolean)
