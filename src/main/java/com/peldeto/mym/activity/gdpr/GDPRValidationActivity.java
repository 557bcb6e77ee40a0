/*
 * Hosts the consent flow: a terms fragment, then a notification-consent fragment, ending with a
 * move to the main tabs, the app tutorial or notification settings. Intent extras say whether this
 * is a revalidation and whether the user came from the login page; these flags change back
 * navigation and the final destination. The terms fragment reports acceptance through onSuccess,
 * which pushes the notification fragment. The notification fragment reports through a shared view
 * model whose events this activity observes. Asking ConnectionViewModel for the tutorial-shown
 * preference leads to goToMainPage through the observer registered in initObservers.
 */
package com.peldeto.mym.activity.gdpr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.base.authentication.domain.entities.LogoutReason;
import com.base.authentication.domain.usecases.LogoutUserUseCase;
import com.base.authentication.view.viewmodel.ConnectionViewModel;
import com.base.view.activities.NotificationSettingActivity;
import com.base.view.fragments.GDPRNotificationsValidationFragment;
import com.base.view.viewmodel.NotificationSharedViewModel;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.activity.MainTabActivity;
import com.peldeto.mym.activity.cgu.CGUConnexionFragment;
import com.peldeto.mym.activity.tuto.AppTutoActivity;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

public class GDPRValidationActivity extends BaseActivity implements CGUConnexionFragment.CGUConnexionFragmentListener {

    /**
     * Extra keys read in onCreate; when the extras are absent the field defaults below apply.
     */
    public static final String EXTRA_NEED_REVALIDATION = "EXTRA_NEED_REVALIDATION";
    public static final String EXTRA_NEED_IS_USER_FROM_LOGIN_PAGE = "EXTRA_IS_USER_FROM_LOGIN_PAGE";

    private ConnectionViewModel baseViewModel;

    /**
     * Without extras the screen behaves as a revalidation that did not start from the login page.
     */
    private Boolean needRevalidation = true;
    private Boolean isUserFromLoginPage = false;

    private final LogoutUserUseCase logoutUserUseCase = KoinJavaComponent.get(LogoutUserUseCase.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection);

        baseViewModel = ViewModelCompat.getViewModel(this, ConnectionViewModel.class);
        // Registered first so that any later getPrefAppTutoShown result is routed through
        // goToMainPage.
        initObservers();

        if (getIntent() != null && getIntent().getExtras() != null) {
            needRevalidation = getIntent().getExtras().getBoolean(EXTRA_NEED_REVALIDATION, true);
            isUserFromLoginPage = getIntent().getExtras().getBoolean(EXTRA_NEED_IS_USER_FROM_LOGIN_PAGE, false);
        }

        Toolbar myToolbar = findViewById(com.peldeto.mym.myopel.R.MyopelViewIds.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Outside revalidation the toolbar shows no title.
        if (!needRevalidation) {
            myToolbar.setTitle (null);
            getSupportActionBar().setDisplayShowHomeEnabled (true);
        }

        setNotificationSharedViewModel();

        FrameLayout frameLayout = findViewById(com.peldeto.mym.myopel.R.MyopelViewIds.container);
        // The cast requires the container's parent to be a LinearLayout, since the params come
        // from that parent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        params.gravity = Gravity.CENTER;
        frameLayout.setLayoutParams(params);

        // Only on a fresh start; after recreation the fragment manager restores the existing back
        // stack, and adding again would duplicate it.
        if (savedInstanceState == null) {

            CGUConnexionFragment cguConnexionFragment = CGUConnexionFragment.newInstance(needRevalidation);
            // The listener is set directly on the fragment so that its acceptance reaches
            // onSuccess here.
            cguConnexionFragment.mListener = this;

            getSupportFragmentManager().beginTransaction()
                    .replace(com.peldeto.mym.myopel.R.MyopelViewIds.container, cguConnexionFragment)
                    .addToBackStack("CGUConnexionFragment")
                    .commitAllowingStateLoss();
        }
    }

    private void initObservers() {
        baseViewModel.getAppTutoShown().observe(this, this::goToMainPage);
    }

    @Override
    public void onBackPressed() {
        // The tag of the top back-stack entry identifies the current step and selects the
        // behaviour below.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        String tag = getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();

        if (count == 0) {
            //nothing
        } else if ("CGUConnexionFragment".equals(tag) && needRevalidation) {
            //Not allow to go back to login page
        } else if ("GDPRNotificationsValidationFragment".equals(tag) && !needRevalidation) {
            // Going back from the notification step outside revalidation completes the flow,
            // routing through the tutorial-shown preference.
            baseViewModel.getPrefAppTutoShown();
        } else {
            // Every remaining case signs the user out with the GDPR reason and finishes only after
            // logout completes.
            logoutUserUseCase.invokeAsync(new LogoutReason.NeedGpdrValidation()).thenAcceptAsync(unit -> finish());
        }
    }

    private void goToMainPage(String appTutoShown) {
        // Only the text "true", in any letter case, leads to the main tabs; null, empty or any
        // other value leads to the tutorial. Both clear the task so that this flow cannot be
        // returned to.
        if (!TextUtils.isEmpty(appTutoShown) && "true".equalsIgnoreCase(appTutoShown)) {
            Intent intentMain = new Intent(GDPRValidationActivity.this, MainTabActivity.class);
            intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentMain);
        }
        else {
            Intent intentTuto = new Intent(GDPRValidationActivity.this, AppTutoActivity.class);
            intentTuto.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentTuto);
        }

        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // The toolbar's up arrow follows the same rules as the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess() {
        // The terms fragment calls this on acceptance; it pushes the notification step under the
        // tag that onBackPressed matches.
        getSupportFragmentManager().beginTransaction()
                .replace(com.peldeto.mym.myopel.R.MyopelViewIds.container, GDPRNotificationsValidationFragment.newInstance(isUserFromLoginPage))
                .addToBackStack("GDPRNotificationsValidationFragment")
                .commit();
    }

    private void setNotificationSharedViewModel() {
        NotificationSharedViewModel notificationSharedViewModel = new ViewModelProvider(this).get(NotificationSharedViewModel.class);
        //when validate Notification
        notificationSharedViewModel.gdprNotificationsValidationDone.observe(this, disabled -> {
            // During revalidation, validating notifications opens notification settings; otherwise
            // routing goes through the tutorial-shown preference.
            if (disabled) {
                if (needRevalidation) {
                    startActivity(new Intent(this, NotificationSettingActivity.class));
                    finish();
                }
                else {
                    baseViewModel.getPrefAppTutoShown();
                }
            }
        });

        //when Ignore Notification
        notificationSharedViewModel.gdprNotificationsValidationIgnore.observe(this, ignore -> {
            // Ignoring notifications closes this screen without opening another.
            if (ignore) {
                finish();
            }
        });
    }

}
