/*
 * Defines command names in the shared "subscription" group, one each for services, the steps set
 * and a single step.
 */
package com.obreno.pims.uvs.utils

import com.obreno.mmx.foundation.tools.CommandName

object UVSCommand {

    private const val SUBSCRIPTION = "subscription"

    val subscriptionServices = CommandName(SUBSCRIPTION, "services")
    val subscriptionSteps = CommandName(SUBSCRIPTION, "steps")
    val subscriptionStep = CommandName(SUBSCRIPTION, "step")
}
