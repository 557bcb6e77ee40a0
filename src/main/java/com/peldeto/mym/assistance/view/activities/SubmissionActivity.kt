/*
 * Runs an assistance request flow in one container: a begin screen, then map, form and ending
 * fragments chosen by navigation events from the shared view model. Opening the screen is tagged
 * on each resume, and moving to the map is tagged as a click. When the submit call completes, the
 * ending fragment replaces the form only if the form is still shown, and the outcome is tagged as
 * confirmation or error from isSubmitSuccess. Back from the ending screen closes the activity
 * instead of stepping back through the flow.
 */
package com.peldeto.mym.assistance.view.activities

import com.base.domain.entities.AssistanceNavigateTo
import com.base.domain.entities.TaggingData
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.mym.R
import com.peldeto.mym.assistance.framework.di.dataSubmissionModules
import com.peldeto.mym.assistance.framework.di.domainSubmissionModules
import com.peldeto.mym.assistance.framework.di.vmSubmissionViewModules
import com.peldeto.mym.assistance.view.fragments.BeginFragment
import com.peldeto.mym.assistance.view.fragments.EndingFragment
import com.peldeto.mym.assistance.view.fragments.FormFragment
import com.peldeto.mym.assistance.view.fragments.SubmissionMapFragment
import com.peldeto.mym.assistance.view.viewmodel.SubmissionSharedViewModel
import org.koin.core.module.Module

class SubmissionActivity : FragmentWrapperActivity<SubmissionSharedViewModel>(
    SubmissionSharedViewModel::class) {

    override fun getModulesList(): List<Module> = listOf(
        vmSubmissionViewModules, domainSubmissionModules, dataSubmissionModules,
    )

    override fun getLayoutId() = com.peldeto.mym.assistance.R.layout.activity_roadside_ticket_submission

    override fun initViews() {
        initToolbar(R.string.AssistanceCard_Title1)

        displayBeginFragment()
    }

    /**
     * Runs on every resume, so coming back to this screen from elsewhere tags the open event
     * again.
     */
    override fun onResume() {
        super.onResume()
        baseViewModel.pushOpenScreenEvent(TaggingData("CONTACT_ASSISTANCE","CONTACT_ASSISTANCE"))
    }

    /**
     * Unlike KeepTrackActivity, this override does not call super.initObservers, so only the two
     * streams below are observed here.
     */
    override fun initObservers() {
        // CLOSE finishes the activity; any other value is ignored.
        baseViewModel.gotoPage.observe(this) {
            when (it) {
                AssistanceNavigateTo.MAP_PAGE -> {
                    displayMapFragment()
                }
                AssistanceNavigateTo.FORM_PAGE -> {
                    displayFormPageFragment()
                }
                AssistanceNavigateTo.CLOSE -> {
                    finish()
                }
                else -> {
                    // DoNothing
                }
            }
        }

        baseViewModel.submitRequestComplete.observe(this) {
            // If another fragment is in the container when completion arrives, the ending page is
            // not shown, but the tagging below still runs.
            if (getCurrentFragment(com.peldeto.mym.assistance.R.ViewIds.roadside_ticket_submission_container) is FormFragment) {
                displayEndingFragment()
            }
            // Tagging does not depend on the current fragment. The value is always true once the
            // call returns (see SubmissionSharedViewModel), so a failed submission is read from
            // isSubmitSuccess and tagged as the error page.
            if (baseViewModel.isSubmitSuccess){
                baseViewModel.pushClickEvent(TaggingData(choice = "OPEN_CONFIRMATION_PAGE", taggingScreen = "CONTACT_ASSISTANCE_FORM", taggingFunctionality = "CLICK_SEND_BUTTON"))
            }else{
                baseViewModel.pushClickEvent(TaggingData(choice = "OPEN_ERROR_PAGE", taggingScreen = "CONTACT_ASSISTANCE_FORM", taggingFunctionality = "CLICK_SEND_BUTTON"))
            }
        }

    }

    private fun displayBeginFragment() {
        // The white icon variant is chosen when isDS() returns true.
        val image = if (baseViewModel.isDS()) R.drawable.ic_assistance_big_white else R.drawable.ic_assistance_big
        // The begin screen gets an empty title; only body and two button labels carry text.
        val title = ""
        val body = getString(R.string.AssistanceCard_Description_Text)
        val button1Text = getString(R.string.AssistanceCard_Description_CTA1)
        val button2Text = getString(R.string.AssistanceCard_Description_CTA2)
        val fragment = BeginFragment.newInstance(
            image, title, body, button1Text, button2Text
        )
        replaceFragment(fragment, com.peldeto.mym.assistance.R.ViewIds.roadside_ticket_submission_container)
    }

    private fun displayMapFragment() {
        // The click is tagged before the fragment swap, so each MAP_PAGE event sends one tag even
        // if the map is already shown.
        baseViewModel.pushClickEvent(TaggingData(choice = "OPEN_LOCATION_MAP", taggingScreen = "CONTACT_ASSISTANCE", taggingFunctionality = "CLICK_FORM_BUTTON"))
        val fragment = SubmissionMapFragment.newInstance()
        replaceFragment(fragment, com.peldeto.mym.assistance.R.ViewIds.roadside_ticket_submission_container)
    }

    private fun displayFormPageFragment() {
        val fragment = FormFragment.newInstance()
        replaceFragment(fragment, com.peldeto.mym.assistance.R.ViewIds.roadside_ticket_submission_container)
    }

    private fun displayEndingFragment() {
        val fragment = EndingFragment.newInstance()
        replaceFragment(fragment, com.peldeto.mym.assistance.R.ViewIds.roadside_ticket_submission_container)
    }

    /**
     * From the ending screen, back closes the activity rather than returning to the form; on any
     * other fragment the default back handling applies.
     */
    override fun onBackPressed() {
        if (getCurrentFragment(com.peldeto.mym.assistance.R.ViewIds.roadside_ticket_submission_container) is EndingFragment){
            finish()
        }else{
            super.onBackPressed()
        }
    }
}
