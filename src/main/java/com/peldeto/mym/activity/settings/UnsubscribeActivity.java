/*
 * Account-deletion screen. It shows an intro and optional legal text, and its button asks the
 * back-office user service to unsubscribe the current email. The outcome comes back as events. On
 * success, getUser_2 runs and the view model deletes the app's local user data; its
 * userDataDeleted value then opens a confirmation dialog. On error, the progress overlay is hidden
 * and the error code is shown. The confirmation dialog's listener logs out with the user-deleted
 * reason and then opens onboarding with a fresh task.
 */
package com.peldeto.mym.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.base.authentication.domain.entities.LogoutReason;
import com.base.authentication.domain.usecases.LogoutUserUseCase;
import com.base.view.viewmodel.UnsubscribeActivityViewModel;
import com.peldeto.bouser.mym.event.BOUnsubscribeErrorEvent;
import com.peldeto.bouser.mym.event.BOUnsubscribeSuccessEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.user.iuser.event.NoConnectivityException;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.ViewIds;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.activity.onboarding.OnBoardingActivity;
import com.peldeto.mym.myopel.MyopelViewIds;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

@SuppressWarnings("Convert2Lambda") public class UnsubscribeActivity extends BaseActivity {

    protected final LogoutUserUseCase logoutUserUseCase = KoinJavaComponent.get(LogoutUserUseCase.class);

    /**
     * Read once in onCreate and used for the unsubscribe request. The success handler calls
     * getUserEmail() again instead of using this field.
     */
    private String userEmail;
    private UnsubscribeActivityViewModel baseViewModel;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unsubscribe);

        final Toolbar toolbar = (Toolbar) findViewById(MyopelViewIds.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_trips_filter_close);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.Common_Unsubscribe_Button);

        baseViewModel = ViewModelCompat.getViewModel(this, UnsubscribeActivityViewModel.class);
        this.userEmail = getUserEmail();

        // The observer is attached before the button is wired, so it is in place before any
        // unsubscribe can finish.
        initObservers();

        TextView txtIntro = (TextView) findViewById(ViewIds.txt_intro);
        txtIntro.setText(getString(R.string.Unsubscribe_Popin_Text, getString(R.string.app_name)));

        TextView txtHtml = (TextView) findViewById(ViewIds.txt_html);
        // The legal text is parsed as HTML with clickable links. When it is null or empty, the
        // view is hidden.
        if (!TextUtils.isEmpty(Parameters.getInstance(this).getTextUnsubscribeLegal())) {
            txtHtml.setText(Html.fromHtml(Parameters.getInstance(this).getTextUnsubscribeLegal()));
            txtHtml.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            txtHtml.setVisibility(View.GONE);
        }

        findViewById(MyopelViewIds.btn_unsubscribe).setOnClickListener(view -> doUnsubscribe());
    }

    private void doUnsubscribe() {
        // The overlay appears only after the request starts without error. With no connectivity,
        // the network error shows and no overlay appears.
        try {
            BOUserService.getInstance(this).unsubscribe(userEmail);
            showOverlayProgress(true);

        } catch (NoConnectivityException e) {
            showNetworkError();
        }
    }

    private void initObservers() {
        baseViewModel.getUserDataDeleted().observe(UnsubscribeActivity.this, isSuccess -> {
            // Only a true value opens the popup; false is ignored.
            if (isSuccess) {
                showUserDeletedPopup();
            }
        });
    }

    public void onEvent(BOUnsubscribeSuccessEvent event) {
        // When no email is available, the success event does nothing further and the progress
        // overlay stays up.
        if (!TextUtils.isEmpty(getUserEmail())) {
            getUser_2();
            baseViewModel.deleteUserDataFromApp();
        }
    }

    /**
     * The back office refused the deletion or could not be reached: the progress overlay goes and the error shows.
     */
    public void onEventMainThread(BOUnsubscribeErrorEvent event) {
        showOverlayProgress(false);
        showError(null, event.getErrorCode());
    }

    private void showUserDeletedPopup() {
        // The overlay from doUnsubscribe is removed before the dialog appears. The dialog is built
        // as not cancelable, so the back button cannot dismiss it.
        showOverlayProgress(false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogStyle);
        builder.setMessage(getString(R.string.Unsubscribe_Popin_Confirmation, getString(R.string.MyBrand)));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.Common_Ok, null);
        final MymDialog dialog = MymDialog.newInstance(builder);
        dialog.setListener(() -> {
            // The logout callback may run off the main thread, so the redirect is posted to the
            // main looper.
            logoutUserUseCase.invokeAsync(new LogoutReason.UserDeleted()).thenAcceptAsync(__ -> {
                new Handler(Looper.getMainLooper()).post(this::redirectToOnBoardingActivity);
            });
        });
        showDialog(dialog);
    }

    private void redirectToOnBoardingActivity() {
        MyMLogger.INSTANCE.i("User Deleted -> redirect to onboarding page");
        Intent intent = new Intent(UnsubscribeActivity.this, OnBoardingActivity.class);
        // CLEAR_TOP with NEW_TASK starts onboarding and removes activities above an existing
        // onboarding instance. RESULT_OK is set before finish so the caller receives it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

}
