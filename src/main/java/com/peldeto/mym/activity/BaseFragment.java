/*
 * Shared base for the app's fragments: wires in repositories, use cases and a tagging view model
 * through Koin, and sends error dialogs, progress overlays and pin/tutorial dialogs to the host,
 * which must be a BaseActivity. Observers are set up once per view through initObservers, and the
 * fragment is subscribed to the default EventBus only between onStart and onStop. A per-fragment
 * counter lets overlapping loads share one overlay. Feature checks read flags from
 * SharedPreferencesHelper and Parameters, and error codes map to string resources found by name at
 * runtime.
 */
package com.peldeto.mym.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.base.domain.entities.TaggingData;
import com.base.domain.repository.CarRepository;
import com.base.domain.repository.LoyaltyRepository;
import com.base.domain.repository.PIMSTripNDriveRepository;
import com.base.domain.repository.PimsRepository;
import com.base.domain.repository.SalesforceManagerRepository;
import com.base.domain.repository.TaggingRepository;
import com.base.domain.repository.UserRepository;
import com.base.domain.usecases.GetCurrentAlertsUseCase;
import com.base.domain.usecases.GetCurrentBrandUseCase;
import com.base.utils.AppUtils;
import com.base.utils.UIUtils;
import com.base.utils.UnitService;
import com.base.view.fragments.BaseFragmentViewModel;
import com.base.view.fragments.smartaccess.TypeInPinCodeDialogFragment;
import com.peldeto.bouser.mym.bo.UserCarMergeBO;
import com.peldeto.bouser.mym.bo.UserMergeBO;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.dealers.idealers.bo.BusinessBO;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mym.MyMarqueApplication;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.dialog.ErrorWithCallButtonDialogFragment;
import com.peldeto.mym.events.EmptyEvent;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

import de.greenrobot.event.EventBus;

