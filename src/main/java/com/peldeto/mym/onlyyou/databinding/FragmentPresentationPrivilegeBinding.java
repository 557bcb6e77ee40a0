/*
 * Gives typed, final references to the views of the fragment_presentation_privilege layout, so a
 * screen can reach them without repeated id searches. Either inflate overload builds the view tree
 * and hands its root to bind. bind resolves the three child views in a fixed order and either
 * returns a complete instance or throws, naming the first id it could not find. The root is cast
 * to ConstraintLayout and stored as both rootView and bottomSheetViewPager, so those two fields
 * always hold the same object.
 */
package com.peldeto.mym.onlyyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.onlyyou.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentPresentationPrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind stores the root itself here, so changes made through this field
   * affect the whole layout.
   */
  @NonNull
  public final ConstraintLayout bottomSheetViewPager;

  @NonNull
  public final ImageView imgOnlyYou;

  @NonNull
  public final CustomTextView titlePrivilege;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  private FragmentPresentationPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetViewPager, @NonNull ImageView imgOnlyYou,
      @NonNull CustomTextView titlePrivilege, @NonNull AppCompatTextView tvSubtitle) {
    this.rootView = rootView;
    this.bottomSheetViewPager = bottomSheetViewPager;
    this.imgOnlyYou = imgOnlyYou;
    this.titlePrivilege = titlePrivilege;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresentationPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresentationPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from it
    // while leaving attachment to the check below. When attachToParent is true the parent must not
    // be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_presentation_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPresentationPrivilegeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it holding the view that was missing. For
    // example, if tvSubtitle is absent, the first two lookups succeed, id ends as R.id.tvSubtitle,
    // and the exception message ends with that id's full resource name.
    missingId: {
      ConstraintLayout bottomSheetViewPager = (ConstraintLayout) rootView;

      id = R.id.img_only_you;
      ImageView imgOnlyYou = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlyYou == null) {
        break missingId;
      }

      id = R.id.titlePrivilege;
      CustomTextView titlePrivilege = ViewBindings.findChildViewById(rootView, id);
      if (titlePrivilege == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new FragmentPresentationPrivilegeBinding((ConstraintLayout) rootView,
          bottomSheetViewPager, imgOnlyYou, titlePrivilege, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
