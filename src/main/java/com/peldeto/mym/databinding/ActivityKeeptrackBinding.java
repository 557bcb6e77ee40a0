/*
 * Binds the activity_keeptrack layout: a RelativeLayout root with two FrameLayout children,
 * fragmentKeeptrackFile and fragmentKeeptrackMap, and a toolbar. inflate produces the tree and
 * passes its root to bind. bind looks up the three children by id in that order and builds the
 * binding only if all are found. The two FrameLayout ids come from R.ViewIds and the toolbar id
 * from com.peldeto.mym.myopel.R.MyopelViewIds.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ActivityKeeptrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentKeeptrackFile;

  @NonNull
  public final FrameLayout fragmentKeeptrackMap;

  @NonNull
  public final Toolbar toolbar;

  /**
   * All four arguments are already checked non-null by bind, the only caller of this private
   * constructor.
   */
  private ActivityKeeptrackBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentKeeptrackFile, @NonNull FrameLayout fragmentKeeptrackMap,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentKeeptrackFile = fragmentKeeptrackFile;
    this.fragmentKeeptrackMap = fragmentKeeptrackMap;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeeptrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeeptrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_keeptrack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeeptrackBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Checks stop at the first miss. For example, if the map frame is absent, the toolbar is never
    // looked up and the message names fragment_keeptrack_map.
    missingId: {
      id = R.ViewIds.fragment_keeptrack_file;
      FrameLayout fragmentKeeptrackFile = ViewBindings.findChildViewById(rootView, id);
      if (fragmentKeeptrackFile == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_keeptrack_map;
      FrameLayout fragmentKeeptrackMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentKeeptrackMap == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityKeeptrackBinding((RelativeLayout) rootView, fragmentKeeptrackFile,
          fragmentKeeptrackMap, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
