/*
 * Binds the layout fragment_base_route_refacto to two action buttons, an icon, a message and a
 * title text view and a contact FrameLayout, all found under base_route_ prefixed ids except the
 * container, inside a SlidingUpPanelLayout root. inflate creates the tree and calls bind, which
 * resolves the six children by id in order and throws an exception naming the first absent one.
 * slidingLayout is not looked up; it is the root cast to SlidingUpPanelLayout, so it and getRoot
 * return the same object.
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

public final class FragmentBaseRouteRefactoBinding implements ViewBinding {
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final CustomButton baseRouteAction1Btn;

  @NonNull
  public final CustomButton baseRouteAction2Btn;

  @NonNull
  public final ImageView baseRouteIconIv;

  @NonNull
  public final CustomTextView baseRouteMessageTv;

  @NonNull
  public final CustomTextView baseRouteTitleTv;

  @NonNull
  public final FrameLayout fragmentContainerContact;

  /**
   * Holds the same instance as rootView, exposed publicly with its concrete SlidingUpPanelLayout
   * type.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  private FragmentBaseRouteRefactoBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull CustomButton baseRouteAction1Btn, @NonNull CustomButton baseRouteAction2Btn,
      @NonNull ImageView baseRouteIconIv, @NonNull CustomTextView baseRouteMessageTv,
      @NonNull CustomTextView baseRouteTitleTv, @NonNull FrameLayout fragmentContainerContact,
      @NonNull SlidingUpPanelLayout slidingLayout) {
    this.rootView = rootView;
    this.baseRouteAction1Btn = baseRouteAction1Btn;
    this.baseRouteAction2Btn = baseRouteAction2Btn;
    this.baseRouteIconIv = baseRouteIconIv;
    this.baseRouteMessageTv = baseRouteMessageTv;
    this.baseRouteTitleTv = baseRouteTitleTv;
    this.fragmentContainerContact = fragmentContainerContact;
    this.slidingLayout = slidingLayout;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRouteRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseRouteRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; with attachToParent true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_base_route_refacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRouteRefactoBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block while id still holds the failing id, skipping the
    // constructor.
    missingId: {
      id = R.ViewIds.base_route_action1_btn;
      CustomButton baseRouteAction1Btn = ViewBindings.findChildViewById(rootView, id);
      if (baseRouteAction1Btn == null) {
        break missingId;
      }

      id = R.ViewIds.base_route_action2_btn;
      CustomButton baseRouteAction2Btn = ViewBindings.findChildViewById(rootView, id);
      if (baseRouteAction2Btn == null) {
        break missingId;
      }

      id = R.ViewIds.base_route_icon_iv;
      ImageView baseRouteIconIv = ViewBindings.findChildViewById(rootView, id);
      if (baseRouteIconIv == null) {
        break missingId;
      }

      id = R.ViewIds.base_route_message_tv;
      CustomTextView baseRouteMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (baseRouteMessageTv == null) {
        break missingId;
      }

      id = R.ViewIds.base_route_title_tv;
      CustomTextView baseRouteTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (baseRouteTitleTv == null) {
        break missingId;
      }

      // fragment_container_contact is the only id here without the base_route_ prefix; it must
      // still match a FrameLayout in this layout.
      id = R.ViewIds.fragment_container_contact;
      FrameLayout fragmentContainerContact = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerContact == null) {
        break missingId;
      }

      // Here the cast comes after all six lookups, so a wrong root type only surfaces once every
      // child has been found.
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView;

      return new FragmentBaseRouteRefactoBinding((SlidingUpPanelLayout) rootView, baseRouteAction1Btn,
          baseRouteAction2Btn, baseRouteIconIv, baseRouteMessageTv, baseRouteTitleTv,
          fragmentContainerContact, slidingLayout);
    }
    // Only reached after a break; if base_route_icon_iv is absent, the two button lookups succeed
    // and the message names the icon view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
