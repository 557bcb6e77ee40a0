/*
 * Binds the fragment_technical_control_details layout, whose root is a FrameLayout, to typed
 * fields for a contact sheet container, a contact button, a maintenance panel and a sliding-up
 * panel. The inflate overloads inflate the layout and end in bind. bind looks up the four views by
 * id in order and either builds the binding or throws an exception naming the first missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class FragmentTechnicalControlDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ContactSheetFragment;

  @NonNull
  public final CustomButton btnContact;

  @NonNull
  public final LinearLayout panelMaintenance;

  /**
   * Here the sliding layout is a child found by its sliding_layout id, not the root, so it is a
   * different object from getRoot().
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  private FragmentTechnicalControlDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ContactSheetFragment, @NonNull CustomButton btnContact,
      @NonNull LinearLayout panelMaintenance, @NonNull SlidingUpPanelLayout slidingLayout) {
    this.rootView = rootView;
    this.ContactSheetFragment = ContactSheetFragment;
    this.btnContact = btnContact;
    this.panelMaintenance = panelMaintenance;
    this.slidingLayout = slidingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechnicalControlDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechnicalControlDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root rather than parent is returned; parent must
    // be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_technical_control_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechnicalControlDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.ContactSheetFragment;
      FrameLayout ContactSheetFragment = ViewBindings.findChildViewById(rootView, id);
      if (ContactSheetFragment == null) {
        break missingId;
      }

      // btn_contact is taken from com.peldeto.mym.myopel.R.MyopelViewIds, while the other three
      // ids come from R.ViewIds.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_contact;
      CustomButton btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.ViewIds.panel_maintenance;
      LinearLayout panelMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (panelMaintenance == null) {
        break missingId;
      }

      id = R.ViewIds.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      // Reached only if all four lookups succeed; a root that is not a FrameLayout makes this cast
      // throw ClassCastException.
      return new FragmentTechnicalControlDetailsBinding((FrameLayout) rootView,
          ContactSheetFragment, btnContact, panelMaintenance, slidingLayout);
    }
    // If panel_maintenance is missing, id still holds R.ViewIds.panel_maintenance, so the message
    // names it, and sliding_layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
