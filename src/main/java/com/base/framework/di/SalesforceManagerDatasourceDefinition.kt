/*
 * Assembles the SalesforceManagerDatasource for Koin from ten collaborators: the Android context
 * plus nine bindings pulled from the scope. A block body is used so that each dependency is first
 * fetched into a typed local and then handed to SalesforceManagerDatasourceImpl by position.
 */
package com.base.framework.di

import android.content.Context
import com.base.data.datasources.ResourcesDataSource
import com.base.data.datasources.SalesforceManagerDatasource
import com.base.data.datasources.SharedPreferenceDataSource
import com.base.data.datasources.db.DBUserDataSource
import com.base.framework.datasources.impl.SalesforceManagerDatasourceImpl
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldeto.bouser.mym.dao.SFIDDetailsDAO
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SalesforceManagerDatasourceDefinition : Function2<Scope, ParametersHolder, SalesforceManagerDatasource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SalesforceManagerDatasource {
        // The explicit types on these locals fix which binding each scope.get() resolves, independent
        // of the constructor's parameter order.
        val context: Context = scope.androidContext()
        // Lookups run top to bottom, and if any type has no definition the call throws at that
        // line, so no later dependency is resolved.
        val sfidDetailsDao: SFIDDetailsDAO = scope.get()
        val boUserService: BOUserService = scope.get()
        val networkUtils: NetworkUtils = scope.get()
        val dbUserDataSource: DBUserDataSource = scope.get()
        val failureHandler: FailureHandler = scope.get()
        val resourcesDataSource: ResourcesDataSource = scope.get()
        val sharedPreferenceDataSource: SharedPreferenceDataSource = scope.get()
        val cultureContext: CultureConfigurationContext = scope.get()
        val firebaseCrashlytics: FirebaseCrashlytics = scope.get()
        // Arguments are positional, so this list must follow the constructor order: failureHandler
        // is passed before dbUserDataSource even though those two are resolved in the opposite
        // order above.
        return SalesforceManagerDatasourceImpl(
            context,
            sfidDetailsDao,
            boUserService,
            networkUtils,
            failureHandler,
            dbUserDataSource,
            resourcesDataSource,
            sharedPreferenceDataSource,
            cultureContext,
            firebaseCrashlytics
        )
    }
}
