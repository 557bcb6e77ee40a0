/*
 * Swaps fragments in a container view: replaceFragment works through this fragment's child
 * manager, replaceSiblingFragment through its parent's, and removeCurrentFragment clears the child
 * container. All three default to nestedFragmentContainerView and commit asynchronously.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions.view

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lantera.amimobilemodule.basics_common.R

fun Fragment.replaceFragment(frag: Fragment, tag : String, addToBackStack : Boolean = false,
                             @IdRes targetResId : Int = R.id.nestedFragmentContainerView, allowStateLoss : Boolean = false) {
    childFragmentManager.beginTransaction().replace(targetResId, frag, tag).also {
        if(addToBackStack){
            it.addToBackStack(tag)
        }
        // commit throws if the host state is already saved; commitAllowingStateLoss does not, but
        // the change may be lost when state is restored.
        if(allowStateLoss){
            it.commitAllowingStateLoss()
        }else{
            it.commit()
        }
    }
}

fun Fragment.removeCurrentFragment(@IdRes targetResId : Int = R.id.nestedFragmentContainerView){
    childFragmentManager.findFragmentById(targetResId)?.let {
        // This removal is never added to the back stack, so Back does not bring the removed
        // fragment back.
        childFragmentManager.beginTransaction().remove(it).commit()
    }
}

fun Fragment.replaceSiblingFragment(frag: Fragment, tag : String, addToBackStack : Boolean = false,
                                    @IdRes targetResId : Int = R.id.nestedFragmentContainerView, allowStateLoss : Boolean = false) {
    parentFragmentManager.beginTransaction().replace(targetResId, frag, tag).also {
        if(addToBackStack){
            it.addToBackStack(tag)
        }
        if(allowStateLoss){
            it.commitAllowingStateLoss()
        }else{
            it.commit()
        }
    }
}

/**
 * Searches the receiver manager, so call it on a childFragmentManager to read a nested container.
 */
fun FragmentManager.getCurrentFragChildFragment() : Fragment? = findFragmentById(R.id.nestedFragmentContainerView)
