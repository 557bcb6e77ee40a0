/*
 * Shows a content fragment inside a material bottom sheet dialog that opens fully expanded at full
 * height. onCreate applies the style before the dialog exists. onCreateView inflates the container
 * and commits the content into it through the child fragment manager. onViewCreated registers a
 * show listener for margin, height and state, plus a one-shot layout listener that expands the
 * sheet again.
 */
package com.base.view.fragments

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.mym.R

/**
 * Hosts contentFragment inside a bottom sheet dialog, in contentLayout. A sheet the fragment manager
 * makes anew (after its screen is) has no contentFragment: its child fragment manager puts the
 * content back, and the defaults stand for the styles and margin.
 */
@Deprecated("Use BottomSheetBaseFragment instead")
class BaseBottomSheetDialogFragment<VM : BaseFragmentViewModel, F : BaseFragment<VM>>
    constructor
    (private val contentFragment: F? = null)
        : BottomSheetDialogFragment() {

    private var styleID = R.style.BottomSheetDialogStyle
    private var dialogStyleID = 0
    private var bottomSheetMarginTop = 0

    // Each null argument keeps its default: R.style.BottomSheetDialogStyle for styleID, 0 for
    // dialogStyleID and no top margin.
    constructor(contentFragment: F, dialogStyleID: Int?, styleID: Int?, bottomSheetMarginTop: Int?) : this(contentFragment) {
        dialogStyleID?.let {
            this.dialogStyleID = it
        }
        styleID?.let {
            this.styleID = it
        }
        bottomSheetMarginTop?.let {
            this.bottomSheetMarginTop = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dialogStyleID is passed as the DialogFragment style and styleID as the theme. This has
        // to happen in onCreate, before the dialog is created.
        setStyle(dialogStyleID, styleID)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_base_bottom_sheet, container, false)
        // Runs on every view creation, so each new view gets the content replaced into
        // contentLayout again and added to the child back stack under the fragment's toString()
        // name.
        if (contentFragment != null) childFragmentManager.beginTransaction().apply {
            replace(R.id.contentLayout, contentFragment)
            setReorderingAllowed(true)
            addToBackStack(contentFragment.toString())
            commit()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            setOnShowListener { di ->
                val bottomSheetDialog = di as BottomSheetDialog
                val layout = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                // The margin is given in dp and converted with the system display metrics; for
                // example 16 at density 2.0 gives 32 pixels. Zero or less leaves the margin as the
                // layout set it.
                if(bottomSheetMarginTop > 0) {
                    (layout.layoutParams as CoordinatorLayout.LayoutParams).topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  bottomSheetMarginTop.toFloat(), Resources.getSystem().displayMetrics).toInt()
                }
                layout.layoutParams?.apply {
                    this.height = CoordinatorLayout.LayoutParams.MATCH_PARENT
                }
                layout.let {
                    // peekHeight takes the sheet's height as measured when the dialog is shown.
                    BottomSheetBehavior.from(it).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        peekHeight = it.height
                    }
                }
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the expansion runs on the first layout pass only. It returns
                // quietly when there is no dialog or sheet view.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) ?: return
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
    }
}
