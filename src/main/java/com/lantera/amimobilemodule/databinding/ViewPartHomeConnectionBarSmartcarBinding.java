/*
 * Wraps a layout whose root is a LinearLayout and exposes its one status ImageView as a field.
 * Both inflate overloads end in bind, which finds the image under the root and either builds the
 * holder or throws an error naming the missing id. A holder therefore only exists with every
 * reference filled.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;

public final class ViewPartHomeConnectionBarSmartcarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView connectionStatusImageView;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private ViewPartHomeConnectionBarSmartcarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView connectionStatusImageView) {
    this.rootView = rootView;
    this.connectionStatusImageView = connectionStatusImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartHomeConnectionBarSmartcarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartHomeConnectionBarSmartcarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params, and adding the view
    // afterwards keeps a single path into bind. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_part_home_connection_bar_smartcar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartHomeConnectionBarSmartcarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.connectionStatusImageView;
      // Searches the root's children and their descendants, but not the root itself.
      ImageView connectionStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatusImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewPartHomeConnectionBarSmartcarBinding((LinearLayout) rootView,
          connectionStatusImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
