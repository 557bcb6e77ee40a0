/*
 * Hosts the contact screen. It sets the assistance toolbar title, places a new ContactFragment in
 * the fragment container without adding it to the back stack, registers no observers, and supplies
 * getContactModules as its only Koin module.
 */
package com.base.view.activities

import com.base.framework.di.getContactModules
import com.base.view.fragments.ContactFragment
import com.base.view.viewmodel.ContactActivityViewModel
import com.peldeto.mym.R
import org.koin.core.module.Module

class ContactActivity : FragmentWrapperActivity<ContactActivityViewModel>(ContactActivityViewModel::class) {

    override fun initViews() {
        initToolbar(R.string.Dashboard_Assistance)
        replaceFragment(ContactFragment.newInstance(), com.peldeto.mym.myopel.R.id.fragment_container, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact
    }

    override fun initObservers() {
    }

    override fun getModulesList(): List<Module> = listOf(getContactModules())
}
