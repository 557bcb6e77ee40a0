/*
 * Debug screen that wires buttons to LEV test actions: it opens StrongAuthActivity for
 * trusted-phone creation, update or device enrolment, deletes the PIN, deletes the trusted phone
 * number, and opens the charging or precondition screens for the selected car. On creation it
 * looks up the trusted phone number asynchronously and stores it in confidencePhoneNumber, which
 * each later StrongAuthActivity intent carries. Deleting the trusted phone takes two steps: a
 * click fetches an id token through the view model, and the observer registered in initObservers
 * makes the service call once the token arrives. It also pretty-prints the last stored PIMS LRR
 * response as JSON.
 */
package com.peldeto.mym.remote.debug;

import static com.peldeto.mym.remote.debug.strongAuth.EnrollmentDebugFragment.EXTRA_ENROLLEMENT;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.domain.entities.ResultEvent;
import com.base.domain.usecases.pims.GetTrustedPhoneNumberUseCase;
import com.base.utils.Result;
import com.base.utils.ViewUtilsKt;
import com.base.view.viewmodel.DebugLevActivityViewModel;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldeto.bouser.mym.event.BOLevDeleteTrustedPhoneErrorEvent;
import com.peldeto.bouser.mym.event.BOLevDeleteTrustedPhoneSuccessEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.user.iuser.event.NoConnectivityException;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.navigation.Activities;
import com.peldeto.mym.navigation.ActivityHelperKt;
import com.peldeto.mym.remote.debug.strongAuth.StrongAuthActivity;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

/**
 * Debug screen used to test the LEV flow.
 */
