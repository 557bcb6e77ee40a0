/*
 * Wraps the photo display layout with typed fields for one image and two custom buttons. bind
 * looks up the three children in order, using ids from a separately imported id class rather than
 * this package's R.ViewIds. It then casts the root to RelativeLayout, and throws with the first
 * missing id's resource name if any lookup fails.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomButton;

public final class FragmentDisplayPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnRetry;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final ImageView ivPhoto;

  private FragmentDisplayPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnRetry, @NonNull CustomButton btnValidate,
      @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnValidate = btnValidate;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisplayPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for layout parameters during inflation; it must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentDisplayPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_display_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first null. For example, with only ivPhoto absent, both buttons are found
    // and the message names the ivPhoto id.
    missingId: {
      id = MyopelViewIds.btnRetry;
      CustomButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = MyopelViewIds.btnValidate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = MyopelViewIds.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new FragmentDisplayPhotoBinding((RelativeLayout) rootView, btnRetry, btnValidate,
          ivPhoto);
    }
    // The id is resolved against the root's resources; an id unknown to them makes getResourceName
    // throw Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
