/*
 * Shows a web page inside AbstractWebViewActivity. The URL is read from the intent extras and
 * joined to the middleware base URL, unless the payment-method flag marks it as a complete URL.
 */
package com.peldeto.mym.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.peldeto.mym.Parameters;

public class WebviewSimpleActivity extends AbstractWebViewActivity {
    public static final String ARG_URL = "arg_url";
    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_IS_SAMS_PAYMENT_METHOD = "sams.payment_method";
    private String mUrl;
    private boolean isSamsPaymentMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so mUrl and the flag are set before the
        // parent's setup runs.
        final Bundle bundle = getIntent().getExtras();
        mUrl = bundle.getString(ARG_URL);
        isSamsPaymentMethod = bundle.getBoolean(ARG_IS_SAMS_PAYMENT_METHOD, false);
        super.onCreate(savedInstanceState);

        if (isDS()) {
            toolbar.setBackgroundColor(Color.parseColor("#2f2726"));
        }

        setTitle(bundle.getString(ARG_TITLE));
    }

    @Override
    protected String getUrl() {
        // Example: with the flag false and mUrl "/faq", the result is the middleware URL followed
        // by "/faq". With the flag true, mUrl is used unchanged.
        if (isSamsPaymentMethod) return mUrl;
        return Parameters.getInstance(this).getURLMiddleware() + mUrl;
    }


}
