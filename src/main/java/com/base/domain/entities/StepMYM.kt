/*
 * Describes one verification step by its kind, whether it is still to do, and its order among
 * steps.
 */
package com.base.domain.entities

data class StepMYM(
    val name: NameMYM? = null,
    val status: StatusMYM? = null,
    val order: Int? = null
) {

    enum class NameMYM {
        TRUSTED_PHONE,
        DEVICE_ACTIVATION,
        MEDIUM_CAR_KEY,
        ANSWER_SECRET_QUESTIONS,
        HIGH_STRONG_ID,
        HIGH_PARTIAL_STRONG_ID

    }

    enum class StatusMYM {
        TODO,
        ALREADY_DONE
    }
}
