/*
 * Shows one dealer's details in a fragment, with a contact sheet and, optionally, bottom action
 * buttons. Callers normally pass the dealer under EXTRA_DEALER, but the activity also accepts a
 * second set of keys (dealerBO, query, fromDealearLocator, mmx). initViews copies those into the
 * EXTRA_ keys before anything reads them, so the fragment, contact sheet and options menu all rely
 * on EXTRA_DEALER and EXTRA_FROM_DEALER_LOCATOR. The mmx flag decides whether the dealer in the
 * second set is read as DealerMYM or as DealerBO converted with toMym.
 */
package com.peldeto.mym.dealer.view.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.base.domain.entities.DealerMYM
import com.base.domain.entities.TaggingData
import com.base.domain.entities.toMym
import com.base.view.activities.FragmentWrapperActivity
import com.base.view.fragments.ContactSheetFragment
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.dealer.R
import com.peldeto.mym.dealer.framework.di.domainDealerLocatorModule
import com.peldeto.mym.dealer.framework.di.vmDealerLocatorViewModel
import com.peldeto.mym.dealer.view.fragments.DealerDetailsFragment
import com.peldeto.mym.dealer.view.viewmodel.DealerLocatorViewModel
import com.peldeto.mym.view.CustomButton
import org.koin.core.module.Module

