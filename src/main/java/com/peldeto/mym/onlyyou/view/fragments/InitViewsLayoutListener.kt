package com.peldeto.mym.onlyyou.view.fragments

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Expands the bottom sheet of [fragment] fully once [view] has been laid out. The listener
 * removes itself on its first call, so later layout passes leave any drag by the user alone.
 */
class InitViewsLayoutListener(
    private val view: View,
    private val fragment: BottomSheetDialogFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // If the dialog is not a BottomSheetDialog, or the container is missing, nothing is
        // expanded.
        val bottomSheet = (fragment.dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.peldeto.mym.R.id.design_bottom_sheet)
        bottomSheet?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
    }
}
