/*
 * Shows the details tab for the currently selected vehicle: model, picture, VIN, plate, mileage,
 * fuel price, service cards and a delete action, or an add-vehicle prompt when no car is selected.
 * Views are bound in onCreateView, LiveData observers are attached in onViewCreated, the shared
 * click listener is built in onStart, and onResume calls refreshData, which redraws every section
 * from getSelectedCar(). Contract, mileage and deletion results come back asynchronously through
 * observers on a fragment view model and an activity-shared view model. Deletion is a chain:
 * contracts are loaded, an optional CCL check runs, then either the host activity resets contracts
 * or a confirm dialog starts the delete request.
 */
package com.peldeto.mym.activity.carinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import com.base.domain.entities.ResultEvent;
import com.base.domain.entities.TaggingData;
import com.base.domain.entities.UserCarMYM;
import com.base.domain.entities.UserContractBOMyM;
import com.base.domain.entities.VehicleDeleteData;
import com.base.utils.OneTimeWorkManager;
import com.base.utils.UIUtilsKt;
import com.base.view.activities.ConnectedServicesTabActivity;
import com.base.view.dialogs.EditCarMileageDialogFragment;
import com.base.view.fragments.CardUpdateMapSoftFragment;
import com.base.view.viewmodel.CarInfoFragmentViewModel;
import com.base.view.viewmodel.MainTabSharedViewModel;
import com.base.view.viewmodel.UpdateMileageBOSharedViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility;
import com.peldeto.bouser.mym.bo.UserCarMergeBO;
import com.peldeto.bouser.mym.event.BOSendCarDataSuccessEvent;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.userprofile.implementation.event.UserDeleteVehicleErrorEvent;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.activity.MainTabActivity;
import com.peldeto.mym.activity.WebviewSimpleActivity;
import com.peldeto.mym.dialog.TripFuelPriceDialogFragment;
import com.peldeto.mym.utilities.SharedPreferencesHelper;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.ItemDocumentionView;

import fr.cynenex.scanmycar.plugin.ScanMyCar;
import fr.cynenex.scanmycar.plugin.UserVehicleStatus;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;

import org.koin.android.compat.SharedViewModelCompat;
import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

/**
 * fragment of tab car info
 */

public class CarInfoFragment extends BaseFragment {

  /**
   * Car image width relative to screen width; on a 1080 px wide screen the image is set to 1620
   * px, wider than the screen.
   */
  private static final double IMAGE_EXPAND_RATIO = 1.5;

  /**
   * Resolved lazily through Koin, scoped to the host activity, so other tabs share the same
   * instance and its events; getValue() is what creates or fetches it.
   */
  private final Lazy<MainTabSharedViewModel> mainTabSharedViewModel =
          SharedViewModelCompat.sharedViewModel(this, MainTabSharedViewModel.class);
  /**
   * Fragment-scoped view model, assigned in onCreateView before any observer or refresh uses it.
   */
  private CarInfoFragmentViewModel carInfoFragmentViewModel;
  /**
   * Obtained straight from Koin rather than through a view model owner, so its scope is whatever
   * the Koin definition gives it.
   */
  private UpdateMileageBOSharedViewModel updateMileageBOSharedViewModel;

  private TextView txtCarModel;
  private TextView txtCarShortModel;
  private TextView txtVIN;
  private TextView txtMileage;
  private TextView txtImmat;
  private View groupInfoImmat;
  private ViewGroup groupInfoMileage;
  private ItemDocumentionView mItemDocumention;
  private ItemDocumentionView mItemContract;
  private ItemDocumentionView itemMobilityPassV1;
  private ItemDocumentionView mItemServiceCo;
  private ImageView imgCar;
  private ImageView rockseLogoImageView;
  private ImageView imgCarHalo;
  private ViewGroup groupInfoFuelPrice;
  private TextView txtFuelCost;
  private ProgressBar pbWaitingImageCar;
  private ViewGroup frameNoCar;
  private ViewGroup frameOneCar;
  private LinearLayout layoutTypeFuel;
  private TextView tvTypeFuel;
  private TextView btnDelete;
  private View dividerDeleteTop;
  private View dividerDeleteBottom;
  private View frameCarInfo;

  /**
   * Set at the end of onCreateView and cleared in onDestroyView; setUserVisibleHint checks it so
   * it never refreshes views that are not bound.
   */
  private boolean viewIsCreated = false;

  /**
   * Built in onStart and cleared in onStop; it is attached to the mobility pass card, the finance
   * card and the fuel type text.
   */
  private View.OnClickListener onClickListener;
  /**
   * Raw mileage last delivered by the car mileage observer, before unit conversion; it is the
   * starting value of the edit dialog and stays 0 until that observer fires with a non-null value.
   */
  private Long commonMileage = 0L;
  private Context mContext;

  /**
   * Written by refreshCardMobilityPassV1 and read when the mobility pass card is clicked, to tag
   * the click and pass the flag to the next screen.
   */
  private boolean isMoblityPassV2Eligible;

  private ItemDocumentionView itemContractFinance;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The view is returned unattached; the container only supplies layout parameters.
    View fragmentView = inflater.inflate(com.peldeto.mym.R.layout.fragment_tab_car_info, container, false);

    // The fragment view model must exist before findViewById and the refresh calls, since
    // observers and refreshData rely on it.
    carInfoFragmentViewModel = ViewModelCompat.getViewModel(this, CarInfoFragmentViewModel.class);
    updateMileageBOSharedViewModel = KoinJavaComponent.get(UpdateMileageBOSharedViewModel.class);
    // Kept for isMobilityPassV2Enable, which reads preferences through this context.
    mContext = getActivity();

    // Binds every field-held view; enableDisableSettingComponents below uses groupInfoMileage, so
    // this call must come first.
    findViewById(fragmentView);

