/*
 * Web view screen for the club service. It loads a URL stored in shared preferences and sends a
 * form body made of the ticket and the site code.
 */
package com.peldeto.mym.activity.service;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.AbstractWebViewActivity;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

/**
 * The type Webview activity.
 */
public class WebviewDSClubActivity extends AbstractWebViewActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.Services_Club_Title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning to this screen counts as another opening.
        pushOpenScreenEvent("DS_CLUB", "DSCLUB_EVENT");
    }

    @Override
    protected String getUrl() {
        // Read from preferences on each call, so a changed URL is picked up without restarting the
        // screen.
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(this);
        return prefs.getClubV2URL();
    }

    @Override
    protected String getPostData(String ticket) {

        // Builds "ticket=<ticket>&siteCode=<code>" by joining the raw values as they are.
        StringBuilder postData = new StringBuilder();
        postData.append("ticket");
        postData.append("=");
        postData.append(ticket);
        postData.append("&siteCode");
        postData.append("=");
        postData.append(new CultureConfigurationService(this).getSiteCode());

        return postData.toString();
    }

    @Override
    protected boolean hasPostData() {
        // Always true, so this screen always reports that it has a post body.
        return true;
    }
}
