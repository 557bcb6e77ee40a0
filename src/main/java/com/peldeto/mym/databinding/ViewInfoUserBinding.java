/*
 * Gives typed access to the three views of view_info_user, an action icon and two text views,
 * after the layout has been inflated into a caller's parent. inflate checks the parent, fills it
 * and hands it to bind. bind can also be called on any view that already holds these children, and
 * it throws if any of them is absent.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ViewInfoUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIconAction;

  @NonNull
  public final CustomTextView tvTitleInfoUser;

  @NonNull
  public final CustomTextView tvValueInfoUser;

  private ViewInfoUserBinding(@NonNull View rootView, @NonNull ImageView ivIconAction,
      @NonNull CustomTextView tvTitleInfoUser, @NonNull CustomTextView tvValueInfoUser) {
    this.rootView = rootView;
    this.ivIconAction = ivIconAction;
    this.tvTitleInfoUser = tvTitleInfoUser;
    this.tvValueInfoUser = tvValueInfoUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here because the inflated views are attached to it and it becomes
    // the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_info_user, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInfoUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.

    int id;
    missingId: {
      // All three ids come from the myopel R class. Each lookup searches rootView's descendants,
      // so the views may sit at any depth below it.
      id = com.peldeto.mym.myopel.R.id.ivIconAction;
      ImageView ivIconAction = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAction == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.tvTitleInfoUser;
      CustomTextView tvTitleInfoUser = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfoUser == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.tvValueInfoUser;
      CustomTextView tvValueInfoUser = ViewBindings.findChildViewById(rootView, id);
      if (tvValueInfoUser == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views, taken in the order icon,
      // title, value.
      return new ViewInfoUserBinding(rootView, ivIconAction, tvTitleInfoUser, tvValueInfoUser);
    }
    // For example, if the icon and the title are found but tvValueInfoUser is not, id still holds
    // that third id and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
