/*
 * Common base for the app's dialog fragments. It pulls shared services from Koin, logs each
 * creation to the app logger and to Crashlytics, and keeps the fragment registered on the default
 * EventBus from onStart to onStop. It also exposes brand checks and analytics helpers. Subclasses
 * that override onStart or onStop must call super to keep that registration in step with the
 * visible lifetime. The tagging helpers wrap their arguments in TaggingData and forward them to
 * one view model shared by every instance.
 */
package com.peldeto.mym.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.base.domain.entities.TaggingData;
import com.base.domain.repository.CarRepository;
import com.base.domain.usecases.GetCurrentBrandUseCase;
import com.base.utils.UIUtils;
import com.base.utils.UnitService;
import com.base.view.fragments.BaseFragmentViewModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mym.events.EmptyEvent;

import de.greenrobot.event.EventBus;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class BaseDialogFragment extends AppCompatDialogFragment {


    /**
     * Static, so it is resolved from Koin once when the class is first initialised and then shared
     * by all subclasses and instances; the Koin graph must already be started at that point.
     */
    protected static final BaseFragmentViewModel baseFragmentViewModel = KoinJavaComponent.get(BaseFragmentViewModel.class);


    protected final CarRepository carRepository = KoinJavaComponent.get(CarRepository.class);
    /**
     * Lazy wrappers resolve their service on the first getValue call, not when the fragment is
     * constructed.
     */
    protected final Lazy<UIUtils> uiUtils = KoinJavaComponent.inject(UIUtils.class);

    private final Lazy<GetCurrentBrandUseCase> getCurrentBrandUseCase = KoinJavaComponent.inject(GetCurrentBrandUseCase.class);


    protected final Lazy<UnitService> unitService = KoinJavaComponent.inject(UnitService.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyMLogger.INSTANCE.d("BaseDialogFragment onCreate: " + this.getClass().getName());
        FirebaseCrashlytics.getInstance().log("BaseDialogFragment " + this.getClass().getName());
    }

    /**
     * Each brand check resolves the use case lazily on first use and queries it afresh on every
     * call.
     */
    protected boolean isVauxhall() {
        return getCurrentBrandUseCase.getValue().isVauxhall();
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
     * EventBus rejects a subscriber with no onEvent methods, so this empty handler makes
     * registration valid for every subclass; subclasses override it to react to EmptyEvent on the
     * main thread.
     */
    public void onEventMainThread(EmptyEvent event) {
        // OVERRIDE ME
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice, for example across repeated starts.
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

    public void pushOpenScreenEvent(@NonNull String screenName, String breadcrumb) {
        TaggingData taggingData = new TaggingData(screenName, breadcrumb);
        baseFragmentViewModel.pushOpenScreenEvent(taggingData);
    }

    public void pushClickEvent(String category, String action, String name, String where) {
        TaggingData taggingData = new TaggingData(category, action, name, where);
        baseFragmentViewModel.pushClickEvent(taggingData);
    }

    public void pushCustomEvent(String customEvent, String customEventKey, String customEventValue) {
        TaggingData taggingData = new TaggingData(customEvent, customEventKey, customEventValue);
        baseFragmentViewModel.pushCustomEvent(taggingData);
    }
}
