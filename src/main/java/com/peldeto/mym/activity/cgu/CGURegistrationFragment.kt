/*
 * Shows the terms-acceptance step of registration. The validate button stays disabled until the
 * checkbox is ticked. The description text holds two clickable spans that open the terms or the
 * privacy policy in a web view activity. Pressing validate sends a tagging event and launches
 * createUserAccount on a main-dispatcher coroutine scope. The result arrives through
 * createAccountViewModel.createAccountResult: success tags the account creation, stores the
 * acceptance date and opens onboarding, while failure logs the error and may show a generic
 * dialog.
 */
package com.peldeto.mym.activity.cgu

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import com.base.authentication.view.viewmodel.CreateAccountViewModel
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TaggingData
import com.base.utils.AppUtils
import com.base.view.fragments.BaseFragment
import com.base.view.viewmodel.CGURegistrationViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.WebViewCGUActivity
import com.peldeto.mym.activity.WebviewSimpleActivity
import com.peldeto.mym.activity.onboarding.OnBoardingActivity
import com.peldeto.mym.utilities.SharedPreferencesHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

class CGURegistrationFragment : BaseFragment<CGURegistrationViewModel>(CGURegistrationViewModel::class),
                                                    CompoundButton.OnCheckedChangeListener {

    /**
     * Resolved through Koin with this fragment as the ViewModelStoreOwner, so the instance is tied
     * to the fragment's own store.
     */
    internal val createAccountViewModel: CreateAccountViewModel by (this as ViewModelStoreOwner).viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        // These view fields are declared further down, but their initializers run at construction,
        // which is before onCreateView assigns them here.
        rootView = inflater.inflate(R.layout.fragment_cgu_registration, container, false) as ViewGroup
        btnValidate = rootView?.findViewById<View>(com.peldeto.mym.myopel.R.id.btn_validate) as Button
        checkBox = rootView?.findViewById<View>(R.id.checkbox) as CheckBox
        txtDescription = rootView?.findViewById<View>(R.id.text) as TextView

        btnValidate?.setOnClickListener {

            baseFragmentViewModel.pushClickEvent(TaggingData(
                null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                "LOGIN_MIRE",
                "CLICK_ACCEPT_BUTTON",
                "AUTHORIZE_ACCOUNT"
            ))

            // The click listener only starts the request; the outcome is handled in initObservers
            // when createAccountResult emits.
            scope.launch {
                createUserAccount(this@CGURegistrationFragment)
            }
        }
        // The button starts disabled, and only onCheckedChanged enables it, mirroring the checkbox
        // state.
        btnValidate?.isEnabled = false

        initCheckbox()
        initTextDescription()

        return rootView
    }
    /**
     * The scope uses the main dispatcher, so createUserAccount starts on the UI thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private val appUtils: AppUtils = KoinJavaComponent.get(AppUtils::class.java)
    private var rootView: ViewGroup? = null
    private var btnValidate: Button? = null
    private var checkBox: CheckBox? = null
    private var txtDescription: TextView? = null

    private fun initCheckbox() {
        checkBox?.setOnCheckedChangeListener(this)
    }

    private fun initTextDescription() {

        val cguTerms: ClickableSpan = object : ClickableSpan() {
            override fun onClick(span: View) {
                onClickLinkCGU(
                    title = getString(R.string.Register_CGU_Text_LinkCondition),
                    url = SharedPreferencesHelper.getInstance(requireContext()).cguWebViewUrl,
                    isCGUTerms = true
                )
            }
        }
        val privacyPolicyTerms: ClickableSpan = object : ClickableSpan() {
            override fun onClick(span: View) {
                onClickLinkCGU(
                    title = getString(R.string.Register_CGU_Text_LinkPrivacyPolicy),
                    url = SharedPreferencesHelper.getInstance(context).privacyPolicyURL
                )
            }
        }

        val clickCGUTerms = getString(R.string.Register_CGU_Text_LinkCondition)
        val privacyPolicy = getString(R.string.Register_CGU_Text_LinkPrivacyPolicy)
        val descTxt =
            getString(R.string.Register_CGU_Text, getString(R.string.app_name), clickCGUTerms, privacyPolicy)
        val txtSpannable = SpannableStringBuilder(descTxt)

        // A span is attached only when its link text occurs in the formatted description. If a
        // translation leaves it out, indexOf returns -1 and that link is skipped. Example: "Accept
        // Terms and Privacy" with the link text "Terms" gives start 7 and end 12.
        if(descTxt.indexOf(clickCGUTerms) >= 0)
        txtSpannable.setSpan(cguTerms, descTxt.indexOf(clickCGUTerms), descTxt.indexOf(clickCGUTerms)+ clickCGUTerms.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if(descTxt.indexOf(privacyPolicy) >= 0)
        txtSpannable.setSpan(privacyPolicyTerms, descTxt.indexOf(privacyPolicy), descTxt.indexOf(privacyPolicy)+ privacyPolicy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        txtDescription?.text = txtSpannable
        // Without LinkMovementMethod the TextView would not dispatch touches to the
        // ClickableSpans.
        txtDescription?.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * isCGUTerms is nullable, and only the value true opens WebViewCGUActivity; false or null
     * opens WebviewSimpleActivity. Both activities receive the title and url under arg_title and
     * arg_url.
     */
    private fun onClickLinkCGU(title: String, url: String, isCGUTerms: Boolean? = false) {
        try {
            val intent = if(isCGUTerms == true)
            Intent(activity, WebViewCGUActivity::class.java)
            else
                Intent(activity, WebviewSimpleActivity::class.java)

            intent.putExtra("arg_title", title)
            intent.putExtra("arg_url", url)
            startActivity(intent)
        } catch (e: Exception) {
            // A launch failure whose message mentions "webview" is logged as a missing or updating
            // system WebView. Any other failure is logged with the name of the activity that was
            // chosen.
            if (e.message != null && e.message!!.contains("webview")) {
                MyMLogger.e("System WebView is either not present or in the process of being updated.")
            } else {
                MyMLogger.e("Unexpected error while starting : " + (if (isCGUTerms == true) "WebViewCGUActivity" else "WebviewSimpleActivity"))
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        btnValidate?.isEnabled = isChecked
    }

    /**
     * Only an open-screen tag is sent here; the views themselves are built in onCreateView.
     */
    override fun initViews(view: View) {
        baseFragmentViewModel.pushOpenScreenEvent(TaggingData(
                null, null, null, null, null, null, null, null, null, null, null,
                "CONNECTION_CGU"
            )
        )
    }

    override fun initObservers() {
        // The observer is bound to this fragment's lifecycle. Result types other than Success and
        // Failure fall through to the empty else branch.
        createAccountViewModel.createAccountResult.observe(this) {
            when(it) {
                is ResultEvent.Success -> {
                    hideLoader()
                    baseFragmentViewModel.pushCustomEvent(TaggingData(null, null, "CREATE_ACCOUNT"))
                    storeCGUValidationDate()
                    openOnBoardingActivity()
                }
                is ResultEvent.Failure -> {
                    hideLoader()
                    MyMLogger.e("CreateUserAccount Failure - Error: "+it.errorCode+" - "+it.errorLabel)
                    // A failure with a null errorCode is only logged and shows no dialog.
                    it.errorCode?.let { errorCode ->
                        showCreateAccountError(errorCode)
                    }
                }
                else -> {}
            }
        }
    }

    // Error codes 2000 and 2368 are not shown to the user
    private fun showCreateAccountError(error: Int) {
        // Any other code, for example 500, shows the same generic Common_Error_0 message; the code
        // itself is never displayed.
        if(error != 2000 && error != 2368) {
            showInfoDialog(
                false,
                "",
                getString(R.string.Common_Error_0),
                false,
                getString(android.R.string.ok)
            )
        }
    }

    private fun openOnBoardingActivity() {
        startActivity(
            Intent(requireContext(), OnBoardingActivity::class.java).apply {
                // CLEAR_TOP together with NEW_TASK starts onboarding in a task, and finishing the
                // host activity afterwards means back does not return to the terms screen.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        requireActivity().finish()
    }
    private fun storeCGUValidationDate() {
        // Only the storage key comes from AppUtils; producing and saving the date is left to the
        // view model.
        baseFragmentViewModel.storeCGUValidationDate(appUtils.getCGUValidatedKey())
    }
}
