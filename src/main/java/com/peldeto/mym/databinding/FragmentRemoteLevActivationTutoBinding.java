/*
 * Keeps typed references to the views of the fragment_remote_lev_activation_tuto layout, whose
 * root is a SlidingUpPanelLayout from the slidinguppanel library. The inflate methods create the
 * layout and hand the root to bind. bind resolves three step texts, a contact frame, a title and a
 * contact link by ID, and it takes the sliding panel straight from the root. The first missing
 * view stops binding with an exception naming its ID. Otherwise every reference is fixed in one
 * instance, and getRoot returns the panel.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class FragmentRemoteLevActivationTutoBinding implements ViewBinding {
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final TextView activationStep1;

  @NonNull
  public final TextView activationStep2;

  @NonNull
  public final TextView activationStep3;

  /**
   * The FrameLayout that serves as a place to hold another fragment's content.
   */
  @NonNull
  public final FrameLayout fragmentContainerContact;

  @NonNull
  public final CustomTextView fragmentRemoteLevActivationTutoTitle;

  /**
   * This field is the layout's root itself, taken by cast, so it never needs a lookup or a null
   * check.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final CustomTextView tutoContactUs;

  /**
   * The constructor is private, so instances come only from bind, after all the lookups have
   * succeeded.
   */
  private FragmentRemoteLevActivationTutoBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull TextView activationStep1, @NonNull TextView activationStep2,
      @NonNull TextView activationStep3, @NonNull FrameLayout fragmentContainerContact,
      @NonNull CustomTextView fragmentRemoteLevActivationTutoTitle,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull CustomTextView tutoContactUs) {
    this.rootView = rootView;
    this.activationStep1 = activationStep1;
    this.activationStep2 = activationStep2;
    this.activationStep3 = activationStep3;
    this.fragmentContainerContact = fragmentContainerContact;
    this.fragmentRemoteLevActivationTutoTitle = fragmentRemoteLevActivationTutoTitle;
    this.slidingLayout = slidingLayout;
    this.tutoContactUs = tutoContactUs;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteLevActivationTutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteLevActivationTutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent for layout params only. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_remote_lev_activation_tuto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteLevActivationTutoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break reports the first absent view in this order. For
    // example, a missing activation_step2 is named even if tuto_contact_us is also missing.
    missingId: {
      id = R.id.activation_step1;
      TextView activationStep1 = ViewBindings.findChildViewById(rootView, id);
      if (activationStep1 == null) {
        break missingId;
      }

      id = R.id.activation_step2;
      TextView activationStep2 = ViewBindings.findChildViewById(rootView, id);
      if (activationStep2 == null) {
        break missingId;
      }

      id = R.id.activation_step3;
      TextView activationStep3 = ViewBindings.findChildViewById(rootView, id);
      if (activationStep3 == null) {
        break missingId;
      }

      id = R.id.fragment_container_contact;
      FrameLayout fragmentContainerContact = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerContact == null) {
        break missingId;
      }

      id = R.id.fragment_remote_lev_activation_tuto_title;
      CustomTextView fragmentRemoteLevActivationTutoTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRemoteLevActivationTutoTitle == null) {
        break missingId;
      }

      // No lookup is made for this field: the root itself is the sliding panel. A root of another
      // type throws ClassCastException here, before tuto_contact_us is searched.
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView;

      id = R.id.tuto_contact_us;
      CustomTextView tutoContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tutoContactUs == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as the public
      // slidingLayout.
      return new FragmentRemoteLevActivationTutoBinding((SlidingUpPanelLayout) rootView,
          activationStep1, activationStep2, activationStep3, fragmentContainerContact,
          fragmentRemoteLevActivationTutoTitle, slidingLayout, tutoContactUs);
    }
    // Builds the message from the resource name of the ID left in id by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
