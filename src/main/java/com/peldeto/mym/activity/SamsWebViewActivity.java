package com.peldeto.mym.activity;

import android.os.Bundle;

/**
 * Web view of the connected services store (SAMS): opens arg_url as given, titled arg_title, and
 * posts the customer access ticket to it so the store knows the user. arg_from_fragment_name tells
 * which screen to go back to when the store's page reports the end of a purchase.
 */
public class SamsWebViewActivity extends AbstractWebViewActivity {

    public static final String ARG_URL = "arg_url";
    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_FROM_FRAGMENT_NAME = "arg_from_fragment_name";

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which loads getUrl().
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString(ARG_URL);
            setFromFragmentName(extras.getString(ARG_FROM_FRAGMENT_NAME));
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

    @Override
    protected boolean hasPostData() {
        return true;
    }

    @Override
    protected String getPostData(String customerAtToken) {
        return "token=" + encodeParam(customerAtToken);
    }
}
