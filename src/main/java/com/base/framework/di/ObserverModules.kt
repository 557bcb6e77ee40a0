/*
 * Collects the app's subscription and observer types into one Koin module so they can be injected
 * as shared singletons. The object has the shape of a module declaration block, so Koin runs
 * invoke once on the new Module while building observerModules, and each entry is created on first
 * request and then reused.
 */
package com.base.framework.di

import com.base.features.remote.subscription.RemoteCommandSubscription
import com.base.framework.subscription.ActivationStepsSubscription
import com.base.framework.subscription.ErrorSubscription
import com.base.framework.subscription.NetworkLostSubscription
import com.base.framework.subscription.O2XVehicleSubscription
import com.base.framework.subscription.PIMSTripNDriveDataSubscription
import com.base.framework.subscription.ScanMyCarSubscription
import com.base.framework.subscription.SelectedVehicleSubscription
import com.base.framework.subscription.UnitSettingsSubscription
import com.base.framework.subscription.UpdateMileageBoObserver
import org.koin.core.module.Module
import org.koin.dsl.module

// Registers every subscription/observer as a root-scope singleton in the given module.
internal object ObserverModules : Function1<Module, Unit> {
    override fun invoke(module: Module): Unit {
        // These four take no constructor arguments, so inline lambdas are enough; the remaining
        // entries take named definition objects instead.
        module.single { PIMSTripNDriveDataSubscription() }
        module.single { SelectedVehicleSubscription() }
        module.single { O2XVehicleSubscription() }
        module.single { RemoteCommandSubscription() }
        module.single(definition = NetworkLostSubscriptionDefinition)
        module.single(definition = UnitSettingsSubscriptionDefinition)
        module.single(definition = ErrorSubscriptionDefinition)
        module.single(definition = UpdateMileageBoObserverDefinition)
        module.single(definition = ScanMyCarSubscriptionDefinition)
        module.single(definition = ActivationStepsSubscriptionDefinition)
    }
}

val observerModules = module(moduleDeclaration = ObserverModules)
