/*
 * Binds the views of the fragment_cbuddy_discover layout to typed fields, so callers reach them
 * without doing their own lookups. A caller either inflates the layout with one of the inflate
 * methods, which pass the new root to bind, or hands an already inflated root straight to bind.
 * bind finds seven child views in a fixed order and builds the binding only when every one is
 * found, so each public field of an instance is non-null. If a view is missing, bind throws an
 * exception that names the missing resource.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;

public final class FragmentCbuddyDiscoverBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View cbuddyBottomDummyView;

  @NonNull
  public final CustomButton cbuddyDiscoverAppStoreButton;

  @NonNull
  public final ImageView cbuddyDiscoverClose;

  @NonNull
  public final TextView cbuddyDiscoverDescription;

  @NonNull
  public final ImageView cbuddyDiscoverImage;

  @NonNull
  public final View cbuddyDiscoverNavBar;

  @NonNull
  public final TextView cbuddyDiscoverTitle;

  /**
   * Private, so every instance comes from bind, which has already found each view.
   */
  private FragmentCbuddyDiscoverBinding(@NonNull CardView rootView,
      @NonNull View cbuddyBottomDummyView, @NonNull CustomButton cbuddyDiscoverAppStoreButton,
      @NonNull ImageView cbuddyDiscoverClose, @NonNull TextView cbuddyDiscoverDescription,
      @NonNull ImageView cbuddyDiscoverImage, @NonNull View cbuddyDiscoverNavBar,
      @NonNull TextView cbuddyDiscoverTitle) {
    this.rootView = rootView;
    this.cbuddyBottomDummyView = cbuddyBottomDummyView;
    this.cbuddyDiscoverAppStoreButton = cbuddyDiscoverAppStoreButton;
    this.cbuddyDiscoverClose = cbuddyDiscoverClose;
    this.cbuddyDiscoverDescription = cbuddyDiscoverDescription;
    this.cbuddyDiscoverImage = cbuddyDiscoverImage;
    this.cbuddyDiscoverNavBar = cbuddyDiscoverNavBar;
    this.cbuddyDiscoverTitle = cbuddyDiscoverTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCbuddyDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCbuddyDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root itself and
    // a given parent only supplies layout parameters. Attaching is done separately below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cbuddy_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCbuddyDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so on a break the id variable holds the first view
    // not found. For example, if the close image is absent, id equals
    // R.ViewIds.cbuddyDiscoverClose and the later views are never searched.
    missingId: {
      id = R.ViewIds.cbuddyBottomDummyView;
      View cbuddyBottomDummyView = ViewBindings.findChildViewById(rootView, id);
      if (cbuddyBottomDummyView == null) {
        break missingId;
      }

      id = R.ViewIds.cbuddyDiscoverAppStoreButton;
      CustomButton cbuddyDiscoverAppStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (cbuddyDiscoverAppStoreButton == null) {
        break missingId;
      }

      id = R.ViewIds.cbuddyDiscoverClose;
      ImageView cbuddyDiscoverClose = ViewBindings.findChildViewById(rootView, id);
      if (cbuddyDiscoverClose == null) {
        break missingId;
      }

      id = R.ViewIds.cbuddyDiscoverDescription;
      TextView cbuddyDiscoverDescription = ViewBindings.findChildViewById(rootView, id);
      if (cbuddyDiscoverDescription == null) {
        break missingId;
      }

      id = R.ViewIds.cbuddyDiscoverImage;
      ImageView cbuddyDiscoverImage = ViewBindings.findChildViewById(rootView, id);
      if (cbuddyDiscoverImage == null) {
        break missingId;
      }

      id = R.ViewIds.cbuddyDiscoverNavBar;
      View cbuddyDiscoverNavBar = ViewBindings.findChildViewById(rootView, id);
      if (cbuddyDiscoverNavBar == null) {
        break missingId;
      }

      id = R.ViewIds.cbuddyDiscoverTitle;
      TextView cbuddyDiscoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbuddyDiscoverTitle == null) {
        break missingId;
      }

      return new FragmentCbuddyDiscoverBinding((CardView) rootView, cbuddyBottomDummyView,
          cbuddyDiscoverAppStoreButton, cbuddyDiscoverClose, cbuddyDiscoverDescription,
          cbuddyDiscoverImage, cbuddyDiscoverNavBar, cbuddyDiscoverTitle);
    }
    // Turns the numeric id into its resource name for the message, then throws instead of
    // returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
