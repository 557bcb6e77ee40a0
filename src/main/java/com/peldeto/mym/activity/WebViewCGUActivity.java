package com.peldeto.mym.activity;

import android.os.Bundle;

/**
 * Shows the terms of use (CGU) page: arg_url as given, titled arg_title.
 */
public class WebViewCGUActivity extends AbstractWebViewActivity {

    public static final String ARG_URL = "arg_url";
    public static final String ARG_TITLE = "arg_title";

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which loads getUrl().
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString(ARG_URL);
        }
        super.onCreate(savedInstanceState);
        if (extras != null && extras.getString(ARG_TITLE) != null) {
            setTitle(extras.getString(ARG_TITLE));
        }
    }

    @Override
    protected String getUrl() {
        return url;
    }
}
