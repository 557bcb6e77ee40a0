package com.base.view.fragments

import android.os.Bundle
import com.base.view.viewmodel.KuanticWebViewFragmentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Kuantic fleet web site in a web view: its cookies are restored before the page loads and
 * saved after each page, so the user stays signed in between visits.
 */
class KuanticWebViewFragment : WebViewFragment() {

    private val kuanticViewModel: KuanticWebViewFragmentViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kuanticViewModel.mWebPageUrl = url
        kuanticViewModel.setCookiesFromPreferences()
    }

    override fun onPageFinished(url: String) {
        kuanticViewModel.mWebPageUrl = url
        kuanticViewModel.saveCookies()
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String): KuanticWebViewFragment = KuanticWebViewFragment().apply {
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }
    }
}