class DealerDetailsActivity :
    FragmentWrapperActivity<DealerLocatorViewModel>(DealerLocatorViewModel::class) {
    companion object {

        /**
         * These keys are read by the fragment, contact sheet and menu. The keys from DEALER_BO on
         * form the alternate set that getBundle and getBundlewithDealerBo translate.
         */
        val EXTRA_SHOW_PRDV_BUTTONS = "EXTRA_SHOW_PRDV_BUTTONS"
        val EXTRA_DEALER = "EXTRA_DEALER"
        val EXTRA_FROM = "EXTRA_FROM"
        val EXTRA_FROM_DEALER_LOCATOR = "EXTRA_FROM_DEALER_LOCATOR"
        val EXTRA_DEALER_TYPE = "arg_route"
        val DEALER_BO = "dealerBO"
        val QUERY = "query"
        val MMX = "mmx"
        val FROM_DEALER_LOCATOR = "fromDealearLocator"

        val EXTRA_REQUEST_CODE = "requestCode"

        /**
         * This value is sent both as the startActivityForResult request code and as an extra, so
         * the result handler and this activity see the same number.
         */
        val REQUEST_CODE_USER_DEALER_CHANGE = 50

        /**
         * ACTION : changer de concessionnaire utilisateur
         */
        val ACTION_USER_DEALER_CHANGE = "AbstractDealerActivity.ACTION_USER_DEALER_CHANGE"


        /**
         * Both launchActivity overloads write the EXTRA_ keys directly and never set
         * fromDealearLocator. initViews therefore reads its default of true and skips the key
         * translation.
         */
        fun launchActivity(
            context: Context,
            dealerBO: DealerMYM?,
            query: String?,
            fromDealearLocator: Boolean
        ) {
            val intent = Intent(context, DealerDetailsActivity::class.java)
            intent.putExtra(EXTRA_DEALER, dealerBO)
            intent.putExtra(EXTRA_FROM, query)
            intent.putExtra(EXTRA_FROM_DEALER_LOCATOR, fromDealearLocator)
            context.startActivity(intent)
        }

        fun launchActivity(
            context: Context,
            dealerBO: DealerMYM?,
            showPRDVButtons: Boolean
        ) {
            val intent = Intent(context, DealerDetailsActivity::class.java)
            intent.putExtra(EXTRA_DEALER, dealerBO)
            intent.putExtra(EXTRA_SHOW_PRDV_BUTTONS, showPRDVButtons)
            context.startActivity(intent)
        }

        /** Pour lancer l'activité avec le résultat attendu  */
        @Suppress("unused")
        fun launchActivityForResultDealerChange(
            activity: Activity,
            dealerBO: DealerMYM?,
            query: String?
        ) {
            val intent = Intent(activity, DealerDetailsActivity::class.java)

            intent.putExtra(EXTRA_DEALER, dealerBO)
            intent.putExtra(EXTRA_FROM, query)
            intent.putExtra(EXTRA_FROM_DEALER_LOCATOR, true)
            intent.action = ACTION_USER_DEALER_CHANGE
            intent.putExtra(EXTRA_REQUEST_CODE, REQUEST_CODE_USER_DEALER_CHANGE)
            activity.startActivityForResult(intent, REQUEST_CODE_USER_DEALER_CHANGE)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dealer_details_refacto
    }

    override fun getModulesList(): List<Module> {
        return listOf(vmDealerLocatorViewModel, domainDealerLocatorModule)
    }

    /**
     * Copies the alternate keys into the EXTRA_ ones on the same intent. When fromDealearLocator
     * is absent it writes true, but this method only runs when that key was false.
     */
    private fun getBundle(){
        val mBo = intent.getParcelableExtra<DealerMYM>(DEALER_BO)
        intent.putExtra(EXTRA_DEALER, mBo)
        intent.putExtra(EXTRA_FROM, intent.getStringExtra(QUERY))
        intent.putExtra(EXTRA_FROM_DEALER_LOCATOR, intent.getBooleanExtra(FROM_DEALER_LOCATOR,true))
    }
    private fun getBundlewithDealerBo(){
        val mBo = intent.getParcelableExtra<DealerBO>(DEALER_BO)
        intent.putExtra(EXTRA_DEALER, mBo?.toMym())
        intent.putExtra(EXTRA_FROM, intent.getStringExtra(QUERY))
        intent.putExtra(EXTRA_FROM_DEALER_LOCATOR, intent.getBooleanExtra(FROM_DEALER_LOCATOR,true))
    }
    override fun initViews() {

        // The layout's own toolbar replaces the wrapper's toolbar, so the up arrow is shown on it.
        setToolBarVisibility(false)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The translation runs only when fromDealearLocator is explicitly false. For example, an
        // intent with fromDealearLocator false and mmx true reads dealerBO as a DealerBO, converts
        // it, and stores false under EXTRA_FROM_DEALER_LOCATOR, which later makes the menu appear.
        if(!intent.getBooleanExtra(FROM_DEALER_LOCATOR,true)){
            if (!intent.getBooleanExtra(MMX,false)){
                getBundle()
            }
            else{
                getBundlewithDealerBo()
            }
        }

        // Without a dealer under EXTRA_DEALER, no fragment is added and the container stays empty.
        intent.getParcelableExtra<DealerMYM>(EXTRA_DEALER)?.let {
            replaceFragment(
                DealerDetailsFragment.newInstance(it, false),
                R.id.fragment_container,
                false
            )
        }

        // The buttons stay visible unless the flag is explicitly false. The query-taking overload
        // of launchActivity never sets it, so its screens show them.
        if (!intent.getBooleanExtra(EXTRA_SHOW_PRDV_BUTTONS, true)) {
            findViewById<View>(R.id.container_bottom).let {
                it.visibility = View.GONE
                it.setOnClickListener(null)
            }
        }
        findViewById<CustomButton>(R.id.btn_contact).setOnClickListener {
            showContactView()
        }
    }

    private fun showContactView() {

        // Nothing is shown when the intent carries no dealer. Otherwise the dealer is converted
        // with toMMX for the sheet, which is tagged with the class simple name.
        val dealerHorraires = intent.getParcelableExtra<DealerMYM>(EXTRA_DEALER)
        if (dealerHorraires != null) {
            val contactSheetFragment =
                ContactSheetFragment.newInstance(dealerHorraires.toMMX(), false)
            contactSheetFragment.show(
                supportFragmentManager,
                ContactSheetFragment::class.java.simpleName
            )
        }
    }

    override fun initObservers() {
    }

    override fun onResume() {
        super.onResume()
        // This is pushed on every resume, not only on first creation, so returning from another
        // activity records the view again.
        baseViewModel.pushOpenScreenEvent(
            TaggingData("DEALER_LOCATOR_DETAILS",
            "DEALER_LOCATOR_DETAILS")
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated only when EXTRA_FROM_DEALER_LOCATOR is explicitly false. True is
        // returned either way, so the menu shows whenever it has items.
        if(!intent.getBooleanExtra(EXTRA_FROM_DEALER_LOCATOR,true)){
            menuInflater.inflate(R.menu.menu_dealer_details_refacto,menu)
        }
        return true
    }
}
