/*
 * Inflates or wraps the view_expandable_mobility_pass_v1 layout, exposing its RelativeLayout root,
 * a LinearLayout container and an empty-message TextView. Both inflate overloads call bind, which
 * finds the two children by id and throws naming the first one missing.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ViewExpandableMobilityPassV1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvMsgEmpty;

  private ViewExpandableMobilityPassV1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvMsgEmpty) {
    this.rootView = rootView;
    this.container = container;
    this.tvMsgEmpty = tvMsgEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableMobilityPassV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandableMobilityPassV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params. Adding the root happens below
    // when the flag asks for it.
    View root = inflater.inflate(R.layout.view_expandable_mobility_pass_v1, parent, false);
    // A null parent with a true flag throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandableMobilityPassV1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike tv_msg_empty, this id comes from com.peldeto.mym.myopel.R. Its int value must match the
      // container's id in the inflated layout.
      id = com.peldeto.mym.myopel.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Runs only if container was found. A missing container reports its own id and this lookup
      // never happens.
      id = R.id.tv_msg_empty;
      TextView tvMsgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgEmpty == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, otherwise ClassCastException is thrown after both
      // children were found.
      return new ViewExpandableMobilityPassV1Binding((RelativeLayout) rootView, container,
          tvMsgEmpty);
    }
    // Resolves the failing id to a name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
