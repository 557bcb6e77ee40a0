/*
 * Lets the user pick a reason for skipping an alert, confirm it in a dialog, send the skip through
 * the view model and react to the result. initViews fills the texts and image from alertModel and
 * timePassed and wires the radio group and confirm button, while initObservers ties two LiveData
 * streams to the screen. A radio change goes to the view model, and its skipOthersReasonFlag comes
 * back to show or hide the free-text field. A confirmed dialog runs callSkipAlertAPI, and the
 * response either shows an error or opens the alert detail screen and closes this one.
 */
package com.peldeto.mym.tmts.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup

import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseFragment
import com.peldeto.bouser.mym.bo.AlertModel
import com.peldeto.mym.tmts.R
import com.peldeto.mym.tmts.domain.entities.SkipAlert
import com.peldeto.mym.tmts.domain.entities.SkipAlertState
import com.peldeto.mym.tmts.view.activities.AlertDetailActivity
import com.peldeto.mym.tmts.view.viewmodel.SkipAlertViewModel
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomEditText
import com.peldeto.mym.view.CustomRadioButton
import com.peldeto.mym.view.CustomTextView

import unnamed.SkipConfirmationDialogFragment

/**
 * A fragment that the fragment manager makes anew, when its screen is made anew (the device
 * turned), has an empty alert and no time; the screen then puts one made from its intent in its place.
 */
