/*
 * Holds one answer text paired with the numeric id of the question it answers.
 */
package com.obreno.pims.fcastrongauthentication.model

data class Answer(
    val answer: String,
    val questionId: Int
)
