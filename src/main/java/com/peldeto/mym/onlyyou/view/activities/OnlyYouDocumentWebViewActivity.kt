/*
 * Shows a remote document inside a WebView through an embedded online document viewer, and lets
 * the user download the same file. The address and an optional toolbar title come from the
 * launching intent's extras. initViews stores the address in webUrl first, and both the viewer and
 * the download button read that field.
 */
package com.peldeto.mym.onlyyou.view.activities

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.base.domain.entities.TaggingData
import com.base.utils.DownloadPdfUtils
import com.base.view.activities.BaseActivity
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.onlyyou.R
import com.peldeto.mym.view.CustomButton
import org.koin.android.ext.android.inject

class OnlyYouDocumentWebViewActivity : BaseActivity<BaseActivityViewModel>(BaseActivityViewModel::class) {
    private val downloadPdf: DownloadPdfUtils by inject()
    private lateinit var webUrl: String
    private var title: String? = null
    override fun getLayoutId() = R.layout.activity_loyalty_webview

    override fun initViews() {
        webUrl = intent?.extras?.getString("key_web_url_to_load").toString()
        title = intent?.extras?.getString("key_web_title")
        title?.let { initToolbar(it) }
        findViewById<WebView>(R.id.loyaltyWebView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.loyaltyWebView).webViewClient = WebViewClient()
        // Uri.encode escapes the whole address so that its own '?' and '&' stay inside the
        // viewer's url parameter instead of splitting the outer query. For example, a=1&b=2
        // becomes a%3D1%26b%3D2.
        findViewById<WebView>(R.id.loyaltyWebView).loadUrl("https://docs.google.com/gview?embedded=true&url=${Uri.encode(webUrl)}")
        findViewById<CustomButton>(R.id.ctaDownload).setOnClickListener {
            // The tagging event is pushed before the download starts. An exception from either
            // step is logged and swallowed, so the screen stays open.
            try {
                baseViewModel.pushClickEvent(
                    TaggingData(
                        "ONLY_YOU_PROMOTION",
                        "CLICK_OLY_DOWNLOAD",
                        "LABEL_DOWNLOAD_PDF",
                        "CLUB_OLY_NO_MEMBER"
                    )
                )
                downloadPdf.downloadPdf(webUrl)
            } catch (e: Exception) {
                MyMLogger.e("Error reading file with URI : ${e.message}")
            }
        }
    }

    override fun initObservers() {
        // Ignore
    }
}