class SkipAlertFragment(private var alertModel: AlertModel = AlertModel(), private var timePassed: String? = null) :
    BaseFragment<SkipAlertViewModel>(SkipAlertViewModel::class) {
    /**
     * Filled by setSkipRequestValues just before each request. If no reason is checked they keep
     * their earlier values, which start as "".
     */
    private var subStatus  = ""
    private var comment  = ""
    /**
     * Tag for the confirmation dialog shown in childFragmentManager.
     */
    private val SKIP_ALERT_CONFIRM_DIALOG_TAG = "skip-alert-confirmation-dialog"



    /**
     * This method prepares the skip alert API details data to trigger the skip alert API
     */
    internal fun callSkipAlertAPI() {
        // The loader is hidden only in manageSkipAlertResponse, and only for the SUCCESS and ERROR
        // states.
        showLoader()

        // Must run before skipAlert, because it sets the subStatus and comment fields that are
        // passed as arguments.
        setSkipRequestValues()

        baseFragmentViewModel.skipAlert(
            alertModel.id,
            "4",
            subStatus,
            comment
        )
    }



    /**
     * This method prepares the subStatus and comments values for the request
     * params
     */
    private fun setSkipRequestValues() {

        // Branches are tested in order, so the first checked button wins. With no else branch, no
        // checked button means the fields stay unchanged and no click event is pushed. Each branch
        // also pushes a tagging event labelled with its reason.
        when {
            requireView().findViewById<CustomRadioButton>(R.id.skip_reason1).isChecked -> {
                subStatus = "3"
                comment = ""
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "USER_PROFILE",
                        "CLICK_ALERT_SKIP_CONFIRMATION",
                        "LABEL_OPEN_ALERT_SKIP_REASON_BRAND",
                        "MY_NOTIFICATIONS_ALERT_SKIP"
                    )
                )
            }

            requireView().findViewById<CustomRadioButton>(R.id.skip_reason2).isChecked -> {
                subStatus = "4"
                comment = ""
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "USER_PROFILE",
                        "CLICK_ALERT_SKIP_CONFIRMATION",
                        "LABEL_OPEN_ALERT_SKIP_REASON_NO_PSA",
                        "MY_NOTIFICATIONS_ALERT_SKIP"
                    )
                )
            }

            requireView().findViewById<CustomRadioButton>(R.id.skip_reason3).isChecked -> {
                subStatus = "6"
                comment = ""
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "USER_PROFILE",
                        "CLICK_ALERT_SKIP_CONFIRMATION",
                        "LABEL_OPEN_ALERT_SKIP_REASON_NO_LIGHT",
                        "MY_NOTIFICATIONS_ALERT_SKIP"
                    )
                )
            }

            requireView().findViewById<CustomRadioButton>(R.id.skip_reason4).isChecked -> {
                subStatus =
                    "10"
                comment = ""
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "USER_PROFILE",
                        "CLICK_ALERT_SKIP_CONFIRMATION",
                        "LABEL_OPEN_ALERT_SKIP_REASON_NO_OWNER",
                        "MY_NOTIFICATIONS_ALERT_SKIP"
                    )
                )
            }

            requireView().findViewById<CustomRadioButton>(R.id.skip_reason_others).isChecked -> {
                subStatus = "5"
                // Concatenating with "" turns the field's editable text into a plain String
                // snapshot. Only the "others" reason sends a comment.
                comment = "" + requireView().findViewById<CustomEditText>(R.id.skip_reason_others_edtTxt).text
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "USER_PROFILE",
                        "CLICK_ALERT_SKIP_CONFIRMATION",
                        "LABEL_OPEN_ALERT_SKIP_REASON_OTHER",
                        "MY_NOTIFICATIONS_ALERT_SKIP"
                    )
                )
            }
        }
    }


    /**
     * This method will handle the response for the Skip alert API from the view model.
     * @param resultEvent This is the response passed from view model
     * @see com.peldeto.mym.tmts.domain.entities.SkipAlertState
     */
    private fun manageSkipAlertResponse(resultEvent: SkipAlert) {
        // Any other state does nothing here, so the loader stays visible.
        if (resultEvent.state == SkipAlertState.SUCCESS) {
            hideLoader()
            val skipAlertUpdated =
                resultEvent.skipAlertResponse?.message
            // A null message becomes the string "null" through toString, which does not match. For
            // example, a response with no message goes to the else branch and shows the error for
            // code -999.
            if (skipAlertUpdated.toString().contentEquals("UPDATED")
            ) {
                // CLEAR_TOP removes the activities above an existing detail activity in the task.
                // Finishing the host activity then closes this screen.
                val intent = Intent(requireContext(), AlertDetailActivity::class.java)
                // Only the in-memory model is changed here. The new screen gets just the id and
                // the refresh flag.
                alertModel.subStatus = "UPDATED"
                intent.putExtra("ALERT_ID", alertModel.id)
                intent.putExtra("REFRESH_DATA", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity?.startActivity(intent)
                activity?.finish()
            } else showError(getString(com.peldeto.mym.R.string.Common_Error), getErrorMessageByCode(-999))

        } else if (resultEvent.state == SkipAlertState.ERROR) {
            hideLoader()
            // A null failure or error code makes let yield null, so showError gets a null message.
            showError(getString(com.peldeto.mym.R.string.Common_Error), resultEvent.skipAlertFailure?.errorCode?.let {
                getErrorMessageByCode(
                    it
                )
            })
        }
    }

    //For skipOthersReasonFlag update view
    private fun updateOtherReasonEditVisibility() {
        // Both branches clear the text, so returning to "others" always starts with an empty
        // field. A null or false flag hides the field.
        if (baseFragmentViewModel.skipOthersReasonFlag.value == true) {
            requireView().findViewById<CustomEditText>(R.id.skip_reason_others_edtTxt).setText("")
            requireView().findViewById<CustomEditText>(R.id.skip_reason_others_edtTxt).visibility = View.VISIBLE
        } else {
            requireView().findViewById<CustomEditText>(R.id.skip_reason_others_edtTxt).setText("")
            requireView().findViewById<CustomEditText>(R.id.skip_reason_others_edtTxt).visibility = View.GONE
        }
    }

    /**
     * This method fills the screen with the details of the alert to skip.
     */
    private fun setUI() {
        requireView().findViewById<CustomTextView>(R.id.skip_alert_message).text =
            getString(com.peldeto.mym.R.string.TmtsAlert_SkippedNotification, getString(com.peldeto.mym.R.string.MyBrand))
        requireView().findViewById<CustomRadioButton>(R.id.skip_reason1).text =
            getString(com.peldeto.mym.R.string.TmtsAlert_SkippedOption1, getString(com.peldeto.mym.R.string.MyBrand))
        // Only category codes 2 and 1 set an image. Any other code keeps the image from the
        // layout.
        when {
            alertModel.categoryCode == 2 -> {
                requireView().findViewById<ImageView>(R.id.skip_alert_img)
                    .setImageResource(com.peldeto.mym.R.drawable.ic_alert_category_security)
            }

            alertModel.categoryCode == 1 -> {
                requireView().findViewById<ImageView>(R.id.skip_alert_img)
                    .setImageResource(com.peldeto.mym.R.drawable.ic_alert_category_maintenance)
            }

        }

        requireView().findViewById<CustomTextView>(R.id.skip_title).text =
            alertModel.titleTranslation
        requireView().findViewById<CustomTextView>(R.id.skip_time).text =
            getString(com.peldeto.mym.R.string.TmtsAlertTime, timePassed)
        requireView().findViewById<CustomTextView>(R.id.skip_vin_model_name).text =
            " (" + alertModel.vehicleName + ")"

    }

    /**
     * This method will initialise all click listeners.
     */
    private fun setListeners() {
        // Passes the checked id and the "others" button id so the view model can decide the flag.
        // RadioGroup reports -1 when the check is cleared.
        requireView().findViewById<RadioGroup>(R.id.skipReasonRadioGroup)
            .setOnCheckedChangeListener { _, checkedId ->
                baseFragmentViewModel.skipReasonOthersSelected(
                    checkedId,
                    requireView().findViewById<CustomRadioButton>(R.id.skip_reason_others).id
                )
            }
        // Each click builds a new callback and dialog. The skip request is sent only when the
        // dialog calls onSkipConfirmClick.
        requireView().findViewById<CustomButton>(R.id.skip_confirm_button)
            .setOnClickListener {
                // Skips the alert once the user confirms in the dialog
                val communicationObj =
                    object : SkipConfirmationDialogFragment.SkipConfirmationClickInterface {
                        override fun onSkipConfirmClick() {
                            callSkipAlertAPI()
                        }
                    }
                SkipConfirmationDialogFragment(communicationObj).show(childFragmentManager,SKIP_ALERT_CONFIRM_DIALOG_TAG)
            }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(
        R.layout.fragment_skip_alert_screen,
        container,
        false
    )

    override fun initViews(view: View) {
        setUI()
        setListeners()
    }

    override fun initObservers() {
        // Bound to viewLifecycleOwner, so the callbacks, which call requireView, run only while
        // the view exists.
        baseFragmentViewModel.skipOthersReasonFlag.observe(viewLifecycleOwner) {
            updateOtherReasonEditVisibility()
        }

        baseFragmentViewModel.skipAlertResponse.observe(viewLifecycleOwner) { resultEvent ->
            manageSkipAlertResponse(resultEvent)
        }
    }

}
