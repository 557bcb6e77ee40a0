/*
 * Exposes the application's default SharedPreferences file as a Koin binding.
 */
package com.base.framework.di

import android.content.SharedPreferences
import android.preference.PreferenceManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedPreferencesDefinition : Function2<Scope, ParametersHolder, SharedPreferences> {
    /**
     * Passing the Application rather than an Activity keeps the preferences independent of any
     * screen's lifetime. Android keeps one instance per preferences file within a process.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(scope.androidApplication())
}
