/*
 * Opens the brand universe web page inside the shared web view activity. onCreate styles the
 * toolbar title and then starts loadWebView. loadWebView fetches the user's car list in the
 * background, builds the page address from the middleware and universe URLs plus car parameters,
 * and loads it on the main thread. A one-time first-connection flag is added to the address on the
 * first online visit.
 */
package com.peldeto.mym.activity.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.domain.usecases.utility.GetCarListUseCase;
import com.base.utils.UIUtils;
import com.base.utils.UIUtilsKt;
import com.peldeto.bouser.mym.util.Connectivity;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.AbstractWebViewActivity;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

import org.koin.java.KoinJavaComponent;

public class UniversActivity extends AbstractWebViewActivity {

    private final UIUtils uiUtils = KoinJavaComponent.get(UIUtils.class);
    private final GetCarListUseCase getCarListUseCase = KoinJavaComponent.get(GetCarListUseCase.class);

    @Override
    protected int getLayoutResourceID() {
        return R.layout.activity_webview_univers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is written into the toolbar's own txtBrandUnivers, so the action bar shows none.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtBrandUnivers = toolbar.findViewById(R.id.txtBrandUnivers);
        // The brand name is upper-cased before it is formatted into the title, so getBrandWord can
        // find it inside the upper-cased title.
        String BRAND_NAME = getString(R.string.brand_name).toUpperCase();
        String universTitle = uiUtils.toUpperCase(getString(R.string.Navigation_Univers, BRAND_NAME));
        String brandWord = UIUtilsKt.getBrandWord(BRAND_NAME, universTitle);
        SpannableString titleUnivers = new SpannableString(universTitle);
        // This default colour is set for every branch, and the Citroen branch then overrides it.
        txtBrandUnivers.setTextColor(ContextCompat.getColor(this, R.color.my_marque_webview_title));
        if (isPeugeot()) {
            UIUtilsKt.spanStyleTextView(txtBrandUnivers, universTitle, brandWord, Typeface.BOLD);
        } else if (isCitroen()) {
            txtBrandUnivers.setTextColor(ContextCompat.getColor(this, R.color.currentCar));
            UIUtilsKt.spanTextApperanceTextView(txtBrandUnivers, universTitle, brandWord, R.style.MyUnivers_TextBrand);
        } else {
            // Brands other than Peugeot and Citroen get the plain title, with no span on the brand
            // word.
            txtBrandUnivers.setText(titleUnivers);
        }

        loadWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pushOpenScreenEvent("BRAND_UNIVERSE", "HOME");
    }

    @Override
    protected String getUrl() {
        return "";
    }


    private void loadWebView() {
        // The car list arrives off the main thread, so the URL building and WebView calls are
        // posted to the main looper, where WebView must be used.
        getCarListUseCase.invokeSuspend().thenAcceptAsync(cars -> new Handler(Looper.getMainLooper()).post(() -> {
            String vinsParam = getVinsParam(cars);
            String lcdVsParam = getLCDVsParam(cars);
            String cookieBanner = getCookieBannerParameter();

            // Query parts are appended in a fixed order: VINs, then LCDVs, then the optional
            // first-connection flag.
            String universeURL = Parameters.getInstance(this).getURLMiddleware() +
                    Parameters.getInstance(this).getUrlUnivers()
                    + vinsParam + lcdVsParam + cookieBanner;
            // The URL is stored in the view model before the load, using the same string that is
            // passed to loadUrl.
            webViewViewModel.setWebUrl(universeURL);
            webView.loadUrl(universeURL, headers);
        }));
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation is given for the screen underneath, while this one slides out towards
        // the top.
        overridePendingTransition(0,R.anim.slide_out_top);
    }

    private String getCookieBannerParameter() {
        String cookieBanner = "";
        // The flag is sent only once; it is cleared only when it is sent, so visits made while
        // offline leave it set for a later online visit.
        if (SharedPreferencesHelper.getInstance(this).isBrandUniverseFirstConnection() && Connectivity.isOnline(getApplicationContext()))
        {
            SharedPreferencesHelper.getInstance(this).setBrandUniverseFirstConnection(false);
            cookieBanner = "&firstConnection=true";
        }
        return cookieBanner;
    }


}
