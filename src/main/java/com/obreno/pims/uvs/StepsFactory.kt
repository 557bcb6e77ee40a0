/*
 * Builds a Step for a given Step.Name, turning the done flag into a status and deriving the step's
 * display order from the name's position in the enum.
 */
package com.obreno.pims.uvs

import com.obreno.pims.uvs.utils.Step

internal class StepsFactory {
    companion object {
        /**
         * Because this when is the function's result expression, it must be exhaustive, so a new
         * Step.Name needs its own branch here before the code compiles.
         */
        fun createStep(name: Step.Name, isDone: Boolean) = when (name) {
            Step.Name.TRUSTED_PHONE -> {
                Step(
                    name = Step.Name.TRUSTED_PHONE,
                    status =
                    if (isDone) Step.Status.ALREADY_DONE else Step.Status.TODO,
                    order = Step.Name.TRUSTED_PHONE.ordinal + 1
                )
            }
            Step.Name.DEVICE_ACTIVATION -> {
                Step(
                    name = Step.Name.DEVICE_ACTIVATION,
                    status =
                    if (isDone) Step.Status.ALREADY_DONE else Step.Status.TODO,
                    order = Step.Name.DEVICE_ACTIVATION.ordinal + 1
                )
            }
            Step.Name.MEDIUM_CAR_KEY -> {
                Step(
                    name = Step.Name.MEDIUM_CAR_KEY,
                    status =
                    if (isDone) Step.Status.ALREADY_DONE else Step.Status.TODO,
                    order = Step.Name.MEDIUM_CAR_KEY.ordinal + 1
                )
            }
            Step.Name.SCANNING_CARD -> {
                Step(
                    name = Step.Name.SCANNING_CARD,
                    status =
                    if (isDone) Step.Status.ALREADY_DONE else Step.Status.TODO,
                    order = Step.Name.SCANNING_CARD.ordinal + 1
                )
            }
            Step.Name.OWNER_PAIRING -> {
                Step(
                    name = Step.Name.OWNER_PAIRING,
                    status =
                    if (isDone) Step.Status.ALREADY_DONE else Step.Status.TODO,
                    order = Step.Name.OWNER_PAIRING.ordinal + 1
                )
            }
            Step.Name.MEDIUM_KILOMETER -> {
                Step(
                    name = Step.Name.MEDIUM_KILOMETER,
                    status =
                    if (isDone) Step.Status.ALREADY_DONE else Step.Status.TODO,
                    order = Step.Name.MEDIUM_KILOMETER.ordinal + 1
                )
            }
        }
    }
}