    // Under this brand check, the first (left) compound drawable of three labels is tinted with
    // the theme accent colour; SRC_IN keeps the icon shape and replaces its colour.
    if (isCitroen()) {
      ((TextView) fragmentView.findViewById(com.peldeto.mym.R.id.text1)).getCompoundDrawables()[0].setColorFilter(getColorByAttribute(com.peldeto.mym.R.attr.colorAccent), PorterDuff.Mode.SRC_IN);
      ((TextView) fragmentView.findViewById(com.peldeto.mym.R.id.text2)).getCompoundDrawables()[0].setColorFilter(getColorByAttribute(com.peldeto.mym.R.attr.colorAccent), PorterDuff.Mode.SRC_IN);
      ((TextView) fragmentView.findViewById(com.peldeto.mym.R.id.text3)).getCompoundDrawables()[0].setColorFilter(getColorByAttribute(com.peldeto.mym.R.attr.colorAccent), PorterDuff.Mode.SRC_IN);
    }

    imgCar = fragmentView.findViewById(com.peldeto.mym.R.id.imgCar);
    rockseLogoImageView = fragmentView.findViewById(com.peldeto.mym.R.id.car_info_rocks_e_iv);
    imgCarHalo = fragmentView.findViewById(com.peldeto.mym.R.id.imgCarHalo);
    // Screen width in pixels drives both the car image width and, for the halo, its width too.
    int widthScreenPixels = UIUtilsKt.getScreenWidth(requireActivity());
    if (!isCitroen()) {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgCar.getLayoutParams();
      // The cast truncates: a 1080 px width gives 1080 × 1.5 = 1620 px.
      layoutParams.width = (int) (widthScreenPixels * IMAGE_EXPAND_RATIO);
      imgCar.setLayoutParams(layoutParams);
    } else {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgCar.getLayoutParams();
      // In the other branch the image keeps its layout width and is only centred horizontally.
      layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
      imgCar.setLayoutParams(layoutParams);
    }

    if (isDS()) {
      // adjust the halo size according to the image size
      RelativeLayout.LayoutParams layoutParams =
              (RelativeLayout.LayoutParams) imgCarHalo.getLayoutParams();
      // Half the screen height, for example 2000 px gives a 1000 px halo; the width uses the same
      // 1.5 ratio as the car image.
      layoutParams.height = (int) (UIUtilsKt.getScreenHeight(requireActivity()) * 0.5);
      layoutParams.width = (int) (widthScreenPixels * IMAGE_EXPAND_RATIO);
      imgCarHalo.setLayoutParams(layoutParams);
    }

    pbWaitingImageCar = (ProgressBar) fragmentView.findViewById(com.peldeto.mym.R.id.pgLoadingCarImage);
    frameNoCar = fragmentView.findViewById(com.peldeto.mym.R.id.frameNoCar);
    frameOneCar = fragmentView.findViewById(com.peldeto.mym.R.id.frameOneCar);

    // Hides the mileage row when the stored preference disables mileage updates; refreshData never
    // shows it again.
    enableDisableSettingComponents();


    ((Button) fragmentView.findViewById(com.peldeto.mym.myopel.R.id.btn_add)).setOnClickListener(v -> {
      // Sends the tagging event before asking the shared view model to open the add-vehicle page.
      pushClickEvent("NO_VEHICLE", "CLICK_ADD_VEHICLE", "OPEN_ADD_VEHICLE", "");
      mainTabSharedViewModel.getValue().openAddVehiclePage();
    }
    );


