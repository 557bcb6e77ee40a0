/*
 * Wraps the view_item_library_list_header layout, exposing its ConstraintLayout root plus a
 * divider view and a header TextView. Callers get an instance either from inflate, which inflates,
 * optionally attaches and then binds, or from bind on an existing root. bind throws unless both
 * children are found.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;

public final class ViewItemLibraryListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView header;

  /**
   * Private; instances come only from bind once both children have been found.
   */
  private ViewItemLibraryListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView header) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLibraryListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment, so the root is not
    // placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLibraryListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the root returned is the layout's
    // own root rather than the parent; this is what bind expects.
    View root = inflater.inflate(R.layout.view_item_library_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLibraryListHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // divider is looked up first. If it is missing, id is R.id.divider and header is never
    // searched for.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown here.
      return new ViewItemLibraryListHeaderBinding((ConstraintLayout) rootView, divider, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
