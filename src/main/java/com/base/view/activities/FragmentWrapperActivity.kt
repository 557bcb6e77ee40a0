package com.base.view.activities

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.peldeto.mym.R
import kotlin.reflect.KClass

/**
 * Activity that shows its screens as fragments in one container (fragment_container of
 * activity_fragment_wrapper unless a subclass gives its own layout and container).
 * The intent extras are handed to each fragment as arguments; a fragment's own arguments win on a
 * key clash.
 */
abstract class FragmentWrapperActivity<VM : BaseActivityViewModel>(vmClazz: KClass<VM>) : BaseActivity<VM>(vmClazz) {

    override fun getLayoutId(): Int = R.layout.activity_fragment_wrapper

    override fun initViews() {}

    override fun initObservers() {}

    /**
     * Shows [fragment] as the content of [containerId] without a back stack entry (back leaves the
     * activity), then hands it to [callbackBlock] so the caller can wire listeners on it.
     * Allowed after the state is saved, in which case the change may be lost on restore.
     */
    fun <F : Fragment> setFragment(
        fragment: F,
        @IdRes containerId: Int = R.id.fragment_container,
        callbackBlock: ((F) -> Unit)? = null
    ) {
        copyExtrasToArgs(fragment)
        val transaction = supportFragmentManager.beginTransaction()
        getCurrentFragment(containerId)?.let { transaction.remove(it) }
        // Tagged with its simple class name so screens can find it again (e.g. "InfoFragment").
        transaction.replace(containerId, fragment, fragment.javaClass.simpleName)
        transaction.commitAllowingStateLoss()
        callbackBlock?.invoke(fragment)
    }

    /**
     * Replaces what [layoutId] shows by [newFragment]; with [addToBackStack] back brings the
     * previous fragment again. By default only a fragment replacing another is added to the back
     * stack: back from a screen's first fragment leaves the activity.
     */
    fun replaceFragment(
        newFragment: Fragment,
        @IdRes layoutId: Int = R.id.fragment_container,
        addToBackStack: Boolean = getCurrentFragment(layoutId) != null
    ) {
        copyExtrasToArgs(newFragment)
        val transaction = supportFragmentManager.beginTransaction()
            .replace(layoutId, newFragment, newFragment.javaClass.simpleName)
        if (addToBackStack) transaction.addToBackStack(newFragment.javaClass.simpleName)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Puts [newFragment] over what [layoutId] shows, which stays underneath.
     */
    fun addFragment(
        newFragment: Fragment,
        @IdRes layoutId: Int = R.id.fragment_container,
        addToBackStack: Boolean = true
    ) {
        copyExtrasToArgs(newFragment)
        val transaction = supportFragmentManager.beginTransaction()
            .add(layoutId, newFragment, newFragment.javaClass.simpleName)
        if (addToBackStack) transaction.addToBackStack(newFragment.javaClass.simpleName)
        transaction.commitAllowingStateLoss()
    }

    /**
     * The fragment [containerId] shows now, or null when it is empty.
     */
    fun getCurrentFragment(@IdRes containerId: Int = R.id.fragment_container): Fragment? =
        supportFragmentManager.findFragmentById(containerId)

    private fun copyExtrasToArgs(fragment: Fragment) {
        val extras = intent?.extras ?: return
        val arguments = android.os.Bundle(extras)
        fragment.arguments?.let { arguments.putAll(it) }
        fragment.arguments = arguments
    }
}
