/*
 * Shows a web page for the selected car in a WebView. The URL is built from a configured base
 * address, the saved culture's language and the selected car's VIN. Cookies outlive the activity
 * through default shared preferences. onStop reads the cookie string for the current URL and
 * stores it. onCreate splits the stored string on ";" and sets each piece back on a fixed domain
 * before the page loads.
 */
package com.peldeto.mym.activity.kuantic;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

public class KuanticWebviewActivity extends BaseActivity
{
    /**
     * Preference key for the saved cookie string. It is a constant, so one value is kept whatever
     * car is selected.
     */
    private static final String       PREF_KUANTIC_COOKIES = "PREF_KUANTIC_COOKIES_";
    /**
     * Domain that restored cookies are set on. Saving reads cookies by the full URL from getUrl
     * instead.
     */
    private static final String       DOMAIN               = "fleet.kuantic.com/";
    private String language;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_appointment);

        Toolbar mToolbar = findViewById(R.id.toolbarWebview);
        mToolbar.setNavigationIcon(R.drawable.ic_trips_filter_close);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.Electric_Kuantic_Access_Button);

        WebView webView = findViewById(R.id.webview_container);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);

        CultureConfigurationService lang2MarketService = new CultureConfigurationService(KuanticWebviewActivity.this);
        // Must be set before loadUrl(getUrl()) below, because getUrl appends this value as the
        // lang parameter.
        this.language = lang2MarketService.splitLanguage(lang2MarketService.getSavedCulture());

        // Restore the cookies saved when the activity was last stopped
        String cookies = PreferenceManager.getDefaultSharedPreferences(this).getString(PREF_KUANTIC_COOKIES, null);
        // A null or empty stored value restores nothing. A value such as "a=1; b=2" is set as two
        // cookies, "a=1" and " b=2", and the second keeps its leading space.
        if(!TextUtils.isEmpty(cookies)){
            for(String cookie: cookies.split(";"))
                CookieManager.getInstance().setCookie(DOMAIN, cookie);
        }
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getUrl());

    }

    protected String getUrl()
    {
        // Gives base + "?lang=" + language + "&vin=" + VIN, for example base?lang=fr&vin=X. It is
        // called both when the page loads and when cookies are saved, so both use the VIN selected
        // at that moment.
        return Parameters.getInstance(this).getUrlKuantic() + "?lang=" + language + "&vin=" + carRepository.getSelectedCarVin();
    }

    @Override
    protected void onStop() {
        // Cookies are written before super.onStop so the current session is stored each time the
        // activity leaves the screen.
        saveCookies();
        super.onStop();
    }

    private void saveCookies() {
        // commit writes synchronously, so the value is on disk before onStop returns.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(PREF_KUANTIC_COOKIES,
                CookieManager.getInstance().getCookie(getUrl())).commit();

    }

}
