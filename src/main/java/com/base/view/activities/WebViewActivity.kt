/*
 * Hosts a web page inside a fragment chosen from intent extras, and mirrors the state of a shared
 * view model. initViews reads the URL, title and fragment type from the launching intent, then
 * installs either a KuanticWebViewFragment or a plain WebViewFragment. initObservers binds the
 * toolbar title to the shared model's page title, and finishes the activity when the model signals
 * close. Back presses go to the shared model, but the toolbar home button finishes at once.
 */
package com.base.view.activities

import android.text.TextUtils
import android.view.MenuItem
import com.base.framework.di.domainWebViewModules
import com.base.framework.di.vmWebViewModules
import com.base.view.fragments.KuanticWebViewFragment
import com.base.view.fragments.WebViewFragment
import com.base.view.viewmodel.WebViewSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.module.Module

class WebViewActivity :
    FragmentWrapperActivity<BaseActivityViewModel>(BaseActivityViewModel::class) {

    /**
     * Return list of Koin modules that may include specific VMs
     *
     * @return List[Module]
     */
    override fun getModulesList(): List<Module> = listOf(vmWebViewModules, domainWebViewModules)

    private lateinit var webUrl: String
    private var webTitle: String? = null
    private var fragmentType: String? = null

    private val webViewSharedViewModel: WebViewSharedViewModel by viewModel()

    override fun initViews() {
        // The !! throws a NullPointerException if the intent lacks the URL extra, so every
        // launcher must supply it.
        webUrl = intent?.extras?.getString("key_web_url_to_load")!!
        webTitle = intent?.extras?.getString("key_web_title")
        fragmentType = intent?.extras?.getString("key_fragment_type")
        // Starts with an empty title; the pageTitle observer fills it in later.
        initToolbar("")
        setFragment(getWebFragment())
    }

    override fun initObservers() {
        webViewSharedViewModel.pageTitle.observe(this, {
            setToolbarTitle(it)
        })
        webViewSharedViewModel.closeWebActivity.observe(this, {
            if (it) {
                finish()
            }
        })
    }

    /**
     * Back navigation is handled by the shared web view model
     */
    override fun onBackPressed() {
        // Does not call super, so back alone never closes the activity; it closes only when
        // closeWebActivity emits true.
        webViewSharedViewModel.onBackPress()
    }

    private fun getWebFragment(): WebViewFragment {
        return when {
            // An empty or missing type picks the plain fragment, as any unknown value does; only
            // the exact string key_fragment_kuantic selects the other fragment, and that one gets
            // no title.
            TextUtils.isEmpty(fragmentType) -> WebViewFragment.newInstance(
                webUrl,
                webTitle
            )
            fragmentType == "key_fragment_kuantic" -> KuanticWebViewFragment.newInstance(
                webUrl
            )
            else -> WebViewFragment.newInstance(webUrl, webTitle)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (android.R.id.home == item.itemId) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
