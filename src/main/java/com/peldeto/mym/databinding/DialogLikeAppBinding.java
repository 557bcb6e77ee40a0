/*
 * Gives typed, final references to the views of the dialog_like_app layout: a ConstraintLayout
 * called btnChoices, four choice text views, a guideline, an image and a text view. Callers either
 * use inflate, which builds the tree and passes it to bind, or call bind on a tree inflated
 * elsewhere. bind resolves every child by id and either returns a filled instance or throws, so a
 * returned binding never holds a null view.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class DialogLikeAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnChoices;

  @NonNull
  public final CustomTextView btnLater;

  @NonNull
  public final CustomTextView btnNever;

  @NonNull
  public final CustomTextView btnNo;

  @NonNull
  public final CustomTextView btnYes;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomTextView textview1;

  private DialogLikeAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnChoices, @NonNull CustomTextView btnLater,
      @NonNull CustomTextView btnNever, @NonNull CustomTextView btnNo,
      @NonNull CustomTextView btnYes, @NonNull Guideline guideline, @NonNull ImageView imageView,
      @NonNull CustomTextView textview1) {
    this.rootView = rootView;
    this.btnChoices = btnChoices;
    this.btnLater = btnLater;
    this.btnNever = btnNever;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.guideline = guideline;
    this.imageView = imageView;
    this.textview1 = textview1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLikeAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLikeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and inflate
    // returns the layout's own root rather than the parent. Attaching is done by addView instead,
    // which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_like_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLikeAppBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup breaks out of the block it still names the
    // view that was missing. Lookups run in field order and stop at the first null.
    missingId: {
      id = R.ViewIds.btn_choices;
      ConstraintLayout btnChoices = ViewBindings.findChildViewById(rootView, id);
      if (btnChoices == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_later;
      CustomTextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_never;
      CustomTextView btnNever = ViewBindings.findChildViewById(rootView, id);
      if (btnNever == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_no;
      CustomTextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_yes;
      CustomTextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.ViewIds.textview_1;
      CustomTextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DialogLikeAppBinding((ConstraintLayout) rootView, btnChoices, btnLater, btnNever,
          btnNo, btnYes, guideline, imageView, textview1);
    }
    // Example: with btn_never absent, the checks stop at that lookup and id keeps its value.
    // getResourceName then turns it into a package:type/entry name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
