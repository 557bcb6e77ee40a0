/*
 * Provides a shared base for the app's screens, handling locale setup, dialogs, progress overlays,
 * analytics tagging and app-wide events. The base context is wrapped with the culture
 * configuration before creation, and `getDelegate` supplies a locale-aware AppCompat delegate.
 * Repositories and use cases come from Koin when the activity is constructed. Between `onStart`
 * and `onStop` the activity is registered on the default EventBus. There, token, certificate,
 * API-compatibility, error and maintenance events are turned into logout and redirect, upgrade
 * prompts, notifications, error pages or maintenance screens. Most dialogs go through
 * `showDialog`, which keeps at most one fragment under the tag "dialog" and tracks it for
 * `hideDialog`.
 */
package com.peldeto.mym.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.LocaleHelperAppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.authentication.domain.entities.LogoutReason;
import com.base.authentication.domain.usecases.GetCatTokenUseCase;
import com.base.authentication.domain.usecases.GetMyMTokenUseCase;
import com.base.authentication.domain.usecases.LogoutUserUseCase;
import com.base.domain.entities.ErrorWrapper;
import com.base.domain.entities.NotificationData;
import com.base.domain.entities.TaggingData;
import com.base.domain.repository.CarRepository;
import com.base.domain.repository.LoyaltyRepository;
import com.base.domain.repository.PIMSTripNDriveRepository;
import com.base.domain.repository.PimsRepository;
import com.base.domain.repository.TaggingRepository;
import com.base.domain.repository.UserRepository;
import com.base.domain.usecases.ccl.GetOTPCodeWithPinUseCase;
import com.base.utils.AppUtils;
import com.base.utils.CalendarUtilsKt;
import com.base.utils.Result;
import com.base.utils.UIUtils;
import com.base.utils.UnitService;
import com.base.utils.biometric.SecurityPrompt;
import com.base.view.activities.BaseActivityViewModel;
import com.base.view.activities.ErrorActivity;
import com.base.view.dialogs.NeedMoreStepsDialogFragment;
import com.base.view.dialogs.NotificationView;
import com.base.view.dialogs.WarningResetPinDialogFragment;
import com.base.view.fragments.smartaccess.TypeInPinCodeDialogFragment;
import com.peldeto.bouser.mym.bo.MaintenanceValues;
import com.peldeto.bouser.mym.bo.ManagementUpdateValues;
import com.peldeto.bouser.mym.bo.UserCarMergeBO;
import com.peldeto.bouser.mym.bo.UserMergeBO;
import com.peldeto.bouser.mym.event.BOCertificateExpiredErrorEvent;
import com.peldeto.bouser.mym.event.MaintenanceDetailsSuccessEvent;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationContext;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService;
import com.peldeto.dealers.interfaces.event.DealerApiIncompatible;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BOTokenInvalidEvent;
import com.peldeto.mmx.user.iuser.event.BOApiIncompatible;
import com.peldeto.mmx.userprofile.implementation.event.UserTokenInvalidEvent;
import com.peldeto.mym.MyMarqueApplication;
import com.peldeto.mym.activity.home.MaintenanceMessageActivity;
import com.peldeto.mym.activity.home.SlidingCardTutoBSRFFragment;
import com.peldeto.mym.activity.home.SlidingCardTutoBTAFragment;
import com.peldeto.mym.activity.onboarding.OnBoardingActivity;
import com.peldeto.mym.activity.settings.UpdateManagementServiceManager;
import com.peldeto.mym.activity.settings.UpdateMandatoryActivity;
import com.peldeto.mym.dialog.BaseDialogFragment;
import com.peldeto.mym.dialog.ErrorWithCallButtonDialogFragment;
import com.peldeto.mym.dialog.MyMarqueUpgradeDialogFragment;
import com.peldeto.mym.events.EmptyEvent;
import com.peldeto.mym.myopel.R;
import com.peldeto.mym.utilities.IconBadgeHelper;
import com.peldeto.mym.utilities.MaintenanceMessageUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import static org.koin.java.KoinJavaComponent.get;
import static org.koin.java.KoinJavaComponent.inject;

public abstract class BaseActivity extends AppCompatActivity {

    public static final String EXTRA_BO = "EXTRA_BO";

    /**
     * Static, so one instance is shared by every activity; it is reassigned from Koin in each
     * `onCreate`.
     */
    public static TaggingRepository taggingRepository;

    private static final String TAG_DIALOG_UPGRADE = "dialog-upgrade";


    /**
     * Error code that `showError(String, int)` ignores and for which `getErrorMessageByCode`
     * returns an empty string, so no generic error popup appears for it.
     */
    public static final int ERROR_API_INCOMPATIBLE = 1023;

