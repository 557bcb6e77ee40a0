/*
 * Holds typed references to the fragment_car_key_tuto views: a pair button, a title and six
 * description text views under a ConstraintLayout root. inflate builds the tree and hands its root
 * to bind, which finds each child by id and throws a NullPointerException naming the first id it
 * cannot find, so every field of a returned instance is non-null.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentCarKeyTutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnPair;

  @NonNull
  public final CustomTextView txtDesc1;

  @NonNull
  public final CustomTextView txtDesc2;

  @NonNull
  public final CustomTextView txtDesc3;

  @NonNull
  public final CustomTextView txtDesc4;

  @NonNull
  public final CustomTextView txtDesc5;

  @NonNull
  public final CustomTextView txtDesc6;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Private so that instances exist only after bind has checked every view; it stores the
   * arguments without further checks.
   */
  private FragmentCarKeyTutoBinding(@NonNull ConstraintLayout rootView, @NonNull CustomButton btnPair,
      @NonNull CustomTextView txtDesc1, @NonNull CustomTextView txtDesc2,
      @NonNull CustomTextView txtDesc3, @NonNull CustomTextView txtDesc4,
      @NonNull CustomTextView txtDesc5, @NonNull CustomTextView txtDesc6,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnPair = btnPair;
    this.txtDesc1 = txtDesc1;
    this.txtDesc2 = txtDesc2;
    this.txtDesc3 = txtDesc3;
    this.txtDesc4 = txtDesc4;
    this.txtDesc5 = txtDesc5;
    this.txtDesc6 = txtDesc6;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarKeyTutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarKeyTutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root even when a
    // parent is given; attaching is then done explicitly.
    View root = inflater.inflate(R.layout.fragment_car_key_tuto, parent, false);
    // Calling with attachToParent true and a null parent fails on parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarKeyTutoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the block can name the view that was
    // not found.
    int id;
    missingId: {
      // Lookups stop at the first null; the constructor call at the end of the block is reached
      // only if all eight views are found.
      id = com.peldeto.mym.myopel.R.id.btn_pair;
      CustomButton btnPair = ViewBindings.findChildViewById(rootView, id);
      if (btnPair == null) {
        break missingId;
      }

      id = R.id.txt_desc1;
      CustomTextView txtDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc1 == null) {
        break missingId;
      }

      id = R.id.txt_desc2;
      CustomTextView txtDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc2 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_desc3;
      CustomTextView txtDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc3 == null) {
        break missingId;
      }

      id = R.id.txt_desc4;
      CustomTextView txtDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc4 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_desc5;
      CustomTextView txtDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc5 == null) {
        break missingId;
      }

      id = R.id.txt_desc6;
      CustomTextView txtDesc6 = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc6 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a root of another type surfaces as
      // ClassCastException only after every child was found.
      return new FragmentCarKeyTutoBinding((ConstraintLayout) rootView, btnPair, txtDesc1, txtDesc2,
          txtDesc3, txtDesc4, txtDesc5, txtDesc6, txtTitle);
    }
    // Example: with txt_desc3 missing, btn_pair, txt_desc1 and txt_desc2 are found, the break
    // leaves id at txt_desc3, and the message ends with its resource name in the form
    // package:id/txt_desc3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
