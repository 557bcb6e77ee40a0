/*
 * Binds a service form: a ScrollView root with a save Button, a ChipGroup, a TextView label, two
 * TextInputEditText fields and two TextInputLayouts. bind resolves the seven children in a fixed
 * order and throws at the first one missing, naming it by resource name. The inflate overloads
 * build the tree from R.layout.mock_service_discover_fragment_layout and delegate to bind. A
 * returned binding therefore has every field non-null.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;

public final class MockServiceDiscoverFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up by ViewIds.btn_save, the id name the contract form binding also uses; lookups stay
   * within this root, so the two layouts can reuse it.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final ChipGroup chipsServices;

  @NonNull
  public final TextView chooseService;

  @NonNull
  public final TextInputEditText serviceDesc;

  @NonNull
  public final TextInputEditText serviceTitle;

  @NonNull
  public final TextInputLayout tvLayoutDesc;

  @NonNull
  public final TextInputLayout tvLayoutTitle;

  private MockServiceDiscoverFragmentLayoutBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSave, @NonNull ChipGroup chipsServices, @NonNull TextView chooseService,
      @NonNull TextInputEditText serviceDesc, @NonNull TextInputEditText serviceTitle,
      @NonNull TextInputLayout tvLayoutDesc, @NonNull TextInputLayout tvLayoutTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.chipsServices = chipsServices;
    this.chooseService = chooseService;
    this.serviceDesc = serviceDesc;
    this.serviceTitle = serviceTitle;
    this.tvLayoutDesc = tvLayoutDesc;
    this.tvLayoutTitle = tvLayoutTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MockServiceDiscoverFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockServiceDiscoverFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the view is added to parent below, which then
    // must not be null.
    View root = inflater.inflate(R.layout.mock_service_discover_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockServiceDiscoverFragmentLayoutBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported if that view is missing.
    int id;
    // The order is btn_save, chips_services, choose_service, service_desc, service_title,
    // tv_layout_desc, tv_layout_title; only the first missing view in this order is reported.
    missingId: {
      id = ViewIds.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ViewIds.chips_services;
      ChipGroup chipsServices = ViewBindings.findChildViewById(rootView, id);
      if (chipsServices == null) {
        break missingId;
      }

      id = ViewIds.choose_service;
      TextView chooseService = ViewBindings.findChildViewById(rootView, id);
      if (chooseService == null) {
        break missingId;
      }

      id = ViewIds.service_desc;
      TextInputEditText serviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (serviceDesc == null) {
        break missingId;
      }

      id = ViewIds.service_title;
      TextInputEditText serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_layout_desc;
      TextInputLayout tvLayoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_layout_title;
      TextInputLayout tvLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The two edit texts and the two layouts share
      // types, so the argument order must follow the constructor's, or a swap would compile and
      // bind the wrong view.
      return new MockServiceDiscoverFragmentLayoutBinding((ScrollView) rootView, btnSave,
          chipsServices, chooseService, serviceDesc, serviceTitle, tvLayoutDesc, tvLayoutTitle);
    }
    // If service_title is missing, say, the first four lookups pass, id is ViewIds.service_title,
    // and that id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
