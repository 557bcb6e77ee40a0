/*
 * Hosts the apps hub list and sets its toolbar with an up arrow. The list fragment is built for
 * all of the user's cars, not just the current one. A screen-open event is tagged on each start.
 */
package com.peldeto.mym.activity.hubapp;

import android.os.Bundle;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

public class HubAppActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub_app);

        setTitle(R.string.UserMenu_Apps);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction().add(com.peldeto.mym.myopel.R.id.container, HubAppFragment.newInstance(false)).commit();
        }

        setSupportActionBar(findViewById(com.peldeto.mym.myopel.R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        pushOpenScreenEvent("HUB_APPS", "");
    }
}
