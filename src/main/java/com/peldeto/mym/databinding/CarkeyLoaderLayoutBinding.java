/*
 * Binds the carkey_loader_layout views. inflate builds the tree and hands it to bind, which finds
 * the progress bar and the two text views by id and uses the root itself as the container. The
 * root therefore appears twice, as getRoot's value and as carkeyLoaderContainer, and both are the
 * same object.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class CarkeyLoaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar carkeyLoader;

  @NonNull
  public final ConstraintLayout carkeyLoaderContainer;

  @NonNull
  public final CustomTextView txtLoadingDescription;

  @NonNull
  public final CustomTextView txtLoadingTitle;

  private CarkeyLoaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar carkeyLoader, @NonNull ConstraintLayout carkeyLoaderContainer,
      @NonNull CustomTextView txtLoadingDescription, @NonNull CustomTextView txtLoadingTitle) {
    this.rootView = rootView;
    this.carkeyLoader = carkeyLoader;
    this.carkeyLoaderContainer = carkeyLoaderContainer;
    this.txtLoadingDescription = txtLoadingDescription;
    this.txtLoadingTitle = txtLoadingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarkeyLoaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarkeyLoaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView afterward so that bind receives the layout root; a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.carkey_loader_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarkeyLoaderLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set and ends in the exception below.
    int id;
    missingId: {
      id = ViewIds.carkey_loader;
      ProgressBar carkeyLoader = ViewBindings.findChildViewById(rootView, id);
      if (carkeyLoader == null) {
        break missingId;
      }

      // The container is the root view itself, so it is taken by a cast rather than by a child
      // lookup and needs no null check. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the two text views are looked up.
      ConstraintLayout carkeyLoaderContainer = (ConstraintLayout) rootView;

      id = ViewIds.txt_loading_description;
      CustomTextView txtLoadingDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingDescription == null) {
        break missingId;
      }

      id = ViewIds.txt_loading_title;
      CustomTextView txtLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingTitle == null) {
        break missingId;
      }

      // Both the root argument and carkeyLoaderContainer refer to the same ConstraintLayout.
      return new CarkeyLoaderLayoutBinding((ConstraintLayout) rootView, carkeyLoader,
          carkeyLoaderContainer, txtLoadingDescription, txtLoadingTitle);
    }
    // id holds whichever of the three lookups returned null first, in the order carkey_loader,
    // txt_loading_description, txt_loading_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
