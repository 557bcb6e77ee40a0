/*
 * Binds a card with a RelativeLayout root that holds a title, a detail text, a small label and a
 * call text, all of them CustomTextView. As in the plain service card, the root doubles as
 * containerCard. inflate creates the card and passes it to bind, which checks each child in turn
 * and throws a NullPointerException naming the first id it cannot resolve.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemServiceCardPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView call;

  @NonNull
  public final RelativeLayout containerCard;

  @NonNull
  public final CustomTextView detail;

  @NonNull
  public final CustomTextView littleLabel;

  @NonNull
  public final CustomTextView title;

  private ItemServiceCardPhoneBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView call,
      @NonNull RelativeLayout containerCard, @NonNull CustomTextView detail,
      @NonNull CustomTextView littleLabel, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.call = call;
    this.containerCard = containerCard;
    this.detail = detail;
    this.littleLabel = littleLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceCardPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached card; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceCardPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attachToRoot is false so root is the card itself.
    View root = inflater.inflate(R.layout.item_service_card_phone, parent, false);
    // attachToParent true with a null parent would fail at addView, so callers pairing them must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceCardPhoneBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // call is looked up first, so a card that lacks it reports that id before any of the others.
      id = R.ViewIds.call;
      CustomTextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      // Taken between lookups but never checked, because it is the root itself; a root of another
      // type fails here with ClassCastException before detail is searched.
      RelativeLayout containerCard = (RelativeLayout) rootView;

      id = R.ViewIds.detail;
      CustomTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.ViewIds.littleLabel;
      CustomTextView littleLabel = ViewBindings.findChildViewById(rootView, id);
      if (littleLabel == null) {
        break missingId;
      }

      // The title id is taken from androidx.media.R rather than this package's R.ViewIds, so the
      // layout's title must use that id.
      id = androidx.media.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemServiceCardPhoneBinding((RelativeLayout) rootView, call, containerCard, detail,
          littleLabel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
