/*
 * Shows the onboarding fragment and drives sign-in. Sign-in starts from several places: intent
 * extras on first creation, an email extra on resume, a Firebase dynamic link, or the fragment's
 * login button. Every one of these goes through authenticateUser, which shows progress and asks
 * ConnectionViewModel to authenticate. The authentication-result observer hides progress and, on
 * success, requests the stored tutorial flag; that flag's observer then opens the main tabs or the
 * tutorial and finishes this activity. Failures open GDPR validation for -401 and show an error
 * dialog otherwise.
 */
package com.peldeto.mym.activity.onboarding

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import com.base.authentication.view.viewmodel.ConnectionViewModel
import com.base.domain.entities.ResultEvent
import com.base.framework.network.AbstractErrorEvent
import com.base.view.activities.ChooseCountryActivity
import com.base.view.activities.ContactSupportActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.Parameters
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.activity.gdpr.GDPRValidationActivity
import com.peldeto.mym.activity.tuto.AppTutoActivity
import com.peldeto.mym.dialog.GDPRDialogFragment
import com.peldeto.mym.utilities.GDPRPreferencesManager
import com.peldeto.mym.utilities.LinkMyMigrationHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingActivity : BaseActivity() {

    /**
     * Created and dismissed only by onEvent.
     */
    private var progressDialog: ProgressDialog? = null

    private val connectionViewModel: ConnectionViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_without_toolbar)

        LinkMyMigrationHelper.checkLinkMyMigration(this)

        // Ask for user preferred cookies dialog
        initGDPRForTagging()


        // Runs only on first creation, so a configuration change does not replay the error dialog
        // or authentication.
        if(savedInstanceState == null){
            when {
                // The first matching extra wins: an expired certificate takes precedence over an
                // expired token, which takes precedence over need-login. The two error dialogs
                // start authentication only from their button callback.
                intent?.extras?.getBoolean(EXTRA_CERTIFICATE_EXPIRED,false) == true ->
                    showError(getString(R.string.Common_Error_Certificat_expired_title),
                            getString(R.string.Common_Error_Certificat_expired_description),
                            { _, _ ->

                                authenticateUser()
                            })
                intent?.extras?.getBoolean(EXTRA_TOKEN_EXPIRED,false) == true ->
                    showError(null,
                            getString(R.string.Common_Error_110),
                            {_,_->
                                authenticateUser()
                            })

                intent?.extras?.getBoolean(EXTRA_NEED_LOGIN,false) == true -> authenticateUser()
            }
        }

        // Both observers use this activity as lifecycle owner, so results are delivered only while
        // it is active.
        initObservers()
        connectionViewModel.authenticationResult.observe(this, Observer {
            when(it) {
                is ResultEvent.Success -> {
                    showOverlayProgress(false)
                    connectionViewModel.getPrefAppTutoShown()
                }
                is ResultEvent.Failure -> {
                    showOverlayProgress(false)
                    // For -401 it opens GDPRValidationActivity, marked as coming from the login
                    // page and without revalidation, and this activity stays open.
                    when(it.errorCode) {
                        -401 -> {
                            pushOpenScreenEvent("CONNECTION_CGU", "")
                            val intent = Intent(this, GDPRValidationActivity::class.java)
                            intent.putExtra("EXTRA_NEED_REVALIDATION", false)
                            intent.putExtra("EXTRA_IS_USER_FROM_LOGIN_PAGE", true)
                            this@OnBoardingActivity.startActivity(intent)
                        }
                        else -> {
                            uiUtils.value.showToast("authenticateUser Failure - error:${it.errorCode}:${it.errorLabel}", Toast.LENGTH_SHORT)
                            MyMLogger.e("authenticate Failure - Error: ${it.errorCode} - ${it.errorLabel}")
                            // A null error code falls back to ERROR_UNEXPECTED.
                            showCreateAccountError(it.errorCode ?: AbstractErrorEvent.ERROR_UNEXPECTED)
                        }
                    }
                }
            }
        })


        // Cleared before the link check, so a link from an earlier intent is not reused;
        // checkDynamicLink sets it again only if the current intent carries one.
        MainTabActivity.deepLink = ""
        checkDynamicLink()
    }

    private fun initObservers(){
        connectionViewModel.appTutoShown.observe(this, Observer { isHasOnboarding ->
            goToMainPage(isHasOnboarding)
        })
    }

    private fun showCreateAccountError(errorCode: Int){
        // Codes 2000 and 2368 show no dialog. Any other code uses its own message, or the
        // unexpected-error message when it has none, and nothing is shown when both lookups return
        // null.
        if(errorCode != 2000 && errorCode != 2368) {
            val errMessage = getErrorMessageByCode(errorCode) ?: getErrorMessageByCode(AbstractErrorEvent.ERROR_UNEXPECTED)
            errMessage?.let {
                showActionDialog(getString(R.string.Common_Error),
                        errMessage,
                        getString(R.string.Common_ContactUs),
                        getString(R.string.Common_Ok),
                        {di, _ -> di?.dismiss()  },
                        { _, _ -> openContactSupportActivity()})
            }

        }
    }

    private fun openContactSupportActivity(){
        val intent = Intent(this, ContactSupportActivity::class.java)
        // Tells the support screen that it was reached from a connection error.
        intent.putExtra(EXTRA_CONNECTION_ERROR_CONTACT_SUPPORT, true)
        startActivity(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that checkDynamicLink and onResume read the new extras
        // instead of the launch intent's.
        setIntent(intent)
        checkDynamicLink()
    }

    override fun onResume() {
        super.onResume()
        pushOpenScreenEvent("ONBOARDING", "ONBOARDING")

        // Each resume replaces the container with a fresh OnboardingFragment and attaches the
        // listener again.
        val fragment = OnboardingFragment()
        fragment.setOnboardingListener(onboardingListener)

        supportFragmentManager
                .beginTransaction()
                .replace(com.peldeto.mym.myopel.R.id.fragment_container, fragment)
                .commit()

        // Authentication runs again on every resume for as long as the intent keeps the email
        // extra.
        if (this.intent.hasExtra(Intent.EXTRA_EMAIL)) {
            authenticateUser()
        }
    }

    /**
     * The progress overlay shown here is hidden by the authentication-result observer, on both
     * success and failure.
     */
    private fun authenticateUser(){
        showOverlayProgress(true)
        connectionViewModel.authenticateUser()
    }

    private val onboardingListener = object : OnboardingFragment.OnboardingListener {
        override fun onClickSelectCountry() {
            startChooseCountryActivity()
        }

        override fun onClickLogin() {
            authenticateUser()
        }
    }

    /**
     * When link data is present, the link string is stored in MainTabActivity.deepLink and
     * authentication starts; when the data is null or the lookup fails, the result is only logged.
     * The listeners are scoped to this activity.
     */
    private fun checkDynamicLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                // Retrieve the deep link from the pending result.
                .addOnSuccessListener(this, OnSuccessListener<PendingDynamicLinkData> { pendingDynamicLinkData ->
                    if (pendingDynamicLinkData != null) {

                        MainTabActivity.deepLink = "${pendingDynamicLinkData.link}"
                        authenticateUser()
                    } else {
                        Log.d("DeepLinkTag", "getInvitation: no deep link found.")
                    }
                }).addOnFailureListener(this) { Log.d("DeepLinkTag", "getInvitation: no deep link found.") }
    }

    private fun goToMainPage(isHasOnboarding:String?) {

        // Only the exact string "true" leads to the main tabs, and null or any other value leads
        // to the tutorial. Both targets clear the task, so back does not return here.
        when (isHasOnboarding) {
            "true" -> {
                val intent = Intent(this@OnBoardingActivity, MainTabActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
            else -> {
                val intent = Intent(this, AppTutoActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()

            }
        }

    }

    fun onEvent(event: LinkMyMigrationHelper.Event) {
        // Status 1 shows the progress dialog and status 2 dismisses it and drops the reference;
        // any other status is ignored.
        if (1 == event.status) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.Common_WorkInProgress), true)
        } else if (2 == event.status) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    /**
     * Start the [ChooseCountryActivity]
     */
    private fun startChooseCountryActivity() {
        val chooseCountryIntent = Intent(this@OnBoardingActivity, ChooseCountryActivity::class.java)
        // Opened with MANDATORY false, and this activity finishes, so back does not return to
        // onboarding.
        chooseCountryIntent.putExtra("MANDATORY", false)
        startActivity(chooseCountryIntent)
        finish()
    }

    private fun initGDPRForTagging() {
        val parameters = Parameters.getInstance(this@OnBoardingActivity)
        // The cookie-choice dialog appears only when a cookie URL is configured and no tagging
        // preference has been saved yet.
        if (!TextUtils.isEmpty(parameters.gdprCookieUrl) && !GDPRPreferencesManager.isTaggingPreferenceSet(this@OnBoardingActivity)) {
            GDPRDialogFragment.newInstance().show(supportFragmentManager, "GDPRDialogFragment")
        }
    }

    /**
     * The first three keys are read in onCreate; the last one is written when opening the support
     * screen.
     */
    companion object {
        const val EXTRA_CERTIFICATE_EXPIRED = "EXTRA_CERTIFICATE_EXPIRED"
        const val EXTRA_TOKEN_EXPIRED = "EXTRA_TOKEN_EXPIRED"
        const val EXTRA_NEED_LOGIN = "EXTRA_NEED_LOGIN"
        const val EXTRA_CONNECTION_ERROR_CONTACT_SUPPORT = "EXTRA_CONNECTION_ERROR_CONTACT_SUPPORT"
    }

}
