/*
 * Hosts ContactSupportNoCareFragment under the contact-support toolbar title, using its own layout
 * and Koin module. Registering no observers, it only prepares the container before inserting the
 * fragment.
 */
package com.base.view.activities

import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.base.framework.di.getContactSupportNoCareModules
import com.base.view.fragments.ContactSupportNoCareFragment
import com.base.view.viewmodel.ContactSupportNoCareActivityViewModel
import com.peldeto.mym.R
import org.koin.core.module.Module

class ContactSupportNoCareActivity : FragmentWrapperActivity<ContactSupportNoCareActivityViewModel>(ContactSupportNoCareActivityViewModel::class) {

    override fun initViews() {
        initToolbar(R.string.RLC_ContactForm_popin2_ContactSupport)
        // Only when isDs is true does the container get the backgroundCardViewContact colour.
        // Otherwise the layout's own background is kept. The colour is set before the fragment is
        // added.
        if (baseViewModel.isDs) {
            findViewById<FrameLayout>(R.id.fragment_container).setBackgroundColor(ContextCompat.getColor(this, R.color.backgroundCardViewContact))
        }
        replaceFragment(ContactSupportNoCareFragment.newInstance(), com.peldeto.mym.myopel.R.id.fragment_container, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_support_no_care
    }

    override fun initObservers() {
    }

    override fun getModulesList(): List<Module> = listOf(getContactSupportNoCareModules())
}
