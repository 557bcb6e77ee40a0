/*
 * Binds the valet confirmation dialog layout, a RelativeLayout root, to a holder with its cancel
 * and confirm buttons, an image, the price text and an inner RelativeLayout. inflate builds the
 * tree and passes it to bind, which finds the five children in a fixed order and throws a
 * NullPointerException naming the first one missing.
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
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ValetConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton cancel;

  @NonNull
  public final CustomButton confirm;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final CustomTextView priceText;

  /**
   * Not the root: bind finds it with a child lookup, so it is a RelativeLayout nested inside the
   * layout and distinct from the rootView that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootVIew;

  private ValetConfirmationDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton cancel, @NonNull CustomButton confirm, @NonNull ImageView imageView8,
      @NonNull CustomTextView priceText, @NonNull RelativeLayout rootVIew) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.imageView8 = imageView8;
    this.priceText = priceText;
    this.rootVIew = rootVIew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValetConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the tree gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValetConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the dialog's root is returned; attachToParent true needs a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.valet_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValetConfirmationDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      CustomButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      CustomButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.priceText;
      CustomTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Looked up among descendants, so an id set only on the root itself would not match and bind
      // would throw.
      id = R.id.rootVIew;
      RelativeLayout rootVIew = ViewBindings.findChildViewById(rootView, id);
      if (rootVIew == null) {
        break missingId;
      }

      return new ValetConfirmationDialogBinding((RelativeLayout) rootView, cancel, confirm,
          imageView8, priceText, rootVIew);
    }
    // id holds the failing constant: with cancel and confirm found but imageView8 missing, the
    // message reports imageView8's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
