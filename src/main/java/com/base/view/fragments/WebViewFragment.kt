/*
 * Reads the URL and optional title from its arguments, sets up the web view in initViews and loads
 * the URL. A WebViewClient shows the loader when a page starts and hides it when it ends, then
 * calls the open onPageStarted and onPageFinished hooks that subclasses override. Title and back
 * handling go through WebViewSharedViewModel, shared with the activity: the fragment sets the page
 * title there and observes backPressed to choose between going back in history and closing.
 * webView reads the binding, so it may only be touched between onCreateView and onDestroyView.
 */
package com.base.view.fragments

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.base.view.viewmodel.WebViewSharedViewModel
import com.peldeto.mym.databinding.FragmentBaseWebviewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows a web page (fragment_base_webview) inside WebViewActivity. The screen title is the given
 * title, or the page's own title when none is given. Back goes back in the page history before it
 * closes the screen.
 */
open class WebViewFragment : BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    private var _binding: FragmentBaseWebviewBinding? = null
    protected val webView: WebView
        get() = _binding!!.baseWebview

    /**
     * Koin's sharedViewModel gives the activity's instance, so the activity and this fragment see
     * the same title and back events.
     */
    protected val webViewSharedViewModel: WebViewSharedViewModel by sharedViewModel()

    /**
     * Empty when the argument is missing, which skips loading the page.
     */
    protected val url: String
        get() = arguments?.getString(ARG_URL).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBaseWebviewBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(view: View) {
        // A given title is set once and is never replaced by a page's own title.
        arguments?.getString(ARG_TITLE)?.takeIf { it.isNotEmpty() }?.let { webViewSharedViewModel.setPageTitle(it) }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                showLoader()
                // Subclass hooks run after the loader is shown, so they may load slowly without
                // hiding it.
                onPageStarted(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                hideLoader()
                // The argument is read again for every page, so with no given title the screen
                // title follows each page; e.g. following a link to a second page shows that
                // page's title.
                if (arguments?.getString(ARG_TITLE).isNullOrEmpty() && !view.title.isNullOrEmpty()) {
                    webViewSharedViewModel.setPageTitle(view.title!!)
                }
                onPageFinished(url)
            }
        }
        if (url.isNotEmpty()) webView.loadUrl(url)
    }

    override fun initObservers() {
        // Observed with the view's lifecycle, so no back event reaches a destroyed view whose
        // binding is null.
        webViewSharedViewModel.backPressed.observe(viewLifecycleOwner) {
            // E.g. after opening one link, the first back returns to the first page and the second
            // closes the activity.
            if (webView.canGoBack()) webView.goBack() else webViewSharedViewModel.closeWebActivity()
        }
    }

    /** Called when a page starts loading. */
    protected open fun onPageStarted(url: String) {}

    /** Called when a page has loaded. */
    protected open fun onPageFinished(url: String) {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val ARG_URL = "ARG_URL"
        const val ARG_TITLE = "ARG_TITLE"

        @JvmStatic
        fun newInstance(url: String, title: String?): WebViewFragment = WebViewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                // The title may be null; initViews treats null and empty alike and then uses the
                // page's title.
                putString(ARG_TITLE, title)
            }
        }
    }
}
