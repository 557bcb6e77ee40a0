/*
 * Steps.toMap matches these constants to Step.Status by name, so the two enums must keep the same
 * names.
 */
package com.obreno.pims.uvs.utils

enum class StepStatus {
    TODO,
    ALREADY_DONE
}
