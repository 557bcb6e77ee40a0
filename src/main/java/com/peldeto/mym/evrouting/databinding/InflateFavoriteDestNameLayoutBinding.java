/*
 * Wraps a layout made of a single TextView, so that one view is both the binding's root and its
 * name field. Both inflate overloads inflate the layout resource and pass the result to bind,
 * which checks it and casts it.
 */
package com.peldeto.mym.evrouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.evrouting.R;

public final class InflateFavoriteDestNameLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView evRoutingFavoriteNameTv;

  private InflateFavoriteDestNameLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView evRoutingFavoriteNameTv) {
    this.rootView = rootView;
    this.evRoutingFavoriteNameTv = evRoutingFavoriteNameTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateFavoriteDestNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateFavoriteDestNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout parameters. Attaching happens
    // separately below, so one path serves both cases.
    View root = inflater.inflate(R.layout.inflate_favorite_dest_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateFavoriteDestNameLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and this field are the same TextView object. A root of any other type throws
    // ClassCastException here.
    TextView evRoutingFavoriteNameTv = (TextView) rootView;

    return new InflateFavoriteDestNameLayoutBinding((TextView) rootView, evRoutingFavoriteNameTv);
  }
}
