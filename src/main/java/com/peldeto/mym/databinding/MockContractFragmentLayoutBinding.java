/*
 * Binds a contract form: a ScrollView root holding a save Button, two ChipGroups, two TextView
 * labels, two TextInputEditText fields and two TextInputLayouts. bind resolves the nine child
 * views one at a time in a fixed order, gives up at the first missing one and throws with its
 * resource name. inflate creates the tree from R.layout.mock_contract_fragment_layout, attaches it
 * if asked, and returns the result of bind. Callers therefore get either a binding with every
 * field set or an exception.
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

public final class MockContractFragmentLayoutBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot, which returns it already typed as
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ChipGroup chipsContract;

  @NonNull
  public final ChipGroup chipsStatus;

  @NonNull
  public final TextView chooseContract;

  @NonNull
  public final TextView chooseContractStatus;

  @NonNull
  public final TextInputEditText contractTitle;

  @NonNull
  public final TextInputEditText transId;

  @NonNull
  public final TextInputLayout tvLayout;

  @NonNull
  public final TextInputLayout tvLayoutTransId;

  private MockContractFragmentLayoutBinding(@NonNull ScrollView rootView, @NonNull Button btnSave,
      @NonNull ChipGroup chipsContract, @NonNull ChipGroup chipsStatus,
      @NonNull TextView chooseContract, @NonNull TextView chooseContractStatus,
      @NonNull TextInputEditText contractTitle, @NonNull TextInputEditText transId,
      @NonNull TextInputLayout tvLayout, @NonNull TextInputLayout tvLayoutTransId) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.chipsContract = chipsContract;
    this.chipsStatus = chipsStatus;
    this.chooseContract = chooseContract;
    this.chooseContractStatus = chooseContractStatus;
    this.contractTitle = contractTitle;
    this.transId = transId;
    this.tvLayout = tvLayout;
    this.tvLayoutTransId = tvLayoutTransId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MockContractFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockContractFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attachment happens below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mock_contract_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockContractFragmentLayoutBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported if that view is missing.
    int id;
    // The order is btn_save, chips_contract, chips_status, choose_contract,
    // choose_contract_status, contract_title, trans_id, tv_layout, tv_layout_trans_id; when
    // several views are missing, only the first in this order is reported.
    missingId: {
      // id is set before each lookup, not after, so that at a break it names the view that was
      // just searched for.
      id = ViewIds.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ViewIds.chips_contract;
      ChipGroup chipsContract = ViewBindings.findChildViewById(rootView, id);
      if (chipsContract == null) {
        break missingId;
      }

      id = ViewIds.chips_status;
      ChipGroup chipsStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipsStatus == null) {
        break missingId;
      }

      id = ViewIds.choose_contract;
      TextView chooseContract = ViewBindings.findChildViewById(rootView, id);
      if (chooseContract == null) {
        break missingId;
      }

      id = ViewIds.choose_contract_status;
      TextView chooseContractStatus = ViewBindings.findChildViewById(rootView, id);
      if (chooseContractStatus == null) {
        break missingId;
      }

      id = ViewIds.contract_title;
      TextInputEditText contractTitle = ViewBindings.findChildViewById(rootView, id);
      if (contractTitle == null) {
        break missingId;
      }

      id = ViewIds.trans_id;
      TextInputEditText transId = ViewBindings.findChildViewById(rootView, id);
      if (transId == null) {
        break missingId;
      }

      id = ViewIds.tv_layout;
      TextInputLayout tvLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_layout_trans_id;
      TextInputLayout tvLayoutTransId = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutTransId == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. Several arguments share a type (two ChipGroups,
      // two TextViews, two edit texts, two layouts), so their order must match the constructor
      // parameters exactly; a swapped pair would still compile.
      return new MockContractFragmentLayoutBinding((ScrollView) rootView, btnSave, chipsContract,
          chipsStatus, chooseContract, chooseContractStatus, contractTitle, transId, tvLayout,
          tvLayoutTransId);
    }
    // For example, if the layout has no trans_id view, the first six lookups succeed, id equals
    // ViewIds.trans_id, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
