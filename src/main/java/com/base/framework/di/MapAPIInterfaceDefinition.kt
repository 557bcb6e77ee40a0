/*
 * Obtains MapAPIInterface from getMapRetrofitInstance, passing the application context and two
 * collaborators that the container resolves by parameter type.
 */
package com.base.framework.di

import android.content.Context
import com.base.framework.network.getMapRetrofitInstance
import com.peldeto.bouser.mym.maps.MapAPIInterface
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

val MapAPIInterfaceDefinition: Definition<MapAPIInterface> =
    { getMapRetrofitInstance(androidApplication() as Context, get(), get()) }
