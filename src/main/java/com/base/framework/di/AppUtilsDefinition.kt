/*
 * Builds AppUtils from the Android context registered with Koin at startup.
 */
package com.base.framework.di

import com.base.utils.AppUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val AppUtilsDefinition: Definition<AppUtils> = { AppUtils(androidContext()) }
