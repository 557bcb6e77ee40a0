/*
 * Hosts the recall check flow: `ChoiceCarFragment` shows first, and `RecallCampaignFragment` is
 * stacked on top of it when the check returns a campaign list. Listeners are wired in
 * `onAttachFragment`, so fragments restored after recreation get them again. On a back press the
 * activity looks at the top fragment: a `ChoiceCarFragment` in its error state returns to the
 * form, any other `ChoiceCarFragment` state finishes the activity, and other fragments get default
 * handling.
 */
package com.peldeto.mym.activity.modernization

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.peldeto.bouser.mym.rest.mapping.Campaigns
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.intentTo

class ModernizationCampaignActivity : BaseActivity() {

    private val onChoiceCarListener = object: ChoiceCarFragment.OnChoiceCarListener{
        override fun onDisplayRecallCampaign(list: List<Campaigns>) {
            displayRecallCampaign(list)
        }
    }

    private val onRecallCampaignListener = object: RecallCampaignFragment.OnRecallCampaignListener {
        override fun onDisplayDealerLocator() {
            // This is the same event that `ChoiceCarFragment.callCampaign` sends, but without the
            // fourth argument.
            pushClickEvent("CATEGORY_CHECK_VIN", "CLICK_BUTTON_CONTACT_DEALER", "OPEN_DEALER_LOCATOR")
            startActivity(intentTo(Activities.DealerLocatorActivity))
        }
    }

    /**
     * Runs for every attached fragment, including ones the fragment manager restores, so the
     * listeners never need saving.
     */
    override fun onAttachFragment(fragment: Fragment) {
        when(fragment){
            is ChoiceCarFragment -> fragment.setOnChoiceCarListener(onChoiceCarListener)
            is RecallCampaignFragment -> fragment.setOnRecallCampaignListener(onRecallCampaignListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_fragment)

        setTitle(R.string.Recallcampaign_Menuacess)


        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment manager restores the stack itself, and adding the fragment
        // again would put a second copy on top.
        if (savedInstanceState == null) {
            displayChoiceCar()
        }

    }

    override fun onResume() {
        super.onResume()
        pushOpenScreenEvent("CHECKVIN", "USER_PROFILE")
    }


    private fun displayChoiceCar(){

        // Added with a back stack entry, so at start `backStackEntryCount` is 1.
        supportFragmentManager.beginTransaction()
                .add(com.peldeto.mym.myopel.R.id.fragment_container, ChoiceCarFragment.newInstance())
                .addToBackStack(ChoiceCarFragment::class.java.simpleName)
                .commit()
    }

    private fun displayRecallCampaign(listCampaigns: List<Campaigns>){

        // Added on top rather than replacing, so popping it shows the `ChoiceCarFragment`
        // underneath in the state it was left in.
        supportFragmentManager.beginTransaction()
                .add(com.peldeto.mym.myopel.R.id.fragment_container, RecallCampaignFragment.newInstance(listCampaigns))
                .addToBackStack(RecallCampaignFragment::class.java.simpleName)
                .commit()
    }

    override fun onBackPressed() {
        // With one back stack entry this reads `fragments[0]` (the choice fragment), and with two
        // it reads `fragments[1]` (the campaign list).
        val index: Int = supportFragmentManager.backStackEntryCount - 1
        supportFragmentManager.fragments[index].also { fragment ->
            if (fragment is ChoiceCarFragment) {
                // Only the error state goes back to the form; the check and result states finish
                // the activity instead of popping its only transaction.
                if(fragment.action == ChoiceCarFragment.ACTION_BACK){
                    fragment.displayFormCheck()
                }else {
                    finish()
                }
            } else {
                // The default handling pops the `RecallCampaignFragment` entry.
                super.onBackPressed()
            }
        }
    }
}
