/*
 * Shows the smart-access enrolment steps as a status list and sends the user to the activity for
 * the next unfinished step. When the view is set up, it asks the view model for the steps if none
 * are cached yet. The updateStepResult observer then draws each step's status and records the
 * chosen step in the view model's nextStep. Tapping Validate sends a tagging event and calls
 * getActivationSteps, whose answer reaches the nextToDoStep observer, which starts the matching
 * activity and finishes the parent. Until at least one step is done, the Validate button is
 * enabled only while the terms (CGU) checkbox is checked.
 */
package com.base.view.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.base.domain.entities.StepMYM
import com.base.domain.entities.StepsMYM
import com.base.domain.entities.TaggingData
import com.base.domain.entities.UpdateStepsResult
import com.base.utils.disableButtonValidate
import com.base.utils.enableButtonValidate
import com.base.view.activities.CarKeyStepActivity
import com.base.view.activities.EnrolmentStepActivity
import com.base.view.activities.TrustedPhoneStepActivity
import com.base.view.viewmodel.SmartAccessStepsFragmentViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.activity.WebviewSimpleActivity
import com.peldeto.mym.myopel.R as myopel_R
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomCheckBox
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.TextLinkView

class SmartAccessStepsFragment : BaseFragment<SmartAccessStepsFragmentViewModel>(SmartAccessStepsFragmentViewModel::class) {