    /**
     * Number of outstanding `showOverlayProgress(true)` calls. The counted overlay is removed only
     * when this drops back to zero.
     */
    private int countProgress = 0;
    /**
     * Joined with a positive error code to form a string resource name, e.g. 500 gives
     * "Common_Error_500".
     */
    private static final String ERROR_WS_MSG_PREFIX = "Common_Error_";
    /**
     * Created on the first `getDelegate` call and reused afterwards.
     */
    private AppCompatDelegate appCompatDelegate = null;
    /**
     * Overlay view currently attached to the decor view, shared by both `showOverlayProgress`
     * variants.
     */
    private View progressLayout;

    /**
     * Last dialog shown through `showDialog`, which `hideDialog` dismisses.
     */
    private DialogFragment dialogFragment;

    /**
     * Stays null unless a subclass assigns it; `showNotification` and `hideNotification` do
     * nothing while it is null.
     */
    protected NotificationView notificationView;

    /**
     * Fields using `get` are resolved eagerly when the activity object is constructed, before
     * `onCreate`. Fields using `inject` resolve on their first `getValue()`.
     */
    protected final PimsRepository pimsRepository = get(PimsRepository.class);
    protected final PIMSTripNDriveRepository pimsTripNDriveRepository = get(PIMSTripNDriveRepository.class);
    protected final CarRepository carRepository = get(CarRepository.class);
    protected final UserRepository userRepository = get(UserRepository.class);
    protected final SecurityPrompt securityPrompt = get(SecurityPrompt.class);
    protected final AppUtils appUtils = get(AppUtils.class);
    protected final Lazy<UIUtils> uiUtils = inject(UIUtils.class);
    protected final Lazy<UnitService> unitService = inject(UnitService.class);

