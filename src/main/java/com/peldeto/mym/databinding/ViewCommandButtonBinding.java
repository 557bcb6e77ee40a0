/*
 * Binds the command button layout, a ConstraintLayout root holding an ImageButton, a ProgressBar
 * loader and an ImageView halo, published as final fields. The inflate overloads create the view
 * and pass it to bind. bind finds the three children by id in order and builds the instance only
 * if all are present. The first absent one is named in a NullPointerException.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ViewCommandButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton viewCommandBtn;

  @NonNull
  public final ProgressBar viewCommandLoader;

  @NonNull
  public final ImageView viewCommandLoaderHalo;

  private ViewCommandButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton viewCommandBtn, @NonNull ProgressBar viewCommandLoader,
      @NonNull ImageView viewCommandLoaderHalo) {
    this.rootView = rootView;
    this.viewCommandBtn = viewCommandBtn;
    this.viewCommandLoader = viewCommandLoader;
    this.viewCommandLoaderHalo = viewCommandLoaderHalo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommandButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no parent layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommandButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_command_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommandButtonBinding bind(@NonNull View rootView) {
    // Because id is updated before each lookup, the message after the block names whichever of
    // button, loader or halo is missing first in this order.
    int id;
    missingId: {
      // All three ids come from the myopel R class, not com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.view_command_btn;
      ImageButton viewCommandBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewCommandBtn == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.view_command_loader;
      ProgressBar viewCommandLoader = ViewBindings.findChildViewById(rootView, id);
      if (viewCommandLoader == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.view_command_loader_halo;
      ImageView viewCommandLoaderHalo = ViewBindings.findChildViewById(rootView, id);
      if (viewCommandLoaderHalo == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new ViewCommandButtonBinding((ConstraintLayout) rootView, viewCommandBtn,
          viewCommandLoader, viewCommandLoaderHalo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
