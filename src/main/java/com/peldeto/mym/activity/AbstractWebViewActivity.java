/*
 * Shows a web page in a WebView with JavaScript and DOM storage enabled, and logs each outgoing
 * request through ApiLogCallRepository. onCreate takes the URL from getUrl. If hasPostData is
 * true, the page is posted with getPostData's body once the observer set up in initObservers
 * receives a customer token; otherwise it is loaded with the headers map. The WebView clients pass
 * PDF links to an external viewer and tel: links to the dialer, and open new-window requests in
 * InappBrowser. Client-certificate challenges get an answer only from the page's own host.
 * Messages sent by the page through the "appInterface" bridge are handled by JSSamsInterface.
 */
package com.peldeto.mym.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.base.domain.entities.UserCarMYM;
import com.base.domain.repository.ApiLogCallRepository;
import com.base.utils.PhoneUtils;
import com.base.utils.UtilsKt;
import com.base.view.activities.ConnectedServicesTabActivity;
import com.base.view.viewmodel.MainTabSharedViewModel;
import com.base.view.viewmodel.WebViewViewModel;
import com.peldeto.bouser.mym.bo.ApiCall;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mym.R;
import com.peldeto.mym.view.InappBrowser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.http.util.EncodingUtils;
import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

public abstract class AbstractWebViewActivity extends BaseActivity {

    /**
     * Query keys repeated once per car by getLCDVsParam and getVinsParam.
     */
    protected static String LCDV_KEY = "lcdv[]";
    protected static String VINS_KEY = "vin[]";
    protected final WebViewViewModel webViewViewModel;
    private final PhoneUtils phoneUtils;
    private final String PDF_TYPE_STRING = ".pdf";
    /**
     * Presented, together with mPrivateKey, only in answer to client-certificate requests from the
     * loaded URL's host.
     */
    private final X509Certificate mCertificate;
    private final PrivateKey mPrivateKey;
    protected Map<String, String> headers = new HashMap<>();
    private boolean isLoading = false;
    protected WebView webView;
    protected Toolbar toolbar;
    private String fromFragmentName = null;
    private final ApiLogCallRepository apiLogCallRepository;
    private MainTabSharedViewModel mainTabSharedViewModel;

    /**
     * Dependencies are resolved from Koin at construction, before any lifecycle callback, so all
     * of them are available in onCreate.
     */
    public AbstractWebViewActivity() {

        mCertificate = KoinJavaComponent.<X509Certificate>get(X509Certificate.class);
        mPrivateKey = KoinJavaComponent.<PrivateKey>get(PrivateKey.class);
        apiLogCallRepository = KoinJavaComponent.<ApiLogCallRepository>get(ApiLogCallRepository.class);
        webViewViewModel = KoinJavaComponent.<WebViewViewModel>get(WebViewViewModel.class);
        phoneUtils = KoinJavaComponent.<PhoneUtils>get(PhoneUtils.class);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTabSharedViewModel = ViewModelCompat.getViewModel(this, MainTabSharedViewModel.class);
        setContentView(getLayoutResourceID());

        toolbar = (Toolbar) findViewById(R.id.toolbarWebview);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Observers are registered before the WebView is found, but LiveData only delivers once
        // the activity is started, so webView is assigned by then.
        initObservers();
        webView = (WebView) findViewById(R.id.webview_container);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSafeBrowsingEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);

