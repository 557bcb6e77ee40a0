/*
 * Binds the fragment_evroutingapp_container layout, whose root is a ConstraintLayout, and exposes
 * six of its children plus the root under a second field name. bind looks up each child id in turn
 * with ViewBindings.findChildViewById and leaves the labelled block at the first one that is
 * missing, so the thrown message names that id. Once all are found, the private constructor stores
 * them in final fields. The inflate overloads only inflate the layout and delegate to bind.
 */
package com.peldeto.mym.evrouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.evrouting.R;

public final class FragmentEvroutingappContainerBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView arrowEvroutingapp;

  /**
   * Refers to the same object as rootView, so changes made through this field and through getRoot
   * act on one view.
   */
  @NonNull public final ConstraintLayout containerEvroutingappHome;

  @NonNull public final ImageView imgEvroutingapp;

  @NonNull public final View separatorEvroutingappBottom;

  @NonNull public final View separatorEvroutingappTop;

  @NonNull public final TextView txtEvroutingapp;

  @NonNull public final TextView txtEvroutingappSubtext;

  private FragmentEvroutingappContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowEvroutingapp,
      @NonNull ConstraintLayout containerEvroutingappHome, @NonNull ImageView imgEvroutingapp,
      @NonNull View separatorEvroutingappBottom, @NonNull View separatorEvroutingappTop,
      @NonNull TextView txtEvroutingapp, @NonNull TextView txtEvroutingappSubtext) {
    this.rootView = rootView;
    this.arrowEvroutingapp = arrowEvroutingapp;
    this.containerEvroutingappHome = containerEvroutingappHome;
    this.imgEvroutingapp = imgEvroutingapp;
    this.separatorEvroutingappBottom = separatorEvroutingappBottom;
    this.separatorEvroutingappTop = separatorEvroutingappTop;
    this.txtEvroutingapp = txtEvroutingapp;
    this.txtEvroutingappSubtext = txtEvroutingappSubtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvroutingappContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvroutingappContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's root rather than parent, while
    // parent still supplies layout params; attaching is done below by hand.
    View root = inflater.inflate(R.layout.fragment_evroutingapp_container, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvroutingappContainerBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched, so after a break it names the first absent view.
        int id;
    missingId:
        {
                  id = R.id.arrow_evroutingapp;
            // findChildViewById searches only the root's descendants and skips the root itself,
            // which is why the container field is taken from rootView directly and not looked up.
            ImageView arrowEvroutingapp = ViewBindings.findChildViewById(rootView, id);
            if (arrowEvroutingapp == null) {
              break missingId;
            }

            // The container is the root view itself
            ConstraintLayout containerEvroutingappHome = (ConstraintLayout) rootView;

                  // The root cast just above runs before this lookup, so a root of another class
                  // throws ClassCastException before any later child is searched.
                  id = R.id.img_evroutingapp;
            ImageView imgEvroutingapp = ViewBindings.findChildViewById(rootView, id);
            if (imgEvroutingapp == null) {
              break missingId;
            }

                  id = R.id.separator_evroutingapp_bottom;
            View separatorEvroutingappBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorEvroutingappBottom == null) {
              break missingId;
            }

                  id = R.id.separator_evroutingapp_top;
            View separatorEvroutingappTop = ViewBindings.findChildViewById(rootView, id);
            if (separatorEvroutingappTop == null) {
              break missingId;
            }

                  id = R.id.txt_evroutingapp;
            TextView txtEvroutingapp = ViewBindings.findChildViewById(rootView, id);
            if (txtEvroutingapp == null) {
              break missingId;
            }

                  id = R.id.txt_evroutingapp_subtext;
            TextView txtEvroutingappSubtext = ViewBindings.findChildViewById(rootView, id);
            if (txtEvroutingappSubtext == null) {
              break missingId;
            }

            // rootView reaches the constructor twice: once as the root and once, already cast, as
            // containerEvroutingappHome.
            return new FragmentEvroutingappContainerBinding((ConstraintLayout) rootView, arrowEvroutingapp, containerEvroutingappHome, imgEvroutingapp, separatorEvroutingappBottom, separatorEvroutingappTop, txtEvroutingapp, txtEvroutingappSubtext);
          }
        // Reached only through a break. If, for example, only separator_evroutingapp_top is
        // absent, id still holds that id here, and getResourceName turns it into the full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
