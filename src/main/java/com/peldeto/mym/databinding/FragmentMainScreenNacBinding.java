/*
 * Binds a scrolling layout of twelve text views, arranged as numbered point labels with one or
 * more description views each. inflate builds the tree from fragment_main_screen_nac and hands it
 * to bind, which looks up every child by id under the root. bind either returns a binding with all
 * twelve references set or throws naming the first id it could not find. The binding only holds
 * references and keeps no other state, so it stays valid as long as the caller keeps the inflated
 * tree.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentMainScreenNacBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomTextView firstDescMainScreenNac;

  @NonNull
  public final CustomTextView firstPointMainScreenNac;

  @NonNull
  public final CustomTextView fourthDescMainScreenNac;

  @NonNull
  public final CustomTextView fourthPointMainScreenNac;

  @NonNull
  public final CustomTextView secDescMainScreenNac;

  @NonNull
  public final CustomTextView secDescMainScreenNac1;

  @NonNull
  public final CustomTextView secDescMainScreenNac2;

  @NonNull
  public final CustomTextView secPointMainScreenNac;

  @NonNull
  public final CustomTextView thirdDescMainScreenNac;

  @NonNull
  public final CustomTextView thirdDescMainScreenNac1;

  @NonNull
  public final CustomTextView thirdDescMainScreenNac2;

  @NonNull
  public final CustomTextView thirdPointMainScreenNac;

  /**
   * Private, and the argument order must match the call at the end of bind; all parameters share
   * one type, so a swapped pair would still compile and silently point fields at the wrong views.
   */
  private FragmentMainScreenNacBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomTextView firstDescMainScreenNac, @NonNull CustomTextView firstPointMainScreenNac,
      @NonNull CustomTextView fourthDescMainScreenNac,
      @NonNull CustomTextView fourthPointMainScreenNac,
      @NonNull CustomTextView secDescMainScreenNac, @NonNull CustomTextView secDescMainScreenNac1,
      @NonNull CustomTextView secDescMainScreenNac2, @NonNull CustomTextView secPointMainScreenNac,
      @NonNull CustomTextView thirdDescMainScreenNac,
      @NonNull CustomTextView thirdDescMainScreenNac1,
      @NonNull CustomTextView thirdDescMainScreenNac2,
      @NonNull CustomTextView thirdPointMainScreenNac) {
    this.rootView = rootView;
    this.firstDescMainScreenNac = firstDescMainScreenNac;
    this.firstPointMainScreenNac = firstPointMainScreenNac;
    this.fourthDescMainScreenNac = fourthDescMainScreenNac;
    this.fourthPointMainScreenNac = fourthPointMainScreenNac;
    this.secDescMainScreenNac = secDescMainScreenNac;
    this.secDescMainScreenNac1 = secDescMainScreenNac1;
    this.secDescMainScreenNac2 = secDescMainScreenNac2;
    this.secPointMainScreenNac = secPointMainScreenNac;
    this.thirdDescMainScreenNac = thirdDescMainScreenNac;
    this.thirdDescMainScreenNac1 = thirdDescMainScreenNac1;
    this.thirdDescMainScreenNac2 = thirdDescMainScreenNac2;
    this.thirdPointMainScreenNac = thirdPointMainScreenNac;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainScreenNacBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainScreenNacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens after inflation and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_screen_nac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainScreenNacBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor order, and id is set before each one, so breaking out leaves id
    // on the view that was not found.
    missingId: {
      // Several ids come from the myopel R class and the rest from the app R class; each must
      // resolve to the id actually used in this layout, or the lookup returns null.
      id = com.peldeto.mym.myopel.R.id.first_desc_main_screen_nac;
      CustomTextView firstDescMainScreenNac = ViewBindings.findChildViewById(rootView, id);
      if (firstDescMainScreenNac == null) {
        break missingId;
      }

      id = R.id.first_point_main_screen_nac;
      CustomTextView firstPointMainScreenNac = ViewBindings.findChildViewById(rootView, id);
      if (firstPointMainScreenNac == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.fourth_desc_main_screen_nac;
      CustomTextView fourthDescMainScreenNac = ViewBindings.findChildViewById(rootView, id);
      if (fourthDescMainScreenNac == null) {
        break missingId;
      }

      // Order decides which view is reported: if both fourth_point_main_screen_nac and
      // third_point_main_screen_nac are missing, this lookup fails first, so only fourth_point is
      // named.
      id = R.id.fourth_point_main_screen_nac;
      CustomTextView fourthPointMainScreenNac = ViewBindings.findChildViewById(rootView, id);
      if (fourthPointMainScreenNac == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.sec_desc_main_screen_nac;
      CustomTextView secDescMainScreenNac = ViewBindings.findChildViewById(rootView, id);
      if (secDescMainScreenNac == null) {
        break missingId;
      }

      id = R.id.sec_desc_main_screen_nac1;
      CustomTextView secDescMainScreenNac1 = ViewBindings.findChildViewById(rootView, id);
      if (secDescMainScreenNac1 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.sec_desc_main_screen_nac2;
      CustomTextView secDescMainScreenNac2 = ViewBindings.findChildViewById(rootView, id);
      if (secDescMainScreenNac2 == null) {
        break missingId;
      }

      id = R.id.sec_point_main_screen_nac;
      CustomTextView secPointMainScreenNac = ViewBindings.findChildViewById(rootView, id);
      if (secPointMainScreenNac == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.third_desc_main_screen_nac;
      CustomTextView thirdDescMainScreenNac = ViewBindings.findChildViewById(rootView, id);
      if (thirdDescMainScreenNac == null) {
        break missingId;
      }

      id = R.id.third_desc_main_screen_nac1;
      CustomTextView thirdDescMainScreenNac1 = ViewBindings.findChildViewById(rootView, id);
      if (thirdDescMainScreenNac1 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.third_desc_main_screen_nac2;
      CustomTextView thirdDescMainScreenNac2 = ViewBindings.findChildViewById(rootView, id);
      if (thirdDescMainScreenNac2 == null) {
        break missingId;
      }

      id = R.id.third_point_main_screen_nac;
      CustomTextView thirdPointMainScreenNac = ViewBindings.findChildViewById(rootView, id);
      if (thirdPointMainScreenNac == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, which makes the @NonNull fields
      // hold.
      return new FragmentMainScreenNacBinding((NestedScrollView) rootView, firstDescMainScreenNac,
          firstPointMainScreenNac, fourthDescMainScreenNac, fourthPointMainScreenNac,
          secDescMainScreenNac, secDescMainScreenNac1, secDescMainScreenNac2, secPointMainScreenNac,
          thirdDescMainScreenNac, thirdDescMainScreenNac1, thirdDescMainScreenNac2,
          thirdPointMainScreenNac);
    }
    // Converts the numeric id left by the failed step into its package:id/entry name, so the
    // message names the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
