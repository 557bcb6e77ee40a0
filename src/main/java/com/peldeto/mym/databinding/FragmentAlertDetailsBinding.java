/*
 * Binds the fragment_alert_details layout, whose root is a FrameLayout holding a contact button, a
 * contact fragment container, a RecyclerView and a SlidingUpPanelLayout. inflate inflates it
 * unattached, attaches it by hand if asked, and passes the root to bind. bind looks up the four
 * children in order and throws a NullPointerException naming the first missing one. A binding that
 * is returned therefore has every field set.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomIconCenteredButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class FragmentAlertDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomIconCenteredButton btnContact;

  @NonNull
  public final FrameLayout fragmentContainerContact;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  private FragmentAlertDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull CustomIconCenteredButton btnContact,
      @NonNull FrameLayout fragmentContainerContact, @NonNull RecyclerView recyclerView,
      @NonNull SlidingUpPanelLayout slidingLayout) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.fragmentContainerContact = fragmentContainerContact;
    this.recyclerView = recyclerView;
    this.slidingLayout = slidingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, while passing parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_alert_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that was not found.
    int id;
    missingId: {
      id = com.peldeto.mym.myopel.R.id.btn_contact;
      // Searched among the children of rootView only. The result is cast to the declared type, so
      // a different widget class under this id throws ClassCastException.
      CustomIconCenteredButton btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.fragment_container_contact;
      FrameLayout fragmentContainerContact = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerContact == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      return new FragmentAlertDetailsBinding((FrameLayout) rootView, btnContact,
          fragmentContainerContact, recyclerView, slidingLayout);
    }
    // Example: if recyclerView is absent, btnContact and fragmentContainerContact were already
    // found and id holds the recyclerView id. The message ends with that resource name, and
    // sliding_layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
