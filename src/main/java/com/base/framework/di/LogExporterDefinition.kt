/*
 * Creates LogExporter from the Android context plus five more dependencies resolved by type.
 */
package com.base.framework.di

import com.base.utils.LogExporter
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val LogExporterDefinition: Definition<LogExporter> =
    { LogExporter(androidContext(), get(), get(), get(), get(), get()) }
