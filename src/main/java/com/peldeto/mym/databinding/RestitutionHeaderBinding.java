/*
 * Binds the restitution_header layout to its LinearLayout root and three required children: two
 * CustomTextViews and an inner LinearLayout container. Both inflate overloads inflate the layout
 * without attaching it, add it to the parent when asked, and then call bind. bind looks the
 * children up in order and throws on the first one that is absent.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class RestitutionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btaStandbyText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView total;

  private RestitutionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btaStandbyText, @NonNull LinearLayout container,
      @NonNull CustomTextView total) {
    this.rootView = rootView;
    this.btaStandbyText = btaStandbyText;
    this.container = container;
    this.total = total;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestitutionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestitutionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When requested, the next line adds the root, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.restitution_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestitutionHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // If bta_standby_text is found but container is not, the break leaves id set to the container
    // ID and the message names it.
    missingId: {
      id = R.id.bta_standby_text;
      CustomTextView btaStandbyText = ViewBindings.findChildViewById(rootView, id);
      if (btaStandbyText == null) {
        break missingId;
      }

      // The container ID constant is read from the com.peldeto.mym.myopel R class.
      id = com.peldeto.mym.myopel.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.total;
      CustomTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed, and the cast then throws ClassCastException
      // if the root is not a LinearLayout.
      return new RestitutionHeaderBinding((LinearLayout) rootView, btaStandbyText, container,
          total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
