package com.garranor.viewbindingdelegate

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.garranor.viewbindingdelegate.impl.FragmentViewBindingDelegate

/**
 * Binding of the fragment's view, made with [viewBindingBlock] (usually `XBinding::bind`).
 */
public fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingBlock: (View) -> T
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate.from(this, viewBindingBlock, null)

/**
 * As above; [onViewDestroyed] runs on the binding when the fragment's view is destroyed, e.g. to
 * drop adapters.
 */
public fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingBlock: (View) -> T,
    onViewDestroyed: (T.() -> Unit)?
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate.from(this, viewBindingBlock, onViewDestroyed)

/**
 * Binding of the fragment's view, made by the static `bind(View)` of [T].
 */
@JvmName("viewBindingByReflection")
public inline fun <reified T : ViewBinding> Fragment.viewBinding(
    noinline onViewDestroyed: (T.() -> Unit)? = null
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate.from(this, T::class.java, onViewDestroyed)

/**
 * Binding of the activity's content view (the first child of android.R.id.content), made on first
 * access, after setContentView.
 */
public fun <T : ViewBinding> Activity.viewBinding(viewBindingBlock: (View) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        viewBindingBlock(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }
