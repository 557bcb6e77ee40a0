/*
 * Helpers for fragment transactions on one container, activity results, orientation, size queries
 * and Intent flag presets. addFragment and replaceFragment follow one sequence: build the
 * transaction, optionally push it under the tag, optionally make the fragment primary navigation,
 * then commit. currentFragment, getFragmentByTag and flushBackStack read or unwind what those
 * transactions left. The size helpers read the decor view, so they give real numbers only after
 * layout.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions.view

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Parcelable
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lantera.amimobilemodule.basics_common.R

/**
 * The tag serves as both the fragment tag and the back stack entry name.
 */
fun FragmentActivity.replaceFragment(
    fragment: Fragment,
    tag: String,
    addToBackStack: Boolean = false,
    targetResId: Int = R.id.fragmentContainerView,
    allowStateLoss: Boolean = false,
    hasNestedFragment: Boolean = false,
) {
    val transaction = supportFragmentManager.beginTransaction().replace(
        targetResId, fragment, tag
    )
    if (addToBackStack) {
        transaction.addToBackStack(tag)
    }
    // As primary navigation fragment, fragment's child fragment manager handles back stack pops first.
    if (hasNestedFragment) {
        transaction.setPrimaryNavigationFragment(fragment)
    }
    // commit throws IllegalStateException once the activity has saved its state;
    // commitAllowingStateLoss avoids that, but the change can be lost on restore.
    if (allowStateLoss) {
        transaction.commitAllowingStateLoss()
    } else {
        transaction.commit()
    }
}

/**
 * Does nothing when no fragment has the tag; it uses commit, so calling it after state is saved
 * throws.
 */
fun FragmentActivity.removeFragment(tag: String) {
    this.supportFragmentManager.findFragmentByTag(tag)?.let {
        supportFragmentManager.beginTransaction().remove(it).commit()
    }
}

/**
 * Unlike replaceFragment, existing fragments in the container stay attached beneath the new one.
 */
fun FragmentActivity.addFragment(
    fragment: Fragment,
    tag: String,
    addToBackStack: Boolean = false,
    targetResId: Int = R.id.fragmentContainerView,
    allowStateLoss: Boolean = false,
    hasNestedFragment: Boolean = false,
) {
    val transaction = supportFragmentManager.beginTransaction().add(
        targetResId, fragment, tag
    )
    if (addToBackStack) {
        transaction.addToBackStack(tag)
    }
    if (hasNestedFragment) {
        transaction.setPrimaryNavigationFragment(fragment)
    }
    if (allowStateLoss) {
        transaction.commitAllowingStateLoss()
    } else {
        transaction.commit()
    }
}

/**
 * Looks only at the default container, so fragments placed in another targetResId are not seen;
 * null when it is empty.
 */
val FragmentActivity.currentFragment
    get() = supportFragmentManager.findFragmentById(R.id.fragmentContainerView)

fun FragmentActivity.getFragmentByTag(tag: String) = supportFragmentManager.findFragmentByTag(tag)

fun FragmentActivity.containsFragmentByTag(tag: String) = getFragmentByTag(tag) != null

/**
 * A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the pop is queued rather than run at
 * once.
 */
fun FragmentActivity.flushBackStack() =
    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

/**
 * With no pairs, the caller still gets RESULT_OK and an empty Intent; a repeated key keeps the
 * last value.
 */
fun Activity.finishWithCompletion(vararg pairs: Pair<String, Parcelable>) {
    val resultIntent = Intent()
    pairs.forEach {
        resultIntent.putExtra(it.first, it.second)
    }
    setResult(Activity.RESULT_OK, resultIntent)
    finish()
}

fun FragmentActivity.isPortrait(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

fun FragmentActivity.isLandscape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * When the orientation is neither portrait nor landscape, nothing changes.
 */
fun FragmentActivity.rotateActivity() {
    if (isPortrait()) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    } else if (isLandscape()) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

fun Activity.calculateToolbarDefaultHeight(): Int {
    val typedValue = TypedValue()
    // If the theme lacks actionBarSize the height is 0; otherwise e.g. 56dp at density 3.0 gives
    // 168 px.
    return if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
        TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
    } else {
        0
    }
}

/**
 * Assigning flags replaces any flags already set rather than adding to them, as in the two helpers
 * below.
 */
fun Intent.decorateClearAllTask() = this.apply {
    // Clear all activities below in stack and create a new task
    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
}

fun Intent.decorateSingleTopClear() = this.apply {
    // Clear the activities above the target and reuse the existing target instance
    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
}

fun Intent.decorateSingleTop() = this.apply {
    // The activity doesn't start again if it is at the top of the stack
    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
}

fun Activity.getStatusBarHeight(): Int {
    val visibleFrame = Rect()
    window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
    return visibleFrame.top
}

fun Activity.getScreenWidth() = window.decorView.width

fun Activity.getScreenHeight() = window.decorView.height

/**
 * Before layout the width is 0, so float division gives Infinity or NaN rather than throwing; 2400
 * by 1080 gives about 2.22.
 */
fun Activity.getScreenRatio() = getScreenHeight().toFloat() / getScreenWidth().toFloat()
