/*
 * Binds the car-information tab layout to typed fields. inflate turns the layout resource into a
 * view tree, then bind looks up each required child by id and hands them all to the private
 * constructor. The lookups run one after another inside a labeled block, and the first one that
 * returns null breaks out to a NullPointerException naming that id. A binding instance therefore
 * exists only when every required view was found. The no-car section is held as its own nested
 * binding rather than as a raw view. Callers read the public final fields after inflate or bind
 * returns, and nothing is looked up again afterwards.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.ItemDocumentionView;

/**
 * Holds one reference per required view of the layout, and every field is final and set once in
 * the constructor.
 */
public final class FragmentTabCarInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView btnDelete;

  @NonNull
  public final ImageView carInfoRocksEIv;

  @NonNull
  public final FrameLayout containerNavcoService;

  @NonNull
  public final View dividerDelete1;

  @NonNull
  public final View dividerDelete2;

  /**
   * Same object as the root: bind fills it by casting rootView itself rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout fragmentTabCarInfo;

  @NonNull
  public final RelativeLayout frameCarInfo;

  /**
   * This is not a view but the binding of the nested no-car layout, so that layout's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutTabCarInfoEmptyBinding frameNoCar;

  @NonNull
  public final LinearLayout frameOneCar;

  @NonNull
  public final LinearLayout groupModel;

  /**
   * Its id comes from MyopelViewIds, not from R.ViewIds like most of the others, so renaming it
   * means editing that other id class.
   */
  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final ImageView imgCarHalo;

  @NonNull
  public final ItemDocumentionView itemContract;

  @NonNull
  public final ItemDocumentionView itemDocumentation;

  @NonNull
  public final ItemDocumentionView itemFinanceContract;

  @NonNull
  public final ItemDocumentionView itemMobilityPassV1;

  @NonNull
  public final ItemDocumentionView itemServiceCo;

  @NonNull
  public final LinearLayout layoutFuelPrice;

  @NonNull
  public final LinearLayout layoutImmat;

  @NonNull
  public final LinearLayout layoutMileage;

  @NonNull
  public final LinearLayout layoutTypeFuel;

  @NonNull
  public final ProgressBar pgLoadingCarImage;

  /**
   * Its id is taken from the org.koin.android R class rather than from this app's id classes.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final CustomTextView text3;

  @NonNull
  public final CustomTextView txtCarFuelCost;

  @NonNull
  public final CustomTextView txtCarModel;

  @NonNull
  public final CustomTextView txtCarShortModel;

  @NonNull
  public final CustomTextView txtImmat;

  @NonNull
  public final CustomTextView txtMileage;

  @NonNull
  public final CustomTextView txtTypeFuel;

  @NonNull
  public final CustomTextView txtVIN;

  @NonNull
  public final FrameLayout viewCarContainer;

  /**
   * Private, so instances come only from bind, and it just stores the references it is given.
   * Adding a view means updating the field list, this signature and the call in bind together.
   */
  private FragmentTabCarInfoBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView btnDelete,
      @NonNull ImageView carInfoRocksEIv, @NonNull FrameLayout containerNavcoService,
      @NonNull View dividerDelete1, @NonNull View dividerDelete2,
      @NonNull FrameLayout fragmentTabCarInfo, @NonNull RelativeLayout frameCarInfo,
      @NonNull LayoutTabCarInfoEmptyBinding frameNoCar, @NonNull LinearLayout frameOneCar,
      @NonNull LinearLayout groupModel, @NonNull ImageView iconInfo, @NonNull ImageView imgCar,
      @NonNull ImageView imgCarHalo, @NonNull ItemDocumentionView itemContract,
      @NonNull ItemDocumentionView itemDocumentation,
      @NonNull ItemDocumentionView itemFinanceContract,
      @NonNull ItemDocumentionView itemMobilityPassV1, @NonNull ItemDocumentionView itemServiceCo,
      @NonNull LinearLayout layoutFuelPrice, @NonNull LinearLayout layoutImmat,
      @NonNull LinearLayout layoutMileage, @NonNull LinearLayout layoutTypeFuel,
      @NonNull ProgressBar pgLoadingCarImage, @NonNull NestedScrollView scrollView,
      @NonNull CustomTextView text1, @NonNull CustomTextView text2, @NonNull CustomTextView text3,
      @NonNull CustomTextView txtCarFuelCost, @NonNull CustomTextView txtCarModel,
      @NonNull CustomTextView txtCarShortModel, @NonNull CustomTextView txtImmat,
      @NonNull CustomTextView txtMileage, @NonNull CustomTextView txtTypeFuel,
      @NonNull CustomTextView txtVIN, @NonNull FrameLayout viewCarContainer) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.carInfoRocksEIv = carInfoRocksEIv;
    this.containerNavcoService = containerNavcoService;
    this.dividerDelete1 = dividerDelete1;
    this.dividerDelete2 = dividerDelete2;
    this.fragmentTabCarInfo = fragmentTabCarInfo;
    this.frameCarInfo = frameCarInfo;
    this.frameNoCar = frameNoCar;
    this.frameOneCar = frameOneCar;
    this.groupModel = groupModel;
    this.iconInfo = iconInfo;
    this.imgCar = imgCar;
    this.imgCarHalo = imgCarHalo;
    this.itemContract = itemContract;
    this.itemDocumentation = itemDocumentation;
    this.itemFinanceContract = itemFinanceContract;
    this.itemMobilityPassV1 = itemMobilityPassV1;
    this.itemServiceCo = itemServiceCo;
    this.layoutFuelPrice = layoutFuelPrice;
    this.layoutImmat = layoutImmat;
    this.layoutMileage = layoutMileage;
    this.layoutTypeFuel = layoutTypeFuel;
    this.pgLoadingCarImage = pgLoadingCarImage;
    this.scrollView = scrollView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.txtCarFuelCost = txtCarFuelCost;
    this.txtCarModel = txtCarModel;
    this.txtCarShortModel = txtCarShortModel;
    this.txtImmat = txtImmat;
    this.txtMileage = txtMileage;
    this.txtTypeFuel = txtTypeFuel;
    this.txtVIN = txtVIN;
    this.viewCarContainer = viewCarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentTabCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root from its XML
    // attributes. Attaching is deferred to the addView below, so the returned view is the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_tab_car_info, parent, false);
    // When attachToParent is true, parent must be non-null, because parent.addView is then called
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout. The root must be a FrameLayout, or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentTabCarInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block acts like a goto: each break jumps straight past the return to the code
    // after the block. For example, if imgCar is missing, the lookups from imgCarHalo onward never
    // run, id still holds R.ViewIds.imgCar, and the exception names that resource.
    missingId: {
      id = R.ViewIds.btn_delete;
      // findChildViewById returns null when no view under rootView has the id. Its generic result
      // is cast to the variable's type, so a view of another class with this id fails here with
      // ClassCastException.
      CustomTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.ViewIds.car_info_rocks_e_iv;
      ImageView carInfoRocksEIv = ViewBindings.findChildViewById(rootView, id);
      if (carInfoRocksEIv == null) {
        break missingId;
      }

      id = R.ViewIds.container_navco_service;
      FrameLayout containerNavcoService = ViewBindings.findChildViewById(rootView, id);
      if (containerNavcoService == null) {
        break missingId;
      }

      id = R.ViewIds.divider_delete1;
      View dividerDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerDelete1 == null) {
        break missingId;
      }

      id = R.ViewIds.divider_delete2;
      View dividerDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerDelete2 == null) {
        break missingId;
      }

      // Taken from rootView by a cast with no lookup, so it cannot be missing and no id is
      // recorded for it.
      FrameLayout fragmentTabCarInfo = (FrameLayout) rootView;

      id = R.ViewIds.frameCarInfo;
      RelativeLayout frameCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (frameCarInfo == null) {
        break missingId;
      }

      id = R.ViewIds.frameNoCar;
      // Looked up as a plain View because the included layout is wrapped next by its own binding
      // class.
      View frameNoCar = ViewBindings.findChildViewById(rootView, id);
      if (frameNoCar == null) {
        break missingId;
      }
      // The nested layout is bound before the remaining lookups, so if that bind throws, it does
      // so before the later ids are checked.
      LayoutTabCarInfoEmptyBinding binding_frameNoCar = LayoutTabCarInfoEmptyBinding.bind(frameNoCar);

      id = R.ViewIds.frameOneCar;
      LinearLayout frameOneCar = ViewBindings.findChildViewById(rootView, id);
      if (frameOneCar == null) {
        break missingId;
      }

      id = R.ViewIds.group_model;
      LinearLayout groupModel = ViewBindings.findChildViewById(rootView, id);
      if (groupModel == null) {
        break missingId;
      }

      id = MyopelViewIds.icon_info;
      ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.ViewIds.imgCar;
      ImageView imgCar = ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.ViewIds.imgCarHalo;
      ImageView imgCarHalo = ViewBindings.findChildViewById(rootView, id);
      if (imgCarHalo == null) {
        break missingId;
      }

      id = R.ViewIds.item_contract;
      ItemDocumentionView itemContract = ViewBindings.findChildViewById(rootView, id);
      if (itemContract == null) {
        break missingId;
      }

      id = R.ViewIds.item_documentation;
      ItemDocumentionView itemDocumentation = ViewBindings.findChildViewById(rootView, id);
      if (itemDocumentation == null) {
        break missingId;
      }

      id = R.ViewIds.item_finance_contract;
      ItemDocumentionView itemFinanceContract = ViewBindings.findChildViewById(rootView, id);
      if (itemFinanceContract == null) {
        break missingId;
      }

      id = R.ViewIds.item_mobility_pass_v1;
      ItemDocumentionView itemMobilityPassV1 = ViewBindings.findChildViewById(rootView, id);
      if (itemMobilityPassV1 == null) {
        break missingId;
      }

      id = R.ViewIds.item_service_co;
      ItemDocumentionView itemServiceCo = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceCo == null) {
        break missingId;
      }

      id = R.ViewIds.layout_fuel_price;
      LinearLayout layoutFuelPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuelPrice == null) {
        break missingId;
      }

      id = R.ViewIds.layout_immat;
      LinearLayout layoutImmat = ViewBindings.findChildViewById(rootView, id);
      if (layoutImmat == null) {
        break missingId;
      }

      id = R.ViewIds.layout_mileage;
      LinearLayout layoutMileage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMileage == null) {
        break missingId;
      }

      id = R.ViewIds.layout_type_fuel;
      LinearLayout layoutTypeFuel = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeFuel == null) {
        break missingId;
      }

      id = R.ViewIds.pgLoadingCarImage;
      ProgressBar pgLoadingCarImage = ViewBindings.findChildViewById(rootView, id);
      if (pgLoadingCarImage == null) {
        break missingId;
      }

      // The id comes from a library R class, but the lookup still searches this layout's tree for
      // it.
      id = org.koin.android.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.text1;
      CustomTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.ViewIds.text2;
      CustomTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.ViewIds.text3;
      CustomTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.ViewIds.txt_car_fuel_cost;
      CustomTextView txtCarFuelCost = ViewBindings.findChildViewById(rootView, id);
      if (txtCarFuelCost == null) {
        break missingId;
      }

      id = R.ViewIds.txtCarModel;
      CustomTextView txtCarModel = ViewBindings.findChildViewById(rootView, id);
      if (txtCarModel == null) {
        break missingId;
      }

      id = R.ViewIds.txtCarShortModel;
      CustomTextView txtCarShortModel = ViewBindings.findChildViewById(rootView, id);
      if (txtCarShortModel == null) {
        break missingId;
      }

      id = R.ViewIds.txt_immat;
      CustomTextView txtImmat = ViewBindings.findChildViewById(rootView, id);
      if (txtImmat == null) {
        break missingId;
      }

      id = R.ViewIds.txtMileage;
      CustomTextView txtMileage = ViewBindings.findChildViewById(rootView, id);
      if (txtMileage == null) {
        break missingId;
      }

      id = R.ViewIds.txt_type_fuel;
      CustomTextView txtTypeFuel = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeFuel == null) {
        break missingId;
      }

      id = R.ViewIds.txtVIN;
      CustomTextView txtVIN = ViewBindings.findChildViewById(rootView, id);
      if (txtVIN == null) {
        break missingId;
      }

      id = R.ViewIds.viewCarContainer;
      FrameLayout viewCarContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCarContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the root field, so
      // fragmentTabCarInfo and the root refer to one object. The argument order must match the
      // constructor's parameters, because many neighbors share a type and a swap would still
      // compile.
      return new FragmentTabCarInfoBinding((FrameLayout) rootView, btnDelete, carInfoRocksEIv,
          containerNavcoService, dividerDelete1, dividerDelete2, fragmentTabCarInfo, frameCarInfo,
          binding_frameNoCar, frameOneCar, groupModel, iconInfo, imgCar, imgCarHalo, itemContract,
          itemDocumentation, itemFinanceContract, itemMobilityPassV1, itemServiceCo, layoutFuelPrice,
          layoutImmat, layoutMileage, layoutTypeFuel, pgLoadingCarImage, scrollView, text1, text2,
          text3, txtCarFuelCost, txtCarModel, txtCarShortModel, txtImmat, txtMileage, txtTypeFuel,
          txtVIN, viewCarContainer);
    }
    // Runs only after a break. id holds the first id that was not found, and getResourceName turns
    // it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates out of both bind and inflate unless a caller
    // catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
