/*
 * Binds the layout fragment_base_route, whose root is a SlidingUpPanelLayout from the sothree
 * sliding panel library, to two action buttons, an icon, a title and message pair and a contact
 * FrameLayout. inflate builds the tree and passes it to bind, which resolves six children by id
 * and throws on the first one missing. The root is stored twice, as rootView behind getRoot and as
 * the public slidingLayout field, so both refer to the same object.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class FragmentBaseRouteBinding implements ViewBinding {
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final CustomButton btnAction1;

  @NonNull
  public final CustomButton btnAction2;

  @NonNull
  public final FrameLayout fragmentContainerContact;

  @NonNull
  public final ImageView ivIcon;

  /**
   * slidingLayout is not a child view; bind fills it with the same instance as rootView.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final CustomTextView tvMessage;

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentBaseRouteBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull CustomButton btnAction1, @NonNull CustomButton btnAction2,
      @NonNull FrameLayout fragmentContainerContact, @NonNull ImageView ivIcon,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull CustomTextView tvMessage,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction1 = btnAction1;
    this.btnAction2 = btnAction2;
    this.fragmentContainerContact = fragmentContainerContact;
    this.ivIcon = ivIcon;
    this.slidingLayout = slidingLayout;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; with attachToParent true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_base_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRouteBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.ViewIds.btn_action_1;
      CustomButton btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.ViewIds.btn_action_2;
      CustomButton btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_container_contact;
      FrameLayout fragmentContainerContact = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerContact == null) {
        break missingId;
      }

      id = R.ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // slidingLayout comes from casting the root, not from an id lookup, so it can never trigger
      // the missing-view path; a root of another type fails here with ClassCastException before
      // tv_message is searched.
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView;

      id = R.ViewIds.tv_message;
      CustomTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.ViewIds.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is passed both as rootView and,
      // through slidingLayout, a second time.
      return new FragmentBaseRouteBinding((SlidingUpPanelLayout) rootView, btnAction1, btnAction2,
          fragmentContainerContact, ivIcon, slidingLayout, tvMessage, tvTitle);
    }
    // Only reached after a break; if tv_title alone is absent, the five earlier lookups succeed
    // and the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
