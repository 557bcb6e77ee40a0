/*
 * Holds typed references to the four views of the fragment_mobility_pass_v1 layout under a
 * ScrollView root, so callers reach them without repeated lookups. Callers either use inflate,
 * which builds the layout and hands its root to bind, or call bind on a root they already
 * inflated. bind resolves every id before constructing, so an instance exists only when all four
 * views are found; otherwise it throws.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.InfoContractView;
import com.peldeto.mym.view.ItemExpandableView;

public final class FragmentMobilityPassV1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomTextView btnRent;

  @NonNull
  public final InfoContractView icvInfoContract;

  @NonNull
  public final ItemExpandableView ievMobilityPassV1;

  @NonNull
  public final CustomTextView mobilityPassV1Message;

  private FragmentMobilityPassV1Binding(@NonNull ScrollView rootView,
      @NonNull CustomTextView btnRent, @NonNull InfoContractView icvInfoContract,
      @NonNull ItemExpandableView ievMobilityPassV1,
      @NonNull CustomTextView mobilityPassV1Message) {
    this.rootView = rootView;
    this.btnRent = btnRent;
    this.icvInfoContract = icvInfoContract;
    this.ievMobilityPassV1 = ievMobilityPassV1;
    this.mobilityPassV1Message = mobilityPassV1Message;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobilityPassV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobilityPassV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent, while
    // the parent still supplies layout params. Attaching happens below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mobility_pass_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobilityPassV1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. For
    // example, if btn_rent is found but icv_info_contract is not, the message ends in
    // id/icv_info_contract and the last two lookups never run.
    missingId: {
      id = MyopelViewIds.btn_rent;
      CustomTextView btnRent = ViewBindings.findChildViewById(rootView, MyopelViewIds.btn_rent);
      if (btnRent == null) {
        break missingId;
      }

      id = ViewIds.icv_info_contract;
      InfoContractView icvInfoContract = ViewBindings.findChildViewById(rootView, ViewIds.icv_info_contract);
      if (icvInfoContract == null) {
        break missingId;
      }

      id = ViewIds.iev_mobility_pass_v1;
      ItemExpandableView ievMobilityPassV1 = ViewBindings.findChildViewById(rootView, ViewIds.iev_mobility_pass_v1);
      if (ievMobilityPassV1 == null) {
        break missingId;
      }

      id = ViewIds.mobility_pass_v1_message;
      CustomTextView mobilityPassV1Message = ViewBindings.findChildViewById(rootView, ViewIds.mobility_pass_v1_message);
      if (mobilityPassV1Message == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ScrollView root; any other root type fails
      // with ClassCastException.
      return new FragmentMobilityPassV1Binding((ScrollView) rootView, btnRent, icvInfoContract,
          ievMobilityPassV1, mobilityPassV1Message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
