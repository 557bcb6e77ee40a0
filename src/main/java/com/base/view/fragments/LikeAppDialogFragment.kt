/*
 * Shows a prompt asking whether the user likes the app, which cannot be cancelled and offers four
 * buttons. Each tap logs a tagged click event and then takes a follow-up step. onCreateDialog logs
 * a screen-open event and wraps rootView in an AlertDialog. initViews builds one click listener
 * that switches on the tapped view's id, and setListeners attaches that listener to the four
 * buttons. Yes and never-ask both call setIgnorePopupLikeApp(true); yes also signals
 * MainTabSharedViewModel, no hands off to OnLikeAppDialogListener, and later calls
 * saveCounts(true).
 */
package com.base.view.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.base.domain.entities.TaggingData
import com.base.framework.di.vmLikeAppModules
import com.base.view.viewmodel.LikeAppDialogFragmentViewModel
import com.base.view.viewmodel.MainTabSharedViewModel
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomTextView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

class LikeAppDialogFragment : BaseDialogFragment<LikeAppDialogFragmentViewModel>(LikeAppDialogFragmentViewModel::class) {

    /**
     * One listener shared by all four buttons; it is assigned in initViews and cleared in onStop.
     */
    private var onClickListener: View.OnClickListener? = null
    /**
     * Set by the host through setOnLikeAppDialogListener and may stay null, in which case the no
     * button only logs and dismisses.
     */
    private var onLikeAppDialogListener: OnLikeAppDialogListener? = null
    /**
     * sharedViewModel resolves the instance from the host activity, so setAppRatingToBeShown
     * reaches other screens that use the same instance.
     */
    private val mainTabSharedViewModel: MainTabSharedViewModel by sharedViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base result is discarded and a new AlertDialog built from rootView is returned
        // instead.
        super.onCreateDialog(savedInstanceState)
        baseFragmentViewModel.pushOpenScreenEvent(TaggingData(pageName = "HOME_IN_APP_RATING_PAGE"))
        return AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog).apply {
            setView(rootView)
        }.create().apply {
            // With both flags off, back presses and outside taps do not close the dialog, so only
            // the four buttons end it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_like_app
    }


    override fun initViews(view: View) {

        // Dispatches on the clicked view's id, so one object can serve every button passed to it
        // in setListeners.
        onClickListener = View.OnClickListener { clickedView ->
            when (clickedView.id) {

                com.peldeto.mym.myopel.R.id.btn_yes -> {
                    showRatingDialog()
                }

                com.peldeto.mym.myopel.R.id.btn_no -> {
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            "POP_IN_APP_RATING_CATEGORY",
                            "POP_IN_APP_RATING_ACTION",
                            "POP_IN_APP_RATING_NO",
                            "POP_IN_APP_RATING"
                        )
                    )
                    onLikeAppDialogListener?.displayFeedBackDialog()
                    dismiss()
                }

                com.peldeto.mym.myopel.R.id.btn_later -> {
                    askLater()
                }

                com.peldeto.mym.myopel.R.id.btn_never -> {
                    dontAskAgain()
                }
            }
        }

        // Must run after onClickListener is assigned above; otherwise each button would receive
        // null and ignore taps.
        setListeners()
    }

    override fun initObservers() {
    }

    private fun setListeners() {
        // view!! throws if the fragment view does not exist yet; this method is reached only from
        // initViews.
        view!!.findViewById<CustomTextView>(R.id.btn_yes)
            .setOnClickListener(onClickListener)
        view!!.findViewById<CustomTextView>(R.id.btn_no)
            .setOnClickListener(onClickListener)
        view!!.findViewById<CustomTextView>(R.id.btn_later)
            .setOnClickListener(onClickListener)
        view!!.findViewById<CustomTextView>(R.id.btn_never)
            .setOnClickListener(onClickListener)
    }

    override fun getModulesList(): List<Module> {
        return listOf((vmLikeAppModules))
    }

    private fun dontAskAgain() {
        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                "POP_IN_APP_RATING_CATEGORY",
                "POP_IN_APP_RATING_ACTION",
                "POP_IN_APP_RATING_NO_ASK",
                "POP_IN_APP_RATING"
            )
        )
        // Shared with showRatingDialog, while askLater calls saveCounts instead of this.
        baseFragmentViewModel.setIgnorePopupLikeApp(true)
        dismiss()
    }

    private fun showRatingDialog() {

        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                "POP_IN_APP_RATING_CATEGORY",
                "POP_IN_APP_RATING_ACTION",
                "POP_IN_APP_RATING_YES",
                "POP_IN_APP_RATING"
            )
        )
        // The click is logged first, then the popup is flagged as ignored, the dialog is closed
        // and the shared model is told to show the rating.
        baseFragmentViewModel.setIgnorePopupLikeApp(true)
        dismissAllowingStateLoss()
        mainTabSharedViewModel.setAppRatingToBeShown()
        dismiss()
    }

    private fun askLater() {
        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                "POP_IN_APP_RATING_CATEGORY",
                "POP_IN_APP_RATING_ACTION",
                "POP_IN_APP_RATING_LATER",
                "POP_IN_APP_RATING"
            )
        )
        // This is the only button path that calls saveCounts.
        baseFragmentViewModel.saveCounts(true)
        dismiss()
    }

    fun setOnLikeAppDialogListener(onLikeAppDialogListener: OnLikeAppDialogListener?) {
        this.onLikeAppDialogListener = onLikeAppDialogListener
    }

    override fun onStop() {
        super.onStop()
        onClickListener = null
    }

    /**
     * Implemented by the host, which is called only when the user taps no.
     */
    interface OnLikeAppDialogListener {

        fun displayFeedBackDialog()
    }
}
