/*
 * Binds a send-destination button layout whose ConstraintLayout root is also exposed as the
 * evRoutingSendDestinationView field, alongside three child views: an image and two text views.
 * The inflate overloads inflate the resource and delegate to bind, which resolves the three
 * children by ID. Only after all three are found does bind cast the root and call the constructor.
 * A missing child makes bind throw with the absent resource's name rather than return a partly
 * filled binding.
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

public final class LayoutSendDestinationButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView evRoutingSendDestinationCarImageView;

  @NonNull
  public final TextView evRoutingSendDestinationDescTextView;

  @NonNull
  public final TextView evRoutingSendDestinationTitleTextView;

  @NonNull
  public final ConstraintLayout evRoutingSendDestinationView;

  /**
   * rootView and evRoutingSendDestinationView receive the same object from bind, so getRoot and
   * that field always refer to one view. The two TextView arguments share a type, so swapping them
   * compiles but exchanges title and description.
   */
  private LayoutSendDestinationButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView evRoutingSendDestinationCarImageView,
      @NonNull TextView evRoutingSendDestinationDescTextView,
      @NonNull TextView evRoutingSendDestinationTitleTextView,
      @NonNull ConstraintLayout evRoutingSendDestinationView) {
    this.rootView = rootView;
    this.evRoutingSendDestinationCarImageView = evRoutingSendDestinationCarImageView;
    this.evRoutingSendDestinationDescTextView = evRoutingSendDestinationDescTextView;
    this.evRoutingSendDestinationTitleTextView = evRoutingSendDestinationTitleTextView;
    this.evRoutingSendDestinationView = evRoutingSendDestinationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendDestinationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendDestinationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout parameters, and the returned view
    // is the layout root bind needs.
    View root = inflater.inflate(R.layout.layout_send_destination_button, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendDestinationButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from this labeled block skips the return and reaches the error code, where id is the
    // ID of the failed lookup.
    missingId: {
      id = R.id.evRoutingSendDestinationCarImageView;
      // Returns null if no descendant of rootView has this ID. A view of another type under the ID
      // throws ClassCastException at this assignment instead.
      ImageView evRoutingSendDestinationCarImageView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingSendDestinationCarImageView == null) {
        break missingId;
      }

      id = R.id.evRoutingSendDestinationDescTextView;
      TextView evRoutingSendDestinationDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingSendDestinationDescTextView == null) {
        break missingId;
      }

      id = R.id.evRoutingSendDestinationTitleTextView;
      TextView evRoutingSendDestinationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingSendDestinationTitleTextView == null) {
        break missingId;
      }

      // No lookup is made for this field: the root itself is cast and reused. It throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout evRoutingSendDestinationView = (ConstraintLayout) rootView;

      return new LayoutSendDestinationButtonBinding((ConstraintLayout) rootView,
          evRoutingSendDestinationCarImageView, evRoutingSendDestinationDescTextView,
          evRoutingSendDestinationTitleTextView, evRoutingSendDestinationView);
    }
    // The message carries the resource name in package:id/entry form; for example, an absent title
    // view is named by its id/evRoutingSendDestinationTitleTextView entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
