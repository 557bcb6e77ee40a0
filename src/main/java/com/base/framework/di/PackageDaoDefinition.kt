/*
 * Provides a PackageDAO to dependency injection by constructing it with the Android application
 * that Koin resolves from the scope.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.PackageDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object PackageDaoDefinition : Function2<Scope, ParametersHolder, PackageDAO> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = PackageDAO(
            scope.androidApplication()
    )
}