        if (getResources().getBoolean(R.bool.log_enabled)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setSupportMultipleWindows(true);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView.HitTestResult result = view.getHitTestResult();
                String data = result.getExtra();
                if (data == null) {
                    return false;
                }
                new InappBrowser(
                        AbstractWebViewActivity.this,
                        R.color.toolbar_background,
                        R.drawable.ic_back).launchUrl(
                        AbstractWebViewActivity.this, Uri.parse(data));

                return false;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // isLoading makes the overlay show once per load rather than on every progress
                // step below 100, and it resets when progress reaches 100.
                if (newProgress < 100 && !isLoading) {
                    isLoading = true;
                    showOverlayProgress(true);
                } else if (newProgress == 100) {
                    isLoading = false;
                    showOverlayProgress(false);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {

                Uri request = webResourceRequest.getUrl();

                // Matches only URLs that end in ".pdf"; a PDF link followed by a query string
                // still loads in the WebView.
                if (request.toString().endsWith(PDF_TYPE_STRING)) {
                    startActivity((new Intent("android.intent.action.VIEW", request)));
                    return true;
                } else if (startCallNumber(request.toString())) {
                    return true;
                }

                // Other links load in this same WebView without the headers map, and returning
                // true stops the default handling from loading them a second time.
                view.loadUrl(request.toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (UtilsKt.isRTL()) {
                    // For right-to-left layouts the page is scrolled horizontally by a large
                    // offset 200 ms after it finishes.
                    new Handler().postDelayed(() -> view.scrollTo(100000, 0), 200);
                }
            }


            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                if (isWebUrlHost(request.getHost())) {
                    request.proceed(mPrivateKey, new X509Certificate[]{mCertificate});
                } else {
                    request.cancel();
                }
            }

        });
        webView.addJavascriptInterface(new JSSamsInterface(), "appInterface");
        webViewViewModel.setWebUrl(getUrl());
        MyMLogger.INSTANCE.i("sams redirect URL | " + webViewViewModel.getWebUrl());
        // With post data, the page loads from the customer-token observer in initObservers rather
        // than here.
        if (hasPostData()) {
            webViewViewModel.getCustomerAtToken();
        } else {
            sendApiCallData(webViewViewModel.getWebUrl(), getHeaderString(headers));
            // An empty URL is still logged, but nothing is loaded.
            if (!TextUtils.isEmpty(webViewViewModel.getWebUrl())) {
                webView.loadUrl(webViewViewModel.getWebUrl(), headers);
            }
        }
    }

    protected void initObservers() {
        // An empty token shows an error and posts nothing. Otherwise, the same body returned by
        // getPostData is logged and then posted as UTF-8 bytes to the URL set in onCreate.
        webViewViewModel.getCustomerAtToken().observe(this, customerAtToken -> {
            if (TextUtils.isEmpty(customerAtToken)) {
                showError(getString(R.string.Common_Error), getString(R.string.Common_Error_0));
            } else {
                sendApiCallData(webViewViewModel.getWebUrl(), getPostData(customerAtToken));
                webView.postUrl(webViewViewModel.getWebUrl(), EncodingUtils.getBytes(getPostData(customerAtToken), "UTF-8"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Walks back through the WebView's history first and leaves the activity only when there
        // is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Example: cars with VINs A and B give "&vin[]=A&vin[]=B". An empty list gives "". The values
     * are not URL-encoded here.
     */
    protected String getVinsParam(List<UserCarMYM> listCars) {
        String carsParam = "";
        for (UserCarMYM car : listCars) {
            carsParam += ("&" + VINS_KEY + "=" + car.getVin());
        }
        return carsParam;
    }

    protected String getLCDVsParam(List<UserCarMYM> listCars) {
        String carsParam = "";
        for (UserCarMYM car : listCars) {
            carsParam += ("&" + LCDV_KEY + "=" + car.getLcdv());
        }
        return carsParam;
    }

    protected String encodeParam(String value) {
        try {
            // Newlines become spaces before form encoding, e.g. "a\nb c" becomes "a+b+c". A null
            // value throws NullPointerException from replace.
            return URLEncoder.encode(value.replace("\n", " "), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            MyMLogger.INSTANCE.w("Could not encore to to UTF-8, param = " + value);
        }
        // Reached only when UTF-8 is unsupported, and then the value is returned unencoded.
        return value;
    }

    private boolean isWebUrlHost(String host) {
        String webUrl = webViewViewModel.getWebUrl();
        // A null host or an empty web URL counts as no match, so the certificate request is
        // cancelled.
        if (host == null || TextUtils.isEmpty(webUrl)) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(webUrl).getHost());
    }

    private boolean startCallNumber(String url) {
        MyMLogger.INSTANCE.d("url = " + url);
        if (url.startsWith("tel:")) {
            // Drops the four characters of "tel:", e.g. "tel:123" dials "123".
            phoneUtils.callNumber(url.substring(4));
            return true;
        }

        return false;
    }

    protected abstract String getUrl();

    /**
     * Subclasses that return true from hasPostData supply the POST body here, built from the
     * customer token.
     */
    protected String getPostData(String customerAtToken) {
        return null;
    }

    protected boolean hasPostData() {
        return false;
    }

    /**
     * Each entry is rendered as "key:value " with a trailing space, e.g. {a=1} gives "a:1 ". An
     * empty map gives "".
     */
    private String getHeaderString(Map<String, String> headers) {
        String headerString = "";
        if (!headers.isEmpty()) {
            StringBuilder headerBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerBuilder.append(entry.getKey())
                        .append(":")
                        .append(entry.getValue())
                        .append(" ");
            }
            headerString = headerBuilder.toString();
        }

        return headerString;
    }

    private void sendApiCallData(String url, String postData) {
        String currentDateandTime = new SimpleDateFormat("dd/MM/yyyy à HH:mm").format(new Date());
        // Web requests are logged as type "WEB" with the timestamp, URL and the body or header
        // string. The other fields are left empty or zero.
        ApiCall apiCall = new ApiCall(currentDateandTime, url, "WEB", "", 0L, postData, "");
        apiLogCallRepository.saveApiLogCall(apiCall);
    }

    private String getFromFragmentName() {
        return fromFragmentName;
    }

    public void setFromFragmentName(String fromFragmentName) {
        this.fromFragmentName = fromFragmentName;
    }

    protected int getLayoutResourceID() {
        return R.layout.activity_webview_appointment;
    }

    /**
     * Exposed to the page's JavaScript as "appInterface"; only postMessage is callable from the
     * page.
     */
    class JSSamsInterface {

        @JavascriptInterface
        public void postMessage(String message) {
            MyMLogger.INSTANCE.i("Post message: " + message);
            // Matched by substring, and the return-services marker is checked before the
            // activation marker. Any other message is shown as a toast.
            if (message.contains("end_process_return_services")) {
                // Set through setFromFragmentName. When it is null or names any other fragment,
                // the message leads to the home screen.
                if (Objects.equals(getFromFragmentName(), "ServiceToDiscoverListFragment")) {
                    ConnectedServicesTabActivity.Companion.launchActivity(AbstractWebViewActivity.this, false, false, false, false, false, true);
                    MyMLogger.INSTANCE.i("ConnectedServicesTabActivity opened as fragment page = " + getFromFragmentName());
                } else {
                    goToHome(true);
                    MyMLogger.INSTANCE.i("Home page opened as fragment page = " + getFromFragmentName());
                }
            } else if (message.contains("end_process_start_activation")) {
                // Activation steps are refreshed before the home screen is shown.
                mainTabSharedViewModel.refreshSteps(true);
                goToHome(true);
                MyMLogger.INSTANCE.i("Home page opened");
            } else {
                uiUtils.getValue().showToast("received : " + message, Toast.LENGTH_SHORT);
            }
        }
    }
}
