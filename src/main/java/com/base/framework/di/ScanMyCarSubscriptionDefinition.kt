/*
 * Koin definition lambda that builds a new ScanMyCarSubscription on each call, ignoring scope and
 * parameters.
 */
package com.base.framework.di

import com.base.framework.subscription.ScanMyCarSubscription
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ScanMyCarSubscriptionDefinition: Scope.(ParametersHolder) -> ScanMyCarSubscription = { ScanMyCarSubscription() }
