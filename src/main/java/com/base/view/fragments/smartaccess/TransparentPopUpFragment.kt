/*
 * The dismissal timer runs on the main looper: it is posted in onResume and removed in onPause, so
 * the delay starts over each time the pop-up returns to the foreground and never fires while it is
 * paused. Both the timer and the close icon use dismissAllowingStateLoss, so closing does not fail
 * after the state was saved.
 */
package com.base.view.fragments.smartaccess

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.peldeto.mym.databinding.TransparentPopupFragmentBinding

/**
 * Small see-through pop-up (transparent_popup_fragment) telling the user that the SMS code was
 * sent; it closes itself after a few seconds or with its close icon. The text comes from the
 * layout.
 */
class TransparentPopUpFragment : DialogFragment() {

    private var _binding: TransparentPopupFragmentBinding? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The isAdded check skips dismissing when the fragment is already removed.
     */
    private val autoDismiss = Runnable { if (isAdded) dismissAllowingStateLoss() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The dialog's window background is made transparent, so only what the layout itself
            // draws is seen.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TransparentPopupFragmentBinding.inflate(inflater, container, false)
        _binding = binding
        binding.imgClose.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fires 3000 ms after each resume.
        handler.postDelayed(autoDismiss, DISPLAY_DURATION_MS)
    }

    override fun onPause() {
        super.onPause()
        // Removing the runnable keeps a pending dismissal from running after the pop-up leaves the
        // foreground.
        handler.removeCallbacks(autoDismiss)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private companion object {
        const val DISPLAY_DURATION_MS = 3_000L
    }
}
