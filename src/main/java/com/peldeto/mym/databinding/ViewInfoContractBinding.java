/*
 * Binds view_info_contract by inflating its content into a given parent and exposing the required
 * body LinearLayout found beneath it. The parent itself is kept as the root, so getRoot returns
 * the caller's own ViewGroup.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ViewInfoContractBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout body;

  private ViewInfoContractBinding(@NonNull View rootView, @NonNull LinearLayout body) {
    this.rootView = rootView;
    this.body = body;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoContractBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, because the annotation alone does not stop a null from arriving at
    // run time and the parent is both the inflate target and the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches the layout's views to it, so the lookup
    // in bind has to start from parent.
    inflater.inflate(R.layout.view_info_contract, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInfoContractBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.

    int id;
    missingId: {
      id = R.id.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      return new ViewInfoContractBinding(rootView, body);
    }
    // Reached only after the break, with id still set to the body id, so the NullPointerException
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
