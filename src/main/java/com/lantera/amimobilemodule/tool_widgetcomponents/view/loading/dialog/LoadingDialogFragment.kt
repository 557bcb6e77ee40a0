/*
 * Shows and hides a full-screen loading dialog fragment that the user cannot cancel, found in the
 * fragment manager by TAG. The companion's show replaces any dialog already under that tag, and
 * dismiss removes it. A shared isDisplaying flag lets dismiss retry shortly afterwards when show
 * was called but its fragment cannot be found yet.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.tool_widgetcomponents.R

@Deprecated(message = "A View is used in its place")
class LoadingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LoadingDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before content is added, so this runs before
        // inflation; the title is dropped and the background made transparent so only the layout
        // is visible.
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Inflate here the XML associated
        return inflater.inflate(R.layout.dialog_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.let {
            // The dialog cannot be closed by back press or by touches outside it, only by the
            // companion's dismiss.
            it.setCancelable(false)
        }
        dialog?.let {
            it.setOnKeyListener(null)
        }
    }

    companion object {

        /**
         * This flag is shared across all activities. Show sets it and dismiss clears it, so it
         * marks a show whose fragment may not be findable yet.
         */
        private var isDisplaying = false
        const val TAG = "LoadingDialogFragment"

        fun newInstance(): LoadingDialogFragment {
            return LoadingDialogFragment()
        }

        fun show(activity: FragmentActivity) {
            // Locking on the activity serializes show and dismiss calls that use the same
            // activity.
            synchronized(activity) {
                isDisplaying = true
                retrieveDialogFragment(activity)?.dismissAllowingStateLoss()
                val dialog = LoadingDialogFragment.newInstance()
                dialog.show(activity.supportFragmentManager, TAG)
            }
        }

        fun dismiss(activity: FragmentActivity) {
            synchronized(activity) {
                // dismissAllowingStateLoss returns Unit, so dismissed is null only when no
                // fragment with TAG was found.
                val dismissed = retrieveDialogFragment(activity)?.dismissAllowingStateLoss()
                val wasDisplaying = isDisplaying
                isDisplaying = false

                if (dismissed == null) {
                    if (wasDisplaying) {
                        // Make sure the dialog have been removed
                        Handler().postDelayed({
                            retrieveDialogFragment(activity)?.dismissAllowingStateLoss()
                            isDisplaying = false
                        }, 100)
                    }
                }
            }
        }

        private fun retrieveDialogFragment(activity: FragmentActivity): DialogFragment? {
            return activity.supportFragmentManager.findFragmentByTag(TAG) as? DialogFragment
        }

    }

}
