/*
 * Binds a card whose RelativeLayout root carries a title, a detail text and an image. The root
 * also serves as the containerCard field, so getRoot() and containerCard are the same object.
 * inflate builds the card from its layout and hands it to bind. bind casts the root, then looks up
 * the three children and throws a NullPointerException naming the first id it cannot find.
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

public final class ItemServiceCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerCard;

  @NonNull
  public final CustomTextView detail;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final CustomTextView title;

  private ItemServiceCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerCard, @NonNull CustomTextView detail,
      @NonNull ImageView imageView5, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.containerCard = containerCard;
    this.detail = detail;
    this.imageView5 = imageView5;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.item_service_card, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The card container is the root, not a child, so it needs no lookup and can never be
      // missing; the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout containerCard = (RelativeLayout) rootView;

      id = R.ViewIds.detail;
      CustomTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.ViewIds.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // The title id comes from the androidx.media R class, not the app's own ids, so the layout's
      // title view must carry that id for the lookup to succeed.
      id = androidx.media.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time here; the first two arguments refer to the same view.
      return new ItemServiceCardBinding((RelativeLayout) rootView, containerCard, detail, imageView5,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
