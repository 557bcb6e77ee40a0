/*
 * Creates a ViewBinding for a Fragment's current view on first read, caches it, and drops it when
 * that view's lifecycle is destroyed. The binding comes either from a supplied lambda or from the
 * class's bind method found through GetBindMethod. At construction an observer is attached to the
 * fragment lifecycle. On create it watches viewLifecycleOwnerLiveData and, for each new view
 * lifecycle, adds a destroy observer that passes the cached binding to onDestroyView and clears
 * it. Fragment destruction unregisters everything. Instances come only from the Factory and must
 * be built on the main thread.
 */
package com.garranor.viewbindingdelegate.impl

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.garranor.viewbindingdelegate.GetBindMethod
import com.garranor.viewbindingdelegate.ensureMainThread
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Construction ViewBinding for [Fragment] delegate property. */
public class FragmentViewBindingDelegate<T : ViewBinding> private constructor(
    private val fragment: Fragment,
    viewBindingBind: ((View) -> T)? = null,
    viewBindingClazz: Class<T>? = null,
    private var onDestroyView: ((T) -> Unit)?,
) : ReadOnlyProperty<Fragment, T> {
    /**
     * Cached binding for the current view; reset to null whenever the view it was built from is
     * gone.
     */
    private var binding: T? = null
    /**
     * The reflective fallback is only a lambda, so the `!!` runs on first bind, by which point
     * init has already rejected the case where both sources are null.
     */
    private val bind: (View) -> T =
        viewBindingBind
            ?: { view: View ->
                @Suppress("UNCHECKED_CAST")
                GetBindMethod(viewBindingClazz!!).invoke(null, view) as T
            }

    init {
        ensureMainThread()

        if (viewBindingBind == null && viewBindingClazz == null) {
            throw IllegalArgumentException(
                "Both viewBindingBind and viewBindingClazz are null. " +
                    "Please provide at least one.",
            )
        }

        // Registered at construction so the observer's onCreate fires; a lifecycle that is already
        // created replays onCreate to a newly added observer.
        fragment.lifecycle.addObserver(FragmentLifecycleObserver())
    }

    override operator fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ): T {
        // A cached binding is reused only if its root is the very same View object; a recreated
        // view has a different root, so the stale binding is dropped and rebuilt.
        binding?.let { binding ->
            if (binding.root === thisRef.view) return binding
            this.binding = null
        }

        // Only DESTROYED is below INITIALIZED, so this rejects reads once the view lifecycle has
        // ended, for example inside onDestroyView.
        check(
            fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(
                Lifecycle.State.INITIALIZED,
            ),
        ) {
            "Attempt to get view binding when " +
                "fragment view is destroyed.\n" +
                "\n" +
                "Since version `1.0.0-alpha03 - Feb 16, 2021`, we cannot access" +
                " ViewBinding delegate property in onDestroyView(). Recommended " +
                "way is passing a lambda to `onDestroyView: (T.() -> " +
                "Unit)? = null` parameter of extension functions, eg.\n" +
                "\n" +
                "private val binding by viewBinding<FragmentFirstBinding> { " +
                "/*this: FragmentFirstBinding*/\n" +
                "  button.setOnClickListener(null)\n" +
                "  recyclerView.adapter = null\n" +
                "}\n" +
                "In more detail: " +
                "https://docs.example/ViewBindingDelegate#note\n"
        }

        // A null view fails here; otherwise the view is bound and the result cached for later
        // reads.
        return checkNotNull(thisRef.view) {
            """
          |Fragment $thisRef did not return a View from onCreateView() or this was called before onCreateView().
          |Fragment's view must be not null before access `ViewBinding` property. This can be done easily with constructor:
          |
          |public androidx.fragment.app.Fragment(@LayoutRes int contentLayoutId) { ... }
          |
          |eg.
          |
          |class FirstFragment : Fragment(R.layout.fragment_first) { ... }
          |
          |In more detail: https://docs.example/ViewBindingDelegate#note
          |
          """
                .trimMargin()
        }.let(bind)
            .also { this.binding = it }
    }

    private inner class FragmentLifecycleObserver : DefaultLifecycleObserver {
        /**
         * The LiveData emits null when the view goes away; only non-null owners get their own
         * destroy observer.
         */
        val observer =
            Observer<LifecycleOwner?> { viewLifecycleOwner ->
                if (viewLifecycleOwner == null) return@Observer

                // Local copy, so each view lifecycle invokes the callback at most once, and
                // clearing it never touches the delegate's field used for later views.
                var onDestroyViewActual = onDestroyView
                val observer =
                    object : DefaultLifecycleObserver {
                        // Removes itself, hands the binding to the callback, then clears the cache
                        // so the next view gets a fresh binding.
                        override fun onDestroy(owner: LifecycleOwner) {
                            viewLifecycleOwner.lifecycle.removeObserver(this)
                            binding?.let { viewBinding -> onDestroyViewActual?.invoke(viewBinding) }
                            onDestroyViewActual = null
                            binding = null
                        }
                    }

                viewLifecycleOwner.lifecycle.addObserver(observer)
            }

        override fun onCreate(owner: LifecycleOwner) {
            // observeForever has no owner to stop it, so onDestroy below must remove it
            // explicitly.
            fragment.viewLifecycleOwnerLiveData.observeForever(observer)
        }

        /**
         * Unregisters both observers and drops the binding and callback, so nothing holds them
         * after the fragment is destroyed.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
            fragment.lifecycle.removeObserver(this)
            binding = null
            onDestroyView = null
        }
    }

    /**
     * Both overloads differ only in where the binding comes from: a direct lambda or reflection on
     * the class.
     */
    public companion object Factory {
        /**
         * Creates a [FragmentViewBindingDelegate] instance for the [Fragment] using a lambda to bind
         * the [View] to [T] instance.
         *
         * Use this method if class `T` does not have the `bind(android.view.View)` static method.
         * Otherwise, use [Fragment.viewBinding] instead.
         *
         * @param viewBindingBind A lambda that receives a [View] and returns a [T] instance.
         * @param onDestroyView A lambda that receives the [T] instance that is being destroyed.
         */
        @JvmStatic
        public fun <T : ViewBinding> from(
            fragment: Fragment,
            viewBindingBind: (View) -> T,
            onDestroyView: ((T) -> Unit)?,
        ): FragmentViewBindingDelegate<T> {
            return FragmentViewBindingDelegate(fragment, viewBindingBind, null, onDestroyView)
        }

        /**
         * Creates a [FragmentViewBindingDelegate] instance for the [Fragment] using reflection to bind the
         * [View] to [T] instance.
         *
         * @param viewBindingClazz A reflection class that will be used to bind the [View] to [T] instance.
         * @param onDestroyView A lambda that receives the [T] instance that is being destroyed.
         */
        @JvmStatic
        public fun <T : ViewBinding> from(
            fragment: Fragment,
            viewBindingClazz: Class<T>,
            onDestroyView: ((T) -> Unit)?,
        ): FragmentViewBindingDelegate<T> {
            return FragmentViewBindingDelegate(
                fragment,
                null,
                viewBindingClazz,
                onDestroyView,
            )
        }
    }
}
