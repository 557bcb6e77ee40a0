/*
 * Holds typed references to the fragment_cbuddy_container views: an arrow, an image, a text view
 * and two separators under a ConstraintLayout root. inflate creates the tree and passes its root
 * to bind, which finds each child by id, reuses the root as containerCbuddyHome, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.peldeto.mym.databinding;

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

import com.peldeto.mym.R;

public final class FragmentCbuddyContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowCbuddy;

  /**
   * Refers to the same ConstraintLayout as the private root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout containerCbuddyHome;

  @NonNull
  public final ImageView imgCbuddy;

  @NonNull
  public final View separatorCbuddyBottom;

  @NonNull
  public final View separatorCbuddyTop;

  @NonNull
  public final TextView txtCbuddy;

  private FragmentCbuddyContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowCbuddy, @NonNull ConstraintLayout containerCbuddyHome,
      @NonNull ImageView imgCbuddy, @NonNull View separatorCbuddyBottom,
      @NonNull View separatorCbuddyTop, @NonNull TextView txtCbuddy) {
    this.rootView = rootView;
    this.arrowCbuddy = arrowCbuddy;
    this.containerCbuddyHome = containerCbuddyHome;
    this.imgCbuddy = imgCbuddy;
    this.separatorCbuddyBottom = separatorCbuddyBottom;
    this.separatorCbuddyTop = separatorCbuddyTop;
    this.txtCbuddy = txtCbuddy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCbuddyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCbuddyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout's own root; when attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_cbuddy_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCbuddyContainerBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so that the message after the labelled block names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.arrow_cbuddy;
      ImageView arrowCbuddy = ViewBindings.findChildViewById(rootView, id);
      if (arrowCbuddy == null) {
        break missingId;
      }

      // Taken from the root by cast because findChildViewById searches only the root's children.
      // The cast comes after the arrow lookup, so a missing arrow_cbuddy is reported before a root
      // of the wrong type raises ClassCastException.
      ConstraintLayout containerCbuddyHome = (ConstraintLayout) rootView;

      id = R.id.img_cbuddy;
      ImageView imgCbuddy = ViewBindings.findChildViewById(rootView, id);
      if (imgCbuddy == null) {
        break missingId;
      }

      id = R.id.separator_cbuddy_bottom;
      View separatorCbuddyBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorCbuddyBottom == null) {
        break missingId;
      }

      id = R.id.separator_cbuddy_top;
      View separatorCbuddyTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorCbuddyTop == null) {
        break missingId;
      }

      id = R.id.txt_cbuddy;
      TextView txtCbuddy = ViewBindings.findChildViewById(rootView, id);
      if (txtCbuddy == null) {
        break missingId;
      }

      return new FragmentCbuddyContainerBinding((ConstraintLayout) rootView, arrowCbuddy,
          containerCbuddyHome, imgCbuddy, separatorCbuddyBottom, separatorCbuddyTop, txtCbuddy);
    }
    // Example: if separator_cbuddy_top is absent, arrow_cbuddy, img_cbuddy and
    // separator_cbuddy_bottom are found, id remains R.id.separator_cbuddy_top, and its resource
    // name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
