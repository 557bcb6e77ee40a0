package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

/**
 * A view Binding object that can be used to access an inflated view layout
 * without having to use reflection to find each view per id.
 */
public final class SmcSnackBarLayoutBinding implements ViewBinding {
  /**
   * Both child views are required. bind() throws rather than build a binding with a null field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView snackBarErrorIcon;

  @NonNull
  public final TextView textSnackbar;

  private SmcSnackBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView snackBarErrorIcon, @NonNull TextView textSnackbar) {
    this.rootView = rootView;
    this.snackBarErrorIcon = snackBarErrorIcon;
    this.textSnackbar = textSnackbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a view binding object from the given layout inflater.
   * @param inflater an inflater for the view binding layout.
   * @return the newly created view binding object.
   */
  @NonNull
  public static SmcSnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view binding object from the given layout inflater, optionally adding the layout to
   * the given view group.
   * @param inflater an inflater for the view binding layout.
   * @param makeAttachedToParent a view group to host the layout.
   * @param attachToParent whether to add the inflated layout to the view group.
   * @return the newly created view binding object.
   */
  @NonNull
  public static SmcSnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup makeAttachedToParent, boolean attachToParent) {
    // Inflated with attach set to false so the inflated root, not the parent, is returned, while
    // the parent still supplies layout params. A null parent with attachToParent true fails at
    // addView.
    View rootView = inflater.inflate(R.layout.smc_snack_bar_layout, makeAttachedToParent, false);

    if (attachToParent) {
      makeAttachedToParent.addView(rootView);
    }

    return bind(rootView);
  }

  /**
   * Bind the given view to a view biding object.
   * @param viewRoot the root view of the layout.
   * @return the newly created view binding object.
   */
  @NonNull
  public static SmcSnackBarLayoutBinding bind(@NonNull View viewRoot) {
    int id;
    missingId: {
      // id is assigned before each lookup, so the exception below names the first view that was
      // not found.
      id = R.id.snack_bar_error_icon;
      ImageView snackBarErrorIcon = ViewBindings.findChildViewById(viewRoot, R.id.snack_bar_error_icon);
      if (snackBarErrorIcon == null) {
        break missingId;
      }

      id = R.id.textSnackbar;
      TextView textSnackbar = ViewBindings.findChildViewById(viewRoot, R.id.textSnackbar);
      if (textSnackbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SmcSnackBarLayoutBinding((LinearLayout) viewRoot, snackBarErrorIcon, textSnackbar);
    }
    String missingId = viewRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
