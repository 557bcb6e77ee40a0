/*
 * Hosts the reset flow in a full-height bottom sheet dialog that closes once the sheet collapses.
 * After the first layout pass it stretches the sheet to the screen height and expands it. Setup
 * places ResetButtonFragment in the frame synchronously. initConfirmationView later swaps
 * ResetButtonConfirmationFragment into the same frame, and that child calls dismissDialog to close
 * the sheet.
 */
package com.base.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.base.framework.di.getVmResetButtonModules
import com.base.utils.getScreenHeight
import com.base.view.viewmodel.MainTabSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentResetButtonBottomSheetBinding

import kotlin.collections.listOf
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

class ResetButtonContainerBottomSheetFragment:
    BottomSheetBaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    /**
     * Nullable so the view can be released. It is null before onCreateView and after
     * onDestroyView.
     */
    private var binding: FragmentResetButtonBottomSheetBinding? = null
    private val mainTabSharedViewModel: MainTabSharedViewModel by sharedViewModel()


    override fun initViews(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on the first callback, so the sizing and the state callback are set
                    // up once rather than on every layout pass.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // If there is no dialog, the safe call below yields null and nothing is
                    // resized.
                    val dialog = dialog as BottomSheetDialog?

                    val bottomSheet =
                        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)

                    if (bottomSheet != null) {
                        val behavior = BottomSheetBehavior.from(bottomSheet)
                        val layoutParams = bottomSheet.layoutParams
                        val screenHeight = getScreenHeight(requireActivity())
                        if (layoutParams != null) {
                            // Uses the full screen height, so the expanded state fills the screen.
                            layoutParams.height = screenHeight
                        }
                        bottomSheet.layoutParams = layoutParams
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED

                        BottomSheetBehavior.from(bottomSheet)
                            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                                override fun onStateChanged(bottomSheet: View, newState: Int) {
                                    // Dragging the sheet down to collapsed closes the dialog
                                    // instead of leaving a peeking sheet.
                                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                        dismiss()
                                    }

                                }

                                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                            })
                    }
                }
            })

        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResetButtonBottomSheetBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getModulesList(): List<Module> {
        return listOf(getVmResetButtonModules())
    }

    private fun initView(){
        // commitNow attaches ResetButtonFragment synchronously, before initViews returns. The tag
        // lets the child be found by name.
        val cfm = childFragmentManager.beginTransaction()
        cfm.replace(
            R.id.reset_button_frame_layout,
            ResetButtonFragment(), "ResetButtonFragment"
        ).commitNow()
    }

    fun dismissDialog() {
        this.dismiss()
    }

    fun initConfirmationView(){
        // Hides the loader, then replaces the reset child in the same frame. commit is
        // asynchronous, so the swap happens on a later main-thread pass.
        hideLoader()
        childFragmentManager.beginTransaction().replace(
                R.id.reset_button_frame_layout,
                ResetButtonConfirmationFragment() ,
                "ResetButtonConfirmationFragment"
            ).commit()
    }

    override fun initObservers() {

    }
}