    companion object {
        @JvmStatic
        fun newInstance() = SmartAccessStepsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_step_list_refacto, container, false)
    }

    override fun initViews(view: View) {
        initStepStatusView()
        // The button's starting state follows the checkbox, so a checkbox that is already checked,
        // for example after the view is restored, leaves Validate enabled.
        enableButtonValidate(requireView().findViewById<CustomCheckBox>(R.id.check_box_cgu_smart_acces).isChecked)

        requireView().findViewById<CustomTextView>(R.id.steps_title_txt).text = this.getString(R.string.MediumAuth_Steps_Summary_Title, this.getString(R.string.MyBrand))

        // CGU
        val clickableSpanCGU: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The span is attached only to the link_cgu_smart_acces view, and the web view
                // opens only when the clicked widget's id matches that id from the myopel_R
                // resources.
                if (myopel_R.id.link_cgu_smart_acces == widget.id) {
                    val intent = Intent(activity, WebviewSimpleActivity::class.java)
                    intent.putExtra("arg_title", getString(R.string.Profil_CGU))
                    intent.putExtra("arg_url", baseFragmentViewModel.getUrlCguREMOTELEV())
                    startActivity(intent)
                }
            }

            // Draws the link in textColor with an underline instead of the default link styling.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.textColor)
                ds.isUnderlineText = true
            }
        }

        // Formats the whole terms sentence with the link text placed inside it; the view model
        // keeps both the sentence and its SpannableString.
        baseFragmentViewModel.ugcTextLinkCondition = getString(R.string.StrongAuth_AssociationRoute_Caremote_UCG, getString(R.string.StrongAuth_AssociationRoute_Caremote_UGC_Text_LinkCondition))
        baseFragmentViewModel.spannableString = SpannableString(baseFragmentViewModel.ugcTextLinkCondition)

        val linkTextCondition: String = getString(R.string.StrongAuth_AssociationRoute_Caremote_UGC_Text_LinkCondition)
        // The span covers the first occurrence of the link text in the sentence: link text found
        // at index 20 with length 10 gives the range 20 to 30, so the link text has to appear in
        // the formatted sentence.
        baseFragmentViewModel.spannableString?.let { spannableString ->
            baseFragmentViewModel.ugcTextLinkCondition?.let { ugcTextLinkCondition ->
                spannableString.setSpan(clickableSpanCGU, ugcTextLinkCondition.indexOf(linkTextCondition),
                        ugcTextLinkCondition.indexOf(linkTextCondition) + linkTextCondition.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        requireView().findViewById<TextLinkView>(R.id.link_cgu_smart_acces).text = baseFragmentViewModel.spannableString
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
        requireView().findViewById<TextLinkView>(R.id.link_cgu_smart_acces).movementMethod = LinkMovementMethod.getInstance()

        setListener()

    }

    override fun initObservers() {
        // Both observers are tied to viewLifecycleOwner, so they are removed with the view and
        // attached again when the view is recreated.
        baseFragmentViewModel.updateStepResult.observe(viewLifecycleOwner, Observer {
            manageStepResult(it)
        })

        baseFragmentViewModel.nextToDoStep.observe(viewLifecycleOwner, Observer {
            redirectToNextStepActivity(it)
        })
    }

    private fun initStepStatusView() {
        // Fetches only when there is no result yet; on a recreated view the LiveData hands the
        // cached result to the observer again, so no new request is made.
        if (baseFragmentViewModel.updateStepResult.value == null) {
            baseFragmentViewModel.updateSteps()
        }
    }

    private fun manageStepResult(updateStepsResult: UpdateStepsResult) {
        // Clears the earlier status layout first, so each new result replaces the rows instead of
        // stacking under them.
        requireView().findViewById<FrameLayout>(R.id.step_status_view).removeAllViews()

        // A result without steps finishes the host activity; the let block below then does
        // nothing, so no rows are drawn.
        if (updateStepsResult.steps == null) {
            parentActivity?.finish()
        }

        updateStepsResult.steps?.let { stepsMYM ->

            manageCGUCheckBox(stepsMYM)

            // A single layout holds three fixed row slots, step1 to step3, and each step is
            // written into the slot that matches its name, whatever its position in the list.
            val stepStatusLayout: View = layoutInflater.inflate(R.layout.view_step_status_refacto, null, false)

            val filteredSteps = stepsMYM.steps.filterNotNull()

            filteredSteps.forEach { step ->
                val isAlreadyDone: Boolean = step.status == StepMYM.StatusMYM.ALREADY_DONE
                // The checks on nextStep give the earlier step priority, whatever the list order.
                // Starting from 0, with car key, device and phone all undone and listed in that
                // order, nextStep goes 3, then 2, then 1. An undone device step overrides only 0
                // or 3, and an undone car key step sets 3 only when nextStep is still 0.
                when (step.name) {
                    StepMYM.NameMYM.TRUSTED_PHONE -> {
                        val titleStepTxt = stepStatusLayout.findViewById<TextView>(R.id.step1_status_title_step_txt)
                        titleStepTxt.text = this.getString(R.string.MediumAuth_Steps_Summary_TrustedNumber)
                        titleStepTxt.setTextColor(ContextCompat.getColor(requireContext(), if (isAlreadyDone) R.color.StepStatusColorOn else R.color.StepStatusColorOff))
                        val stateImg = stepStatusLayout.findViewById<ImageView>(R.id.step1_status_state_img)
                        stateImg.setImageDrawable(ContextCompat.getDrawable(requireContext(), if (isAlreadyDone) R.drawable.ic_step_status_on else R.drawable.ic_step_status_off))
                        if (!isAlreadyDone) {
                            baseFragmentViewModel.nextStep = 1
                        }
                    }
                    StepMYM.NameMYM.DEVICE_ACTIVATION -> {
                        val titleStepTxt = stepStatusLayout.findViewById<TextView>(R.id.step2_status_title_step_txt)
                        titleStepTxt.text = this.getString(R.string.MediumAuth_Steps_Summary_SafetyCode, this.getString(R.string.MyBrand))
                        titleStepTxt.setTextColor(ContextCompat.getColor(requireContext(), if (isAlreadyDone) R.color.StepStatusColorOn else R.color.StepStatusColorOff))
                        val stateImg = stepStatusLayout.findViewById<ImageView>(R.id.step2_status_state_img)
                        stateImg.setImageDrawable(ContextCompat.getDrawable(requireContext(), if (isAlreadyDone) R.drawable.ic_step_status_on else R.drawable.ic_step_status_off))

                        if (!isAlreadyDone && (baseFragmentViewModel.nextStep == 0 || baseFragmentViewModel.nextStep == 3)) {
                            baseFragmentViewModel.nextStep = 2
                        }
                    }
                    StepMYM.NameMYM.MEDIUM_CAR_KEY -> {
                        val titleStepTxt = stepStatusLayout.findViewById<TextView>(R.id.step3_status_title_step_txt)
                        titleStepTxt.text = this.getString(R.string.MediumAuth_Steps_Summary_Carkey)
                        titleStepTxt.setTextColor(ContextCompat.getColor(requireContext(), if (isAlreadyDone) R.color.StepStatusColorOn else R.color.StepStatusColorOff))
                        val stateImg = stepStatusLayout.findViewById<ImageView>(R.id.step3_status_state_img)
                        stateImg.setImageDrawable(ContextCompat.getDrawable(requireContext(), if (isAlreadyDone) R.drawable.ic_step_status_on else R.drawable.ic_step_status_off))

                        if (!isAlreadyDone && baseFragmentViewModel.nextStep == 0) {
                            baseFragmentViewModel.nextStep = 3
                        }
                    }
                    else -> {
                        val errorTitle: String = this.getString(R.string.Common_Error)
                        val errorMessage: String = this.getString(R.string.CarKey_KO_Title) + ". " + this.getString(R.string.RLC_ContactForm_popin2_ContactSupport)
                        MyMLogger.i("Error popup displayed with error title $errorTitle steps and error message $errorMessage")
                        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                        builder.setTitle(errorTitle)
                        builder.setMessage(errorMessage)
                        builder.setPositiveButton(R.string.Common_Close) { _: DialogInterface?, _: Int ->
                            val intent = Intent(activity, MainTabActivity::class.java)
                            startActivity(intent)
                            activity?.finish()
                        }
                        builder.create().show()
                    }
                }
            }
            requireView().findViewById<FrameLayout>(R.id.step_status_view).addView(stepStatusLayout)
        }
    }

    // Once at least one step is done, the CGU acceptance is hidden and no longer required
    private fun manageCGUCheckBox(stepsMYM: StepsMYM) {
        // Fewer to-do steps than total steps means at least one step is finished. For example, 2
        // to do out of 3 hides the terms controls and enables Validate even if the box was never
        // checked.
        if (stepsMYM.toDoSteps.size < stepsMYM.steps.size) {
            requireView().findViewById<CustomCheckBox>(R.id.check_box_cgu_smart_acces).visibility = View.GONE
            requireView().findViewById<TextLinkView>(R.id.link_cgu_smart_acces).visibility = View.GONE
            // enable button Validate
            enableButtonValidate(true)
        }
    }

    private fun onValidateBtnClick() {
        var onClickButton: String
        var text: String
        // Picks the tagging labels from nextStep. Values 2 and 3 have their own labels; any other
        // value, including 1 and 0, uses the first-step labels.
        if (baseFragmentViewModel.nextStep == 2) {
            onClickButton = "CLICK_SECONDSTEP_BUTTON"
            text = "OPEN_REGISTER_PHONE_PAGE"
        } else if (baseFragmentViewModel.nextStep == 3) {
            onClickButton = "CLICK_thirdstep_STEPS_BUTTON"
            text = "OPEN_CONNECT_KEY_PAGE"
        } else {
            onClickButton = "CLICK_FIRST_STEPS_BUTTON"
            text = "OPEN_TRUST_NUMBER_PAGE"
        }
        baseFragmentViewModel.pushClickEvent(TaggingData(category = "CATEGORY_LEV", onClick = onClickButton, text = text))
        // The result comes back through nextToDoStep, which the observer passes to
        // redirectToNextStepActivity.
        baseFragmentViewModel.getActivationSteps()
    }


    private fun setListener() {
        // Validate always calls onValidateBtnClick, and the checkbox change listener keeps the
        // button's enabled state in step with the box while the terms controls are shown.
        requireView().findViewById<CustomButton>(R.id.validate)?.setOnClickListener { onValidateBtnClick() }
        requireView().findViewById<CustomCheckBox>(R.id.check_box_cgu_smart_acces).setOnCheckedChangeListener { _, isChecked ->
            enableButtonValidate(isChecked)
        }
    }

    /**
     * Sets isEnabled and also applies the matching style through the enableButtonValidate and
     * disableButtonValidate extensions, so the look follows the state.
     */
    private fun enableButtonValidate(enable: Boolean) {
        requireView().findViewById<CustomButton>(R.id.validate).isEnabled = enable
        if (enable) {
            requireView().findViewById<CustomButton>(R.id.validate).enableButtonValidate()
        } else {
            requireView().findViewById<CustomButton>(R.id.validate).disableButtonValidate()
        }
    }

    /**
     * Maps each known step name to its activity; an unknown name starts nothing. The parent
     * activity is finished in both cases, so an unknown step still closes this screen.
     */
    private fun redirectToNextStepActivity(stepMYM: StepMYM) {
        var activityIntent: Intent? = null
        when (stepMYM.name) {
            StepMYM.NameMYM.TRUSTED_PHONE -> activityIntent = Intent(context, TrustedPhoneStepActivity::class.java)
            StepMYM.NameMYM.DEVICE_ACTIVATION -> activityIntent = Intent(context, EnrolmentStepActivity::class.java)
            StepMYM.NameMYM.MEDIUM_CAR_KEY -> activityIntent = Intent(context, CarKeyStepActivity::class.java)
            else -> activityIntent = null
        }

        activityIntent?.let { intent ->
            intent.flags = Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
            startActivity(intent)
        }
        parentActivity?.finish()

    }
}
