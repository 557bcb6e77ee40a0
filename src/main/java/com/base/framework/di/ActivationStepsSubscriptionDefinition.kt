/*
 * Koin definition lambda that builds a fresh ActivationStepsSubscription on each call, ignoring
 * its scope and parameters.
 */
package com.base.framework.di

import com.base.framework.subscription.ActivationStepsSubscription
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ActivationStepsSubscriptionDefinition: Scope.(ParametersHolder) -> ActivationStepsSubscription = { ActivationStepsSubscription() }
