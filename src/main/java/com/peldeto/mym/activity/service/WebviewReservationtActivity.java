/*
 * Shows a reservation page in a web view whose address comes from the launching intent. When
 * isDS() is true, the first page is fetched by hand so that access-key headers can be added to the
 * request. launchActivity stores the address under URL_KEY, and getUrl reads it back into
 * urlWebView. onCreate then compares each intercepted request against urlWebView. Only a request
 * whose URL equals it exactly is replaced; every other resource loads through the default
 * handling.
 */
package com.peldeto.mym.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldeto.logger.MyMLogger;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.AbstractWebViewActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class WebviewReservationtActivity extends AbstractWebViewActivity {
    /**
     * Set by getUrl to the intent extra's value, or to the empty string when the intent has no
     * extra. An empty value means no interception is installed.
     */
    private String urlWebView;

    private static final String URL_KEY = "url";

    public static void launchActivity(Context context, String url) {
        Intent intent = new Intent(context, WebviewReservationtActivity.class);
        intent.putExtra(URL_KEY, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.Services_Title);

        // Load override shouldInterceptRequest
        if (!urlWebView.equals("")) {
            // urlWebView must already be set by the time super.onCreate returns. The web view's
            // own user agent is captured here so the manual request sends the same User-Agent
            // header.
            final String userAgent = webView.getSettings().getUserAgentString();
            if (isDS()) {
                // shouldInterceptRequest intercepts html requests and replace the request with provided data
                webView.setWebViewClient(new WebViewClient() {

                    // shouldinterceptrequest intercepts images, js... requests and replace the request with provided data
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                        // intercept only the initial request
                        if (url.equals(urlWebView)) {
                            // On an IOException from the manual fetch, the error is logged and the
                            // request falls back to default handling, so the page still loads
                            // without the extra headers.
                            try {
                                // Make the GET request
                                return getWebResourceResponseDefault(url, userAgent);
                            } catch (IOException e) {
                                MyMLogger.INSTANCE.e(e, "Error generating WebResourceResponse => " + e.getMessage());
                                return super.shouldInterceptRequest(view, url);
                            }
                        } else
                            return super.shouldInterceptRequest(view, url);
                    }
                });
            }
        }
    }

    @Override
    protected String getUrl() {
        // Reset first, so a missing extra gives an empty string rather than a value left from an
        // earlier call.
        urlWebView = "";
        if (getIntent().hasExtra(URL_KEY)) {
            urlWebView = getIntent().getStringExtra(URL_KEY);
        }
        return urlWebView;
    }

    private WebResourceResponse getWebResourceResponseDefault(String url, String userAgent) throws IOException {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        // The two parking-valet credentials from Parameters are sent as request headers, along
        // with the captured user agent.
        get.setHeader("X-Access-Key-ID", Parameters.getInstance(this).getAccessKeyIDParkingValet());
        get.setHeader("X-Secret-Access-Key", Parameters.getInstance(this).getSecretAccessParkingValet());
        get.setHeader("User-Agent", userAgent);

        byte[] data;
        try {
            // The whole body is read into memory before the finally block shuts the connection
            // manager down. That block runs whether execute or the read throws, and the stream
            // returned afterwards does not depend on the closed client.
            HttpResponse response = httpClient.execute(get);
            data = EntityUtils.toByteArray(response.getEntity());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        // The response is always labelled text/html in UTF-8, whatever content type the server
        // sent.
        InputStream httpData = new ByteArrayInputStream(data);

        // Return a WebResourceResponse with the obtained data
        return new WebResourceResponse(
                "text/html",
                "UTF-8",
                httpData
        );
    }
}
