/*
 * Web view screen for the dashboard warning lights. It takes its URL from a view model fetched
 * through Koin, sets the title in onCreate and pushes an open-screen event on each onStart.
 */
package com.peldeto.mym.activity.carinfo;

import android.os.Bundle;

import com.base.view.viewmodel.WebviewDashboardLEDViewModel;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.AbstractWebViewActivity;

import org.koin.java.KoinJavaComponent;

public class WebviewDashboardLEDsActivity extends AbstractWebViewActivity {

    private WebviewDashboardLEDViewModel webviewDashboardLEDViewModel;

    public WebviewDashboardLEDsActivity() {
        webviewDashboardLEDViewModel = KoinJavaComponent.get(WebviewDashboardLEDViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.Vehicle_TechnicalDoc_LightsDashboard);
    }

    @Override
    protected void onStart() {
        super.onStart();
        pushOpenScreenEvent("VEHICLEPAGE_DOCUMENTATION_INDICATORS", "");
    }

    @Override
    protected String getUrl() {
        // The URL for the web view comes from the view model rather than from the intent.
        return webviewDashboardLEDViewModel.getLedDashboardUrl();
    }

}
