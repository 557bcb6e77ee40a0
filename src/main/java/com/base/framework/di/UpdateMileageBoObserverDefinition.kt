/*
 * Koin definition lambda that builds a new UpdateMileageBoObserver on each call, ignoring scope
 * and parameters.
 */
package com.base.framework.di

import com.base.framework.subscription.UpdateMileageBoObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UpdateMileageBoObserverDefinition: Scope.(ParametersHolder) -> UpdateMileageBoObserver = { UpdateMileageBoObserver() }
