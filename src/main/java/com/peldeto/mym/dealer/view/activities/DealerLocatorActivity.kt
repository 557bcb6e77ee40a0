/*
 * Hosts a dealer map screen and turns the view model's dealer events into UI actions. Each
 * dealer-selected event is stored as a pending dealer and flag, and it shows or hides the contact
 * button. That button later opens a contact sheet for the stored dealer. A dealer-info click opens
 * the details screen, using its for-result mode when this activity was started with the
 * dealer-change action. A matching OK result is then passed back to the caller before this screen
 * finishes.
 */
package com.peldeto.mym.dealer.view.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.TaggingData
import com.base.framework.callback.DealerLocatorMapFragmentListener
import com.base.view.fragments.ContactSheetFragment
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.dealer.framework.di.domainDealerLocatorModule
import com.peldeto.mym.dealer.framework.di.vmDealerLocatorViewModel
import com.peldeto.mym.dealer.view.fragments.DealerLocatorMapFragment
import com.peldeto.mym.dealer.view.viewmodel.DealerLocatorViewModel
import com.peldeto.mym.view.CustomButton
import org.koin.core.module.Module
import com.peldeto.mym.R as mymR
import com.peldeto.mym.dealer.R

class DealerLocatorActivity : FragmentWrapperActivity<DealerLocatorViewModel>(DealerLocatorViewModel::class),
    DealerLocatorMapFragmentListener {


    companion object {
        val EXTRA_DEALER_TYPE = "arg_route"

        /**
         * Kotlin enums are Serializable, so putExtra stores dealerType as a Serializable extra
         * under EXTRA_DEALER_TYPE.
         */
        fun launchActivity(context: Context, dealerType: EnumBusinessMYM) {
            val intent = Intent(context, DealerLocatorActivity::class.java)
            intent.putExtra(EXTRA_DEALER_TYPE, dealerType)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initViews; a dealer-selected event handled before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var btnContact: CustomButton
    /**
     * Last selection, kept so a later contact-button tap knows what to show; null means no dealer
     * is selected.
     */
    private var pendingDealer: DealerBO? = null
    private var pendingShowInfoNoServiceO2C: Boolean? = null

    /**
     * Only a result carrying this code together with RESULT_OK closes this screen in
     * onActivityResult.
     */
    val REQUEST_CODE_USER_DEALER_CHANGE = 50
    /**
     * Compared with the launching intent's action to choose the dealer-change mode of the details
     * screen.
     */
    val ACTION_USER_DEALER_CHANGE: String = "AbstractDealerActivity.ACTION_USER_DEALER_CHANGE"
    val EXTRA_REQUEST_CODE: String = "requestCode"

    override fun getModulesList(): List<Module> {
        return listOf(
            vmDealerLocatorViewModel,
            domainDealerLocatorModule
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the open-screen event is sent again after returning from
        // another activity.
        baseViewModel.pushOpenScreenEvent(TaggingData("DEALER_LOCATOR", "DEALER_LOCATOR_DEALER"))
    }

    override fun initObservers() {
        super.initObservers()
        // Both streams forward to the private handlers below, not to the empty listener overrides.
        baseViewModel.onDealerSelected.observe(this) {
            onDealerSelected(it.dealerBO, it.showInfoNoServiceO2C)
        }
        baseViewModel.onDealerInfoClicked.observe(this) {
            onDealerInfoClicked(it.dealerBO, it.searchQuery)
        }
    }

    override fun initViews() {
        super.initViews()
        setToolBarVisibility(false)
        initToolbar(mymR.string.DealerLocator_FindDealer)
        btnContact = findViewById(R.id.btn_contact)
        btnContact.setOnClickListener {
            showContactView()
        }
        replaceFragment(
            DealerLocatorMapFragment.newInstance(
                false,
                null,
                null
            ), R.id.fragment_container, false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other code or result is ignored and the screen stays open.
        if (requestCode == REQUEST_CODE_USER_DEALER_CHANGE
            && Activity.RESULT_OK == resultCode
        ) {
            // The caller receives the same resultCode, plus EXTRA_REQUEST_CODE set to 50 in the
            // data.
            val intent = Intent()
            intent.putExtra(EXTRA_REQUEST_CODE, REQUEST_CODE_USER_DEALER_CHANGE)
            setResult(resultCode, intent)
            finish()
        }
    }

    /**
     * The flag is stored even when dealerBO is null. INVISIBLE hides the button but keeps its
     * layout space.
     */
    private fun onDealerSelected(dealerBO: DealerMYM?, showInfoNoServiceO2C: Boolean) {
        pendingShowInfoNoServiceO2C = showInfoNoServiceO2C
        if (dealerBO != null) {
            btnContact.visibility = View.VISIBLE
            pendingDealer = dealerBO.toMMX()
        } else {
            pendingDealer = null
            btnContact.visibility = View.INVISIBLE
        }
    }

    private fun onDealerInfoClicked(dealerBO: DealerMYM?, searchQuery: String?) {
        // intent is the one that started this activity; a null action compares unequal, so the
        // plain launch is used.
        if (ACTION_USER_DEALER_CHANGE.equals(intent.action)) {
            DealerDetailsActivity.launchActivityForResultDealerChange(
                this,
                dealerBO,
                searchQuery
            )
        } else {
            DealerDetailsActivity.launchActivity(this, dealerBO, searchQuery, true)
        }

    }

    private fun showContactView() {
        // Does nothing while no dealer is selected. The false fallback applies only if no
        // selection event ever set the flag.
        pendingDealer?.let {
            ContactSheetFragment.newInstance(
                it,
                pendingShowInfoNoServiceO2C ?: false
            ).show(supportFragmentManager, ContactSheetFragment::class.java.simpleName)
        }
    }

    override fun getLayoutId() = R.layout.activity_dealer_refacto

    /**
     * Empty bodies; selection and info clicks reach this screen through the view model observers
     * instead.
     */
    override fun onDealerSelected(dealerBO: DealerBO?, showInfoNoServiceO2C: Boolean) {

    }

    override fun onDealerInfoClicked(dealerBO: DealerBO?, searchQuery: String?) {

    }
}
