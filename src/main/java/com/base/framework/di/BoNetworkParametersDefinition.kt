/*
 * Creates BoNetworkParameters from the application context; the network definitions read hostV2
 * and timeouts from it.
 */
package com.base.framework.di

import android.content.Context
import com.base.framework.network.BoNetworkParameters
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

val BoNetworkParametersDefinition: Definition<BoNetworkParameters> =
    { BoNetworkParameters(context = androidApplication() as Context) }
