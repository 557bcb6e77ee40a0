package com.peldeto.mym.start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.vehicle.view.fragments.VehicleListDialogFragment

// What the job tests look up on the app's screens (views by their id's name in whichever package's ids, fragments,
// screens by their class's name), and the gestures several of them share.

/** The view and every view under it. */
fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

/** The views named [name] under [view] (the view included). */
fun all(view: View, name: String): List<View> {
    val here = if (view.id != View.NO_ID && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == name) listOf(view) else emptyList()
    return here + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it), name) } else emptyList()
}

/** The view named [name] under [view]: the first one shown, else the first one. */
fun find(view: View, name: String): View? = all(view, name).let { views -> views.firstOrNull { it.isShown } ?: views.firstOrNull() }

/** The view named [name] under [view] that shows. */
fun shown(view: View, name: String): View? =
    if (view.id != View.NO_ID && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == name && view.isShown) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { shown(group.getChildAt(it), name) } }

/** The view of the screen named [name]; a shown one first (other tabs' pages hold views of the same names). */
@Suppress("UNCHECKED_CAST")
fun <V : View> Activity.view(name: String): V? = find(window.decorView, name) as V?

/** The fragments of [manager] and those under each of them. */
fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

/** Waits until the screen in front is the one whose class is named [name], and gives it. */
fun <A : Activity> Device.screen(name: String): A = waitFor(name) {
    @Suppress("UNCHECKED_CAST")
    top?.takeIf { it.javaClass.simpleName == name } as A?
}

/** Opens the vehicle list from the toolbar's car and taps the row whose text holds [row]. */
fun Device.vehicleList(main: MainTabActivity, row: String) {
    tap(main.view("containerCurrentCar")!!)
    val list = waitFor("the vehicle list") {
        (main.supportFragmentManager.fragments.firstOrNull { it is VehicleListDialogFragment } as? DialogFragment)?.dialog?.window?.decorView
            ?.let { find(it, "select_vehicle_rv") as? RecyclerView }?.takeIf { it.childCount > 0 }
    }
    tap(waitFor("the row $row") {
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { (find(it, "textItem") as? TextView)?.text?.toString()?.contains(row, ignoreCase = true) == true }
    })
}
