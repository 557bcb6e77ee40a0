/*
 * Hosts UserProfileFragment under a titled toolbar and pushes an open-screen tag on each start.
 * When that fragment attaches, the activity gives it a listener. The listener starts
 * ResetCodePinActivity with the phone number and an int passed as ARG_PHONE_NUMBER and ARG_TIME.
 */
package com.base.view.activities

import android.content.Intent
import androidx.fragment.app.Fragment
import com.base.domain.entities.TaggingData
import com.base.view.activities.smartaccess.ResetCodePinActivity
import com.base.view.fragments.UserProfileFragment
import com.peldeto.mym.R

class UserProfileActivity : FragmentWrapperActivity<BaseActivityViewModel>(BaseActivityViewModel::class) {

    override fun onStart() {
        super.onStart()
        baseViewModel.pushOpenScreenEvent(TaggingData(pagePath = "my-account"))
    }

    override fun initViews() {
        initToolbar(getString(R.string.Profil_Title), true)
        setFragment(UserProfileFragment())
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is UserProfileFragment) {
            // The listener is set on attach instead of at creation, so a fragment recreated by the
            // system also receives it.
            fragment.setResetPinCallback(startResetPinCodeListener)
        }
    }

    /**
     * Initialized when the activity is constructed, so it already exists when onAttachFragment
     * runs.
     */
    private val startResetPinCodeListener = object : UserProfileFragment.StartResetPinCodeListener {
        override fun startResetCodePinActivity(mPhoneNumber: String, idString: Int) {
            val originIntent = Intent(this@UserProfileActivity, ResetCodePinActivity::class.java)
            originIntent.putExtra("ARG_PHONE_NUMBER", mPhoneNumber)
            originIntent.putExtra("ARG_TIME", idString)
            startActivity(originIntent)
        }
    }
}
