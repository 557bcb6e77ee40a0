/*
 * Koin definition lambda that builds a new UnitSettingsSubscription on each call, ignoring scope
 * and parameters.
 */
package com.base.framework.di

import com.base.framework.subscription.UnitSettingsSubscription
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UnitSettingsSubscriptionDefinition: Scope.(ParametersHolder) -> UnitSettingsSubscription = { UnitSettingsSubscription() }
