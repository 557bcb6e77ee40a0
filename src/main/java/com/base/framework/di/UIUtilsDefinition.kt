/*
 * Creates UIUtils from the Android context and one further dependency resolved by type.
 */
package com.base.framework.di

import com.base.utils.UIUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val UIUtilsDefinition: Definition<UIUtils> =
    { UIUtils(androidContext(), get()) }
