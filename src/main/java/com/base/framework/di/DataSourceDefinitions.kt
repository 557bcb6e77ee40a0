/*
 * Each value is a Definition lambda that Koin runs when the bound type is resolved. The
 * constructor call lives here, and a module only has to register the value. Every get() resolves
 * by the parameter type, so each dependency needs a definition in a loaded module or resolution
 * fails.
 */
package com.base.framework.di

import com.base.data.datasources.AlertsDataSource
import com.base.data.datasources.ErrorDataSource
import com.base.data.datasources.MyNavDataSource
import com.base.data.datasources.ResourcesDataSource
import com.base.data.datasources.UserProfileDataSource
import com.base.data.datasources.versioninfo.BOWhatsNewDataSource
import com.base.framework.datasources.impl.ErrorDataSourceImpl
import com.base.framework.datasources.impl.ResourcesDataSourceImpl
import com.base.framework.datasources.impl.UserProfileDataSourceImpl
import com.base.framework.datasources.impl.bo.BOMyNavDataSourceImpl
import com.base.framework.datasources.impl.versioninfo.BOWhatsNewDataSourceImpl
import com.peldeto.mym.tmts.framework.datasources.impl.AlertsDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/*
 * The data source definitions dataSourceModules names in lower case; each builds the
 * implementation with its dependencies resolved by type from the scope.
 */

internal val alertsDataSourceDefinition: Definition<AlertsDataSource> = {
    AlertsDataSourceImpl(get(), get(), get())
}

internal val userProfileDataSourceDefinition: Definition<UserProfileDataSource> = {
    UserProfileDataSourceImpl(get())
}

/**
 * androidContext() throws unless Koin was started with an Android context; the same holds for the
 * resources data source below.
 */
internal val errorDataSourceDefinition: Definition<ErrorDataSource> = {
    ErrorDataSourceImpl(get(), androidContext())
}

/**
 * The three dependencies are matched by their types in constructor order, not by names.
 */
internal val myNavDataSourceDefinition: Definition<MyNavDataSource> = {
    BOMyNavDataSourceImpl(get(), get(), get())
}

internal val bOWhatsNewDataSourceDefinition: Definition<BOWhatsNewDataSource> = {
    BOWhatsNewDataSourceImpl(get(), get(), get())
}

internal val resourcesDataSourceDefinition: Definition<ResourcesDataSource> = {
    ResourcesDataSourceImpl(androidContext(), get())
}
