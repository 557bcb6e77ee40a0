/*
 * Shows the customer help FAQ in the shared web view screen, with the address read from
 * SharedPreferencesHelper and the toolbar colored according to the brand checks.
 */
package com.peldeto.mym.activity.contact;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.AbstractWebViewActivity;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

public class WebviewFAQActivity extends AbstractWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.UserMenu_FAQ);
        toolbar = (Toolbar) findViewById(R.id.toolbarWebview);

        // The two brand checks are independent, so if both held, the later color would win.
        if(isPeugeot()) {
            toolbar.setBackgroundColor(Color.WHITE);
        }

        if(isDS()) {
            toolbar.setBackgroundColor(Color.parseColor("#2f2726"));
        }
    }

    @Override
    protected String getUrl() {
        // Read fresh on each call, so a changed preference takes effect the next time this URL is
        // requested.
        return SharedPreferencesHelper.getInstance(this).getCustomerHelpFaq();
    }
}
