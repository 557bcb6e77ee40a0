// Stands in for the getViewModel(clazz = ...) extensions of older koin-android releases, which
// 3.5.6 only offers with a reified type: the view model of a class known at run time, from the
// component's Koin scope, kept in its ViewModelStore.
package org.koin.androidx.viewmodel.ext.android

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

@OptIn(KoinInternalApi::class)
fun <T : ViewModel> ComponentActivity.getViewModel(
    qualifier: Qualifier? = null,
    clazz: KClass<T>,
    parameters: ParametersDefinition? = null
): T = resolveViewModel(
    clazz, viewModelStore, null, defaultViewModelCreationExtras, qualifier, getKoinScope(), parameters
)

@OptIn(KoinInternalApi::class)
fun <T : ViewModel> Fragment.getViewModel(
    qualifier: Qualifier? = null,
    clazz: KClass<T>,
    parameters: ParametersDefinition? = null
): T = resolveViewModel(
    clazz, viewModelStore, null, defaultViewModelCreationExtras, qualifier, getKoinScope(), parameters
)

/**
 * Stands in for ViewModelStoreOwner.viewModel() of older koin-android releases: a lazy view model
 * kept in this owner's ViewModelStore, resolved from the root Koin scope.
 */
@OptIn(KoinInternalApi::class)
inline fun <reified T : ViewModel> androidx.lifecycle.ViewModelStoreOwner.viewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    resolveViewModel(
        T::class, viewModelStore, null, androidx.lifecycle.viewmodel.CreationExtras.Empty, qualifier,
        org.koin.core.context.GlobalContext.get().scopeRegistry.rootScope, parameters
    )
}