public class DebugLevActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Used as a prefix in the exception thrown for an unknown strong-auth action.
     */
    private static final String TAG = "DebugLevActivity";
    /**
     * Resolved from Koin when the activity instance is built; its id token LiveData drives the
     * trusted-phone delete.
     */
    private final DebugLevActivityViewModel debugLevActivityViewModel = KoinJavaComponent.get(DebugLevActivityViewModel.class);
    private Button btnTrustedPhone;
    private Button btnUpdateTrustedPhone;
    private Button btnEnrolDevice;
    private Button btnDeletePin;
    private Button btnDeleteTrustedPhone;
    private EditText editTrustedPhone;
    private Button btnChargingScreen;
    private Button btnPrecondScreen;

    /**
     * Stays null until the lookup succeeds with a non-empty number, so an intent built before then
     * carries a null extra.
     */
    private String confidencePhoneNumber;
    private final GetTrustedPhoneNumberUseCase getTrustedPhoneNumberUseCase = KoinJavaComponent.get(GetTrustedPhoneNumberUseCase.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_lev);

        // Must run first, because setListener, initView and enableButton all dereference the
        // button fields it fills.
        findViewById();
        setListener();
        initView();
        initObservers();
        // Runs after initView disabled the same buttons, so both end up enabled before the
        // phone-number lookup completes.
        enableButton(true);

        // Returns at once; confidencePhoneNumber and the trusted-phone button are updated later in
        // the callback.
        checkConfidencePhoneNumber();

        showLastPimsLrrResponse();

    }

    private void initObservers() {
        // A null or empty token is ignored and the loader shown by btnDeleteTrustedPhone stays up.
        debugLevActivityViewModel.getIdToken().observe(this, idToken ->{
            if (!TextUtils.isEmpty(idToken)) {
                try {
                    // Uses the field's text at the moment the token arrives. The outcome is not
                    // returned here; the onEvent handlers below show a toast for the success and
                    // error events.
                    BOUserService.getInstance(getApplicationContext()).deleteTrustedPhoneNumber(editTrustedPhone.getText().toString(), idToken);
                } catch (NoConnectivityException e) {
                    // Only logged, and the loader is still dismissed on the next line.
                    MyMLogger.INSTANCE.e(e);
                }
                dismissLoader();
            }
        });
    }

    private void findViewById() {
        btnTrustedPhone = findViewById(R.id.bt_trusted_phone);
        btnUpdateTrustedPhone = findViewById(R.id.bt_update_trusted_phone);
        btnEnrolDevice = findViewById(R.id.bt_enrol_device);
        btnDeletePin = findViewById(R.id.bt_delete_pin);
        btnDeleteTrustedPhone = findViewById(R.id.bt_delete_trusted_phone);
        btnChargingScreen = findViewById(R.id.bt_charging_screen);
        btnPrecondScreen = findViewById(R.id.bt_precond_screen);
        editTrustedPhone = findViewById(R.id.edit_trusted_phone);
    }

    private void setListener() {
        btnTrustedPhone.setOnClickListener(this);
        btnUpdateTrustedPhone.setOnClickListener(this);
        btnEnrolDevice.setOnClickListener(this);
        btnDeletePin.setOnClickListener(this);
        btnDeleteTrustedPhone.setOnClickListener(this);
        btnChargingScreen.setOnClickListener(this);
        btnPrecondScreen.setOnClickListener(this);
    }

    private void initView() {
        enableButton(false);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; a click on any other view does nothing.
        if (v.getId() == R.id.bt_trusted_phone ) {
            openStrongAuthActivity("CreateTrustedPhone");
        } else if (v.getId() == R.id.bt_update_trusted_phone) {
            openStrongAuthActivity("UpdateTrustedPhone");
        } else if (v.getId() == R.id.bt_enrol_device) {
            openStrongAuthActivity(EXTRA_ENROLLEMENT);
        } else if (v.getId() == R.id.bt_delete_pin) {
            deletePin();
        } else if (v.getId() == R.id.bt_delete_trusted_phone) {
            btnDeleteTrustedPhone();
        } else if (v.getId() == R.id.bt_charging_screen) {
            openChargingActivity();
        } else if (v.getId() == R.id.bt_precond_screen) {
            openPrecondActivity();
        }
    }

    private void openChargingActivity() {
         // Passes getSelectedCarVin() under the key LEV_VIN; openPrecondActivity does the same for
         // the precondition screen.
         startActivity(ActivityHelperKt.intentToWithExtra(this, Activities.ChargingActivity.INSTANCE,  "LEV_VIN", getSelectedCarVin()));
    }

    private void openPrecondActivity() {
         startActivity(ActivityHelperKt.intentToWithExtra(this, Activities.PreconditionActivity.INSTANCE, "LEV_VIN", getSelectedCarVin()));
    }

    private void btnDeleteTrustedPhone() {
        // The loader is dismissed only by the idToken observer in initObservers, after
        // fetchIdToken publishes a non-empty token.
        showLoader();
        debugLevActivityViewModel.fetchIdToken();
    }


    /**
     * Shows a short toast when a trusted-phone delete success event is delivered.
     */
    public void onEvent(BOLevDeleteTrustedPhoneSuccessEvent levDeleteTrustedPhoneSuccessEvent){
        uiUtils.getValue().showToast("trusted phone number deleted! ", Toast.LENGTH_SHORT);
    }

    /**
     * Shows a short toast when a trusted-phone delete error event is delivered.
     */
    public void onEvent(BOLevDeleteTrustedPhoneErrorEvent levDeleteTrustedPhoneErrorEvent){
        uiUtils.getValue().showToast("fail delete trusted phone", Toast.LENGTH_SHORT);
    }

    private void deletePin() {
        // The callback is a Kotlin function, so it must return Unit.INSTANCE. A result that is
        // neither Success nor Failure shows nothing.
        debugLevActivityViewModel.deletePin(result -> {
            if (result instanceof Result.Success) {
                uiUtils.getValue().showToast("Pin deleted!",Toast.LENGTH_SHORT);
            } else if (result instanceof Result.Failure) {
                Result.Failure failure = (Result.Failure) result;
                uiUtils.getValue().showToast("onDeleteUserAccountFailure : code = " + failure.getErrorCode() + " - message = " + failure.getMessage(), Toast.LENGTH_SHORT);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The action string selects the case and is also the extra key. This is why StrongAuthActivity
     * can route on hasExtra: a key stored with a null number is still present in the bundle.
     */
    private void openStrongAuthActivity(String action) {
        Intent intent = new Intent(this, StrongAuthActivity.class);
        switch (action){
            case EXTRA_ENROLLEMENT:
                intent.putExtra(EXTRA_ENROLLEMENT, confidencePhoneNumber);
                break;
            case "CreateTrustedPhone":
                intent.putExtra("CreateTrustedPhone", confidencePhoneNumber);
                break;
            case "UpdateTrustedPhone":
                intent.putExtra("UpdateTrustedPhone", confidencePhoneNumber);
                break;
            default:
                // Reached only for an unknown action; onClick passes just the three handled
                // values.
                throw  new IllegalArgumentException(TAG + " : Action not defined to open openStrongAuthActivity ....");
        }

        startActivity(intent);
    }

    /**
     * Sets the enabled flag and the validate styling together, and only for the
     * create-trusted-phone and enrol buttons.
     */
    private void enableButton(boolean value) {
         btnTrustedPhone.setEnabled(value);
         btnEnrolDevice.setEnabled(value);
         ViewUtilsKt.setButtonValidate(btnTrustedPhone,value);
         ViewUtilsKt.setButtonValidate(btnEnrolDevice, value);
    }



    @SuppressLint("CheckResult")
    private void checkConfidencePhoneNumber() {
       // The callback runs on the main thread once the lookup completes.
       getTrustedPhoneNumberUseCase.invokeSuspend().thenAcceptAsync(getTrustedPhoneNumberUseCaseResultEvent -> {
            // A Success carrying an empty number leaves confidencePhoneNumber and the button state
            // unchanged.
            if (getTrustedPhoneNumberUseCaseResultEvent instanceof ResultEvent.Success) {
                final String trustedPhoneNumber = ((ResultEvent.Success<String>) getTrustedPhoneNumberUseCaseResultEvent).getValue();
                if (!TextUtils.isEmpty(trustedPhoneNumber)) {
                    confidencePhoneNumber = trustedPhoneNumber;
                    btnTrustedPhone.setEnabled(true);
                }

            } else if (getTrustedPhoneNumberUseCaseResultEvent instanceof ResultEvent.Failure) {
                // The toast is shown for every failure, before the error code is inspected.
                uiUtils.getValue().showToast("checkConfidencePhoneNumber : PIMS-getTrustedPhoneNumber", Toast.LENGTH_SHORT);
                // Unboxed by intValue() below, so the failure must carry a non-null error code.
                final Integer errorCode = ((ResultEvent.Failure<String>) getTrustedPhoneNumberUseCaseResultEvent).getErrorCode();
                // Only this error code re-enables the create button; other failures leave it in
                // its current state.
                if (errorCode.intValue() == 1100){
                    btnTrustedPhone.setEnabled(true);
                }
            }
        }, this::runOnUiThread);
    }

    private void showLastPimsLrrResponse() {
        // The raw string is read from shared preferences; when it is null or empty the text view
        // keeps its layout content.
        final String lrrResponse = SharedPreferencesHelper.getInstance(getApplicationContext()).getLastLrrResponse();
        if (!TextUtils.isEmpty(lrrResponse)) {
            TextView textView = findViewById(R.id.last_pims_lrr_response);
            // Lets a long pretty-printed response scroll inside the TextView.
            textView.setMovementMethod(new ScrollingMovementMethod());
            // The stored text must be a JSON object; malformed JSON or any other JSON type makes
            // Gson throw here.
            final JsonObject jsonObject = new JsonParser().parse(lrrResponse).getAsJsonObject();
            // Re-serializes with indentation, e.g. {"a":1} becomes a multi-line block with "a": 1
            // on its own indented line.
            textView.setText(new GsonBuilder().setPrettyPrinting().create().toJson(jsonObject));
        }
    }
}
