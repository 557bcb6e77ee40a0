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
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ItemOvTimelineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton actionRDV;

  @NonNull
  public final View borderVertical;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final CustomTextView txtTime;

  @NonNull
  public final CustomTextView txtTitle;

  private ItemOvTimelineBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton actionRDV, @NonNull View borderVertical,
      @NonNull ImageView imgPicto, @NonNull CustomTextView txtTime,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.actionRDV = actionRDV;
    this.borderVertical = borderVertical;
    this.imgPicto = imgPicto;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOvTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOvTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for that parent without
    // attaching it, and when attachToParent is true parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_ov_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOvTimelineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched. For example, if txtTime is missing, id is
    // R.id.txtTime when the break happens, txtTitle is never searched, and the exception message
    // names txtTime.
    missingId: {
      // This id comes from com.peldeto.mym.myopel.R, unlike the other four, which use the R imported
      // here.
      id = com.peldeto.mym.myopel.R.id.actionRDV;
      // The found view is cast to CustomButton on assignment, so a view of another class under
      // this id raises ClassCastException, not the missing-view exception.
      CustomButton actionRDV = ViewBindings.findChildViewById(rootView, id);
      if (actionRDV == null) {
        break missingId;
      }

      id = R.id.border_vertical;
      View borderVertical = ViewBindings.findChildViewById(rootView, id);
      if (borderVertical == null) {
        break missingId;
      }

      id = R.id.imgPicto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      id = R.id.txtTime;
      CustomTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five lookups pass, so a root of another
      // type fails here with ClassCastException.
      return new ItemOvTimelineBinding((RelativeLayout) rootView, actionRDV, borderVertical,
          imgPicto, txtTime, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
