/*
 * Binds the item_carinfo_child_documentation layout, whose root is a RelativeLayout, to four typed
 * child views found by id under it. inflate creates the views and passes the root to bind. bind
 * returns a binding only when all four children exist; otherwise it throws, naming the first
 * missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemCarinfoChildDocumentationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView btnDoc;

  @NonNull
  public final ImageView icDoc;

  @NonNull
  public final CustomTextView textDoc;

  @NonNull
  public final CustomTextView title;

  private ItemCarinfoChildDocumentationBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView btnDoc, @NonNull ImageView icDoc, @NonNull CustomTextView textDoc,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.btnDoc = btnDoc;
    this.icDoc = icDoc;
    this.textDoc = textDoc;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarinfoChildDocumentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarinfoChildDocumentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters. Attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_carinfo_child_documentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarinfoChildDocumentationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block lands on the throw below, and id keeps the id whose lookup
    // returned null.
    missingId: {
      id = R.id.btn_doc;
      CustomTextView btnDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnDoc == null) {
        break missingId;
      }

      id = R.id.ic_doc;
      ImageView icDoc = ViewBindings.findChildViewById(rootView, id);
      if (icDoc == null) {
        break missingId;
      }

      id = R.id.textDoc;
      CustomTextView textDoc = ViewBindings.findChildViewById(rootView, id);
      if (textDoc == null) {
        break missingId;
      }

      // The title id is taken from androidx.media.R, so the lookup succeeds only if that constant
      // equals the id used in the layout.
      id = androidx.media.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ItemCarinfoChildDocumentationBinding((RelativeLayout) rootView, btnDoc, icDoc,
          textDoc, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
