/*
 * Hosts the onboarding tutorial. On creation it records in user preferences that the tutorial was
 * shown, attaches AppTutoFragment the first time only, and sends a screen event. Pressing back
 * always leaves for MainTabActivity as a fresh task.
 */
package com.peldeto.mym.activity.tuto;

import android.content.Intent;
import android.os.Bundle;

import com.base.view.viewmodel.AppTutoActivityViewModel;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.activity.MainTabActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Activity that shows onboarding slides
 *
 * @see com.peldeto.mym.activity.tuto.AppTutoFragment
 */
public class AppTutoActivity extends BaseActivity {

    private AppTutoActivityViewModel baseViewModel;

    @Override
    protected void onCreate(Bundle args) {
        super.onCreate(args);
        setContentView(R.layout.activity_app_tuto);

        baseViewModel = ViewModelCompat.getViewModel(this, AppTutoActivityViewModel.class);
        // This is written on every onCreate, recreations included, so the tutorial counts as shown
        // as soon as it opens, not when it is finished.
        baseViewModel.updateUserPreference("APP_TUTO_SHOWN", Boolean.TRUE.toString());

        // A null bundle means a fresh start. On recreation the fragment manager restores the
        // existing fragment, and adding another would stack a duplicate.
        if (args == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(com.peldeto.mym.myopel.R.id.fragment_container, new AppTutoFragment())
                    .commit();
        }

        pushOpenScreenEvent("APP_TUTO", "");
    }

    @Override
    public void onBackPressed() {
        // Back never returns to an earlier screen. It always goes to the main tabs.
        goToMainActivity();
    }

    private void goToMainActivity() {
        Intent intent = new Intent(this, MainTabActivity.class);
        // CLEAR_TASK combined with NEW_TASK removes every activity in the current task, so
        // MainTabActivity becomes the root. finish() then ends this activity as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
