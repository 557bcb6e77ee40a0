/*
 * Koin definition lambda that builds a new ErrorSubscription per call, ignoring scope and
 * parameters.
 */
package com.base.framework.di

import com.base.framework.subscription.ErrorSubscription
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ErrorSubscriptionDefinition: Scope.(ParametersHolder) -> ErrorSubscription = { ErrorSubscription() }
