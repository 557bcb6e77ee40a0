package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemOvRegistrationTimelineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final View lineViewUp;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ImageView toDayRoundedIcon;

  @NonNull
  public final CustomTextView txtTime;

  private ItemOvRegistrationTimelineBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout background, @NonNull View lineViewUp,
      @NonNull LinearLayout linearLayout4, @NonNull ImageView toDayRoundedIcon,
      @NonNull CustomTextView txtTime) {
    this.rootView = rootView;
    this.background = background;
    this.lineViewUp = lineViewUp;
    this.linearLayout4 = linearLayout4;
    this.toDayRoundedIcon = toDayRoundedIcon;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOvRegistrationTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOvRegistrationTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for that parent without
    // attaching it, and when attachToParent is true parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_ov_registration_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOvRegistrationTimelineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so when a break leaves this block it still holds the id that
    // was not found, and no later lookup runs.
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.lineViewUp;
      View lineViewUp = ViewBindings.findChildViewById(rootView, id);
      if (lineViewUp == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.toDayRoundedIcon;
      ImageView toDayRoundedIcon = ViewBindings.findChildViewById(rootView, id);
      if (toDayRoundedIcon == null) {
        break missingId;
      }

      id = R.id.txtTime;
      CustomTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has succeeded, so a root
      // of another type fails with ClassCastException rather than the missing-view exception.
      return new ItemOvRegistrationTimelineBinding((RelativeLayout) rootView, background, lineViewUp,
          linearLayout4, toDayRoundedIcon, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