    protected final Lazy<BaseActivityViewModel> baseActivityViewModel = inject(BaseActivityViewModel.class);
    protected final LogoutUserUseCase logoutUserUseCase = get(LogoutUserUseCase.class);
    protected final UpdateManagementServiceManager updateManagementServiceManager = get(UpdateManagementServiceManager.class);
    protected final GetOTPCodeWithPinUseCase getOTPCodeWithPinUseCase = get(GetOTPCodeWithPinUseCase.class);
    protected final GetCatTokenUseCase getCatTokenUseCase = get(GetCatTokenUseCase.class);
    protected final GetMyMTokenUseCase getMyMTokenUseCase = get(GetMyMTokenUseCase.class);
    protected final LoyaltyRepository loyaltyRepository = get(LoyaltyRepository.class);
    /**
     * Assigned only in `showSecurityPrompt`.
     */
    Context context;

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("screen", "Activity onCreate: " + getClass().getName());
        ((MyMarqueApplication) getApplicationContext()).getCrashlytics().log("activity " + getClass().getName());
        taggingRepository = get(TaggingRepository.class);
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        // The culture configuration wraps the base context before `super.attachBaseContext`, so
        // resources resolve with its configuration from the start.
        CultureConfigurationContext configurationContext = CultureConfigurationContext.getInstance();
        Context context = configurationContext.getWrappedContext(baseContext);
        super.attachBaseContext(context);
        // Reapplies the wrapped context's configuration as an override. Android accepts an
        // override only before the activity's resources are first used, which is why this happens
        // here.
        applyOverrideConfiguration(context.getResources().getConfiguration());
    }

    /**
     * Call after `setContentView` with a layout that contains `R.id.toolbar`. The toolbar becomes
     * the support action bar and shows the up arrow.
     */
    protected void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public AppCompatDelegate getDelegate() {
        // Builds the wrapper once and reuses it, because AppCompat calls `getDelegate` repeatedly
        // and expects the same delegate each time.
        if (appCompatDelegate == null) {
            appCompatDelegate = new LocaleHelperAppCompatDelegate(super.getDelegate());
        }
        return appCompatDelegate;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow in the action bar closes this activity instead of navigating to a
            // parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void goToHome(boolean refresh) {
        Intent homeScreen = new Intent(this, MainTabActivity.class);
        // CLEAR_TASK together with NEW_TASK makes `MainTabActivity` the only activity in a fresh
        // task, so back does not return to earlier screens.
        homeScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        homeScreen.putExtra("EXTRA_NEED_REFRESH", refresh);
        startActivity(homeScreen);
    }

    protected UserCarMergeBO getSelectedCar() {
        return carRepository.getSelectedCarMMX();
    }

    protected String getSelectedCarVin() {
        return carRepository.getSelectedCarVin();
    }

    /**
     * Returns null when the repository has no user data; otherwise returns the data converted by
     * `toMMX()`.
     */
    protected UserMergeBO getUser_2() {
        return userRepository.getUserData() == null ? null : userRepository.getUserData().toMMX();
    }

    protected String getUserEmail() {
        return userRepository.getUserEmail();

    }

    /**
     * Brand checks compare the `brand_name` string resource, ignoring case, so the answer depends
     * on the resources of the build.
     */
    public boolean isCitroen() {
        return "CITROËN".equalsIgnoreCase(getString(com.peldeto.mym.R.string.brand_name));

    }

    public boolean isPeugeot() {
        return "PEUGEOT".equalsIgnoreCase(getString(com.peldeto.mym.R.string.brand_name));
    }

    public boolean isDS() {
        return "DS".equalsIgnoreCase(getString(com.peldeto.mym.R.string.brand_name));
    }

    public boolean isOpel() {
        return "OPEL".equalsIgnoreCase(getString(com.peldeto.mym.R.string.brand_name));
    }

    public boolean isVauxhall() {
        return "VAUXHALL".equalsIgnoreCase(getString(com.peldeto.mym.R.string.brand_name));
    }

    public <T extends Fragment> T getFragmentByTag(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        // Unchecked cast: returns null when no fragment has the tag. The caller gets a
        // ClassCastException at use if the fragment is not of the expected type.
        return (T) fm.findFragmentByTag(tag);
    }


    /**
     * **************************  DIALOG MANAGEMENT   ******************************
     **/

    protected void showError(String title, int errorCode) {
        MyMLogger.INSTANCE.i("Error popup displayed with error title " + title + "error message " + errorCode);

        // Code 1023 is only logged; every other code is turned into text and passed to
        // `showError(String, String)`.
        if (ERROR_API_INCOMPATIBLE != errorCode) {
            final String errorMessage = getErrorMessageByCode(errorCode);
            showError(title, errorMessage);
        }
    }

    public void showError(final String title, final String msg) {
        MyMLogger.INSTANCE.i("Error popup displayed with error title " + title + "error message " + msg);

        // A null or empty message shows nothing beyond the log line. Codes without a matching
        // resource therefore produce no popup.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, com.peldeto.mym.R.style.CustomAlertDialog);
        if (title != null) {
            builder.setTitle(title);
        }

        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
            }
        });

        // Wrapping the builder in `MymDialog` lets the fragment manager own the dialog and replace
        // any earlier one tagged "dialog".
        showDialog(MymDialog.newInstance(builder));
    }

    public void showError(final String title, final String msg, DialogInterface.OnClickListener listener) {
        MyMLogger.INSTANCE.i("Error popup displayed with error title " + title + "error message " + msg);

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, com.peldeto.mym.R.style.CustomAlertDialog);
        if (title != null) {
            builder.setTitle(title);
        }

        builder.setMessage(msg);
        // The OK button dismisses the dialog in every case; the listener, when given, runs first.
        builder.setPositiveButton(android.R.string.ok, (di, i) -> {
            if (listener != null) {
                listener.onClick(di, i);
            }
        });

        showDialog(MymDialog.newInstance(builder));
    }

    protected void showNetworkError() {
        showError(getString(com.peldeto.mym.R.string.Common_Error), getString(com.peldeto.mym.R.string.Common_Error_NoNetwork));
    }

    public void showErrorWithCallButton(final String title, final String msg) {
        MyMLogger.INSTANCE.i("Error popup displayed with error title " + title + "error message " + msg);

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // Uses the dedicated dialog fragment that adds a call button, and shares the single
        // "dialog" slot in `showDialog`.
        showDialog(ErrorWithCallButtonDialogFragment.newInstance(title, msg));
    }

    public void showErrorWithCallButton(final String title, final String msg, ErrorWithCallButtonDialogFragment.CloseCallBack onCloseCallback) {
        MyMLogger.INSTANCE.i("Error popup displayed with error title " + title + "error message " + msg);

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        ErrorWithCallButtonDialogFragment fragment = ErrorWithCallButtonDialogFragment.newInstance(title, msg);
        // The callback is attached before showing so that it is in place when the user closes the
        // dialog.
        fragment.setOnCloseCallback(onCloseCallback);
        showDialog(fragment);
    }

    /**
     * Maps a code to text: -1 gives the no-network message, and any other negative code gives
     * `Common_Error_0`. Zero or a positive code is looked up by name, e.g. 42 → "Common_Error_42".
     * If that resource does not exist, the lookup returns null rather than throwing, so the result
     * is null.
     */
    protected String getErrorMessageByCode(int errorCode) {
        String message;
        if (-1 == errorCode) {
            message = getString(com.peldeto.mym.R.string.Common_Error_NoNetwork);
        } else if (errorCode < 0) {
            message = getString(com.peldeto.mym.R.string.Common_Error_0);
        } else {
            try {
                message =
                        (ERROR_API_INCOMPATIBLE != errorCode) ? getStringResourceByName(ERROR_WS_MSG_PREFIX + errorCode) : "";
            } catch (Exception e) {
                message = getString(com.peldeto.mym.R.string.Common_Error_0);
            }
        }

        return message;
    }

    /**
     * `getIdentifier` returns 0 when no string resource has that name in the app package, and the
     * method then returns null.
     */
    protected String getStringResourceByName(String aString) {
        String packageName = getPackageName();
        int resId = getResources().getIdentifier(aString, "string", packageName);

        String result = null;
        if (resId > 0) {
            result = getString(resId);
        }

        return result;
    }

    public void showInfoDialog(final String title, final String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, com.peldeto.mym.R.style.CustomAlertDialog);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        // Close only dismisses the dialog. Unlike `showError`, an empty message is still shown.
        builder.setPositiveButton(com.peldeto.mym.R.string.Common_Close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
            }
        });
        showDialog(MymDialog.newInstance(builder));
    }

    public void showConfirmDialog(final String message, final DialogInterface.OnClickListener okClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, com.peldeto.mym.R.style.CustomAlertDialog);

        builder.setMessage(message);
        // The caller's listener runs on Yes; No simply dismisses.
        builder.setPositiveButton(com.peldeto.mym.R.string.Common_Yes, okClickListener);
        builder.setNegativeButton(com.peldeto.mym.R.string.Common_No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {
            }
        });
        showDialog(MymDialog.newInstance(builder));
    }

    public void showActionDialog(final String title,
                                 final String message,
                                 final String negativeButtonLabel,
                                 final String positveButtonLabel,
                                 final DialogInterface.OnClickListener okClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, com.peldeto.mym.R.style.CustomAlertDialog);

        // A null or empty title leaves the dialog without a title. The negative button is added
        // only when its label is non-null, and then it just dismisses.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        builder.setMessage(message);
        builder.setPositiveButton(positveButtonLabel, okClickListener);
        if (negativeButtonLabel != null) {
            builder.setNegativeButton(negativeButtonLabel, (di, i) -> {
            });
        }

        showDialog(MymDialog.newInstance(builder));
    }

    public void showActionDialog(final String title, final String message, final String negativeButtonLabel, final String positveButtonLabel, final DialogInterface.OnClickListener okClickListener, final DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, com.peldeto.mym.R.style.CustomAlertDialog);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(positveButtonLabel, okClickListener);
        // This variant always adds the negative button and hands its click to `cancelListener`.
        builder.setNegativeButton(negativeButtonLabel, cancelListener);
        showDialog(MymDialog.newInstance(builder));
    }

    public void showActionDialog(final String title,
                                 final String message,
                                 final String positveButtonLabel,
                                 final DialogInterface.OnClickListener okClickListener) {
        // Uses the localized Cancel label for the negative button.
        showActionDialog(title, message, getString(com.peldeto.mym.R.string.Common_Cancel), positveButtonLabel, okClickListener);
    }

    public void showPinDialog(TypeInPinCodeDialogFragment typeInPinCodeDialogFragment) {
        showDialog(typeInPinCodeDialogFragment);
    }

    public void showTutoBTADialog() {
        showDialog(SlidingCardTutoBTAFragment.getInstance());
    }

    public void showTutoBSRFDialog() {
        showDialog(SlidingCardTutoBSRFFragment.getInstance());
    }

    public void showWarningResetPinDialog(WarningResetPinDialogFragment warningResetPinDialogFragment) {
        showDialog(warningResetPinDialogFragment);
    }

    public void showStepNeededToContinueDialogFragment() {
        showDialog(new NeedMoreStepsDialogFragment());
    }

    public void showActionDialog(final String title,
                                 final String message,
                                 final String positiveButtonLabel,
                                 final int positiveButtonColor,
                                 final DialogInterface.OnClickListener okClickListener) {
        // Unlike the other action dialogs, this one uses the default theme and calls `show()`
        // directly. It is not stored in `dialogFragment`, is not dismissed by `hideDialog`, and is
        // not retained across recreation.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonLabel, okClickListener);
        builder.setNegativeButton(com.peldeto.mym.R.string.Common_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {
            }
        });
        MymDialog.newInstance(builder);

        final AlertDialog alertDialog = builder.create();
        // The colour is set in `OnShowListener` because `getButton` returns null until the dialog
        // has been shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveButtonColor);
            }
        });
        alertDialog.show();
    }

    public void showDialog(AlertDialog.Builder builder) {
        DialogFragment dialog = MymDialog.newInstance(builder);
        showDialog(dialog);
    }

    /**
     * Callback fired by `MymDialog` after it has been dismissed.
     */
    public interface MymDialogListener {

        void onDismiss();
    }

    /**
     * Dialog fragment that builds its dialog from an `AlertDialog.Builder` supplied through
     * `newInstance`.
     */
    public static class MymDialog extends BaseDialogFragment {

        //---------------------------------------------------------------------------
        // Construction
        //---------------------------------------------------------------------------

        private AlertDialog.Builder mBuilder;
        private MymDialogListener mListener;

        public static MymDialog newInstance(AlertDialog.Builder builder) {
            MymDialog d = new MymDialog();
            d.mBuilder = builder;
            // The fragment instance is retained across configuration changes, so the builder held
            // in the field survives rotation.
            d.setRetainInstance(true);
            return d;
        }

        //---------------------------------------------------------------------------
        // Override DialogFragment
        //---------------------------------------------------------------------------

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (mBuilder != null) {
                return mBuilder.create();
            } else {
                // Without a builder, as when the fragment is created other than through
                // `newInstance`, the default empty `DialogFragment` dialog is used.
                return super.onCreateDialog(savedInstanceState);
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // The listener runs after the base dismissal logic.
            if (mListener != null)
                mListener.onDismiss();
        }

        //---------------------------------------------------------------------------
        // Public methods
        //---------------------------------------------------------------------------

        public void setListener(MymDialogListener l) {
            this.mListener = l;
        }
    }

    public void showDialog(DialogFragment dialog) {
        // Only one dialog is kept under the tag "dialog". The previous one is dismissed with state
        // loss allowed, so this works even after state has been saved.
        Fragment prev = getSupportFragmentManager().findFragmentByTag(
                "dialog");
        if (prev != null) {
            dialogFragment = (DialogFragment) prev;
            dialogFragment.dismissAllowingStateLoss();
        }
        try {
            // `show` can throw, for example when the fragment manager has already saved its state.
            // The error is only logged, and `dialogFragment` then still points at the previous
            // dialog.
            dialog.show(getSupportFragmentManager(), "dialog");
            dialogFragment = dialog;
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Cannot show dialog");
        }
    }

    /**
     * Only the dialog last tracked by `showDialog` is dismissed; nothing happens if none has been
     * shown.
     */
    public void hideDialog() {
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    public void showToolbar(Toolbar toolbar) {
        // Animates back to its resting position with deceleration. `hideToolbar` slides it up by
        // its own height, so it moves fully off the top.
        toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }

    public void hideToolbar(Toolbar toolbar) {
        toolbar.animate().translationY(-toolbar.getHeight()).setInterpolator(new AccelerateInterpolator(2));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard prevents a second registration, which the EventBus library rejects with an
        // exception. Events are therefore delivered only while the activity is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version check runs on every resume, so an upgrade dialog reappears or is cleared
        // whenever the user returns to any screen.
        checkAppVersion();
        CultureConfigurationService mCultureConfigurationService = new CultureConfigurationService(getBaseContext());
        String culture = mCultureConfigurationService.getSavedCulture();

        if (culture != null) {
            // Reloads the culture file for the saved culture; when nothing has been saved, the
            // current configuration is kept.
            mCultureConfigurationService.loadCultureFile(culture);
        }
        try {
            // Badge reset failures are logged and swallowed so they never interrupt resuming.
            IconBadgeHelper.resetBadgeCounter(getApplicationContext());
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Cannot Reset Badge counter");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void onTokenInvalid() {
        logoutAndRedirectToOnboarding("EXTRA_TOKEN_EXPIRED", new LogoutReason.TokenInvalid());
    }

    /**
     * Logs the user out asynchronously. When logout completes, the onboarding screen opens with
     * `flag` set to true, and this activity finishes. `thenAcceptAsync` without an executor runs
     * the continuation off the main thread.
     */
    private void logoutAndRedirectToOnboarding(String flag, LogoutReason reason) {
        logoutUserUseCase.invokeAsync(reason).thenAcceptAsync((user) -> {
            MyMLogger.INSTANCE.i("User is logged out -> redirect to onboarding page");
            Intent onboardingIntent = new Intent(this, OnBoardingActivity.class);
            onboardingIntent.putExtra(flag, true);
            // NEW_TASK together with CLEAR_TOP clears activities above an existing onboarding
            // instance.
            onboardingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(onboardingIntent);
            finish();
        });

    }

    private void showMymUpgradeDialog() {
        // Uses its own tag, separate from "dialog", so `showDialog` never replaces it. Repeated
        // incompatibility events show only one upgrade dialog.
        Fragment f = getFragmentByTag(TAG_DIALOG_UPGRADE);
        if (f == null) {
            new MyMarqueUpgradeDialogFragment().show(getSupportFragmentManager(), TAG_DIALOG_UPGRADE);
        }
    }

    /**
     * The preference holds the app version for which an incompatible-API error was recorded. If it
     * equals the running version, the upgrade dialog is shown. If it differs, the app has changed
     * version since then, so the preference is removed and any upgrade dialog is dismissed.
     */
    protected void checkAppVersion() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String prefVersion = pref.getString("PREF_ERROR_VERSION_INCOMPATIBLE", null);
        if (!TextUtils.isEmpty(prefVersion)
                && prefVersion.equalsIgnoreCase(appUtils.getAppVersion())) {
            showMymUpgradeDialog();
        } else if (!TextUtils.isEmpty(prefVersion)
                && !prefVersion.equalsIgnoreCase(appUtils.getAppVersion())) {
            // `commit()` writes synchronously, so the stale flag is gone before the next resume
            // reads it.
            pref.edit().remove("PREF_ERROR_VERSION_INCOMPATIBLE").commit();
            DialogFragment dialogFragment = getFragmentByTag(TAG_DIALOG_UPGRADE);
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Reference counted: two `true` calls give one overlay and a count of 2. One `false` leaves it
     * visible with a count of 1, and the second `false` removes it. Hide calls are ignored while
     * no overlay has ever been inflated.
     */
    public void showOverlayProgress(boolean show) {
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        MyMLogger.INSTANCE.d("Show progress view is => " + show);
        if (show) {
            if (countProgress == 0) {
                if (progressLayout != null) {
                    // Drops any overlay left by the text variant, which does not update the
                    // counter, before inflating the generic loader.
                    rootView.removeView(progressLayout);
                }
                ViewGroup.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LayoutInflater generalLoader = LayoutInflater.from(BaseActivity.this);
                progressLayout = generalLoader.inflate(com.peldeto.mym.R.layout.generic_loader, rootView, false);
                progressLayout.setVisibility(View.VISIBLE);
                // Added as the last child of the decor view so it draws above the activity content
                // and blocks touches to it.
                rootView.addView(progressLayout, rootView.getChildCount(), progressLayoutParams);
            }
            countProgress++;
        } else {
            if (progressLayout != null) {
                // The counter never goes below zero, so extra hide calls cannot leave the next
                // show call hidden.
                if (countProgress > 0) {
                    countProgress--;
                }

                if (countProgress <= 0) {
                    rootView.removeView(progressLayout);
                }
            }
        }
    }

    /**
     * Not reference counted. Each `true` call adds a new overlay and stores it in
     * `progressLayout`, and `false` removes only the stored one. `text_to_display` must be
     * non-null; an empty text hides the message view.
     */
    public void showOverlayProgress(boolean show, String text_to_display) {


        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        MyMLogger.INSTANCE.i("progress overlay from activity " + this.getClass().getName());
        MyMLogger.INSTANCE.i("Show progress overlay is => " + show);
        if (show) {

            ViewGroup.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LayoutInflater generalLoader = LayoutInflater.from(BaseActivity.this);
            progressLayout =
                    generalLoader.inflate(com.peldeto.mym.R.layout.layout_progressbar, rootView, false);
            rootView.addView(progressLayout, rootView.getChildCount(), progressLayoutParams);

            // Looks up the message view from the decor root, which returns the first
            // `loaderMessage` in the whole window.
            TextView txtMessage = rootView.findViewById(com.peldeto.mym.R.id.loaderMessage);
            if (!text_to_display.isEmpty()) {
                txtMessage.setVisibility(View.VISIBLE);
                txtMessage.setText(text_to_display);
            } else {
                txtMessage.setVisibility(View.GONE);
            }

        } else {
            if (progressLayout != null) {
                rootView.removeView(progressLayout);
            }
        }
    }

    /**
     * Shares the counted overlay, so each `showLoader` needs a matching `dismissLoader`.
     */
    protected void showLoader() {
        showOverlayProgress(true);
    }

    protected void dismissLoader() {
        showOverlayProgress(false);
    }

    /**
     * callback for BOCertificateExpiredErrorEvent. Implement it to do something when authentication certificate expired on MyM-BO
     */
    private void onCertificateExpired() {
        logoutAndRedirectToOnboarding("EXTRA_CERTIFICATE_EXPIRED", new LogoutReason.CertificateExpired());
    }

    protected void showNotification(Drawable image, String msg, boolean isProgressingNotification, String phone, boolean btnDisplayLogin) {
        // Nothing is shown when there is no notification view or no message.
        if (null != notificationView && null != msg) {
            notificationView.setNotification(image, msg, isProgressingNotification, phone, btnDisplayLogin);
        }
    }

    /**
     * Empty in the base class. `showError(ErrorWrapper)` calls it for code 2204 with sub-code
     * 40400, so subclasses that want the banner override it.
     */
    protected void showErrorHomeBanner(@StringRes Integer idLabel, @StringRes Integer idBtnCancel, @StringRes Integer idBtnMore) {
    }

    protected void hideNotification() {
        if (null != notificationView) {
            notificationView.hideNotification();
        }
    }

    /**
     * Returns false in the base class, so errors go to the system notification unless a subclass
     * overrides this and provides `notificationView`.
     */
    protected boolean hasNotificationView() {
        return false;
    }

    private void callMaintenanceActivity(String maintenanceStatus) {
        Intent intent = new Intent(this, MaintenanceMessageActivity.class);
        intent.putExtra(MaintenanceMessageActivity.Companion.getEXTRA_MAINTENANCE_TYPE(), maintenanceStatus);
        startActivity(intent);
    }

    private void showManagementUpdate(ManagementUpdateValues managementUpdateValues) {
        // The values are stored in the manager before the checks, which read them. An obsolete OS
        // takes precedence over an obsolete app version; when neither applies, nothing is opened.
        updateManagementServiceManager.setManagementUpdate(managementUpdateValues);

        if (updateManagementServiceManager.isMandatoryUpdateCertifandOSObsolete()) {
            createMandatoryUpdateView("os_obsolete");
        } else if (updateManagementServiceManager.isMandatoryUpdateCertifandMYMObsolete()) {
            createMandatoryUpdateView("mym_obsolete");
        }
    }

    private void createMandatoryUpdateView(String obsoleteType) {
        // The application context only identifies the target component; this activity starts it.
        Intent intent = new Intent(getApplicationContext(), UpdateMandatoryActivity.class);
        intent.putExtra(UpdateMandatoryActivity.Companion.getEXTRA_OBSOLETE_TYPE(), obsoleteType);
        startActivity(intent);
    }

    /**
     * Handlers named `onEvent` are called by EventBus on the posting thread. `onEventMainThread`
     * handlers run on the main thread.
     */
    public void onEvent(BOCertificateExpiredErrorEvent event) {
        onCertificateExpired();
    }

    public void onEvent(UserTokenInvalidEvent event) {
        MyMLogger.INSTANCE.i("AccessToken - onTokenInvalid");
        onTokenInvalid();
    }

    public void onEvent(BOTokenInvalidEvent event) {
        MyMLogger.INSTANCE.i("AccessToken - onTokenInvalid");
        onTokenInvalid();
    }

    /**
     * Three different API-incompatibility events share the same upgrade prompt;
     * `showMymUpgradeDialog` ensures only one is visible.
     */
    public void onEvent(BOApiIncompatible event) {
        // Show update my MYM dialog
        showMymUpgradeDialog();
    }

    public void onEvent(com.peldeto.mmx.car.protocol.icarprotocol.event.BOApiIncompatible event) {
        // Show update my MYM dialog
        showMymUpgradeDialog();
    }

    public void onEvent(DealerApiIncompatible event) {
        // Show update my MYM dialog
        showMymUpgradeDialog();
    }

    public void onEventMainThread(EmptyEvent emptyEvent) {
    }

    /**
     * Asks for biometric or PIN authentication. The PIN is exchanged for an OTP code, and the
     * result is handed back on the UI thread. Waiting increments the counted overlay and Success
     * or Failure decrement it. On Success the view model resends its last command.
     */
    public void showSecurityPrompt() {
        Function1<Result, Unit> showPinDialogCallback = result -> {
            securityPrompt.onFinish(result);
            if (result instanceof Result.Success) {
                showOverlayProgress(false);
                baseActivityViewModel.getValue().resendLastCommand();
            } else if (result instanceof Result.Waiting) {
                showOverlayProgress(true);
            } else if (result instanceof Result.Failure) {
                showOverlayProgress(false);
            }
            // Returns null in place of Kotlin `Unit`, as required by the `Function1` signature.
            return null;
        };
        MyMLogger.INSTANCE.i("OnNeedOTPEvent showPinDialog()");
        context = this;
        securityPrompt.authenticate(BaseActivity.this, null, pin -> {
            // The use case completes off the main thread, so the callback is posted with
            // `runOnUiThread` before it touches views.
            getOTPCodeWithPinUseCase.invokeSuspend(pin).thenAcceptAsync(result -> runOnUiThread(() -> showPinDialogCallback.invoke(result)));
            return null;
        });

    }

    public void onEvent(ErrorWrapper wrapper) {
        // The view model's error channel is reset before this error is displayed.
        baseActivityViewModel.getValue().resetErrorChannel();
        showError(wrapper);
    }

    protected void showError(ErrorWrapper error) {
        // Code 2204 with sub-code 3 or 400 opens a full error page. The null check comes first
        // because the sub-code is a boxed `Integer` that is unboxed for the comparisons.
        if (error.getCode() == 2204 && error.getSubCode() != null && (error.getSubCode() == 3 || error.getSubCode() == 400)) {
            showPageError(error);
        } else {
            // Case order does not affect matching: 2301, 2302, 1998 and 1999 still reach their own
            // cases even though they come after `default`. Only codes not listed fall to
            // `default`.
            switch (error.getCode()) {
                // ignored errors
                case -1:
                // Codes -1 and 2202 are only logged.
                case 2202: {
                    MyMLogger.INSTANCE.d("Ignored errors : " + error);
                }
                break;
                case 2204: {
                    // Only sub-code 40400 shows the home banner and returns early. Any other 2204
                    // sub-code reaches the generic notification below.
                    if (error.getSubCode() != null && error.getSubCode() == 40400) {
                        showErrorHomeBanner(com.peldeto.mym.R.string.LRR_ErrorCode_2204_404_40400, com.peldeto.mym.R.string.Common_Close, com.peldeto.mym.R.string.Common_More);
                        return;
                    }
                }
                // other sub codes fall through to the generic notification
                default: {
                    if (hasNotificationView()) {
                        // The error label becomes the message and its description is passed in the
                        // `phone` position.
                        showNotification(ContextCompat.getDrawable(this, com.peldeto.mym.R.drawable.ic_icon_alert), error.getLabel(), false, error.getDescription(), false);
                    } else {
                        baseActivityViewModel.getValue().showSystemNotification(NotificationData.Companion.fromError(error));
                    }
                }
                break;
                case 2301: {
                    onTokenInvalid();
                }
                break;
                case 2302: {
                    // Posted to the UI thread because this can be reached from an EventBus
                    // delivery on a background thread.
                    runOnUiThread(this::showSecurityPrompt);
                }
                break;
                case 1998: {
                    showStepNeededToContinueDialogFragment();
                }
                break;
                case 1999: {
                    showWarningResetPinDialog(WarningResetPinDialogFragment.newInstance(true));
                }
                break;
            }
        }
    }

    private void showPageError(ErrorWrapper error) {

        // The error page shows the error label and description, no first action, and "contact us"
        // as the second action.
        String message = getString(com.peldeto.mym.R.string.Common_ContactUs);

        displayFailedPage(error.getLabel(), error.getDescription(), null, message);
    }

    private void displayFailedPage(String title, String message, String action1, String action2) {
        Bundle result = new Bundle();
        // Icon id 0 and a hidden stepper are passed to `ErrorActivity` along with the texts.
        result.putInt("ARG_ID_ICON", 0);
        result.putString("ARG_TITLE", title);
        result.putString("ARG_MESSAGE", message);
        result.putString("ARG_ACTION_1", action1);
        result.putString("ARG_ACTION_2", action2);
        result.putBoolean("ARG_HIDE_STEPPER", true);

        Intent intent = new Intent(BaseActivity.this, ErrorActivity.class);
        intent.putExtras(result);
        startActivity(intent);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(overrideConfiguration);
    }


    public void pushOpenScreenEvent(String openScreenName) {
        // Sends an empty cross-visit category when none is given.
        pushOpenScreenEvent(openScreenName, "");
    }

    public void pushOpenScreenEvent(String openScreenName, String crossVisitCategory) {
        baseActivityViewModel.getValue().pushOpenScreenEvent(new TaggingData(openScreenName, crossVisitCategory));
    }

    public void pushClickEvent(String eventCategory, String eventAction, String eventLabel) {
        // Sends an empty click name when none is given.
        pushClickEvent(eventCategory, eventAction, eventLabel, "");
    }

    public void pushClickEvent(String eventCategory, String eventAction, String eventLabel, String clickName) {
        baseActivityViewModel.getValue().pushClickEvent(new TaggingData(eventCategory, eventAction, eventLabel, clickName));
    }

    public void pushCustomEvent(String category, String eventAction, String eventLabel) {
        baseActivityViewModel.getValue().pushCustomEvent(new TaggingData(category, eventAction, eventLabel));
    }

    public void onEvent(MaintenanceDetailsSuccessEvent responseBO) {
        // A response whose maintenance list is non-null, even if empty, is never checked for
        // management updates. Those are handled only when the list is null.
        if (responseBO.getList().getMaintenance() != null) {
            List<MaintenanceValues> list = new ArrayList<>();
            if (responseBO.getList().getMaintenance().size() > 0) {
                for (int i = 0; i < responseBO.getList().getMaintenance().size(); i++) {

                    // The OS type is lowercased, so "Android" and "ALL" also match. For example,
                    // an Android entry inside its window and an iOS entry yield a list holding
                    // only the Android entry.
                    String osType = (responseBO.getList().getMaintenance().get(i).getOsType()).toLowerCase();

                    String maintenanceStart = responseBO.getList().getMaintenance().get(i).getMaintenanceStartDateLabel();
                    String maintenanceEnd = responseBO.getList().getMaintenance().get(i).getMaintenanceEndDateLabel();
                    if ((osType.equals("android") || osType.equals("all")) &&
                            (CalendarUtilsKt.maintenanceDisplayStatus(maintenanceStart, maintenanceEnd))) {
                        list.add(responseBO.getList().getMaintenance().get(i));
                    }

                }
                // The maintenance screen opens only when a blocking maintenance exists among the
                // kept entries and its status reads "blocking", ignoring case.
                if (MaintenanceMessageUtils.getInstance(this).getBlockingMaintenance(list)) {
                    if ("blocking".equalsIgnoreCase(MaintenanceMessageUtils.getInstance(this).showBlockingMaintenance(list))) {
                        callMaintenanceActivity("blocking");
                    }
                }

            }
        } else if (responseBO.getList().getManagementUpdateValues() != null) {
            showManagementUpdate(responseBO.getList().getManagementUpdateValues());
        }
    }
}
