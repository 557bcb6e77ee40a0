/*
 * Shows the end screen of a PIN change. Creating it logs an open-screen event, the first action
 * closes the hosting activity and the second does nothing. The companion builds it with an icon, a
 * title and a first-action label in its arguments.
 */
package com.base.view.fragments.smartaccess

import android.os.Bundle

import com.peldeto.mym.activity.BaseRouteFragment

class EditPinCodeEndFragment: BaseRouteFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate also runs when the fragment is recreated from saved state, so the event is
        // pushed again then.
        pushOpenScreenEvent("MYACCOUNT_CHANGE_PIN_CONFIRMATION", "")
    }

    override fun onClickAction1() {
        // If the fragment is detached, activity is null and the safe call skips finishing.
        activity?.finish()
    }

    override fun onClickAction2() {
        // Do nothing
    }

    companion object {

        fun newInstance(idIcon: Int, title: String, action1Label: String) =
            instantiateEditPinCodeFragment(idIcon,title,action1Label)

        private fun instantiateEditPinCodeFragment(idIcon: Int, title: String, action1Label: String) = EditPinCodeEndFragment().apply {
            arguments = Bundle().apply {
                putInt("ARG_ID_ICON", idIcon)
                putString("ARG_TITLE", title)
                putString("ARG_ACTION_1", action1Label)
            }
        }
    }

}