    // On the first creation onClickListener is still null, since onStart has not run; onStart sets
    // the listener again.
    itemMobilityPassV1.setOnClickListener(onClickListener);
    // Marks the views as bound for setUserVisibleHint.
    viewIsCreated = true;
    return fragmentView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Observers need getViewLifecycleOwner(), which exists only once the view is created, so they
    // are attached here and not in onCreateView.
    initObserver();
  }

  private void enableDisableSettingComponents() {
    // Reads through the inherited ctx field; when updates are disabled the row is removed from
    // layout with GONE.
    if (!SharedPreferencesHelper.getInstance(ctx).getMileageUpdateEnable()) {
      groupInfoMileage.setVisibility(View.GONE);
    }
  }

  private void findViewById(View fragmentView) {
    txtCarModel = fragmentView.findViewById(com.peldeto.mym.R.id.txtCarModel);
    txtCarShortModel = fragmentView.findViewById(com.peldeto.mym.R.id.txtCarShortModel);
    txtVIN = fragmentView.findViewById(com.peldeto.mym.R.id.txtVIN);
    txtMileage = fragmentView.findViewById(com.peldeto.mym.R.id.txtMileage);
    txtImmat = fragmentView.findViewById(com.peldeto.mym.R.id.txt_immat);
    groupInfoImmat = fragmentView.findViewById(com.peldeto.mym.R.id.layout_immat);
    txtFuelCost = fragmentView.findViewById(com.peldeto.mym.R.id.txt_car_fuel_cost);
    btnDelete = fragmentView.findViewById(com.peldeto.mym.R.id.btn_delete);
    dividerDeleteTop = fragmentView.findViewById(com.peldeto.mym.R.id.divider_delete1);
    dividerDeleteBottom = fragmentView.findViewById(com.peldeto.mym.R.id.divider_delete2);
    groupInfoFuelPrice = fragmentView.findViewById(com.peldeto.mym.R.id.layout_fuel_price);
    groupInfoMileage = fragmentView.findViewById(com.peldeto.mym.R.id.layout_mileage);
    mItemDocumention = fragmentView.findViewById(com.peldeto.mym.R.id.item_documentation);
    mItemContract = fragmentView.findViewById(com.peldeto.mym.R.id.item_contract);
    itemMobilityPassV1 = fragmentView.findViewById(com.peldeto.mym.R.id.item_mobility_pass_v1);
    mItemServiceCo = fragmentView.findViewById(com.peldeto.mym.R.id.item_service_co);
    itemContractFinance = fragmentView.findViewById(com.peldeto.mym.R.id.item_finance_contract);
    layoutTypeFuel = fragmentView.findViewById(com.peldeto.mym.R.id.layout_type_fuel);
    tvTypeFuel = fragmentView.findViewById(com.peldeto.mym.R.id.txt_type_fuel);
    frameCarInfo = fragmentView.findViewById(com.peldeto.mym.R.id.frameCarInfo);
  }


  @Override
  public void onStart() {
    super.onStart();

    // One listener routes by view id: the fuel type text opens a web page whose URL is the view
    // tag set in initTypeFuel, the mobility pass card opens its screen, and the finance card opens
    // the finance contract screen.
    onClickListener = (v) -> {
      if (v.getId() == com.peldeto.mym.R.id.txt_type_fuel) {
        Intent intent = new Intent(getActivity(), WebviewSimpleActivity.class);
        intent.putExtra("arg_title", getString(com.peldeto.mym.R.string.FuelType));
        intent.putExtra("arg_url", (String) v.getTag());
        startActivity(intent);
      } else if (v.getId() == com.peldeto.mym.R.id.item_mobility_pass_v1) {
        // The click is tagged only when the V2 flag is true, but the same activity is opened in
        // both cases with the flag as an extra.
        if (isMoblityPassV2Eligible) {
          pushClickEvent("MOBILITY_PASS_V2", "CLICK_MOBILITY_PASS_V2_BUTTON", "OPEN_MOBILITY_PASS_V2", "");
        }
        Intent intent = new Intent(getContext(), MobilityPassV1Activity.class);
        intent.putExtra("EXTRA_IS_MOBILITY_PASS_V2_ELIGIBLE", isMoblityPassV2Eligible);
        startActivity(intent);
      } else if (v.getId() == com.peldeto.mym.R.id.item_finance_contract) {
        Intent intent = new Intent(getContext(), FinanceContractActivity.class);
        startActivity(intent);
      }
    };
    // Reassigned on every start because onStop drops the field and onCreateView may have attached
    // a null listener.
    itemMobilityPassV1.setOnClickListener(onClickListener);
    itemContractFinance.setOnClickListener(onClickListener);
  }

  private void initObserver() {
    // Every observer is bound to the view lifecycle, so it stops at onDestroyView and is
    // registered again with the next view; a new trip triggers a full redraw.
    mainTabSharedViewModel.getValue().subscribeToNewTrips().observe(getViewLifecycleOwner(), aVoid -> refreshData());

    mainTabSharedViewModel.getValue().isVehicleDeletionComplete.observe(getViewLifecycleOwner(), isVehicleDeletionComplete -> {
      // Only a true value hides the overlay; false leaves it as it is.
      if (isVehicleDeletionComplete) {
        showOverlayProgress(false);
      }
    });

    mainTabSharedViewModel.getValue().isContractUpdated.observe(getViewLifecycleOwner(), isContractUpdated-> {
      if (isContractUpdated) {
        // Contract changes made elsewhere trigger a new fetch; the card is redrawn when
        // getServicesContract emits.
        carInfoFragmentViewModel.fetchServiceContract();
      }
    });

    // The overlay is hidden for every result; a success hands the VehicleDeleteData to the shared
    // view model, and a failure shows an error only when it carries a code.
    carInfoFragmentViewModel.vehicleDeleted.observe(getViewLifecycleOwner(), result -> {
      showOverlayProgress(false);

      if (result instanceof ResultEvent.Success) {
        mainTabSharedViewModel.getValue().vehicleDeleted((VehicleDeleteData) ((ResultEvent.Success) result).getValue());
      } else if (result instanceof ResultEvent.Failure) {
        ResultEvent.Failure failure = (ResultEvent.Failure) result;
        if (failure.getErrorCode() != null) {
          int errorCode = failure.getErrorCode();
          // Code -1 is shown as a network error; any other code is turned into a message by
          // getErrorMessageByCode, and a null code shows nothing.
          if (errorCode == -1) {
            showNetworkError();
          } else {
            showError(getString(com.peldeto.mym.R.string.Common_Error), getErrorMessageByCode(errorCode));
          }
        }
      }
    });

    // Same handling as vehicle deletion, except that a success only tells the shared view model
    // that an ordered vehicle was deleted.
    carInfoFragmentViewModel.orderVehicleDeleted.observe(getViewLifecycleOwner(), result -> {
      showOverlayProgress(false);

      if (result instanceof ResultEvent.Success) {
        mainTabSharedViewModel.getValue().isOrderVehicleDeleted(true);
      } else if (result instanceof ResultEvent.Failure) {
        ResultEvent.Failure failure = (ResultEvent.Failure) result;
        if (failure.getErrorCode() != null) {
          int errorCode = failure.getErrorCode();
          if (errorCode == -1) {
            showNetworkError();
          } else {
            showError(getString(com.peldeto.mym.R.string.Common_Error), getErrorMessageByCode(errorCode));
          }
        }
      }
    });

    mainTabSharedViewModel.getValue().isFuelPriceUpdatedJava.observe(getViewLifecycleOwner(), isFuelPriceUpdated -> {
      if (isFuelPriceUpdated) {
        // Redraws the fuel price row, which reads the price from the selected car again.
        toggleEditPrice(true);
      }
    });

    // A change of selected vehicle redraws the whole tab.
    carInfoFragmentViewModel.getVehicleChange().observe(getViewLifecycleOwner(), v -> refreshData());

    carInfoFragmentViewModel.getMobilityPassContract().observe(getViewLifecycleOwner(), contract -> {
      refreshCardMobilityPassV1(contract);
    });

    carInfoFragmentViewModel.getServicesContract().observe(getViewLifecycleOwner(), contract -> {
      refreshCardContract(contract);
    });

    updateMileageBOSharedViewModel.subscribeToUpdateMileageBO().observe(getViewLifecycleOwner(), data -> {
      onUpdateMileageBO();
    });

    // A null mileage is ignored; otherwise the raw value is kept in commonMileage and getMileage
    // converts it for display with the current unit, for example a value shown as "<converted>
    // km".
    carInfoFragmentViewModel.getCarMileage().observe(getViewLifecycleOwner(), mileage -> {
      if (mileage != null) {
        commonMileage = mileage;
        long carMileage = carInfoFragmentViewModel.getMileage(mileage);
        txtMileage.setText(carMileage + " " + carInfoFragmentViewModel.getDistanceUnit());
        // Resets the unit-changed flag after the redisplay, then makes the row editable.
        carInfoFragmentViewModel.isUnitDistanceChanged(false);
        toggleEditMileage(true);
      }
    });

    // Receives the contracts loaded by onClickDelete; an empty list goes straight to the delete
    // confirmation.
    carInfoFragmentViewModel.getResetButtonContractModelUi().observe(getViewLifecycleOwner(), resetContractModelUiList -> {

      if (!resetContractModelUiList.isEmpty()) {
        // CCL state is loaded only when reset is enabled and at least one contract is medium; the
        // answer arrives through isCclDone. With reset enabled but no medium contract, the reset
        // path runs directly.
        if (carInfoFragmentViewModel.isResetButtonEnable() && carInfoFragmentViewModel.isAtLeastOneContractIsMediumInContractList(resetContractModelUiList)) {
          carInfoFragmentViewModel.loadCCLState();
        } else {
          handleResetContractsOrDeletion();
        }
      } else {
        deleteCar();
      }
    });

    // Success with true continues to reset or delete. Success with false stops with the
    // smartphone-only message. A failure hides the overlay and shows its error code only when the
    // code is not null.
    carInfoFragmentViewModel.isCclDone().observe(getViewLifecycleOwner(), result -> {
      if (result instanceof ResultEvent.Success) {
        boolean isCclEnabled = (Boolean) ((ResultEvent.Success) result).getValue();
        if (isCclEnabled) {
          handleResetContractsOrDeletion();
        } else {
          showOverlayProgress(false);
          showError(getString(com.peldeto.mym.R.string.Common_Error), getString(com.peldeto.mym.R.string.Reset_Vehicle_Feature_Smartphone_Only_Available));
        }
      } else if (result instanceof ResultEvent.Failure) {
        ResultEvent.Failure failure = (ResultEvent.Failure) result;
        showOverlayProgress(false);
        if (failure.getErrorCode() != null) {
          showError(getString(com.peldeto.mym.R.string.Common_Error), failure.getErrorCode().intValue());
        }
      }
    });
  }

  private void handleResetContractsOrDeletion() {
    // Decide to either reset contract or just delete the car
    if (carInfoFragmentViewModel.isResetButtonEnable()) {
      ((MainTabActivity) requireActivity()).resetContractsAndDeleteCar();
    } else {
      deleteCar();
    }
  }

  private void deleteCar() {
    // The overlay shown by onClickDelete is hidden while the dialog waits; a cancelled dialog
    // leaves it hidden.
    showOverlayProgress(false);
    ((BaseActivity) requireActivity()).showConfirmDialog(getString(com.peldeto.mym.R.string.Vehicle_Delete_Confirm), (dialog, which) -> {
      // The overlay is shown again only after confirmation and is hidden by the delete observers
      // or by the no-request branch below.
      showOverlayProgress(true);
      // A null selected car throws here instead of sending a request without an id.
      UserCarMYM userCarMYM = Objects.requireNonNull(carInfoFragmentViewModel.getSelectedCar());
      // isOrder() is a nullable Boolean. An order needs a non-null oid. With a null flag, or an
      // order without an oid, no request starts and the overlay is hidden again.
      if (Boolean.TRUE.equals(userCarMYM.isOrder()) && userCarMYM.getOid() != null) {
        TaggingData taggingData = new TaggingData();
        taggingData.setEvent("click");
        taggingData.setEventCategory("VEHICLEPAGE");
        taggingData.setEventAction("CLICK_DELETE");
        taggingData.setEventLabel("DELETE_CAR_INORDER");
        baseFragmentViewModel.pushClickEvent(taggingData);
        carInfoFragmentViewModel.deleteOrderVehicle(userCarMYM.getOid());
      } else if (Boolean.FALSE.equals(userCarMYM.isOrder())) {
        TaggingData taggingData = new TaggingData();
        taggingData.setEvent("click");
        taggingData.setEventCategory("VEHICLEPAGE");
        taggingData.setEventAction("CLICK_DELETE");
        taggingData.setEventLabel("DELETE_CAR");
        baseFragmentViewModel.pushClickEvent(taggingData);
        // Pending one-time work tagged with this car's VIN is cancelled before the delete request
        // is sent.
        OneTimeWorkManager.Companion.cancelWorkByTag(ctx, userCarMYM.getVin());
        carInfoFragmentViewModel.deleteVehicle();
      } else {
        showOverlayProgress(false);
      }
    });
  }

  private void initTypeFuel(UserCarMergeBO selectedCar) {
    // Read before the feature check; a null URL hides the row even when the feature is on.
    String urlInfoFuel = Parameters.getInstance(getContext()).getUrlInfoFuel();
    if (SharedPreferencesHelper.getInstance(ctx).getInfoFuelEnable()) {
      // Remote LEV or O2X eligible cars never show the fuel type row.
      if (urlInfoFuel == null || MymUserCarBOEligibility.isRemoteLevEligible(selectedCar) || MymUserCarBOEligibility.isO2XEligible(selectedCar)) {
        layoutTypeFuel.setVisibility(View.GONE);
      } else {
        layoutTypeFuel.setVisibility(View.VISIBLE);
        // Uses the listener built in onStart; the URL is kept as the view tag for the click
        // handler to read.
        tvTypeFuel.setOnClickListener(onClickListener);
        tvTypeFuel.setTag(urlInfoFuel);
      }
    } else {
      layoutTypeFuel.setVisibility(View.GONE);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The refresh runs only when a mileage update is flagged and the tab becomes visible; the flag
    // is cleared even when views are not bound, and then the next refresh comes from onResume.
    if (SharedPreferencesHelper.getInstance(ctx).isMileageUpdated()) {
      if (isVisibleToUser) {
        if (viewIsCreated) {
          refreshData();
        }
        SharedPreferencesHelper.getInstance(ctx).setMileageUpdate(false);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    MyMLogger.INSTANCE.i("ParentActivity: " + getParentActivity() + ", Fragment: " + getChildFragmentManager());
    // Every return to the foreground redraws the whole tab from the selected car.
    refreshData();

    // This launch extra opens the fuel price dialog once; removing it stops later resumes of the
    // same activity intent from opening it again.
    if (getActivity().getIntent().hasExtra("FLAG_TAB_CARINFO_FUEL_PRICE")) {
      onClickEditFuelPrice();
      getActivity().getIntent().removeExtra("FLAG_TAB_CARINFO_FUEL_PRICE");
    }
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops setUserVisibleHint from refreshing views of a destroyed layout.
    viewIsCreated = false;
  }

  private void refreshData() {
    UserCarMergeBO selectedCarBO = getSelectedCar();
    // A non-null car shows the detail frame and runs every section init in order; a null car shows
    // the empty state instead.
    if (selectedCarBO != null) {
      if (frameNoCar != null) {
        frameNoCar.setVisibility(View.GONE);
      }
      if (frameOneCar != null) {
        frameOneCar.setVisibility(View.VISIBLE);
      }

      initModelAndImage(selectedCarBO);

      initVin(selectedCarBO);

      initMileage();

      initFuelPrice(selectedCarBO);

      refreshCardConnectedServices(selectedCarBO);

      // Only starts the request; the contract card is drawn by the services-contract observer.
      carInfoFragmentViewModel.fetchServiceContract();

      refreshCardMapSoftFragment();

      // The mobility pass card is drawn by its observer through refreshCardMobilityPassV1.
      carInfoFragmentViewModel.fetchMobilityPassContract();

      refreshCardDocumentation(selectedCarBO);

      refreshContractFinance();

      initTypeFuel(selectedCarBO);

      UIUtilsKt.addRippleToBackground(btnDelete);
      btnDelete.setVisibility(View.VISIBLE);
      dividerDeleteTop.setVisibility(View.VISIBLE);
      dividerDeleteBottom.setVisibility(View.VISIBLE);
      // The listener is replaced on each refresh; the click sends a custom DELETE_VEHICLE tag
      // before starting the delete flow.
      btnDelete.setOnClickListener(view -> {
        TaggingData taggingData = new TaggingData();
        taggingData.setEvent("DELETE_VEHICLE");
        baseFragmentViewModel.pushCustomEvent(taggingData);
        onClickDelete();
      });

    } else {
      if (frameNoCar != null) {
        frameNoCar.setVisibility(View.VISIBLE);
        ((CustomButton) frameNoCar.findViewById(com.peldeto.mym.myopel.R.id.btn_add)).setVisibility(View.VISIBLE);
        ((TextView) frameNoCar.findViewById(com.peldeto.mym.myopel.R.id.title_empty)).setText(com.peldeto.mym.R.string.DefaultContent_Title_Vehicle);
        ((TextView) frameNoCar.findViewById(com.peldeto.mym.myopel.R.id.txt_empty_description)).setText(com.peldeto.mym.R.string.DefaultContent_Content_Vehicle);
      }
      // INVISIBLE keeps the frame's space in the layout, unlike the cards below, which are removed
      // with GONE.
      frameOneCar.setVisibility(View.INVISIBLE);
      mItemServiceCo.setVisibility(View.GONE);
      mItemContract.setVisibility(View.GONE);
      mItemDocumention.setVisibility(View.GONE);

    }
  }

  private void initVin(UserCarMergeBO selectedCarBO) {

    // The plate row is shown only for a car with a non-empty plate value.
    if ((selectedCarBO != null) && !TextUtils.isEmpty(selectedCarBO.getImmat())) {
      groupInfoImmat.setVisibility(View.VISIBLE);
      txtImmat.setText(selectedCarBO.getImmat());
    } else {
      groupInfoImmat.setVisibility(View.GONE);
    }

    // A delivered car always shows its VIN; an ordered car shows it only when the VIN differs from
    // the order id, otherwise the not-applicable text.
    if ((selectedCarBO != null) && !selectedCarBO.isOrder()) {
      txtVIN.setText(selectedCarBO.getVin());
    } else if ((selectedCarBO != null) && !selectedCarBO.getVin().equals(selectedCarBO.getOrderId())) {
      txtVIN.setText(selectedCarBO.getVin());
    } else {
      txtVIN.setText(com.peldeto.mym.R.string.Common_NonApplicable);
    }

  }

  private void initModelAndImage(UserCarMergeBO selectedCarBO) {

    // The model text is set only while the fragment is attached, since it reads resources and the
    // context.
    if (isAdded()) {
      // Model
      if ((selectedCarBO != null) && !TextUtils.isEmpty(selectedCarBO.getShortModel())) {
        // With a non-empty brand prefix, a prefix P and short model M give "P M", with the P part
        // coloured; an empty prefix shows M alone.
        if (!TextUtils.isEmpty(getActivity().getString(com.peldeto.mym.R.string.current_car_brand_prefix))) {
          UIUtilsKt.colorTextView(txtCarShortModel, getString(com.peldeto.mym.R.string.current_car_brand_prefix) + " " + selectedCarBO.getShortModel(), getString(com.peldeto.mym.R.string.current_car_brand_prefix), ContextCompat.getColor(requireContext(), com.peldeto.mym.R.color.textInfoShortModelBrand));
        } else {
          txtCarShortModel.setText(selectedCarBO.getShortModel());
        }
      } else {
        txtCarShortModel.setText(getString(com.peldeto.mym.R.string.VehicleSpecs_DefaultName));
      }
      // reset by default
      txtCarShortModel.setBackgroundResource(0);
      frameCarInfo.setBackgroundResource(com.peldeto.mym.R.color.colorCarInfoImageBackground);
    }

    // Under this brand check, an O2X eligible car swaps the short model text for a logo drawable
    // on a coloured background.
    if (MymUserCarBOEligibility.isO2XEligible(selectedCarBO) && isCitroen()) {
      frameCarInfo.setBackgroundResource(com.peldeto.mym.R.color.colorCloudyBlueO2C);
      txtCarShortModel.setText(null);
      txtCarShortModel.setBackgroundResource(com.peldeto.mym.R.drawable.logo_ami_blanc);
    }

    // The long model shows only when non-empty and the isOV() check is false; otherwise an O2X
    // eligible car under another brand check shows a logo image in place of the short model.
    if (!TextUtils.isEmpty(selectedCarBO.getModel()) && !isOV()) {
      txtCarModel.setVisibility(View.VISIBLE);
      txtCarModel.setText(selectedCarBO.getModel());
    } else {
      txtCarModel.setVisibility(View.GONE);
      if (MymUserCarBOEligibility.isO2XEligible(selectedCarBO) && isOpel()) {
        txtCarShortModel.setText("");
        rockseLogoImageView.setVisibility(View.VISIBLE);
      } else {
        rockseLogoImageView.setVisibility(View.GONE);
      }
    }

    imgCar.setImageDrawable(getResources().getDrawable(com.peldeto.mym.R.drawable.ic_domtom_info));
    imgCar.setVisibility(View.VISIBLE);
    showCarHalo(true);

    pbWaitingImageCar.setVisibility(View.GONE);
    imgCar.setVisibility(View.GONE);
    showCarHalo(false);
    // The progress bar stays visible until the image loads; onResourceReady hides it.
    pbWaitingImageCar.setVisibility(View.VISIBLE);

    // Glide loads the visual URL into a custom target so image, halo and progress bar switch
    // together when the drawable arrives.
    Glide.with(getContext()).load(selectedCarBO.getUrlVisuel()).into(new CustomTarget<Drawable>() {
      @Override
      public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Shows the loaded image with its halo and removes the progress bar.
        imgCar.setImageDrawable(resource);
        imgCar.setVisibility(View.VISIBLE);
        showCarHalo(true);
        pbWaitingImageCar.setVisibility(View.GONE);
      }

      @Override
      public void onLoadCleared(@Nullable Drawable placeholder) {

      }
    });

  }

  private void onClickDelete() {
    showOverlayProgress(true);
    // Ordered cars skip the contract check and go straight to confirmation; other cars load
    // contracts first, and the reply reaches the reset-contract observer.
    if (carInfoFragmentViewModel.isSelectedCarInOrder()) {
      deleteCar();
    } else {
      // Load the contracts first to decide whether a reset is needed before deletion
      carInfoFragmentViewModel.loadResetButtonContractModelUis(true);
    }
  }

  /**
   * Reacts to a successful car data send by re-reading the mileage.
   */
  public void onEventMainThread(BOSendCarDataSuccessEvent event) {
    initMileage();
  }


  /**
   * Called by the mileage update observer registered in initObserver.
   */
  public void onUpdateMileageBO() {
    initMileage();
  }

  private void showCarHalo(boolean show) {
    // Returns early when no view exists, for example when the image loader answers after the view
    // is destroyed.
    if (getView() == null)
      return;

    Drawable carHalo = ContextCompat.getDrawable(requireActivity(), com.peldeto.mym.R.drawable.add_car_halo);
    // The halo shows only when requested and its drawable resolves; otherwise it is INVISIBLE and
    // keeps its space.
    if (carHalo == null || !show)
      imgCarHalo.setVisibility(View.INVISIBLE);
    else
      imgCarHalo.setVisibility(View.VISIBLE);
  }

  private void initMileage() {
    // the mileage value itself is delivered through the car mileage observer
    carInfoFragmentViewModel.getMileageFlagUpdatedManually();

    UserCarMergeBO selectedCar = getSelectedCar();
    // Ordered cars show the not-applicable text instead of a distance.
    if (selectedCar != null && selectedCar.isOrder()) {
      txtMileage.setText(com.peldeto.mym.R.string.Common_NonApplicable);
    }
  }

  /*
    Manage button edit mileage
   */
  private void toggleEditMileage(boolean enabled) {
    // The editable style, ripple background and click opening the edit dialog are set together;
    // false removes the click and restores the plain style.
    if (isAdded()) {
      if (enabled) {
        // Under this brand check only the text colour changes; otherwise the whole text is
        // restyled with a span.
        if (getContext() != null && isCitroen()) {
          txtMileage.setTextColor(uiUtils.getValue().getTextColor(com.peldeto.mym.R.style.CarInfo_Value_Editable));
        } else {
          UIUtilsKt.spanTextApperanceTextView(txtMileage, txtMileage.getText().toString(), txtMileage.getText().toString(), com.peldeto.mym.R.style.CarInfo_Value_Editable);
        }
        groupInfoMileage.setBackground(uiUtils.getValue().getDrawableByAttribute(com.peldeto.mym.R.attr.selectableItemBackground));
        groupInfoMileage.setClickable(true);
        groupInfoMileage.setOnClickListener(view -> onClickEditMileage());
      } else {
        groupInfoMileage.setBackground(null);
        groupInfoMileage.setClickable(false);
        groupInfoMileage.setOnClickListener(null);
        UIUtilsKt.spanTextApperanceTextView(txtMileage, txtMileage.getText().toString(), txtMileage.getText().toString(), com.peldeto.mym.R.style.CarInfo_Value);
      }
    }
  }

  private void onClickEditMileage() {
    UserCarMergeBO selectedCarBO = getSelectedCar();
    // The dialog starts from the raw commonMileage and the car's VIN; getSelectedCar() must not be
    // null here, which holds while the row is clickable for a displayed car.
    EditCarMileageDialogFragment editCarMileageDialogFragment = EditCarMileageDialogFragment.Companion.newInstance(selectedCarBO.getVin(), this.commonMileage, getContext().getString(com.peldeto.mym.R.string.Vehicle_Mileage_Message));
    editCarMileageDialogFragment.setListener(mileage -> {
      // The new value is saved through the view model, shown at once with the distance unit, and
      // its kilometre conversion is sent to the repository.
      carInfoFragmentViewModel.updateMileage(mileage);
      txtMileage.setText(mileage + " " + carInfoFragmentViewModel.getDistanceUnit());
      UIUtilsKt.spanTextApperanceTextView(txtMileage, txtMileage.getText().toString(), txtMileage.getText().toString(), com.peldeto.mym.R.style.CarInfo_Value_Editable);
      salesforceManagerRepository.sendRealMileageSalesForce(String.valueOf(carInfoFragmentViewModel.getMileageConvertedKM(mileage)));
    });
    editCarMileageDialogFragment.show(getChildFragmentManager(), "dialog-mileage");

  }

  private void initFuelPrice(UserCarMergeBO selectedCarBO) {

    // Editing is allowed only for a connected car that is not on order, not Remote LEV eligible
    // and not a BEV; any other car hides the row.
    boolean isEditEnable = MymUserCarBOEligibility.isConnectedCar(selectedCarBO) && !selectedCarBO.isOrder() && !MymUserCarBOEligibility.isRemoteLevEligible(selectedCarBO) && !isSelectedCarBEV();

    toggleEditPrice(isEditEnable);
  }

  private void toggleEditPrice(boolean isEnabled) {
    if (isEnabled) {
      groupInfoFuelPrice.setVisibility(View.VISIBLE);
      // Under this brand check the first child's start drawable is tinted; mutate() keeps the tint
      // from changing other users of the same drawable.
      if (isPeugeot()) {
        TextView tv = (TextView) groupInfoFuelPrice.getChildAt(0);
        Drawable leftDrawable = tv.getCompoundDrawables()[0];
        if (leftDrawable != null) {
          Drawable wrappedDrawable = DrawableCompat.wrap(leftDrawable.mutate());
          DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#103c61"));
          TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                  (TextView) groupInfoFuelPrice.getChildAt(0),
                  leftDrawable,
                  null,
                  null,
                  null);
        }
      }

      // tint icon info
      ImageView iconInfo = groupInfoFuelPrice.findViewById(com.peldeto.mym.myopel.R.id.icon_info);
      iconInfo.setColorFilter(ContextCompat.getColor(requireContext(), com.peldeto.mym.R.color.colorIconInfo), PorterDuff.Mode.SRC_IN);

      UserCarMergeBO selectedCarBO = getSelectedCar();
      // A price above 0 shows the formatted value with 16 dp of right padding converted to pixels;
      // 0 or less shows the undefined label with an info icon.
      if (selectedCarBO != null && selectedCarBO.getPricePerLiter() > 0) {
        // set value
        txtFuelCost.setText(unitService.getValue().getFormattedFuelPriceWithUnit(selectedCarBO.getPricePerLiter()));
        iconInfo.setVisibility(View.GONE);
        txtFuelCost.setPadding(0, 0, uiUtils.getValue().dpToPx(16), 0);

      } else {
        // show undefined label + info button
        txtFuelCost.setText(com.peldeto.mym.R.string.VehicleSpecs_FuelPrice_Undefined);
        txtFuelCost.setPadding(0, 0, 0, 0);
        iconInfo.setVisibility(View.VISIBLE);
        // set dialog info fuel price
        iconInfo.setOnClickListener(v -> ((BaseActivity) getContext()).showInfoDialog(null, getString(com.peldeto.mym.R.string.Vehicle_FuelPricePopup_Message_First)));
      }

      // The whole row opens the edit dialog whether or not a price is set.
      groupInfoFuelPrice.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onClickEditFuelPrice();
        }
      });
    } else {
      groupInfoFuelPrice.setVisibility(View.GONE);
    }

  }

  public void onClickEditFuelPrice() {

    UserCarMergeBO selectedCarBO = getSelectedCar();
    // Returns when no car is selected, since the dialog needs its current price.
    if (selectedCarBO == null)
      return;

    // A price already set chooses the message about future trips; 0 or less chooses the first-time
    // message.
    String message = selectedCarBO.getPricePerLiter() > 0 ? getString(com.peldeto.mym.R.string.Vehicle_FuelPricePopup_Message_Future) : getString(com.peldeto.mym.R.string.Vehicle_FuelPricePopup_Message_First);

    TripFuelPriceDialogFragment tripFuelPriceDialogFragment = TripFuelPriceDialogFragment.newInstance(selectedCarBO.getPricePerLiter(), message);
    tripFuelPriceDialogFragment.setListener(res -> saveFuelPriceValue(res, selectedCarBO));

    tripFuelPriceDialogFragment.show(getChildFragmentManager(), "dialog-fuelprice");
    // Opens the keyboard right after showing the dialog so the price can be typed straight away.
    UIUtilsKt.openKeyboard(groupInfoFuelPrice);
  }

  private void saveFuelPriceValue(String price, UserCarMergeBO selectedCarBO) {
    float f = Float.parseFloat(price);
    if (selectedCarBO == null)
      return;
    // Only a positive price is saved: it is stored, sent as an update, then the shared view model
    // is notified; 0 or less changes nothing.
    if (f > 0) {
      carInfoFragmentViewModel.setFuelPrice(f);
      carInfoFragmentViewModel.updateFuelPrice();
      mainTabSharedViewModel.getValue().fuelPriceUpdated();
    }
  }

  private void refreshCardConnectedServices(UserCarMergeBO selectedCarBO) {
    // The card shows when any one of the eligibility checks passes, or when the REMOTELEV service
    // is active and the car is Remote LEV eligible.
    if (MymUserCarBOEligibility.isConnectedCar(selectedCarBO) || MymUserCarBOEligibility.hasEligibility(selectedCarBO, "zar") || MymUserCarBOEligibility.hasEligibility(selectedCarBO, "NAC") || MymUserCarBOEligibility.isTmTsEligible(selectedCarBO) || MymUserCarBOEligibility.isNavCoZarEligible(selectedCarBO) || MymUserCarBOEligibility.isDimboEligible(selectedCarBO) || MymUserCarBOEligibility.isRaccessEligible(selectedCarBO) ||
            ((userRepository.isServiceActive("REMOTELEV") && MymUserCarBOEligibility.isRemoteLevEligible(selectedCarBO)))) {
      // connected
      mItemServiceCo.setOnClickListener(v -> ConnectedServicesTabActivity.Companion.launchActivity(requireActivity()));
      mItemServiceCo.setVisibility(View.VISIBLE);
      mItemServiceCo.setColorEnabled(false);
    } else {
      // NOT connected => Hide all
      mItemServiceCo.setVisibility(View.GONE);
    }
  }

  private void refreshCardMapSoftFragment() {
    // Looked up by tag so the child fragment is added only once; later refreshes call refresh() on
    // the same instance instead of adding another.
    CardUpdateMapSoftFragment carUpdateMapSoftFragment = (CardUpdateMapSoftFragment) getChildFragmentByTag("CardUpdateMapSoftFragment");
    if (carUpdateMapSoftFragment == null) {
      carUpdateMapSoftFragment = new CardUpdateMapSoftFragment();
      addChildFragment(com.peldeto.mym.R.id.container_navco_service, carUpdateMapSoftFragment, "CardUpdateMapSoftFragment");
    } else {
      carUpdateMapSoftFragment.refresh();
    }
  }

  private void refreshCardContract(final UserContractBOMyM serviceInfoBO) {

    UserCarMergeBO selectedCarBO = getSelectedCar();

    // The card shows only when both a car and a contract exist; the click sends the contract's
    // toMMX() form to the details screen.
    if (selectedCarBO != null) {
      if (serviceInfoBO != null) {
        mItemContract.setOnClickListener((View v) -> {
          Intent intent = new Intent(getActivity(), ContractDetailsActivity.class);
          intent.putExtra("EXTRA_BO", serviceInfoBO.toMMX());
          startActivity(intent);
        });
        mItemContract.setVisibility(View.VISIBLE);
        mItemContract.setColorEnabled(false);

      } else {
        mItemContract.setVisibility(View.GONE);
      }
    } else {
      mItemContract.setVisibility(View.GONE);
    }
  }

  private void refreshCardDocumentation(UserCarMergeBO selectedCarBO) {
    // When documentation is shown, clicking tags the event, opens the screen and clears the
    // documentation badge preference.
    if (carInfoFragmentViewModel.isVehicleDocumentationShown()) {
      mItemDocumention.setOnClickListener((View v) -> {
        TaggingData taggingData = new TaggingData();
        taggingData.setIgnoreGtm(false);
        taggingData.setEvent("click");
        taggingData.setPageName("VEHICLEPAGE");
        taggingData.setEventCategory("VEHICLEPAGE");
        taggingData.setEventAction("CLICK_BUTTON");
        taggingData.setEventLabel("LABEL_OPEN_DOCUMENT");
        baseFragmentViewModel.pushClickEvent(taggingData);
        startActivity(new Intent(getContext(), DocumentationActivity.class));
        SharedPreferencesHelper.getInstance(getContext()).setDocumentationCardNotification(false);
      });

      // The badge count is 1 only when the scanning plugin holds this VIN with UPDATE_DETECTED
      // status and the badge preference is still on; otherwise it is 0.
      if (ScanMyCar.getInstance().getVehicle(selectedCarBO.getVin()) != null) {
        if ((ScanMyCar.getInstance().getVehicle(selectedCarBO.getVin()).getVehicleStatus() == UserVehicleStatus.UPDATE_DETECTED) && SharedPreferencesHelper.getInstance(getContext()).isDocumentationCardNotification()) {
          mItemDocumention.setView(getString(com.peldeto.mym.R.string.Vehicle_TechnicalDoc_Title), 1, "", false);
        } else {
          mItemDocumention.setView(getString(com.peldeto.mym.R.string.Vehicle_TechnicalDoc_Title), 0, "", false);
        }
      } else {
        mItemDocumention.setView(getString(com.peldeto.mym.R.string.Vehicle_TechnicalDoc_Title), 0, "", false);
      }

      mItemDocumention.setVisibility(View.VISIBLE);
      mItemDocumention.setColorEnabled(false);
    } else {
      mItemDocumention.setVisibility(View.GONE);
    }
  }

  private void refreshCardMobilityPassV1(final UserContractBOMyM mobilityPassContract) {
    // A contract with status 2 shows the card with the V2 flag false; otherwise the card shows
    // only when V2 is enabled for the car, with the flag true.
    if (mobilityPassContract != null && mobilityPassContract.getStatus().intValue() == 2) {
      isMoblityPassV2Eligible = false;
      itemMobilityPassV1.setVisibility(View.VISIBLE);
    } else {
      if (isMobilityPassV2Enable(getSelectedCar())) {
        isMoblityPassV2Eligible = true;
        itemMobilityPassV1.setVisibility(View.VISIBLE);
      } else {
        itemMobilityPassV1.setVisibility(View.GONE);
      }
    }

  }

  private boolean isMobilityPassV2Enable(UserCarMergeBO userCarMergeBOMyM) {
    // True only when the V2 preference is on, the car is non-null and its protocol list contains
    // "mobility_pass"; a null list gives false.
    if (SharedPreferencesHelper.getInstance(mContext).isMobilityPassV2Enabled() && (userCarMergeBOMyM != null)) {
      List<String> protocolsEligibility = userCarMergeBOMyM.getProtocolsEligibility();
      if (protocolsEligibility != null) {
        return protocolsEligibility.contains("mobility_pass");
      }
    }
    return false;
  }

  /**
   * Handles a delete error event by hiding the overlay and showing the message for its code.
   */
  public void onEvent(UserDeleteVehicleErrorEvent event) {
    showOverlayProgress(false);
    showError(getString(com.peldeto.mym.R.string.Common_Error), getErrorMessageByCode(event.getErrorCode()));
  }

  @Override
  public void onStop() {
    super.onStop();
    // Drops the field only; views keep the listener set in onStart until it is replaced on the
    // next start.
    onClickListener = null;
  }

  private void refreshContractFinance() {
    // The finance card is hidden only when all four stored values are empty; any non-empty value
    // shows it.
    if (SharedPreferencesHelper.getInstance(ctx).getContractFinance().isEmpty() &&
            SharedPreferencesHelper.getInstance(ctx).getContractInsurance().isEmpty() &&
            SharedPreferencesHelper.getInstance(ctx).getConnectedInsuranceAppointmentUrl().isEmpty() &&
            SharedPreferencesHelper.getInstance(ctx).getConnectedInsuranceQuoteUrl().isEmpty()) {
      itemContractFinance.setVisibility(View.GONE);
    } else {
      itemContractFinance.setVisibility(View.VISIBLE);
    }
  }
}
