/*
 * Registers the app's Koin dependency modules with the global container. startKoin must run first,
 * because every loader here adds modules to the container it creates. loadInitialFrameworkModule
 * then loads the large core and feature set in one call. The other load functions each add one
 * feature group when called. The two get functions return module lists that are merged into the
 * initial load.
 */
package com.base.framework.di

import android.content.Context
import com.base.authentication.framework.di.authenticationModules
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module

/**
 * Starts the global container with INFO-level Android logging and the given context, so
 * definitions can resolve androidContext(); run it once, before any loader.
 */
fun startKoin(context: Context) {
    startKoin {
        androidLogger(Level.INFO)
        androidContext(context)
    }
}


fun loadInitialFrameworkModule(){
    // Collects the seven core groups first, then appends each feature list in order, so everything
    // is registered in a single loadKoinModules call.
    loadKoinModules(mutableListOf<Module>().apply {
        addAll(
            listOf(
                initialFrameworkModules,
                vmModules,
                domainModules,
                dataSourceModules,
                observerModules,
                biometricModules,
                commonUtilityModules
            )
        )
        addAll(mainTabModulesList)
        addAll(userProfileModules)
        addAll(syncCarModules)
        addAll(generalUtilityModules)
        addAll(clubBookingModules)
        addAll(tripModules)
        addAll(dashboardTabModules)
        addAll(sendToNavModules)
        addAll(mapSoftModules)
        addAll(webViewDashboardLEDModules)
        // Both helper lists are folded in here, so their modules arrive with the initial set.
        addAll(getPreferenceModule())
        addAll(authenticationModules)
        addAll(vehicleDataModules)
        addAll(getCarInfoFragmentModule())

    })
}

fun loadLocationModule() {
    loadKoinModules(locationModules)
}

/**
 * Adds the view-model, domain and data modules for this screen only when this function is called,
 * apart from the initial set.
 */
fun loadHomeFragmentModule() {
    loadKoinModules(
        listOf(
            vmHomeFragmentModules,
            domainHomeFragmentModules,
            dataHomeFragmentModules
        )
    )
}

fun loadWebviewOffersActivityModule() {
    loadKoinModules(
        listOf(
            vmWebViewOffersModules
        )
    )
}

fun loadDebugPageModule() {
    loadKoinModules(
        listOf(
            vmDebugPageModule
        )
    )
}

fun getPreferenceModule(): List<Module> {
    return listOf(
        domainPreferenceModules
    )
}

/**
 * Returns the car-info view-model and domain modules; its only caller here is the initial load.
 */
fun getCarInfoFragmentModule(): List<Module> {
    return listOf(
        vmCarInfoFragmentModules,
        domainCarInfoFragmentModules
    )
}
fun loadRefreshModules() {
    loadKoinModules(refreshDataModules)
}
