/*
 * Binds the drive mode test fragment layout to typed fields: a LinearLayout root holding a share
 * Button and a RecyclerView. Inflating or binding an existing root both end in bind. bind looks up
 * the button first, then the list, and throws on the first one it cannot find, so a returned
 * binding never holds a null view.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;

public final class FragmentDriveModeTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShareView;

  @NonNull
  public final RecyclerView driveModeTestRecyclerView;

  /**
   * The constructor is private and does no checks; bind finds both views before calling it.
   */
  private FragmentDriveModeTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnShareView, @NonNull RecyclerView driveModeTestRecyclerView) {
    this.rootView = rootView;
    this.btnShareView = btnShareView;
    this.driveModeTestRecyclerView = driveModeTestRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriveModeTestBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and never attaches, so the root's own layout params come only
    // from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriveModeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, not parent, which is what bind
    // needs to search.
    View root = inflater.inflate(R.layout.fragment_drive_mode_test, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriveModeTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this block skips the return and lands on the throw below, with id naming the
    // view whose lookup failed.
    missingId: {
      id = R.id.btnShareView;
      Button btnShareView = ViewBindings.findChildViewById(rootView, id);
      if (btnShareView == null) {
        break missingId;
      }

      id = R.id.driveModeTestRecyclerView;
      RecyclerView driveModeTestRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (driveModeTestRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new FragmentDriveModeTestBinding((LinearLayout) rootView, btnShareView,
          driveModeTestRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
