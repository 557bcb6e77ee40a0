/*
 * Wraps the documentation screen, a ScrollView whose five custom item views are exposed as typed
 * fields. Either inflate overload builds the tree and calls bind. bind fetches the items in a
 * fixed order and hands them to the private constructor only when all five exist; otherwise it
 * throws with the missing item's resource name.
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
import com.peldeto.mym.view.ItemDocumentionView;

public final class FragmentDocumentationBinding implements ViewBinding {
  /**
   * Root kept with the ScrollView type that bind casts to; getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ItemDocumentionView itemApplication;

  @NonNull
  public final ItemDocumentionView itemLed;

  @NonNull
  public final ItemDocumentionView itemOwnerManual;

  @NonNull
  public final ItemDocumentionView itemScamMyCar;

  @NonNull
  public final ItemDocumentionView itemVideo;

  private FragmentDocumentationBinding(@NonNull ScrollView rootView,
      @NonNull ItemDocumentionView itemApplication, @NonNull ItemDocumentionView itemLed,
      @NonNull ItemDocumentionView itemOwnerManual, @NonNull ItemDocumentionView itemScamMyCar,
      @NonNull ItemDocumentionView itemVideo) {
    this.rootView = rootView;
    this.itemApplication = itemApplication;
    this.itemLed = itemLed;
    this.itemOwnerManual = itemOwnerManual;
    this.itemScamMyCar = itemScamMyCar;
    this.itemVideo = itemVideo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so attaching happens here only on request; a null parent is
   * accepted only when attachToParent is false.
   */
  @NonNull
  public static FragmentDocumentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_documentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentationBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id pointing at the failed item.
    // For example, if item_scam_my_car is missing, the first three items are found and the report
    // names item_scam_my_car.
    missingId: {
      id = R.ViewIds.item_application;
      ItemDocumentionView itemApplication = ViewBindings.findChildViewById(rootView, id);
      if (itemApplication == null) {
        break missingId;
      }

      id = R.ViewIds.item_led;
      ItemDocumentionView itemLed = ViewBindings.findChildViewById(rootView, id);
      if (itemLed == null) {
        break missingId;
      }

      id = R.ViewIds.item_owner_manual;
      ItemDocumentionView itemOwnerManual = ViewBindings.findChildViewById(rootView, id);
      if (itemOwnerManual == null) {
        break missingId;
      }

      id = R.ViewIds.item_scam_my_car;
      ItemDocumentionView itemScamMyCar = ViewBindings.findChildViewById(rootView, id);
      if (itemScamMyCar == null) {
        break missingId;
      }

      id = R.ViewIds.item_video;
      ItemDocumentionView itemVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemVideo == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new FragmentDocumentationBinding((ScrollView) rootView, itemApplication, itemLed,
          itemOwnerManual, itemScamMyCar, itemVideo);
    }
    // Builds the message from the id's full resource name instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
