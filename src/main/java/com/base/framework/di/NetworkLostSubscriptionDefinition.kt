/*
 * Koin definition lambda that builds a new NetworkLostSubscription on each call, ignoring scope
 * and parameters.
 */
package com.base.framework.di

import com.base.framework.subscription.NetworkLostSubscription
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val NetworkLostSubscriptionDefinition: Scope.(ParametersHolder) -> NetworkLostSubscription = { NetworkLostSubscription() }
