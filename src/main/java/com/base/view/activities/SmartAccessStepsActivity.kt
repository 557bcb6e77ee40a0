/*
 * Routes the user into the smart access steps screen, first checking the contract through the view
 * model when the launching intent carries a contract type. initViews picks the path from the
 * intent extra and the selected car. initObservers then waits for contractV2isOk to turn true
 * before goToStepsFragment swaps in the fragment and hides the shared loading bar. Failures end in
 * a dialog whose close button sends the user back to MainTabActivity.
 */
package com.base.view.activities

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.base.framework.di.domainSmartAccessSteps
import com.base.framework.di.vmSmartAccessStepsModules
import com.base.view.fragments.SmartAccessStepsFragment
import com.base.view.viewmodel.SmartAccessStepsActivityViewModel
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity.MymDialog
import com.peldeto.mym.activity.MainTabActivity

class SmartAccessStepsActivity : FragmentWrapperActivity<SmartAccessStepsActivityViewModel>(SmartAccessStepsActivityViewModel::class) {

    companion object {
        /**
         * Intent extra key read in initViews; its value is passed as the contract type to
         * checkContractV2.
         */
        const val CONTRACT_TYPE = "contractType"
    }

    override fun initViews() {
        initToolbar(R.string.StrongAuth_AssociationRoute_Caremote_Titile)
        setTitle(R.string.StrongAuth_AssociationRoute_Caremote_Titile)

        // The loader starts hidden and is shown only while a contract check is pending.
        findViewById<ProgressBar>(R.id.loading_bar).visibility = View.GONE

        // There are three cases. With a contract type and a selected car, the contract is checked
        // and the observer decides. With no selected car, the error 103 dialog is shown. With a
        // car selected but no contract type, the steps open directly.
        if(intent != null && intent.getStringExtra(CONTRACT_TYPE) != null && baseViewModel.getSelectedCar() != null){
            // Only exceptions thrown synchronously by checkContractV2 land here, and they are
            // shown as a no-network error.
            try{
                findViewById<ProgressBar>(R.id.loading_bar).visibility = View.VISIBLE
                baseViewModel.checkContractV2(true,intent.getStringExtra(CONTRACT_TYPE))
            }catch (e: Exception){
                findViewById<ProgressBar>(R.id.loading_bar).visibility = View.GONE
                showErrorLasting(getString(R.string.Common_Error),getString(R.string.Common_Error_NoNetwork))
            }
        }else if(baseViewModel.getSelectedCar() == null){
            findViewById<ProgressBar>(R.id.loading_bar).visibility = View.GONE
            showErrorLasting(getString(R.string.Common_Error),getString(R.string.Common_Error_103))
        }else
            goToStepsFragment()
    }

    override fun initObservers() {
        // Only a true value opens the steps; false or null leaves the screen as it is.
        baseViewModel.contractV2isOk.observe(this, Observer {
            if(it == true)
                goToStepsFragment()
        })
    }

    override fun getLayoutId() = R.layout.activity_with_fragment_refacto

    override fun getModulesList() = listOf(vmSmartAccessStepsModules, domainSmartAccessSteps)

    private fun goToStepsFragment() {
        findViewById<ProgressBar>(R.id.loading_bar).visibility = View.GONE
        replaceFragment(SmartAccessStepsFragment.newInstance(), com.peldeto.mym.myopel.R.id.fragment_container, false)
    }

    fun showErrorLasting(title: String?,msg: String?){
        // A null or empty message shows no dialog at all.
        if (TextUtils.isEmpty(msg)) return

        val dialogBuilder = AlertDialog.Builder(this,R.style.CustomAlertDialog)
        title?.let { dialogBuilder.setTitle(it) }
        dialogBuilder.setMessage(msg)
        dialogBuilder.setPositiveButton(R.string.Common_Close) { _: DialogInterface, _: Int ->
            val intent = Intent(this, MainTabActivity::class.java)
            // Clearing the task leaves MainTabActivity as the only activity, so back does not
            // return here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }

        val dialog = MymDialog.newInstance(dialogBuilder)
        this.showDialog(dialog)
    }

}
