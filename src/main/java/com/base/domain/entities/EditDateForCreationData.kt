package com.base.domain.entities

/**
 * A request to pick the date again while creating an appointment, with what the user already
 * typed: phone, whether to reload the agenda, mobility solution choice and comment.
 */
data class EditDateForCreationData(
    var phone: String,
    var reloadAgenda: Boolean,
    var withMobilitySolution: Boolean,
    var comment: String
)
