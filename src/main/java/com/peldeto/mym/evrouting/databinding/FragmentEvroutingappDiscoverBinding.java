/*
 * Binds the fragment_evroutingapp_discover layout: a ConstraintLayout root and five children
 * looked up by id, each held in a public final field with its concrete type. inflate produces the
 * root and hands it to bind. bind checks each id in order and throws NullPointerException naming
 * the first missing view, so a binding exists only when all five were found.
 */
package com.peldeto.mym.evrouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.evrouting.R;
import com.peldeto.mym.view.CustomButton;

public final class FragmentEvroutingappDiscoverBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView evroutingappDiscoverClose;

  @NonNull public final TextView evroutingappDiscoverDescription;

  @NonNull public final ImageView evroutingappDiscoverImage;

  /**
   * Uses the project's CustomButton type, so the layout must declare that class under this id, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull public final CustomButton evroutingappDiscoverSubscribe;

  @NonNull public final TextView evroutingappDiscoverTitle;

  private FragmentEvroutingappDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView evroutingappDiscoverClose,
      @NonNull TextView evroutingappDiscoverDescription,
      @NonNull ImageView evroutingappDiscoverImage,
      @NonNull CustomButton evroutingappDiscoverSubscribe,
      @NonNull TextView evroutingappDiscoverTitle) {
    this.rootView = rootView;
    this.evroutingappDiscoverClose = evroutingappDiscoverClose;
    this.evroutingappDiscoverDescription = evroutingappDiscoverDescription;
    this.evroutingappDiscoverImage = evroutingappDiscoverImage;
    this.evroutingappDiscoverSubscribe = evroutingappDiscoverSubscribe;
    this.evroutingappDiscoverTitle = evroutingappDiscoverTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvroutingappDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvroutingappDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's own root rather than parent, while parent
    // still provides layout params for it.
    View root = inflater.inflate(R.layout.fragment_evroutingapp_discover, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvroutingappDiscoverBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it still holds the id that produced
        // null.
        int id;
    // A break from any lookup skips the rest of the block and the constructor call, and control
    // goes straight to building the error message.
    missingId:
        {
                  id = R.id.evroutingapp_discover_close;
            ImageView evroutingappDiscoverClose = ViewBindings.findChildViewById(rootView, id);
            if (evroutingappDiscoverClose == null) {
              break missingId;
            }

                  id = R.id.evroutingapp_discover_description;
            TextView evroutingappDiscoverDescription = ViewBindings.findChildViewById(rootView, id);
            if (evroutingappDiscoverDescription == null) {
              break missingId;
            }

                  id = R.id.evroutingapp_discover_image;
            ImageView evroutingappDiscoverImage = ViewBindings.findChildViewById(rootView, id);
            if (evroutingappDiscoverImage == null) {
              break missingId;
            }

                  id = R.id.evroutingapp_discover_subscribe;
            // The generic lookup result is narrowed to CustomButton on this assignment, after the
            // null test has confirmed the id exists.
            CustomButton evroutingappDiscoverSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (evroutingappDiscoverSubscribe == null) {
              break missingId;
            }

                  id = R.id.evroutingapp_discover_title;
            TextView evroutingappDiscoverTitle = ViewBindings.findChildViewById(rootView, id);
            if (evroutingappDiscoverTitle == null) {
              break missingId;
            }

            // Runs only when all five lookups returned views, so no constructor argument is null;
            // the cast needs a ConstraintLayout at the top of the layout.
            return new FragmentEvroutingappDiscoverBinding((ConstraintLayout) rootView, evroutingappDiscoverClose, evroutingappDiscoverDescription, evroutingappDiscoverImage, evroutingappDiscoverSubscribe, evroutingappDiscoverTitle);
          }
        // If, for example, evroutingapp_discover_title is the only absent view, id equals that id
        // here, and getResourceName gives its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
