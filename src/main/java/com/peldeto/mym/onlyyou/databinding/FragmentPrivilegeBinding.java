/*
 * Binds the fragment_privilege screen, which embeds the privilege presentation layout and adds a
 * subscribe button and two titles. bind looks up the embedded view first and binds it with
 * FragmentPresentationPrivilegeBinding.bind, so the result exposes the inner views through
 * layoutPrivilegePresentation rather than flattening them. inflate always ends in bind, and bind
 * returns a complete instance or throws for the first missing id.
 */
package com.peldeto.mym.onlyyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.onlyyou.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentPrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding whose getRoot is the view found under R.id.layout_privilege_presentation, not
   * this class's root.
   */
  @NonNull
  public final FragmentPresentationPrivilegeBinding layoutPrivilegePresentation;

  @NonNull
  public final CustomButton subscribePrivilegeBtn;

  @NonNull
  public final CustomTextView titleOnlyYou;

  @NonNull
  public final CustomTextView titlePrivilege;

  private FragmentPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentPresentationPrivilegeBinding layoutPrivilegePresentation,
      @NonNull CustomButton subscribePrivilegeBtn, @NonNull CustomTextView titleOnlyYou,
      @NonNull CustomTextView titlePrivilege) {
    this.rootView = rootView;
    this.layoutPrivilegePresentation = layoutPrivilegePresentation;
    this.subscribePrivilegeBtn = subscribePrivilegeBtn;
    this.titleOnlyYou = titleOnlyYou;
    this.titlePrivilege = titlePrivilege;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw, so callers that attach must pass
    // a container.
    View root = inflater.inflate(R.layout.fragment_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivilegeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The embedded layout is looked up first. If it is missing, the message names
      // layout_privilege_presentation even when later views are also absent.
      id = R.id.layout_privilege_presentation;
      View layoutPrivilegePresentation = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivilegePresentation == null) {
        break missingId;
      }
      // The inner bind does its own lookups and throws its own exception naming an inner id, so a
      // broken inner layout stops this method before the button and titles are searched.
      FragmentPresentationPrivilegeBinding binding_layoutPrivilegePresentation = FragmentPresentationPrivilegeBinding.bind(layoutPrivilegePresentation);

      id = R.id.subscribe_privilege_btn;
      CustomButton subscribePrivilegeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribePrivilegeBtn == null) {
        break missingId;
      }

      id = R.id.titleOnlyYou;
      CustomTextView titleOnlyYou = ViewBindings.findChildViewById(rootView, id);
      if (titleOnlyYou == null) {
        break missingId;
      }

      // The embedded presentation layout also has a titlePrivilege view. findChildViewById tries
      // the root's direct children one by one and returns the first match, so which of the two
      // lands here depends on where the embedded layout sits among those children.
      id = R.id.titlePrivilege;
      CustomTextView titlePrivilege = ViewBindings.findChildViewById(rootView, id);
      if (titlePrivilege == null) {
        break missingId;
      }

      return new FragmentPrivilegeBinding((ConstraintLayout) rootView,
          binding_layoutPrivilegePresentation, subscribePrivilegeBtn, titleOnlyYou, titlePrivilege);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
