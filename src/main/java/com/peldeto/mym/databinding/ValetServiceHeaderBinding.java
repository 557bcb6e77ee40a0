/*
 * Wraps the valet service header layout, a LinearLayout root holding three CustomTextView fields
 * and a nested LinearLayout container, and exposes those views as final fields. Both inflate
 * overloads create the view and end in bind. bind looks up each required child by id in a fixed
 * order and builds an instance only when all four are found. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The constructor is private, so
 * instances come only from bind.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ValetServiceHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView address;

  @NonNull
  public final CustomTextView btaStandbyText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView price;

  private ValetServiceHeaderBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView address,
      @NonNull CustomTextView btaStandbyText, @NonNull LinearLayout container,
      @NonNull CustomTextView price) {
    this.rootView = rootView;
    this.address = address;
    this.btaStandbyText = btaStandbyText;
    this.container = container;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValetServiceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValetServiceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attaching is left to the addView
    // below. When attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.valet_service_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValetServiceHeaderBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found, and the message below names that view.
    int id;
    missingId: {
      id = R.id.address;
      CustomTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bta_standby_text;
      CustomTextView btaStandbyText = ViewBindings.findChildViewById(rootView, id);
      if (btaStandbyText == null) {
        break missingId;
      }

      // Resolved from the myopel R class, not com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.price;
      CustomTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a rootView of another type
      // throws ClassCastException.
      return new ValetServiceHeaderBinding((LinearLayout) rootView, address, btaStandbyText,
          container, price);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