import java.util.Date;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public abstract class BaseFragment extends Fragment {

    /**
     * A dealer counts as PRDV when any business has this description or the code below, both
     * compared without regard to case.
     */
    private static final String PRDV_BUSINESS_LABEL = "PRDV";
    private static final String PRDV_BUSINESS_CODE = "165";

    private static final String ERROR_WS_MSG_PREFIX = "Common_Error_";

    protected static final String EXTRA_BO = "EXTRA_BO";

    /**
     * Set in onCreate, so it is null before that callback.
     */
    protected Resources mRes;
    /**
     * Holds the context given in onAttach and keeps it after detach.
     */
    protected Context ctx;
    /**
     * Unlike the final fields below, this is fetched in onCreate, so it is null until then.
     */
    public TaggingRepository taggingRepository;
    private static final String DS_CONTRAT_VALIDATION = "DS_CONTRAT_VALIDATION";

    /**
     * Koin.get resolves these eagerly when the fragment instance is built, while the Lazy ones
     * from inject resolve on the first getValue().
     */
    protected final CarRepository carRepository = KoinJavaComponent.get(CarRepository.class);
    protected final UserRepository userRepository = KoinJavaComponent.get(UserRepository.class);
    protected final BOUserService bOUserService = KoinJavaComponent.get(BOUserService.class);
    protected final PimsRepository pimsRepository = KoinJavaComponent.get(PimsRepository.class);
    protected final PIMSTripNDriveRepository pimsTripNDriveRepository = KoinJavaComponent.get(PIMSTripNDriveRepository.class);
    protected final GetCurrentAlertsUseCase getCurrentAlertsUseCase = KoinJavaComponent.get(GetCurrentAlertsUseCase.class);
    protected final BaseFragmentViewModel baseFragmentViewModel = KoinJavaComponent.get(BaseFragmentViewModel.class);

    protected final Lazy<AppUtils> appUtils = KoinJavaComponent.inject(AppUtils.class);
    protected final Lazy<UnitService> unitService = KoinJavaComponent.inject(UnitService.class);
    protected final LoyaltyRepository loyaltyRepository = KoinJavaComponent.get(LoyaltyRepository.class);
    protected final SalesforceManagerRepository salesforceManagerRepository = KoinJavaComponent.get(SalesforceManagerRepository.class);
    protected final Lazy<UIUtils> uiUtils = KoinJavaComponent.inject(UIUtils.class);
    //Usecase
    private final Lazy<GetCurrentBrandUseCase> getCurrentBrandUseCase = KoinJavaComponent.inject(GetCurrentBrandUseCase.class);

    /**
     * Number of showLoader calls not yet matched by dismissLoader; the overlay is shown while it
     * is above zero.
     */
    private int countProgress = 0;
    /**
     * Guards initObservers so it runs once per view; the onDestroyView and onDestroy overrides
     * reset it.
     */
    private boolean isInitObservers = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ctx = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRes = getResources();
        //Screen
        Log.d("screen", "Fragment onCreate: " + getClass().getName());
        // Log fragment name into Crashlytics
        getApplication().getCrashlytics().log("fragment " + getClass().getName());
        taggingRepository = KoinJavaComponent.get(TaggingRepository.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs again when the view is rebuilt, for example after the back stack
        // returns here; the flag keeps observers from being registered twice on the same view.
        if (!isInitObservers) {
            isInitObservers = true;
            initObservers();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is checked first because EventBus throws when the same subscriber registers
        // twice, and onStart can repeat.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected UserMergeBO getUser() {
        // Reads the user data twice; null user data gives null instead of a converted object.
        return userRepository.getUserData() == null ? null :
                userRepository.getUserData().toMMX();
    }

    protected String getUserEmail() {
        return userRepository.getUserEmail();
    }

    protected UserCarMergeBO getSelectedCar() {
        return carRepository.getSelectedCarMMX();
    }

    protected String getSelectedCarVin() {
        return carRepository.getSelectedCarVin();
    }

    protected boolean isDealerPRDV(DealerBO dealer) {
        // Returns on the first matching business; a dealer with a null or empty business list is
        // never PRDV.
        if (dealer.getBusinesses() != null) {
            for (BusinessBO business : dealer.getBusinesses()) {
                if (PRDV_BUSINESS_LABEL.equalsIgnoreCase(business.getDescription())
                        || PRDV_BUSINESS_CODE.equalsIgnoreCase(business.getCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean isActivatedAndCentralPRDV() {
        // PRDV is on when a URL is stored or native mode is set; the central flag then picks
        // central over local. Both helpers share this first test and differ only on that flag, so
        // at most one of them is true.
        return (!TextUtils.isEmpty(SharedPreferencesHelper.getInstance(getContext()).getPrdvUrl())
                || SharedPreferencesHelper.getInstance(getContext()).isPrdvNative())
                && SharedPreferencesHelper.getInstance(getContext()).isCentralPRDV();
    }

    protected boolean isActivatedAndLocalPRDV() {
        return (!TextUtils.isEmpty(SharedPreferencesHelper.getInstance(getContext()).getPrdvUrl())
                || SharedPreferencesHelper.getInstance(getContext()).isPrdvNative())
                && !SharedPreferencesHelper.getInstance(getContext()).isCentralPRDV();
    }

    protected boolean isActivatedAndCentralForfait() {
        // Forfait is on when its URL is non-empty; isCentralForfait then splits it between this
        // method and the local one.
        return !TextUtils.isEmpty(Parameters.getInstance(getContext()).getUrlForfait()) &&
                Parameters.getInstance(getContext()).isCentralForfait();
    }

    protected boolean isActivatedAndLocalForfait() {
        return !TextUtils.isEmpty(Parameters.getInstance(getContext()).getUrlForfait()) &&
                !Parameters.getInstance(getContext()).isCentralForfait();
    }

    protected void showError(String errorTitle, int errorCode) {
        // Every showError variant casts the host to BaseActivity, so the fragment must be attached
        // to one; any other host throws ClassCastException.
        String errorMessage = getErrorMessageByCode(errorCode);
        ((BaseActivity) getActivity()).showError(errorTitle, errorMessage);
    }

    protected void showError(String errorMessage) {
        ((BaseActivity) getActivity()).showError(getString(R.string.Common_Error), errorMessage);
    }

    protected void showErrorWithCallButton(String errorTitle, int errorCode) {
        String errorMessage = getErrorMessageByCode(errorCode);
        ((BaseActivity) getActivity()).showErrorWithCallButton(errorTitle, errorMessage);
    }

    protected void showErrorWithCallButton(String errorTitle,
                                           String errorMessage,
                                           ErrorWithCallButtonDialogFragment.CloseCallBack closeCallBack) {
        ((BaseActivity) getActivity()).showErrorWithCallButton(errorTitle, errorMessage, closeCallBack);
    }

    protected void showError(String errorTitle, String errorMessage) {
        ((BaseActivity) getActivity()).showError(errorTitle, errorMessage);
    }

    protected void showNetworkError() {
        ((BaseActivity) getActivity()).showError(getString(R.string.Common_Error), getString(R.string.Common_Error_NoNetwork));
    }

    protected void showCommonError() {
        ((BaseActivity) getActivity()).showError(getString(R.string.Common_Error), getString(R.string.Common_Error_0));
    }

    protected void showActionDialog(final String title, final String message,
                                    final String negativeBtnLabel, final String positiveBtnLabel,
                                    final DialogInterface.OnClickListener onOkClickListener) {
        ((BaseActivity) getActivity()).showActionDialog(title, message, negativeBtnLabel, positiveBtnLabel, onOkClickListener);
    }

    public void showPinDialog(TypeInPinCodeDialogFragment pinCodeDialogFragment) {
        ((BaseActivity) getActivity()).showPinDialog(pinCodeDialogFragment);
    }

    /**
     * Worked cases: -1 gives the no-network text; -7 gives Common_Error_0; 42 looks up
     * "Common_Error_42" and uses Common_Error_0 if no such string exists; 106, 214 and 215 always
     * give AddVehicle_Popin.
     */
    protected String getErrorMessageByCode(int errorCode) {

        String errorMessage;
        if (-1 == errorCode) {
            errorMessage = getString(R.string.Common_Error_NoNetwork);
        } else if (errorCode < 0) {
            errorMessage = getString(R.string.Common_Error_0);
        } else {
            try {

                // Looks up by name, so a new server code needs only a matching string resource,
                // with no change here.
                errorMessage = getStringResourceByName(ERROR_WS_MSG_PREFIX + errorCode);

                // These codes override whatever the lookup found, even a resource that exists.
                if (errorCode == 106
                        || errorCode == 215
                        || errorCode == 214) {
                    errorMessage = getString(R.string.AddVehicle_Popin);
                }

                // getStringResourceByName returns null for an unknown name, so this is the
                // fallback for codes with no resource.
                if (errorMessage == null) {
                    errorMessage = getString(R.string.Common_Error_0);
                }
            } catch (Exception e) {
                errorMessage = getString(R.string.Common_Error_0);
            }
        }
        return errorMessage;
    }

    protected String getStringResourceByName(String aString) {
        String packageName = getActivity().getPackageName();
        // getIdentifier returns 0 when no resource has that name, which is why the test below is
        // resId > 0.
        int resId = getResources().getIdentifier(aString, "string", packageName);
        if (resId > 0) {
            return getString(resId);
        } else {
            return null;
        }

    }

    /**
     * Returns 0 rather than null for a missing name, so callers must check for 0 before using the
     * id.
     */
    protected int getStringResIdByName(String aString) {
        String packageName = getActivity().getPackageName();
        return getResources().getIdentifier(aString, "string", packageName);
    }

    public Drawable getDrawableResourceByName(String aString) {
        String packageName = getActivity().getPackageName();
        // Same lookup by name as for strings, with null returned when the drawable is missing.
        int resId = getResources().getIdentifier(aString, "drawable", packageName);
        if (resId > 0) {
            return ContextCompat.getDrawable(getActivity(), resId);
        } else {
            return null;
        }
    }

    protected int getColorByAttribute(int attrId) {
        return uiUtils.getValue().getColorByAttribute(attrId);
    }

    protected boolean isOV() {
        return getCurrentBrandUseCase.getValue().isOV();
    }

    protected boolean isCitroen() {
        return getCurrentBrandUseCase.getValue().isCitroen();
    }

    protected boolean isOpel() {
        return getCurrentBrandUseCase.getValue().isOpel();
    }

    protected boolean isPeugeot() {
        return getCurrentBrandUseCase.getValue().isPeugeot();
    }

    protected boolean isDS() {
        return getCurrentBrandUseCase.getValue().isDS();
    }

    /**
     * Unchecked cast to the caller's type: if the tagged fragment is of another class, the
     * ClassCastException appears where the caller assigns the result.
     */
    public <T extends Fragment> T getChildFragmentByTag(String tag) {
        return (T) getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Does nothing when a child with this tag already exists, so repeat calls such as on view
     * recreation don't stack copies; otherwise it replaces whatever is in the container.
     */
    protected void addChildFragment(int containerViewID, @NonNull Fragment fragment, @NonNull String tag) {
        try {
            if (getChildFragmentByTag(tag) == null) {
                replaceChildFragment(containerViewID, fragment, tag);
            }
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not add child fragment");
        }
    }

    protected void addChildFragment(int containerViewID, @NonNull Fragment fragment, @NonNull String tag, boolean backStack) {
        if (getChildFragmentByTag(tag) == null) {
            try {
                // Adding to the back stack under the same tag lets a back press undo this replace.
                if (backStack) {
                    getChildFragmentManager()
                            .beginTransaction()
                            .replace(containerViewID, fragment, tag)
                            .addToBackStack(tag)
                            .commitAllowingStateLoss();
                } else {
                    getChildFragmentManager()
                            .beginTransaction()
                            .replace(containerViewID, fragment, tag)
                            .commitAllowingStateLoss();
                }
            } catch (Exception e) {
                MyMLogger.INSTANCE.e(e, "Could not add child fragment");
            }
        }
    }

    /**
     * Replaces without checking the tag, so calling it twice swaps in a new instance each time.
     */
    protected void replaceChildFragment(int containerViewID, @NonNull Fragment fragment, @NonNull String tag) {
        try {
            getChildFragmentManager().beginTransaction().replace(containerViewID, fragment, tag).commitAllowingStateLoss();
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not add child fragment");
        }

    }

    protected void removeChildFragment(@NonNull String tag) {
        try {
            Fragment fragment = getChildFragmentByTag(tag);
            // An unknown tag is ignored.
            if (fragment != null) {
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not remove child fragment");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isInitObservers = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset with the view so the next onViewCreated sets up observers again for the new view.
        isInitObservers = false;
    }

    public void showOverlayProgress(boolean showProgress) {
        // Skipped while detached, so a callback that arrives late cannot crash here.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showOverlayProgress(showProgress);
        }
    }

    public void showOverlayProgress(boolean showProgress, String message) {
        if (getActivity() != null) {
            MyMLogger.INSTANCE.i("Legacy progress overlay isShown " + showProgress + " from fragment " + getClass().getName());
            ((BaseActivity) getActivity()).showOverlayProgress(showProgress, message);
        }
    }

    protected boolean hasDSPrivilege() {
        // True for any stored value other than the empty string; a null value would throw.
        return !SharedPreferencesHelper.getInstance(getActivity()).getClubV2CGU().equals("");
    }

    protected boolean hasRentDS() {
        return SharedPreferencesHelper.getInstance(getContext()).isRentEnabe() && !SharedPreferencesHelper.getInstance(getActivity()).getRentURL().equals("");
    }

    protected boolean valetServiceIsActive() {
        Date valetServiceAvailabilityStartDate = Parameters.getInstance(getActivity()).getAvailabilityStart();
        Date valetServiceAvailabilityEndDate = Parameters.getInstance(getActivity()).getAvailabilityEnd();

        try {
            Date currentDate = new Date(System.currentTimeMillis());

            // Both bounds are inclusive. If either date is null, Date.compareTo throws
            // NullPointerException, which the catch below turns into false.
            return currentDate.compareTo(valetServiceAvailabilityStartDate) >= 0 && currentDate.compareTo(valetServiceAvailabilityEndDate) <= 0;

        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Unexpected error while creating the date");
            e.printStackTrace();
        }
        return false;
    }

    protected void setDSContract(Context context, Boolean status) {
        if (getSelectedCar() != null) {
            // The key joins the constant, the user's email and the VIN, so each user and car pair
            // has its own flag; commit() writes synchronously. Nothing is stored when no car is
            // selected.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(DS_CONTRAT_VALIDATION + getUserEmail() + getSelectedCar()
                    .getVin(), status).commit();
        }
    }

    /**
     * Nested calls share one overlay: two showLoader calls show it once and set the count to 2;
     * the first dismissLoader brings it to 1 with the overlay still shown, and the second hides
     * it. Calls must be balanced for the count to reach zero again.
     */
    protected void showLoader() {
        if (countProgress == 0) {
            showOverlayProgress(true);
        }
        countProgress++;
    }

    protected void dismissLoader() {
        countProgress--;
        if (countProgress == 0) {
            showOverlayProgress(false);
        }
    }

    /**
     * Returns null when the fragment has no activity, so callers outside attached callbacks must
     * check for null.
     */
    public MyMarqueApplication getApplication() {
        FragmentActivity parentActivity = getParentActivity();
        if (parentActivity != null) {
            return (MyMarqueApplication) parentActivity.getApplication();
        }
        return null;
    }

    /**
     * A single override point for the activity used by getApplication.
     */
    protected FragmentActivity getParentActivity() {
        return getActivity();
    }

    public boolean isSelectedCarBEV() {
        // Calls getSelectedCar() without a null check, so a car must be selected before calling
        // this or the PHEV check.
        return getSelectedCar().getTypeVehicle() == 4;
    }

    public boolean isSelectedCarPHEV() {
        return getSelectedCar().getTypeVehicle() == 3;
    }

    public void showTutoBTADialog() {
        ((BaseActivity) getActivity()).showTutoBTADialog();
    }

    public void showTutoBSRFDialog() {
        ((BaseActivity) getActivity()).showTutoBSRFDialog();
    }

    //region
    public void initObservers() {
    }

    public void pushOpenScreenEvent(String screenName) {
        // The empty second argument fills the unused field of the tagging data.
        pushOpenScreenEvent(screenName, "");
    }

    public void pushOpenScreenEvent(String screenName, String typeUnique) {
        // Each tagging call wraps its arguments in TaggingData and hands it to the shared view
        // model.
        baseFragmentViewModel.pushOpenScreenEvent(new TaggingData(screenName, typeUnique));
    }

    public void pushClickEvent(String eventCategory, String eventAction, String eventLabel) {
        pushClickEvent(eventCategory, eventAction, eventLabel, "");
    }

    public void pushClickEvent(String eventCategory, String eventAction, String eventLabel, String callee) {
        baseFragmentViewModel.pushClickEvent(new TaggingData(eventCategory, eventAction, eventLabel, callee));
    }

    public void pushCustomEvent(String taggingScreenName, String taggingCallee, String taggingMessageType) {
        baseFragmentViewModel.pushCustomEvent(new TaggingData(taggingScreenName, taggingCallee, taggingMessageType));
    }

    /**
     * With greenrobot EventBus, register fails for a subscriber that has no onEvent method; this
     * empty handler gives every subclass one.
     */
    public void onEventMainThread(EmptyEvent event) {
    }

    //endregion
}
