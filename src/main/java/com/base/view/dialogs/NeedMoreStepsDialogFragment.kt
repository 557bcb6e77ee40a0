/*
 * Dialog that interrupts enrolment with two choices. Continue asks the activity-shared enrolment
 * view model for the next step to do, and the nextToDoStep observer then maps that step to an
 * activity and starts it. Close sends the user back to the main tab activity and dismisses the
 * dialog.
 */
package com.base.view.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.base.domain.entities.StepMYM
import com.base.domain.entities.StepMYM.NameMYM
import com.base.domain.entities.StepsMYM
import com.base.framework.di.vmEnrolmentModules
import com.base.view.activities.CarKeyStepActivity
import com.base.view.activities.EnrolmentStepActivity
import com.base.view.activities.TrustedPhoneStepActivity
import com.base.view.fragments.BaseDialogFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.base.view.viewmodel.EnrolmentStepActivityViewModel
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.view.CustomButton
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NeedMoreStepsDialogFragment : BaseDialogFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    /**
     * Shared with the host activity through Koin, so loadNextToDoStep and nextToDoStep act on the
     * same instance the enrolment flow uses.
     */
    private val enrolmentStepActivityViewModel : EnrolmentStepActivityViewModel by sharedViewModel()

    override fun getModulesList(): List<org.koin.core.module.Module> {
        return listOf(vmEnrolmentModules)
    }

    /**
     * The buttons are wired on rootView before the dialog is created. With no attached activity
     * the builder is null, and an IllegalStateException is thrown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val builder = activity?.let { AlertDialog.Builder(it) }
        builder?.apply {
            builder.setView(rootView)

            rootView.findViewById<CustomButton>(R.id.continue_need_steps_btn).setOnClickListener {
                enrolmentStepActivityViewModel.loadNextToDoStep()
            }
            rootView.findViewById<CustomButton>(R.id.close_need_steps_btn).setOnClickListener {
                backToHome()
            }
        }

        return builder?.create() ?: throw IllegalStateException("Activity cannot be null")
    }

    /**
     * CLEAR_TOP with REORDER_TO_FRONT brings an existing main tab instance forward instead of
     * stacking a new one.
     */
    private fun backToHome() {
        val intent = Intent(context, MainTabActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
        this.dismiss()
    }

    override fun initViews(view: View) {

    }

    /**
     * A null nextToDoStep passes a null name, which falls through to the main tab branch below.
     */
    override fun initObservers() {

        enrolmentStepActivityViewModel.nextToDoStep.observe(viewLifecycleOwner) { steps: StepsMYM ->
            redirectToNextStepActivity(steps.nextToDoStep?.name)
        }
    }

    /**
     * Only three step names map to an activity. For example, TRUSTED_PHONE opens
     * TrustedPhoneStepActivity with FLAG_ACTIVITY_PREVIOUS_IS_TOP. A null name or any other value
     * clears the task and restarts at MainTabActivity.
     */
    private fun redirectToNextStepActivity(nextStep: StepMYM.NameMYM?) {

        val intent = when(nextStep) {
            NameMYM.TRUSTED_PHONE -> Intent(context, TrustedPhoneStepActivity::class.java)
            NameMYM.DEVICE_ACTIVATION -> Intent(context, EnrolmentStepActivity::class.java)
            NameMYM.MEDIUM_CAR_KEY -> Intent(context, CarKeyStepActivity::class.java)
            else -> null
        }
        if (null==intent) {
            val intent = Intent(context, MainTabActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)

        } else {
            intent.flags = Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
            startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_need_more_steps
}
