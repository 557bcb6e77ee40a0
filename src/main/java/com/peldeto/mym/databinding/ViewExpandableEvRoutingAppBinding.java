/*
 * Inflates or wraps the view_expandable_ev_routing_app layout and keeps its ConstraintLayout root
 * and four child views as typed fields. Both inflate overloads end in bind, which checks each
 * child id in turn and throws naming the first one absent. Instances come only from bind, so all
 * four fields are non-null.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ViewExpandableEvRoutingAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnContinueIdentification;

  @NonNull
  public final View dividerFds;

  @NonNull
  public final TextView txtIntro;

  @NonNull
  public final CustomTextView txtItemIdentificationEvRouting;

  /**
   * Private, so bind is the sole way to get an instance, and it calls this only after all four
   * lookups succeed.
   */
  private ViewExpandableEvRoutingAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnContinueIdentification, @NonNull View dividerFds,
      @NonNull TextView txtIntro, @NonNull CustomTextView txtItemIdentificationEvRouting) {
    this.rootView = rootView;
    this.btnContinueIdentification = btnContinueIdentification;
    this.dividerFds = dividerFds;
    this.txtIntro = txtIntro;
    this.txtItemIdentificationEvRouting = txtItemIdentificationEvRouting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableEvRoutingAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root carries no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandableEvRoutingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that attachment is controlled by the flag below, while parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.view_expandable_ev_routing_app, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandableEvRoutingAppBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here with id still set, so the code after the block knows which
    // view was missing.
    missingId: {
      id = R.id.btn_continue_identification;
      CustomButton btnContinueIdentification = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueIdentification == null) {
        break missingId;
      }

      id = R.id.divider_fds;
      View dividerFds = ViewBindings.findChildViewById(rootView, id);
      if (dividerFds == null) {
        break missingId;
      }

      id = R.id.txt_intro;
      TextView txtIntro = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro == null) {
        break missingId;
      }

      id = R.id.txt_item_identification_ev_routing;
      CustomTextView txtItemIdentificationEvRouting = ViewBindings.findChildViewById(rootView, id);
      if (txtItemIdentificationEvRouting == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root. Another root type throws ClassCastException
      // despite all children being present.
      return new ViewExpandableEvRoutingAppBinding((ConstraintLayout) rootView,
          btnContinueIdentification, dividerFds, txtIntro, txtItemIdentificationEvRouting);
    }
    // The message carries the resource name of the first missing id, for example the divider_fds
    // entry if that view was removed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
